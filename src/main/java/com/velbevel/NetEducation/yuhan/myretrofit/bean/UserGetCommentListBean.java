/*
 * Holds a response's code, msg and data strings with plain accessors. It also declares
 * UserGetCommentList, which links one Video and three Comment entries, and which no outer field
 * refers to.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

public class UserGetCommentListBean {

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

    public static class UserGetCommentList {
        public String id;
        public String date;
        public Video video;
        /**
         * video_comment, teacher_comment and school_comment share the Comment type, and each may
         * be null independently.
         */
        public Comment video_comment;
        public Comment teacher_comment;
        public Comment school_comment;
    }

    public static class Video {
        public String type;
        public String title;
        public String image;
    }

    public static class Comment {
        public String score;
        public String content;
    }
}
