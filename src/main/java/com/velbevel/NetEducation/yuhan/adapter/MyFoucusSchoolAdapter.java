/*
 * Lists schools the user follows, showing the name, course and lecturer counts, description text,
 * a round avatar and a fractional star score. BaseQuickAdapter calls convert per bound row. Row
 * and delete taps go through its child-click listener.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserSchoolCollectionListBean;
import com.velbevel.NetEducation.yuhan.widght.CircleImageView;
import com.velbevel.NetEducation.yuhan.widght.FloatRatingBar;

import java.util.ArrayList;

/**
 * 我关注的学校Adapter
 */
public class MyFoucusSchoolAdapter extends BaseQuickAdapter<UserSchoolCollectionListBean.UserTeacherCollectionList, MyFoucusSchoolAdapter.MyFoucusSchoolHolder> {
    public MyFoucusSchoolAdapter() {
        super(R.layout.item_myfocusschool, new ArrayList<>());
    }

    @Override
    protected void convert(MyFoucusSchoolHolder helper, UserSchoolCollectionListBean.UserTeacherCollectionList item) {
        helper.addOnClickListener(R.id.click_item);
        helper.addOnClickListener(R.id.btnDelete);
        //学校名称
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_coursecount, item.courseCount + "门课程");
        helper.setText(R.id.tv_teachercount, item.teacherCount + "位讲师");

        // The item's content, not its name, goes into tv_schoolname; the name is already shown in
        // tv_name.
        helper.setText(R.id.tv_schoolname, item.content);

        //学校图片
        Glide.with(mContext).asBitmap().load(item.avatar)
                .into((ImageView) helper.getView(R.id.iv_classimg));

        // The score string is parsed into the bar's rate, e.g. "3.5" gives three and a half stars.
        helper.rb_score.setRate(Float.parseFloat(item.score));
    }

    public class MyFoucusSchoolHolder extends BaseViewHolder {

        private CircleImageView iv_classimg;
        private FloatRatingBar rb_score;

        public MyFoucusSchoolHolder(View view) {
            super(view);
            iv_classimg = (CircleImageView) view.findViewById(R.id.iv_classimg);
            // itemView is the same root view passed to super, so this finds the bar in the same
            // row.
            rb_score = (FloatRatingBar) itemView.findViewById(R.id.rb_score);
        }
    }
}
