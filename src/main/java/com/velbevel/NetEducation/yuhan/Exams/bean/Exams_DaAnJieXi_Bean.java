/*
 * Holds a reply made of code, msg and data, with data kept as one string. A separate nested tree,
 * DatalistBean to PaperQuestionListBean to QuestionListBean, exposes per-question values through
 * getters.
 */
package com.velbevel.NetEducation.yuhan.Exams.bean;

import java.util.List;

public class Exams_DaAnJieXi_Bean {

    /**
     * An int here, so it is compared as a number, unlike the String code of the other reply beans
     * in this package.
     */
    public int code;
    public String msg;
    /**
     * Kept as raw text; nothing in this class turns it into a DatalistBean.
     */
    public String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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
        public List<PaperQuestionListBean> paperQuestionList;

        public List<PaperQuestionListBean> getPaperQuestionList() {
            return paperQuestionList;
        }

        public static class PaperQuestionListBean {
            public List<QuestionListBean> questionList;

            public List<QuestionListBean> getQuestionList() {
                return questionList;
            }

            public static class QuestionListBean {
                public int type_id;
                /**
                 * user_answer and true_answer are both lists of strings, so a question can carry
                 * several answers, and either list is null if never set.
                 */
                public List<String> user_answer;
                public List<String> true_answer;
                public int is_true;
                public String analyze;

                public int getType_id() {
                    return type_id;
                }

                public List<String> getUser_answer() {
                    return user_answer;
                }

                public List<String> getTrue_answer() {
                    return true_answer;
                }

                public int getIs_true() {
                    return is_true;
                }

                public String getAnalyze() {
                    return analyze;
                }
            }
        }
    }
}
