/*
 * Shows the user's own coupons with the amount, name, validity period and usage condition. Row
 * clicks are reported through BaseQuickAdapter's child-click listener.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopMyShopCouponListBean;

import java.util.ArrayList;

public class ShopUserCouponListAdapter extends BaseQuickAdapter<ShopMyShopCouponListBean.ShopMyShopCouponList, BaseViewHolder> {


    public ShopUserCouponListAdapter() {
        super(R.layout.item_shopusercouponlist, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopMyShopCouponListBean.ShopMyShopCouponList item) {

        holder.addOnClickListener(R.id.click_item);

        // Every row uses the first coupon layout and hides both the second layout and iv_get.
        holder.setVisible(R.id.coupon1ly,true);
        holder.setVisible(R.id.coupon2ly,false);
        holder.setText(R.id.tv_money,item.money);
        holder.setText(R.id.tv_title,item.name);
        holder.setText(R.id.tv_date,item.use_start_time+"~"+item.use_end_time);
        // The condition value is wrapped in fixed label text, so condition 100 shows 100 inside
        // the label.
        holder.setText(R.id.tv_limit,"满"+item.condition+"元可用");
        holder.setVisible(R.id.iv_get,false);
    }
}
