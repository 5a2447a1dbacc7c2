/*
 * Carries three Strings, rec_id, goods_rank and content, each with a setter only, so nothing in
 * the class reads them back.
 */
package com.velbevel.NetEducation.yuhan.Shop.json;

public class ShopCommentJson {
    private String rec_id;
    private String goods_rank;
    private String content;

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public void setGoods_rank(String goods_rank) {
        this.goods_rank = goods_rank;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
