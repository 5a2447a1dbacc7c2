/*
 * Holds String code, msg and data with accessors. The nested OrderList carries an order's state,
 * number, a series of dated steps, refund and money fields, and a CourseInfoBean.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

public class OrderDetailBean {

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

    public static class OrderList {
        /**
         * state is text, and nothing in this class checks it against the date fields below.
         */
        public String state;
        public String orderNum;
        public String createDate;
        public String joinDate;
        /**
         * Each dated step has its own String field, so steps that never happened stay null.
         */
        public String cancelDate;
        public String applyRefundDate;
        public String refundDate;
        public String refuseRefundDate;
        public String cancelRefundDate;
        /**
         * isCanRefund is a String, not a boolean.
         */
        public String isCanRefund;
        public String coupon;
        public String money;
        public String contact;
        /**
         * Uses this class's own CourseInfoBean, distinct from the same-named types in
         * JoinCheckResultBean and JoinInfoBean.
         */
        public CourseInfoBean courseInfo;
    }

    public static class CourseInfoBean {
        public String title;
        public String type;
        public String price;
        public String imgUrl;
    }
}
