/*
 * Describes a payload with one vip header and a list of courses, each with an id, image and title.
 */
package com.velbevel.NetEducation.yuhan.vip.bean;

import java.util.List;

public class KeChengXiangQing_Bean2 {

    /**
     * Either field stays null when its key is missing from the parsed JSON.
     */
    public VipBean vip;
    public List<CourselistBean> courselist;

    public VipBean getVip() {
        return vip;
    }

    public List<CourselistBean> getCourselist() {
        return courselist;
    }

    public static class VipBean {
        public String vip_icon;
        public String vip_title;
        /**
         * A count held as text, not a number.
         */
        public String vip_count;

        public String getVip_icon() {
            return vip_icon;
        }

        public String getVip_title() {
            return vip_title;
        }

        public String getVip_count() {
            return vip_count;
        }
    }

    public static class CourselistBean {
        /**
         * An int, so a missing id reads as 0.
         */
        public int id;
        public String image;
        public String video_title;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getVideo_title() {
            return video_title;
        }
    }
}
