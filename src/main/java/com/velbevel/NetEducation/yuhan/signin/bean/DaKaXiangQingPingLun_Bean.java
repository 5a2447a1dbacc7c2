/*
 * Holds a reply's code, msg and data, with data as a single string. The nested types are not
 * fields of the outer class, so parsing it never fills them; DataBean describes one comment with
 * an avatar, a username, text and a time string.
 */
package com.velbevel.NetEducation.yuhan.signin.bean;

public class DaKaXiangQingPingLun_Bean {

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
     * Has no fields of its own and only groups DataBean.
     */
    public static class DatalistBean {

        public static class DataBean {
            public String avatar;
            public String username;
            public String content;
            public String create_time;

            public String getAvatar() {
                return avatar;
            }

            public String getUsername() {
                return username;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
