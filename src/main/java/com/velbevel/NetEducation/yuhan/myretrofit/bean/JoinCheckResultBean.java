/*
 * Holds String code, msg and data with accessors. The nested JoinCheckResult groups a result
 * String with a CourseInfoBean and a JoinDetailBean.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

import java.io.Serializable;

public class JoinCheckResultBean {

    public String code;
    public String msg;
    public String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Serializable, so writing one out needs every type it refers to to be Serializable too.
     * CourseInfoBean and JoinDetailBean both implement it, and JoinBalaceBean.JoinBalace inherits
     * this.
     */
    public static class JoinCheckResult implements Serializable {
        public String result;
        public CourseInfoBean courseInfo;
        /**
         * joinInfo holds a JoinDetailBean, a money and coupon pair, and reads null until set.
         */
        public JoinDetailBean joinInfo;
    }

    public static class CourseInfoBean implements Serializable {
        public String title;
        public String type;
        public String price;
        public String imgUrl;
    }

    public static class JoinDetailBean implements Serializable {
        public String money;
        public String coupon;
    }
}
