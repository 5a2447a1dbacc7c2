/*
 * Holds a teacher detail response: a code, message and raw data string, plus a separate
 * teacherDetail record. The record holds the profile, counts, a course list and a comment list.
 * Each list is paired with its own courseMore or commentMore string, which this class does not
 * interpret. All values, including isCollect and score, are strings.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

import java.util.List;

public class TeacherDetailBean {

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

    public TeacherDetail teacherDetail;

    public static class TeacherDetail {
        public String id;
        public String avatar;
        public String name;
        public String info;
        /**
         * This is text rather than a boolean, so test it by comparing strings.
         */
        public String isCollect;
        public String shareUrl;

        public String score;
        public String courseCount;
        public String collectCount;
        public String schoolName;
        public String content;

        public List<CourseListBean> courseList;

        public String courseMore;

        public List<CommentListBean> commentList;

        public String commentMore;
    }

    public static class CourseListBean {
        public String id;
        public String title;
        public String imgUrl;
        public String count;
        public String type;
        public String price;
    }

    public static class CommentListBean {
        public String id;
        public String teacher_id;
        public String user_id;
        public String content;
        /**
         * The raw create_time and the date string are kept side by side, and neither is derived
         * from the other here.
         */
        public String create_time;
        public String date;
        public String status;
        public String name;
        public String real_name;
        public String avatar;
        public String score;
    }
}
