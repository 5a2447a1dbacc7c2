/*
 * Fills each item_exams_paperlist row from one paper entry (title, users_exams_count, QuestionNum
 * and create_time) and registers click_item for the base adapter's child-click listener.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsPaperListBean;

import java.util.ArrayList;

public class ExamsPaperListAdapter extends BaseQuickAdapter<ExamsPaperListBean.ExamsDataBean, BaseViewHolder> {
    public ExamsPaperListAdapter() {
        super(R.layout.item_exams_paperlist, new ArrayList<ExamsPaperListBean.ExamsDataBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamsPaperListBean.ExamsDataBean item) {
        helper.addOnClickListener(R.id.click_item);
        helper.setText(R.id.tv_title,item.title);
        // Appending "" turns each count into text; an int passed alone would pick the setText
        // overload that takes a string resource id.
        helper.setText(R.id.tv_examscount,item.users_exams_count+"");
        helper.setText(R.id.tv_questionnum,item.QuestionNum+"");
        helper.setText(R.id.tv_createtime,item.create_time);
    }
}
