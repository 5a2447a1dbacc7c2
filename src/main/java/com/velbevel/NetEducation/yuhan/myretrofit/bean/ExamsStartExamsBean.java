/*
 * Holds String code, msg and data with accessors, and nests an exam shape. ExamsStartExams holds a
 * record id, paper info and a list of question groups. Each group has a MusterBean header and a
 * list of questions, and each question has a list of options.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

import java.util.List;

public class ExamsStartExamsBean {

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

    public static class ExamsStartExams {
        public String record_id;
        public PaperInfoBean paper_info;
        /**
         * Null until assigned; each element pairs one muster with its own questionList.
         */
        public List<PaperQuestionListBean> paperQuestionList;
    }

    public static class PaperInfoBean {
        public String id;
        public String exams_time;
    }

    public static class PaperQuestionListBean {
        public MusterBean muster;
        /**
         * Null until assigned, separately for each group.
         */
        public List<QuestionListBean> questionList;
    }

    public static class MusterBean {
        public String id;
        public String type_id;
        public String type_text;
    }

    public static class QuestionListBean {
        public String id;
        public String type_id;
        /**
         * is_collect is an int that reads 0 when unset, while the ids beside it are Strings.
         */
        public int is_collect;
        public String content;
        public List<ExamsQuestionOptionBean> exams_question_option;
    }

    public static class ExamsQuestionOptionBean {
        public String id;
        public String symbol;
        /**
         * A boolean that defaults to false, unlike the String fields around it.
         */
        public boolean isSelect;

        /**
         * The only setter among the nested types; it writes isSelect directly.
         */
        public void setSelect(boolean select) {
            this.isSelect = select;
        }
    }
}
