/*
 * Holds a response's code, msg and data strings with getters and setters. It also declares
 * ShopMyShopCouponList, which the outer fields do not reference.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

public class ShopMyShopCouponListBean {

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

    public static class ShopMyShopCouponList {
        public String name;
        public String money;
        public String condition;
        /**
         * Start and end times are kept as strings, so ordering them needs a parse first.
         */
        public String use_start_time;
        public String use_end_time;
    }
}
