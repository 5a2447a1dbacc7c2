/*
 * Holds String code, msg and data with getters and setters. The nested Data groups four String
 * fields, each with its own note.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

public class HomeConfigureBean {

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
     * The four fields read null until assigned; nothing here fills them from the outer data
     * String.
     */
    public static class Data {
        public String agreeUrl;//用户协议
        public String helpUrl;//帮助中心
        public String aboutUrl;//关于我们
        public String contact;//联系客服
    }
}
