package com.velbevel.NetEducation.yuhan.myretrofit.bean;

import java.util.List;

/**
 * Wraps a list of CourseBean entries under course. Unlike the other holders it has no code, msg or
 * data fields and offers only getters, so values go in through the public fields.
 */
public class ClassDetialDataBean {

    /**
     * Null until assigned; getCourse returns this same list object.
     */
    public List<CourseBean> course;

    public List<CourseBean> getCourse() {
        return course;
    }

    public static class CourseBean {
        public String course_id;
        public String course_name;
        /**
         * t_price and video_order_count are Strings, so any numeric use needs parsing by the
         * reader.
         */
        public String t_price;
        public String video_order_count;
        public String course_imgUrl;

        public String getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getT_price() {
            return t_price;
        }

        public String getVideo_order_count() {
            return video_order_count;
        }

        public String getCourse_imgUrl() {
            return course_imgUrl;
        }
    }
}
