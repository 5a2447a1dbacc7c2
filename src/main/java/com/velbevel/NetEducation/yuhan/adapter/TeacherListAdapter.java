/*
 * Shows a list of teachers with name, course and follower counts, school, description, a
 * fractional star rating and a circular avatar. Row taps are forwarded to the adapter's
 * child-click listener.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.TeacherListBean;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.widght.CircleImageView;
import com.velbevel.NetEducation.yuhan.widght.FloatRatingBar;

import java.util.ArrayList;

public class TeacherListAdapter extends BaseQuickAdapter<TeacherListBean.TeacherList, TeacherListAdapter.TeacherListHolder> {


    public TeacherListAdapter() {
        super(R.layout.item_teacherlist,new ArrayList<TeacherListBean.TeacherList>());
    }

    @Override
    protected void convert(TeacherListHolder helper, TeacherListBean.TeacherList item) {

        helper.addOnClickListener(R.id.click_item);
        helper.setText(R.id.tv_name, item.name);
        // Counts are joined with their labels, "courses" and "followers", e.g. courseCount 3 gives
        // "3门课程".
        helper.setText(R.id.tv_coursecount, item.courseCount+"门课程");
        helper.setText(R.id.tv_teachercount, item.collectCount+"人关注");
        helper.setText(R.id.tv_schoolname, item.school_name);
        helper.setText(R.id.tv_describe, item.describe);
        // An empty score falls back to 0 stars, while "3.5" sets 3.5. A non-numeric score still
        // makes parseFloat throw.
        if(!EmptyUtil.isEmpty(item.score)){
            helper.rb_score.setRate(Float.parseFloat(item.score));
        }else{
            helper.rb_score.setRate(Float.parseFloat("0"));
        }
        // The avatar is decoded as a Bitmap, and the view is found through getView rather than the
        // holder field.
        Glide.with(mContext).asBitmap().load(item.avatar).into((ImageView) helper.getView(R.id.iv_classimg));
    }

    /**
     * Used as the view holder so convert can reach the rating bar directly.
     */
    public class TeacherListHolder extends BaseViewHolder {


        private CircleImageView iv_classimg;
        private FloatRatingBar rb_score;


        public TeacherListHolder(View view) {
            super(view);
            iv_classimg =  view.findViewById(R.id.iv_classimg);
            rb_score = view.findViewById(R.id.rb_score);
        }

    }

}
