/*
 * Holds a reply as String code, msg and data, alongside a nested DatalistBean whose collectionList
 * entries each carry a question id, a create time and the question's title.
 */
package com.velbevel.NetEducation.yuhan.Exams.bean;

import java.util.List;

public class My_ExamasTiMuShouCang_Bean {

    public String code;
    public String msg;
    /**
     * Stored as plain text; no method here maps it onto DatalistBean.
     */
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
        public List<CollectionListBean> collectionList;

        public List<CollectionListBean> getCollectionList() {
            return collectionList;
        }

        public static class CollectionListBean {
            /**
             * An int, so a missing value reads as 0 rather than null.
             */
            public int question_id;
            public String create_time;
            /**
             * The title sits in this nested bean, so callers go through getExamsQuestion(), which
             * is null until set.
             */
            public ExamsQuestionBean examsQuestion;

            public int getQuestion_id() {
                return question_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public ExamsQuestionBean getExamsQuestion() {
                return examsQuestion;
            }

            public static class ExamsQuestionBean {
                public String title;

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
