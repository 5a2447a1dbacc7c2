/*
 * Shows a list of purchasable VIP plans on the kechengvip_liebiao layout, one row per
 * PurchaseBean. The adapter starts with an empty list that the caller fills through the base
 * adapter. Each bind fills the title, expiry and price texts and registers two child views for
 * clicks, which the base adapter sends to its item-child click listener.
 */
package com.velbevel.NetEducation.yuhan.vip.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.vip.bean.KeChengV2VipList_Bean;

import java.util.ArrayList;

public class KeChengVipLieBiao_Adapter extends BaseQuickAdapter<KeChengV2VipList_Bean.DatalistBean.PurchaseBean,KeChengVipLieBiao_Adapter.Holer> {
    public KeChengVipLieBiao_Adapter() {
        super(R.layout.kechengvip_liebiao, new ArrayList<>());
    }


    @Override
    protected void convert(Holer helper, KeChengV2VipList_Bean.DatalistBean.PurchaseBean item) {
        // Both ids are registered on every bind, so clicks on the details area and on the pay area
        // reach the adapter's child-click listener with the row position.
        helper.addOnClickListener(R.id.kechengvip_xiangqing_linearlayout);
        helper.addOnClickListener(R.id.click_pay);
        helper.setText(R.id.kechengvip_titl_text,item.getVip_title());
        // An expiry of 30 becomes "会员有效期：30天"; the value is joined as-is, with no unit conversion.
        helper.setText(R.id.kechengvip_youxiaoqi_text,"会员有效期："+item.getVip_expiry()+"天");
        // A price of 99 is shown as "99元"; the value is joined as-is, with no currency formatting.
        helper.setText(R.id.kechengvip_jiage_text,item.getVip_price()+"元");
        helper.setText(R.id.kechengvip_anniu_text,"立即购买");


    }

    /**
     * Looks up each child view once, when the row is created; convert fills the same views through
     * the base holder by id.
     */
    public class Holer extends BaseViewHolder{
        TextView kechengvip_titl_text;
        TextView kechengvip_youxiaoqi_text;
        TextView kechengvip_jiage_text;
        LinearLayout kechengvip_xiangqing_linearlayout;
        TextView kechengvip_anniu_text;
        RelativeLayout kechengvip_beijing_relativelayout;
        LinearLayout kechengvip_zong_linearlayout;
        LinearLayout click_pay;
        public Holer(View view) {
            super(view);
            kechengvip_titl_text = view.findViewById(R.id.kechengvip_titl_text);
            kechengvip_youxiaoqi_text = view.findViewById(R.id.kechengvip_youxiaoqi_text);
            kechengvip_jiage_text = view.findViewById(R.id.kechengvip_jiage_text);
            kechengvip_xiangqing_linearlayout = view.findViewById(R.id.kechengvip_xiangqing_linearlayout);
            kechengvip_anniu_text = view.findViewById(R.id.kechengvip_anniu_text);
            kechengvip_beijing_relativelayout = view.findViewById(R.id.kechengvip_beijing_relativelayout);
            kechengvip_zong_linearlayout = view.findViewById(R.id.kechengvip_zong_linearlayout);
            click_pay = view.findViewById(R.id.click_pay);
        }
    }

}
