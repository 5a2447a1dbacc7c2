/*
 * Holds String code, msg and data with accessors, and nests a catalogue shape. In it,
 * CourseCatalogue lists SectionBean entries under a chapter title, and each section can carry a
 * DemandBean and a LiveBean.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

import java.util.List;

public class CourseCatalogueBean {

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

    public static class CourseCatalogue {
        public String chapterTitle;
        /**
         * Null until assigned; there is no empty default list.
         */
        public List<SectionBean> section;
    }

    public static class SectionBean {
        public String id;
        public String title;
        public String type;
        public String price;
        public String isJoin;
        public DemandBean demand;
        /**
         * demand and live are separate references, so a section may have either, both or neither
         * set.
         */
        public LiveBean live;
    }

    public static class DemandBean {
        public String length;
    }

    public static class LiveBean {
        public String state;
    }
}
