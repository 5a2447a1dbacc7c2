/*
 * Holds a goods detail response: a code, message and raw data string, plus a separate
 * shopGoodsInfo tree. That tree holds one goods record, an image gallery and a list of comments,
 * each comment carrying a small user record. All values are public Strings, including prices,
 * stock and sales figures, so callers parse them as needed.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

import java.util.List;

public class ShopGoodsInfoBean {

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
     * Independent of data. It has no accessors and is set directly.
     */
    public ShopGoodsInfo shopGoodsInfo;

    public static class ShopGoodsInfo {
        public String commentCount;
        public String coupon;
        public GoodsBean goods;

        public List<GalleryBean> gallery;

        /**
         * Null until assigned. commentCount is kept separately and is not derived from this list's
         * size.
         */
        public List<CommentBean> comment;
    }

    public static class GoodsBean {
        public String goods_id;
        public String cat_id; // 商品分类ID
        public String goods_name;
        public String goods_remark;
        public String shop_price; // 商城价
        public String market_price; // 市场价
        /**
         * Kept alongside shop_price and market_price as a third independent price string.
         */
        public String free_price; // 划线价格
        public String original_img;
        public String goods_content;
        public String store_count;
        public String sales_sum;
        public String integral_moeny;
    }

    public static class GalleryBean {// gallery
        public String image_url;
    }

    public static class CommentBean { // comment
        public String id;
        public String content;
        public String goods_rank;
        public String create_time;
        public UserBean user;
    }

    public static class UserBean { // user
        public String real_name;
        public String avatar;
    }
}
