/*
 * Shows balance record rows with a BaseQuickAdapter. Each row's date, title and money are
 * URL-decoded before display, and isIncrease decides the sign, icon and colour of the amount. Taps
 * on click_item are reported through the base adapter's child-click listener.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BalanceRecordBean;

import java.util.ArrayList;

/**
 * 余额记录的adapter
 * */
public class BalancerecordAdapter extends BaseQuickAdapter<BalanceRecordBean.BalanceRecord,BaseViewHolder> {

    public BalancerecordAdapter(){
        // Starts with an empty list, and rows are supplied later through the base adapter.
        super(R.layout.item_balancerecord,new ArrayList<BalanceRecordBean.BalanceRecord>());
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceRecordBean.BalanceRecord item) {
        helper.setText(R.id.tv_date,android.net.Uri.decode(item.date));
        // Only "2" counts as a decrease, and every other value, including an empty string, takes
        // the "+" branch. A null isIncrease throws here. Example: money "12.50" with isIncrease
        // "2" shows "- ¥12.50" in text1.
        if (item.isIncrease.equals("2")){
            helper.setText(R.id.tv_title,android.net.Uri.decode(item.title));
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.drawable.yuejianshao)).into((ImageView) helper.getView(R.id.iv_picture));
            helper.setText(R.id.tv_money,"- ¥"+android.net.Uri.decode(item.money));
            helper.setTextColor(R.id.tv_money,mContext.getResources().getColor(R.color.text1));
        }else {
            helper.setText(R.id.tv_title,android.net.Uri.decode(item.title));
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.drawable.yuezengjia)).into((ImageView) helper.getView(R.id.iv_picture));
            helper.setText(R.id.tv_money,"+ ¥"+android.net.Uri.decode(item.money));
            helper.setTextColor(R.id.tv_money,mContext.getResources().getColor(R.color.red_FF0000));
        }
        helper.addOnClickListener(R.id.click_item);
    }
}
