/*
 * Lists referral rebate orders as rows of title, date and amount; convert runs per row and
 * registers no clicks.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExtendMyExtendOrderBean;

import java.util.ArrayList;

public class MyExtendOrderAdapter extends BaseQuickAdapter<ExtendMyExtendOrderBean.ExtendMyExtendOrder, BaseViewHolder> {
    public MyExtendOrderAdapter() {
        super(R.layout.item_myextendorder, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtendMyExtendOrderBean.ExtendMyExtendOrder item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_date, item.date);
        // The amount gets a leading plus, e.g. 12.5 shows as "+12.5".
        helper.setText(R.id.tv_money, "+" + item.money);
    }
}
