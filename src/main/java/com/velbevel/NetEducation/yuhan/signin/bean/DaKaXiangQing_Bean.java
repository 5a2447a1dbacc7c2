/*
 * Holds a reply's code, msg and data, with data as a single string. DatalistBean is not a field of
 * the outer class, so parsing the class never fills it. It describes a single entry with the
 * author's avatar and name, two titles, text, an image list and a time string.
 */
package com.velbevel.NetEducation.yuhan.signin.bean;

import java.util.List;

public class DaKaXiangQing_Bean {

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
     * Unlike the list shapes elsewhere, this type is one entry, with its fields held directly on
     * it.
     */
    public static class DatalistBean {
        public String avatar;
        public String username;
        public String video_title;
        public String section_title;
        public String content;
        /**
         * Left null, not empty, when a Gson parse finds no such key.
         */
        public List<String> images;
        public String create_time;

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getVideo_title() {
            return video_title;
        }

        public String getSection_title() {
            return section_title;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImages() {
            return images;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
