/*
 * Maps a reply envelope whose data is a plain string, plus nested classes describing a payload of
 * two lists, purchase entries and purchased entries. The purchased entries carry one extra expiry
 * field.
 */
package com.velbevel.NetEducation.yuhan.vip.bean;

import java.util.List;

public class KeChengV2VipList_Bean {

    public String code;
    public String msg;
    /**
     * Kept as raw text; DatalistBean is a separate type and is never filled from this field
     * automatically.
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

    /**
     * Static nested, so it can be built without an outer instance; either list stays null when its
     * key is missing from the parsed JSON.
     */
    public static class DatalistBean {
        public List<PurchaseBean> purchase;
        public List<PurchasedBean> purchased;

        public List<PurchaseBean> getPurchase() {
            return purchase;
        }

        public List<PurchasedBean> getPurchased() {
            return purchased;
        }

        public static class PurchaseBean {
            /**
             * The id is numeric, but price and expiry are text, so any arithmetic on the price
             * needs parsing first.
             */
            public int vip_id;
            public String vip_pic;
            public String vip_title;
            public String vip_expiry;
            public String vip_price;

            public int getVip_id() {
                return vip_id;
            }

            public String getVip_pic() {
                return vip_pic;
            }

            public String getVip_title() {
                return vip_title;
            }

            public String getVip_expiry() {
                return vip_expiry;
            }

            public String getVip_price() {
                return vip_price;
            }
        }

        public static class PurchasedBean {
            public int vip_id;
            public String vip_pic;
            public String vip_title;
            public String vip_expiry;
            /**
             * Only purchased entries have this field, next to the vip_expiry that both entry types
             * share.
             */
            public String my_vip_expiry;
            public String vip_price;

            public int getVip_id() {
                return vip_id;
            }

            public String getVip_pic() {
                return vip_pic;
            }

            public String getVip_title() {
                return vip_title;
            }

            public String getVip_expiry() {
                return vip_expiry;
            }

            public String getMy_vip_expiry() {
                return my_vip_expiry;
            }

            public String getVip_price() {
                return vip_price;
            }
        }
    }
}
