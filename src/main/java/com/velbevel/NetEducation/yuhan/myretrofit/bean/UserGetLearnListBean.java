/*
 * Holds a response's code, msg and data strings with plain accessors, and declares
 * UserGetLearnList, which points at one nested Video.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

public class UserGetLearnListBean {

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

    public static class UserGetLearnList {
        public String id;
        public String date;
        public Video video;
    }

    /**
     * This is a separate type from UserGetCommentListBean.Video. In addition to type, title and
     * image, it adds id, the section fields and isDelete.
     */
    public static class Video {
        public String id;
        public String type;
        public String title;
        public String image;
        public String section_title;
        public String section_type;
        public String isDelete;
    }
}
