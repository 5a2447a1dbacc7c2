package com.velbevel.NetEducation.yuhan.myretrofit.bean;

public class HomeUpgradeBean {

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

    /** The newest version on the server, where to get it and what it brings. */
    public static class HomeUpgrade {
        public String versionName;
        public String url;
        public String content;
    }
}
