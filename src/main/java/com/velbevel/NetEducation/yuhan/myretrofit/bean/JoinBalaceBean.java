/*
 * Holds String code, msg and data with accessors. Its nested JoinBalace adds no fields and
 * inherits result, courseInfo and joinInfo from JoinCheckResultBean.JoinCheckResult, so any code
 * taking the parent type also accepts it.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

import java.io.Serializable;

public class JoinBalaceBean {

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

    // The balance payment answers with the same course and join details as join.checkResult.
    public static class JoinBalace extends JoinCheckResultBean.JoinCheckResult implements Serializable {
    }
}
