/*
 * Holds String code, msg and data with accessors. The nested JoinInfo gathers course info, join
 * amounts, a list of coupons, a balance, a joinSingleKey and a list of joinType Strings.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

import java.util.List;

public class JoinInfoBean {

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

    public static class JoinInfo {
        public CourseInfoBean courseInfo;
        public JoinDetailBean joinInfo;
        /**
         * couponInfo and joinType are lists that stay null until assigned, not empty.
         */
        public List<CouponInfoBean> couponInfo;
        public String balance;
        public String joinSingleKey;
        /**
         * joinType holds Strings, so the choices it offers are plain text.
         */
        public List<String> joinType;
    }

    /**
     * Shares field names with JoinCheckResultBean.CourseInfoBean but is a distinct type that is
     * not Serializable; the same holds for JoinDetailBean below.
     */
    public static class CourseInfoBean {
        public String title;
        public String type;
        public String price;
        public String imgUrl;
    }

    public static class JoinDetailBean {
        public String money;
        public String coupon;
    }

    public static class CouponInfoBean {
        public String id;
        public String type;
        public String limit;
        public String title;
        public String date;
    }
}
