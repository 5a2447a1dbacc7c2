/*
 * Holds an order detail response: a code, message and raw data string, plus a separate
 * shopOrderInfo record. The record holds the ordered goods, the consignee and region ids, the
 * amounts, the timestamps, a nested status detail, and a set of string flags that each control one
 * action button. The order record and both nested beans implement Serializable, so one order can
 * be serialized whole. The enclosing response bean does not implement it.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

import java.io.Serializable;
import java.util.List;

public class ShopOrderInfoBean {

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

    public ShopOrderInfo shopOrderInfo;

    /**
     * Serialization reaches every field here. The goods list must therefore be a serializable List
     * implementation, and OrderStatusDetail and each goods entry rely on their own Serializable
     * declarations.
     */
    public static class ShopOrderInfo implements Serializable {
        public List<ShopOrderGoodsBean> shop_order_goods;
        public String order_id;
        public String order_sn; // 订单号
        public String order_status;
        public String pay_status;
        public String consignee;
        public String province; // 省id
        public String city; // 市id
        public String district; // 区id
        /**
         * The four region fields are ids, not names, so display text must be looked up elsewhere.
         */
        public String twon; // 县id
        public String address;
        public String mobile;
        public String pay_name;
        public String shipping_price;
        public String coupon_price;
        /**
         * All amounts are strings. Parse them before adding coupon, credit or shipping deductions.
         */
        public String order_amount; // 订单金额
        public String total_amount;
        public String create_time;
        public String update_time;
        public String confirm_time;
        public String cancel_time;
        public String user_note;
        public String credit;
        public String credit_price;
        public String balance;
        /**
         * Each Btn flag is a plain string, and this class assigns no values to it. Callers decide
         * how to read each flag when showing its button.
         */
        public String ReceiveBtn; // 显示确认收货按钮
        public String CommentBtn; // 显示评论按钮
        public String ReturnBtn; // 显示申请退款按钮
        public String PayBtn; // 显示立即付款按钮
        public String DelBtn; // 显示删除按钮
        public String CancelBtn; // 显示订单取消按钮
        public String CancelReturnBtn; // 显示订单取消退款按钮
        public OrderStatusDetailBean OrderStatusDetail;

        public String shipping_status;
        public String shipping_time;
        public String pay_time;
    }

    /**
     * Not interchangeable with the same-named class in ShopOrderListBean, although the fields
     * match.
     */
    public static class OrderStatusDetailBean implements Serializable {
        public String status_text;
        public String new_status_time;
        public String status_desc;
    }

    public static class ShopOrderGoodsBean implements Serializable {
        public String rec_id;
        public String order_id;
        public String goods_id;
        public String goods_name;
        public String spec_key_name;
        public String goods_num;
        public String shop_price;
        public String original_img;
    }
}
