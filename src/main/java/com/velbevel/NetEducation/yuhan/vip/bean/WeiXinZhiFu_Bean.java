/*
 * Holds code, msg and data strings with getters and setters. The nested DatalistBean groups seven
 * string fields for a payment request (appid, partnerid, prepayid, packagevalue, noncestr,
 * timestamp and sign), read through getters only.
 */
package com.velbevel.NetEducation.yuhan.vip.bean;

public class WeiXinZhiFu_Bean {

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
     * timestamp is a String like the others, so a numeric value passes through as text unchanged;
     * nothing here copies data into these fields.
     */
    public static class DatalistBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String packagevalue;
        public String noncestr;
        public String timestamp;
        public String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackagevalue() {
            return packagevalue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
