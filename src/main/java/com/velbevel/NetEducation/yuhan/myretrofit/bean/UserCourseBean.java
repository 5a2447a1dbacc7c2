/*
 * Holds a response's code, msg and data strings with plain accessors. Only the nested UserCourse
 * implements Serializable; the outer class does not.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

import java.io.Serializable;

public class UserCourseBean {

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
     * All fields are strings, which serialize, so a whole instance can be written out. With no
     * declared serialVersionUID, adding or removing fields changes the computed id.
     */
    public static class UserCourse implements Serializable {
        public String id;
        public String type;
        public String title;
        public String imgUrl;
        public String teacherName;
        public String teacherAvatar;
        public String isComment;
        public String isDelete;
    }
}
