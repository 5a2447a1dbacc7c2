/*
 * Maps a reply envelope with a plain string data field, plus a nested DatabeanBean type for a
 * money and withdrawal payload that is parsed separately.
 */
package com.velbevel.NetEducation.yuhan.vip.bean;

public class MengShang_Bean {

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

    public static class DatabeanBean {
        public String money;
        public String minWithdraw;
        public String withdrawRate;
        public String withdrawRemark;
        /**
         * The only numeric field; amounts and rates are text. Only money, stock and rate have
         * getters, so the withdrawal fields are read directly.
         */
        public int stock;
        public String rate;

        public String getMoney() {
            return money;
        }

        public int getStock() {
            return stock;
        }

        public String getRate() {
            return rate;
        }
    }
}
