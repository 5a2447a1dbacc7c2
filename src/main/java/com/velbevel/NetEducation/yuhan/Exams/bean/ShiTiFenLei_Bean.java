/*
 * Holds a reply as String code, msg and data, with a nested DatalistBean listing cat_list entries
 * of an int id and a title.
 */
package com.velbevel.NetEducation.yuhan.Exams.bean;

import java.util.List;

public class ShiTiFenLei_Bean {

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
         * The underscore name stands as is; getCat_list returns this same list, null if never set.
         */
        public List<CatListBean> cat_list;

        public List<CatListBean> getCat_list() {
            return cat_list;
        }

        public static class CatListBean {
            /**
             * Reads 0 when absent, since ints default to 0.
             */
            public int id;
            public String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
