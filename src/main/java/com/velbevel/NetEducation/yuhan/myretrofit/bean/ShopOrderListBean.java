/*
 * Holds an order list response: a code, message and raw data string, plus a separate shopOrderList
 * entry. The entry is a lighter form of an order, with goods, status, amounts, button flags and a
 * status detail. Only ShopOrderGoodsBean implements Serializable here.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

import java.io.Serializable;
import java.util.List;

public class ShopOrderListBean {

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

    public ShopOrderList shopOrderList;

    /**
     * Not Serializable, unlike ShopOrderInfoBean.ShopOrderInfo, so it cannot be serialized whole.
     * A single goods entry can be.
     */
    public static class ShopOrderList {
        public List<ShopOrderGoodsBean> shop_order_goods;
        public String order_id;
        public String order_sn; // 订单号
        public String order_status;
        public String shipping_status; // 发货状态
        public String pay_status;
        public String coupon_price;
        public String credit_price;
        public String order_amount; // 订单金额
        public String total_amount;
        public String ReceiveBtn; // 显示确认收货按钮
        public String CommentBtn; // 显示评论按钮
        public String ReturnBtn; // 显示申请退款按钮
        public String PayBtn; // 显示立即付款按钮
        public String DelBtn; // 显示删除按钮
        public String CancelBtn; // 显示订单取消按钮
        public String CancelReturnBtn; // 显示订单取消退款按钮
        public OrderStatusDetailBean OrderStatusDetail;
    }

    /**
     * A separate type from ShopOrderInfoBean.OrderStatusDetailBean. Values must be copied field by
     * field to move between the two.
     */
    public static class OrderStatusDetailBean {
        public String status_text;
        public String new_status_time;
        public String status_desc;
    }

    /**
     * A separate class from ShopOrderInfoBean.ShopOrderGoodsBean even though the fields are
     * identical, so neither can be cast to the other.
     */
    public static class ShopOrderGoodsBean implements Serializable{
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
