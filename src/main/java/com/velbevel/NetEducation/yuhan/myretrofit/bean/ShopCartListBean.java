/*
 * Holds code, msg and data strings with plain accessors, and declares ShopCartList for one cart
 * row. A row carries its item fields as strings plus a boolean check flag. Apart from goods_num
 * and check, row fields have getters but no setters, though being public they can still be written
 * directly.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

public class ShopCartListBean {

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

    public static class ShopCartList {
        public String cart_id;
        public String goods_name;
        public String shop_price;
        public String goods_num;
        public String key_name;
        public String original_img;
        /**
         * Because it is a primitive boolean, a new row starts false until setCheck or a direct
         * write changes it.
         */
        public boolean check;

        public String getCart_id() {
            return cart_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getGoods_num() {
            return goods_num;
        }

        /**
         * Stores the count as given, with no check that the text is a number.
         */
        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getKey_name() {
            return key_name;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
