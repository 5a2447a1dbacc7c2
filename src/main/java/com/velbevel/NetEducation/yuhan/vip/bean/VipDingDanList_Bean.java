/*
 * Holds a reply made of code, msg and data strings, with data kept as raw text. Nested types
 * describe a list of VIP order rows, and every row field is a string. The outer class has getters
 * and setters, while the nested ones have public fields read through getters only.
 */
package com.velbevel.NetEducation.yuhan.vip.bean;

import java.util.List;

public class VipDingDanList_Bean {

    public String code;
    public String msg;
    /**
     * data stays a plain String, and nothing in this class turns it into a DatalistBean.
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
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One order row; success_time and expiry_time are plain strings, not parsed dates.
         */
        public static class DataBean {
            public String vip_title;
            public String order_id;
            public String consignee;
            public String mobile;
            public String address;
            public String success_time;
            public String expiry_time;

            public String getVip_title() {
                return vip_title;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAddress() {
                return address;
            }

            public String getSuccess_time() {
                return success_time;
            }

            public String getExpiry_time() {
                return expiry_time;
            }
        }
    }
}
