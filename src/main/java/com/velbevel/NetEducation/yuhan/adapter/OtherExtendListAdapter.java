/*
 * Binds extend-list entries to item_myextendlist1 rows using the plain BaseViewHolder. The avatar
 * is loaded with Glide, the title goes in the name slot, and the date is shown with a registration
 * suffix. No click ids are registered here.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExtendMyExtendListBean;

import java.util.ArrayList;

public class OtherExtendListAdapter extends BaseQuickAdapter<ExtendMyExtendListBean.ExtendMyExtendList, BaseViewHolder> {

    public OtherExtendListAdapter() {
        super(R.layout.item_myextendlist1, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, ExtendMyExtendListBean.ExtendMyExtendList item) {
        Glide.with(mContext)
                .load(item.avatar)
                .into((ImageView) holder.getView(R.id.iv_classimg));
        holder.setText(R.id.tv_name, item.title);
        // Appends " 注册" to whatever date string the item carries. The string is not parsed or
        // formatted.
        holder.setText(R.id.tv_date, item.date + " 注册");
    }
}
