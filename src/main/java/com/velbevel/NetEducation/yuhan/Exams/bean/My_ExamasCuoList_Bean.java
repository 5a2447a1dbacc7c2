/*
 * Holds a reply as String code, msg and data, alongside a nested DatalistBean whose recordList
 * entries pair a paper title with a start time and a wrong_num count.
 */
package com.velbevel.NetEducation.yuhan.Exams.bean;

import java.util.List;

public class My_ExamasCuoList_Bean {

    /**
     * A String, so a status has to be compared as text with equals, not with ==.
     */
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
        public List<RecordListBean> recordList;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public static class RecordListBean {
            /**
             * The title is nested one level down, so reading it takes getExamsPaper().getTitle(),
             * which fails with a null pointer if the paper is absent.
             */
            public ExamsPaperBean examsPaper;
            public String start_time;
            public int wrong_num;

            public ExamsPaperBean getExamsPaper() {
                return examsPaper;
            }

            public String getStart_time() {
                return start_time;
            }

            public int getWrong_num() {
                return wrong_num;
            }

            public static class ExamsPaperBean {
                public String title;

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
