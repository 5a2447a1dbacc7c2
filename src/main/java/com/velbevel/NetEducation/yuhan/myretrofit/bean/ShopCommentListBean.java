/*
 * Holds code, msg and data strings with plain accessors, plus ShopCommentList and UserBean types
 * that no outer field refers to.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

public class ShopCommentListBean {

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

    public static class ShopCommentList {
        public String content;
        public String create_time;
        public String goods_rank;
        /**
         * This nested UserBean carries real_name and avatar. It is null until assigned, so reads
         * through it need a null check.
         */
        public UserBean user;
    }

    public static class UserBean {
        public String real_name;
        public String avatar;
    }
}
