/*
 * Holds a home screen response: a code and message, a raw data string, and a separate homeData
 * tree. That tree lists banners, teachers, live sessions, recommended, new and offline courses,
 * and organizations. Every leaf is a public String, so prices, counts and dates stay text and must
 * be parsed before any arithmetic or sorting. The data string and homeData are independent fields,
 * and nothing here fills one from the other.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

import java.util.List;

public class HomeDataBean {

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
     * Has no getter or setter. Unlike the three fields above, it is read and written directly.
     */
    public HomeData homeData;

    public static class HomeData {
        public String organizationId;
        public String platform;

        /**
         * Each list starts null, so callers must check before iterating when a section is absent.
         */
        public List<BannerBean> banner;

        public List<TeacherBean> teacher;

        public List<LiveBean> live;

        public List<RecommendBean> recommend;

        public List<NewCourseBean> newCourse;

        public List<OfflineBean> offline;

        public List<OrganizationBean> organization;
    }

    public static class BannerBean {
        public String imgUrl;

        public String type;
        public String value;
    }

    public static class TeacherBean {// 名师
        public String id;
        public String avatar;
        public String name;
        public String describe;
    }

    public static class LiveBean {// 即将开始
        public String id;
        public String title;
        public String price;
        public String beginDate;
        public String count;
        /**
         * Live entries carry only an avatar and a name for their teacher, so they use
         * TeacherBean1, which lacks TeacherBean's id and describe.
         */
        public TeacherBean1 teacher;
    }

    public static class TeacherBean1 {
        public String avatar;
        public String name;
    }

    public static class RecommendBean {// 大家都在学
        public String id;
        public String title;
        public String describe;
        public String price;
        public String imgUrl;
        public String count;
    }

    public static class NewCourseBean {
        public String id;
        public String title;
        public String price;
        public String imgUrl;
        public String count;
    }

    public static class OfflineBean {
        public String id;
        public String title;
        public String price;
        public String imgUrl;
        public String count;
    }

    public static class OrganizationBean {// 机构 organization
        public String id;
        public String avatar;
        public String name;
        public String describe;
        /**
         * Score and both counts are strings and must be parsed before comparing.
         */
        public String score;
        public String teacherCount;
        public String courseCount;
    }

}
