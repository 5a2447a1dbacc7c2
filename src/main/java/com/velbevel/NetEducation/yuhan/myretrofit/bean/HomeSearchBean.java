/*
 * Holds String code, msg and data with accessors, and nests a search result shape. HomeSearch
 * holds three result lists, of VideoListBean, TeacherListBean and SchoolListBean. Each list sits
 * beside a String count of its own.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

import java.util.List;

public class HomeSearchBean {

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

    public static class HomeSearch {
        /**
         * Each list is paired with a separate count field, and nothing here ties video_count to
         * the size of video_list.
         */
        public List<VideoListBean> video_list;
        public String video_count;
        public List<TeacherListBean> teacher_list;
        public String teacher_count;
        public List<SchoolListBean> school_list;
        public String school_count;
    }

    public static class VideoListBean {
        public String id;
        public String title;
        public String count;
        public String type;
        public String price;
        public String imgUrl;
    }

    /**
     * TeacherListBean has collectCount where the school entry has teacherCount.
     */
    public static class TeacherListBean {
        public String id;
        public String name;
        public String avatar;
        public String score;
        public String courseCount;
        public String collectCount;
    }

    /**
     * Has the same seven fields as HomeOrganizationListBean.HomeOrganizationList but is a separate
     * type, so values pass between them only by copying.
     */
    public static class SchoolListBean {
        public String id;
        public String name;
        public String describe;
        public String avatar;
        public String score;
        public String courseCount;
        public String teacherCount;
    }
}
