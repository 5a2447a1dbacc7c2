/*
 * Shows each category's title in an item_exams_catelist row and registers click_item so taps reach
 * the BaseQuickAdapter child-click listener set by the hosting screen.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsCateListBean;

import java.util.ArrayList;

public class ExamsCateListAdapter extends BaseQuickAdapter<ExamsCateListBean.CateList,BaseViewHolder> {
    public ExamsCateListAdapter() {
        // Starts empty; rows appear once data is given to the base adapter.
        super(R.layout.item_exams_catelist, new ArrayList<ExamsCateListBean.CateList>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamsCateListBean.CateList item) {
        helper.setText(R.id.tv_title,item.title);
        helper.addOnClickListener(R.id.click_item);
    }
}
