/*
 * Shows a teacher list in a second layout, with a rounded avatar and a read-only star bar instead
 * of a fractional rating. It has no description text.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.TeacherListBean;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;
import com.velbevel.NetEducation.yuhan.widght.RatingBar;

import java.util.ArrayList;

public class TeacherListAdapter1 extends BaseQuickAdapter<TeacherListBean.TeacherList, TeacherListAdapter1.TeacherListHolder> {
    public TeacherListAdapter1() {
        super(R.layout.item_teacherlist1, new ArrayList<TeacherListBean.TeacherList>());
    }

    @Override
    protected void convert(TeacherListHolder helper, TeacherListBean.TeacherList item) {
        helper.addOnClickListener(R.id.click_item);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_coursecount, item.courseCount + "门课程");
        helper.setText(R.id.tv_teachercount, item.collectCount + "人关注");
        helper.setText(R.id.tv_schoolname, item.school_name);

        // A null or empty score shows 0 stars, and any other string must parse as a float, e.g.
        // "4" gives 4.0.
        helper.rb_score.setStar(item.score == null || item.score.isEmpty() ? 0f : Float.parseFloat(item.score));
        // The stars are display-only, as in the comment list.
        helper.rb_score.setOnRatingChangeListener(null);
        helper.rb_score.setClickable(false);
        Glide.with(mContext).load(item.avatar).into((ImageView) helper.getView(R.id.iv_classimg));
    }

    public class TeacherListHolder extends BaseViewHolder {


        private ImageViewRoundOval iv_classimg;
        private RatingBar rb_score;


        public TeacherListHolder(View view) {
            super(view);
            iv_classimg = view.findViewById(R.id.iv_classimg);
            // itemView is the view passed to super, so this looks up the same row as the line
            // above.
            rb_score = itemView.findViewById(R.id.rb_score);
        }

    }
}
