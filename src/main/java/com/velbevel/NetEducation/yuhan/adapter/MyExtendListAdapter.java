/*
 * Lists the users the current user has referred, showing each one's avatar, name, registration
 * date, referral count and rebate-order count. BaseQuickAdapter calls convert per bound row. Taps
 * on the two count texts reach the caller through the adapter's child-click listener.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExtendMyExtendListBean;

import java.util.ArrayList;

public class MyExtendListAdapter extends BaseQuickAdapter<ExtendMyExtendListBean.ExtendMyExtendList, BaseViewHolder> {
    public MyExtendListAdapter() {
        super(R.layout.item_myextendlist, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtendMyExtendListBean.ExtendMyExtendList item) {
        helper.addOnClickListener(R.id.tv_extendorders);
        helper.addOnClickListener(R.id.tv_extenduser);
        //头像
        Glide.with(mContext).load(item.avatar)
                .into((ImageView) helper.getView(R.id.iv_classimg));
        helper.setText(R.id.tv_name,item.title);
        helper.setText(R.id.tv_date,item.date + " 注册");
        // Counts are embedded in labels, e.g. an extend_user of 3 shows "推荐：3人".
        helper.setText(R.id.tv_extenduser,"推荐：" + item.extend_user + "人");
        helper.setText(R.id.tv_extendorders,"返利笔数 " + item.extend_orders);
    }
}
