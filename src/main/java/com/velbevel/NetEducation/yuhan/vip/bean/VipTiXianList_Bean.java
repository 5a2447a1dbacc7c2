/*
 * Holds a code, msg and data triple as strings, with nested types for a list of rows. Each row has
 * pay type, account, money, status, error info and create time. The outer class has getters and
 * setters, and the nested types expose public fields.
 */
package com.velbevel.NetEducation.yuhan.vip.bean;

import java.io.Serializable;
import java.util.List;

public class VipTiXianList_Bean {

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
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Only the row type is Serializable, so one row can be serialized on its own; with no
         * serialVersionUID declared, the JVM derives one from the class shape, and adding or
         * removing fields changes it.
         */
        public static class DataBean implements Serializable {
            /**
             * pay_type and status are ints, each with a matching _text string beside it; money and
             * create_time stay strings, and account has no getter but is a public field.
             */
            public int pay_type;
            public String pay_type_text;
            public String account;
            public String money;
            public int status;
            public String status_text;
            public String error_info;
            public String create_time;

            public int getPay_type() {
                return pay_type;
            }

            public String getPay_type_text() {
                return pay_type_text;
            }

            public String getMoney() {
                return money;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_text() {
                return status_text;
            }

            public String getError_info() {
                return error_info;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
