/*
 * Binds the "my exams" list: each RecordListBean becomes one R.layout.myexmaslist row, and convert
 * writes the paper title, start time, question count, correct count and score into five text views
 * found by id. The adapter begins empty and is filled through BaseQuickAdapter's data methods.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsadapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.Exams.bean.My_ExamsList_Bean;
import com.velbevel.NetEducation.yuhan.R;

import java.util.ArrayList;

/**
 * 我的考试列表
 */
public class Exams_MyExamsList_adapter extends BaseQuickAdapter<My_ExamsList_Bean.DatalistBean.RecordListBean, Exams_MyExamsList_adapter.Holder> {


    public Exams_MyExamsList_adapter() {
        super(R.layout.myexmaslist, new ArrayList<My_ExamsList_Bean.DatalistBean.RecordListBean>());

    }

    @Override
    protected void convert(Holder helper, My_ExamsList_Bean.DatalistBean.RecordListBean item) {
        // Title and question count come from the nested exam paper, while start time, correct
        // count and score come from the record itself.
        helper.setText(R.id.myexamslist_title_text, item.getExamsPaper().getTitle());
        helper.setText(R.id.myexamslist_time_text, item.getStart_time());
        helper.setText(R.id.myexamslist_tishu_text, "题数：" + item.getExamsPaper().getQuestionNum());
        helper.setText(R.id.myexamslist_zuodui_text, "做对：" + item.getRight_num());
        // Adding an empty string turns the score into text; if getScore returns an int, passing it
        // bare would pick the setText overload that takes a string resource id.
        helper.setText(R.id.myexamslist_fenshu_text, item.getScore() + "");
    }


    public class Holder extends BaseViewHolder {
        TextView myexamslistTitleText;
        TextView myexamslistTimeText;
        TextView myexamslistTishuText;
        TextView myexamslistZuoduiText;
        TextView myexamslistFenshuText;

        public Holder(View view) {
            super(view);
            myexamslistTitleText = (TextView) view.findViewById(R.id.myexamslist_title_text);
            myexamslistTimeText = (TextView) view.findViewById(R.id.myexamslist_time_text);
            myexamslistTishuText = (TextView) view.findViewById(R.id.myexamslist_tishu_text);
            myexamslistZuoduiText = (TextView) view.findViewById(R.id.myexamslist_zuodui_text);
            myexamslistFenshuText = (TextView) view.findViewById(R.id.myexamslist_fenshu_text);
        }
    }
}
