/*
 * Binds each coupon record of a ShopMyShopCouponListBean list into one row of the
 * item_usercouponlist1 layout. The bindings match ShopUserCouponListAdapter1; only the row layout
 * differs. The adapter starts with an empty list, which its owner fills later through the base
 * adapter's data methods.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopMyShopCouponListBean;

import java.util.ArrayList;

//我的优惠卷
public class ShopUserCouponListAdapter2 extends BaseQuickAdapter<ShopMyShopCouponListBean.ShopMyShopCouponList, BaseViewHolder> {


    public ShopUserCouponListAdapter2() {
        super(R.layout.item_usercouponlist1, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopMyShopCouponListBean.ShopMyShopCouponList item) {
        // Registering click_item sends taps to the owning screen's item-child click callback
        // rather than to a whole-row click.
        holder.addOnClickListener(R.id.click_item);
        // Rows are recycled, so visibility is set on every bind to show the first coupon block and
        // hide the second, whatever a reused row held.
        holder.setVisible(R.id.coupon1ly,true);
        holder.setVisible(R.id.coupon2ly,false);
        holder.setText(R.id.tv_money,item.money);
        holder.setText(R.id.tv_title,item.name);
        holder.setText(R.id.tv_date,item.use_start_time+"~"+ item.use_end_time);
        // A condition of 100 shows as "满100元可用"; the date line above joins start and end as
        // "start~end".
        holder.setText(R.id.tv_limit,"满"+item.condition+"元可用");
        holder.setVisible(R.id.iv_get,true);
    }

}
