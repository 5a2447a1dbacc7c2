/*
 * Holds an int code, which reads 0 until set, beside String msg and data. The nested ExamsDataBean
 * describes one paper entry.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

public class ExamsPaperListBean {

    public int code;
    public String msg;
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

    public static class ExamsDataBean {
        public int id;
        public String title;
        public int users_exams_count;
        /**
         * The counts users_exams_count and QuestionNum are ints that read 0 when unset;
         * create_time stays a String.
         */
        public int QuestionNum;
        public String create_time;
    }
}
