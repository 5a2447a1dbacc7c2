/*
 * Holds code, msg and data strings with plain accessors, and declares ShopHome. ShopHome groups
 * four lists of banner, goods group, hot goods and category entries, each a small nested type of
 * string fields.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

import java.util.List;

public class ShopHomeBean {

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

    public static class ShopHome {
        /**
         * Each list is null until assigned, and nothing here replaces null with an empty list, so
         * readers check before iterating.
         */
        public List<BannerBean> banner;
        public List<GoodsGroupBean> goods_group;
        public List<GoodsHotBean> goods_hot;
        public List<GoodsCategoryBean> goods_category;
    }

    public static class BannerBean {
        public String image_url;
        public String scope;
    }

    public static class GoodsGroupBean {
        public String id;
        public String name;
        public String image;
        public String remark;
    }

    public static class GoodsHotBean {
        /**
         * These are the same four fields as ShopGoodsListBean.ShopGoodsList, but this is a
         * distinct type, so one cannot be assigned to the other.
         */
        public String goods_id;
        public String goods_name;
        public String shop_price;
        public String original_img;
    }

    public static class GoodsCategoryBean {
        public String id;
        public String title;
    }
}
