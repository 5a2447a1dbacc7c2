/*
 * Holds code, msg and data strings with plain accessors, and declares the types for a goods spec
 * and price table. ShopGoodsSpecPrice pairs a list of SpecBean groups with a sku map from string
 * keys to ValueBean entries.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

import java.util.List;
import java.util.Map;

public class ShopGoodsSpecPriceBean {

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

    public static class ShopGoodsSpecPrice {
        public List<SpecBean> spec;
        /**
         * Keys are strings while ValueBean.item_id is an int, so a lookup needs the key text
         * exactly as stored.
         */
        public Map<String, ValueBean> sku;

        public List<SpecBean> getSpec() {
            return spec;
        }

        public Map<String, ValueBean> getSku() {
            return sku;
        }
    }

    public static class SpecBean {
        public String spec_name;
        public List<SpecValueBean> spec_value;
    }

    public static class SpecValueBean {
        public String item_id;
        public String item;
        /**
         * Primitive fields start at 0 and false, and setStatus and setSelect overwrite them with
         * no range check.
         */
        public int status;
        public boolean select;

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class ValueBean {
        public int item_id;
        public String price;
        public String store_count;
    }
}
