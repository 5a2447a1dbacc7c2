/*
 * Holds a reply's code, msg and data, with data as a single string, plus a typed datalist.
 */
package com.velbevel.NetEducation.yuhan.signin.bean;

public class WXFenXiang_Bean {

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
     * Unlike data, this is a typed field, so parsing the class fills it and its wechat object
     * straight from a datalist key; it stays null if that key is missing.
     */
    public DatalistBean datalist;

    public DatalistBean getDatalist() {
        return datalist;
    }

    public static class DatalistBean {
        public WechatBean wechat;

        public WechatBean getWechat() {
            return wechat;
        }

        public static class WechatBean {
            public String appId;

            public String getAppId() {
                return appId;
            }
        }
    }
}
