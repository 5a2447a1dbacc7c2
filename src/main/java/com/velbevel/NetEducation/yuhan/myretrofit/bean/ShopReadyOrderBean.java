/*
 * Holds the data needed before placing an order: a code, message and raw data string, plus a
 * separate shopReadyOrder record. The record lists join types, addresses, coupons and goods,
 * together with a free price and a balance. Every value is a String, including money, dates and
 * the default-address flag.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

import java.util.ArrayList;
import java.util.List;

public class ShopReadyOrderBean {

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

    public ShopReadyOrder shopReadyOrder;
 
    public static class ShopReadyOrder {
        /**
         * Starts as an empty ArrayList, so it is non-null on a fresh object. The other lists here
         * start null.
         */
        public List<String> joinType = new ArrayList<>();
        public String freePrice;

        public List<AddressListBean> addressList;

        public List<CouponListBean> couponList;

        public String balance;
        public List<GoodsListBean> goodsList;
    }

    public static class AddressListBean {
        public String address_id; // 地址ID
        public String address; // 详细地址
        public String mobile;
        public String goods_num;
        /**
         * A string flag with no value fixed here. Compare it explicitly when picking the default
         * address.
         */
        public String is_default; // 是否是默认地址
        public String consignee;
        public String province;
        public String city;
        public String district;
        public String twon;
    }

    public static class CouponListBean {
        public String id;
        public String name;
        /**
         * The amount and the condition are text. Parse both before checking a coupon against an
         * order total.
         */
        public String money;
        public String use_start_time;
        public String use_end_time;
        public String condition;
    }

    public static class GoodsListBean {
        public String original_img;
        public String goods_num;
        public String item_id;
        public String shop_price;
        public String key_name; // 规格
        public String integral_money;
        public String goods_id;
        public String goods_name;
    }
}
