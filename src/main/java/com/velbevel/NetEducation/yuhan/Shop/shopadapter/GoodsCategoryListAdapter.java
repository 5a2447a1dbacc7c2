/*
 * Binds shop goods entries to item_shopmain_goods rows through BaseQuickAdapter, starting from an
 * empty list that callers fill through the base adapter's data methods. Each row shows the goods
 * name, the price, and an image that Glide loads from original_img, and click_item is registered
 * for the base adapter's child-click callback.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopadapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopGoodsListBean;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

import java.util.ArrayList;

public class GoodsCategoryListAdapter extends BaseQuickAdapter<ShopGoodsListBean.ShopGoodsList, GoodsCategoryListAdapter.GoodsCategoryListHolder> {
    public GoodsCategoryListAdapter() {
        super(R.layout.item_shopmain_goods, new ArrayList<>());
    }

    public class GoodsCategoryListHolder extends BaseViewHolder {
        private ImageViewRoundOval iv_classimg;

        public GoodsCategoryListHolder(View view) {
            super(view);
        }

    }

    protected void convert(GoodsCategoryListHolder helper, ShopGoodsListBean.ShopGoodsList item) {
        helper.addOnClickListener(R.id.click_item);
        helper.setText(R.id.tv_name, item.goods_name);
        // The yuan sign is put in front of the raw shop_price string, so "12.50" shows as ¥12.50.
        helper.setText(R.id.tv_price, "¥" + item.shop_price);
        Glide.with(mContext).load(item.original_img).into((ImageView) helper.getView(R.id.iv_head));
    }
}
