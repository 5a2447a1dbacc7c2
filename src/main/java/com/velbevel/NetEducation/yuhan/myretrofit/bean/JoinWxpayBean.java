/*
 * Holds String code, msg and data with accessors. The nested JoinWxpay carries seven String
 * fields.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

public class JoinWxpayBean {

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

    public static class JoinWxpay {
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * packagevalue, noncestr and timestamp are all Strings; timestamp is kept as text rather
         * than a number.
         */
        public String packagevalue;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
