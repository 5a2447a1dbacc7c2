/*
 * Holds String code, msg and data with accessors, plus a nested shape. In it, CourseCatalogueInfo
 * points to a DemandInfoBean and a LiveInfoBean, and the live part in turn holds a
 * LivePlaybackBean.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

public class CourseCatalogueInfoBean {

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

    public static class CourseCatalogueInfo {
        public DemandInfoBean demandInfo;
        /**
         * Both references read null until set, so a reader must check each before use.
         */
        public LiveInfoBean liveInfo;
    }

    public static class DemandInfoBean {
        public String url;
        /**
         * watch_time is a long, so it reads 0 when unset and can hold values beyond the int range,
         * unlike the String fields nearby.
         */
        public long watch_time;
    }

    public static class LiveInfoBean {
        public String state;
        public String domain;
        public String account;
        public String pwd;
        public String join_pwd;
        public String nickname;
        public String number;
        /**
         * livePlayback adds one more level, with its own id, url, number and token.
         */
        public LivePlaybackBean livePlayback;
    }

    public static class LivePlaybackBean {
        public String id;
        public String url;
        public String number;
        public String token;
    }
}
