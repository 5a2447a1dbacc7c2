/*
 * Fills each row of a wrong-question list from a RecordListBean: BaseQuickAdapter inflates
 * R.layout.examscuotilist for each row, builds a Holder, and calls convert to copy the paper
 * title, the start time and the wrong-answer count into the row's text views.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsadapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.Exams.bean.My_ExamasCuoList_Bean;
import com.velbevel.NetEducation.yuhan.R;

import java.util.ArrayList;

/**
 * 错题本列表
 */
public class Exams_MyCuotiList_Adapter extends BaseQuickAdapter<My_ExamasCuoList_Bean.DatalistBean.RecordListBean, Exams_MyCuotiList_Adapter.Holder> {


    public Exams_MyCuotiList_Adapter() {
        // Starts with an empty mutable list, so rows appear only once data is set on or added to
        // the adapter later.
        super(R.layout.examscuotilist, new ArrayList<My_ExamasCuoList_Bean.DatalistBean.RecordListBean>());

    }

    @Override
    protected void convert(Holder helper, My_ExamasCuoList_Bean.DatalistBean.RecordListBean item) {
        helper.setText(R.id.myexamslist_title_text, item.getExamsPaper().getTitle());
        helper.setText(R.id.myexamslist_time_text, item.getStart_time());
        // Appends 题 to the count, so a wrong_num of 3 shows as "3题"; string concatenation turns
        // the value into text.
        helper.setText(R.id.myexamslist_fenshu_text, item.getWrong_num() + "题");
    }

    public class Holder extends BaseViewHolder {

        TextView myexamslistTitleText;
        TextView myexamslistTimeText;
        TextView myexamslistFenshuText;

        public Holder(View view) {
            super(view);
            myexamslistTitleText = (TextView) view.findViewById(R.id.myexamslist_title_text);
            myexamslistTimeText = (TextView) view.findViewById(R.id.myexamslist_time_text);
            myexamslistFenshuText = (TextView) view.findViewById(R.id.myexamslist_fenshu_text);
        }
    }
}
