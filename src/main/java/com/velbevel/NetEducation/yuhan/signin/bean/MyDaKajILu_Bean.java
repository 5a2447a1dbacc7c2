/*
 * Holds a reply's code, msg and data, with data as a single string. DatalistBean is not a field of
 * the outer class, so parsing the class never fills it. It describes a list of entries, each with
 * an id, two titles, a count, text, a time string and a comment count.
 */
package com.velbevel.NetEducation.yuhan.signin.bean;

import java.util.List;

public class MyDaKajILu_Bean {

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

    public static class DatalistBean {
        /**
         * Left null when a Gson parse finds no such key, so callers cannot assume an empty list.
         */
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            public int id;
            public String video_title;
            public String section_title;
            /**
             * Held as a string, while comment_count below is an int.
             */
            public String clock_count;
            public String content;
            public String create_time;
            public int comment_count;

            public int getId() {
                return id;
            }

            public String getVideo_title() {
                return video_title;
            }

            public String getSection_title() {
                return section_title;
            }

            public String getClock_count() {
                return clock_count;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getComment_count() {
                return comment_count;
            }
        }
    }
}
