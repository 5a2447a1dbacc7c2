/*
 * Shows home-page coupons. Type "1" shows the amount layout with limit in 元, and any other type
 * shows the discount layout with limit in 折. The claim badge iv_get is hidden when isGet is empty,
 * and otherwise shows either the layout's own image or the used image.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeCouponListBean;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;

import java.util.ArrayList;

/**
 * 首页优惠券adapter*/
public class HomeCouponListAdapter extends BaseQuickAdapter<HomeCouponListBean.HomeCouponList,BaseViewHolder> {

    public HomeCouponListAdapter(){
        // Starts empty, and coupons are supplied later through the base adapter.
        super(R.layout.item_coupons,new ArrayList<HomeCouponListBean.HomeCouponList>());
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCouponListBean.HomeCouponList item) {
        helper.addOnClickListener(R.id.click_item);
        helper.setText(R.id.tv_title,item.title);
        helper.setText(R.id.tv_date,"有效期至："+item.date);
        helper.setText(R.id.tv_limit,"满"+item.threshold+"可用");

        // type must be non-null. Example: type "1" with limit "20" shows 20元, and type "2" with
        // limit "8.5" shows 8.5折.
        if (item.type.equals("1")){
            helper.setVisible(R.id.coupon1ly,true);
            helper.setVisible(R.id.coupon2ly,false);
            helper.setText(R.id.tv_money,item.limit+"元");
        }else {
            helper.setVisible(R.id.coupon1ly,false);
            helper.setVisible(R.id.coupon2ly,true);
            helper.setText(R.id.tv_discount,item.limit+"折");
        }

        //2、3 时换成已使用图标
        ImageView ivGet = helper.getView(R.id.iv_get);
        // The layout's image is saved in the view's tag the first time the view is bound. This
        // lets it be put back after a recycled view has shown yishiyong.
        if (ivGet.getTag(R.id.iv_get) == null) {
            ivGet.setTag(R.id.iv_get, ivGet.getDrawable());
        }
        if (!EmptyUtil.isEmpty(item.isGet)){
            // "1" shows iv_get with the image from the layout. "2" and "3" switch it to
            // the yishiyong image. Other non-empty values leave iv_get as the recycled view had
            // it.
            if (item.isGet.equals("1")){
                helper.setVisible(R.id.iv_get, true);
                ivGet.setImageDrawable((Drawable) ivGet.getTag(R.id.iv_get));
            }else if (item.isGet.equals("2") || item.isGet.equals("3")){
                helper.setVisible(R.id.iv_get, true);
                helper.setImageResource(R.id.iv_get, R.drawable.yishiyong);
            }
        }else {
            helper.setVisible(R.id.iv_get, false);
        }
    }
}
