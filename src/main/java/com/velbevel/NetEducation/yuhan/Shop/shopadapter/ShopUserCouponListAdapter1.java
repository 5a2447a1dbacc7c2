/*
 * Binds each coupon record of a ShopMyShopCouponListBean list into one row of the
 * item_shopusercouponlist layout. Each row shows the amount, the name, the validity range and the
 * spending threshold, and its click_item view is tappable. The adapter starts with an empty list,
 * so its owner fills it later through the base adapter's data methods.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopMyShopCouponListBean;

import java.util.ArrayList;

//我的优惠卷
public class ShopUserCouponListAdapter1 extends BaseQuickAdapter<ShopMyShopCouponListBean.ShopMyShopCouponList, BaseViewHolder> {


    public ShopUserCouponListAdapter1() {
        super(R.layout.item_shopusercouponlist, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopMyShopCouponListBean.ShopMyShopCouponList item) {
        // Registering click_item sends taps to the owning screen's item-child click callback
        // rather than to a whole-row click.
        holder.addOnClickListener(R.id.click_item);
        // Rows are recycled, so visibility is set on every bind: the first coupon block is shown
        // and the second hidden, whatever a reused row held before.
        holder.setVisible(R.id.coupon1ly,true);
        holder.setVisible(R.id.coupon2ly,false);
        holder.setText(R.id.tv_money,item.money);
        holder.setText(R.id.tv_title,item.name);
        // Start and end are joined with a tilde, so values A and B show as "A~B".
        holder.setText(R.id.tv_date,item.use_start_time+"~"+ item.use_end_time);
        // The threshold is wrapped in a fixed phrase, so a condition of 100 shows as "满100元可用".
        holder.setText(R.id.tv_limit,"满"+item.condition+"元可用");
        holder.setVisible(R.id.iv_get,true);
    }

}
