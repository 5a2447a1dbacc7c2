/*
 * Lists teachers the user follows, showing each one's name, course count, follower count, avatar
 * and a star score. BaseQuickAdapter calls convert per bound row with its holder. Taps on the row
 * and on the delete button reach the caller through the adapter's child-click listener.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserTeacherCollectionListBean;
import com.velbevel.NetEducation.yuhan.widght.CircleImageView;
import com.velbevel.NetEducation.yuhan.widght.FloatRatingBar;

import java.util.ArrayList;

/**
 * 我关注的老师Adapter
 */
public class MyFoucusTeacherAdapter extends BaseQuickAdapter<UserTeacherCollectionListBean.UserTeacherCollectionList, MyFoucusTeacherAdapter.MyFoucusTeacherHolder> {
    public MyFoucusTeacherAdapter() {
        super(R.layout.item_myfocusteacher, new ArrayList<>());
    }

    @Override
    protected void convert(MyFoucusTeacherHolder helper, UserTeacherCollectionListBean.UserTeacherCollectionList item) {
        helper.addOnClickListener(R.id.click_item);
        helper.addOnClickListener(R.id.btnDelete);
        //老师名称
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_coursecount, item.courseCount + "门课程");
        // tv_teachercount carries the follower count, e.g. a collectionCount of 8 shows as "8人关注".
        helper.setText(R.id.tv_teachercount, item.collectionCount + "人关注");

        //老师图片
        Glide.with(mContext).load(item.avatar)
                .into((ImageView) helper.getView(R.id.iv_classimg));

        // The score arrives as a string; e.g. "4.5" sets the rate to 4.5, an empty or missing
        // score sets it to 0.
        helper.rb_score.setRate(item.score == null || item.score.isEmpty() ? 0f : Float.parseFloat(item.score));
    }

    public class MyFoucusTeacherHolder extends BaseViewHolder {

        private CircleImageView iv_classimg;
        /**
         * The rating bar is found once per holder, through the same itemView passed to super, so
         * convert can call setRate directly.
         */
        private FloatRatingBar rb_score;

        public MyFoucusTeacherHolder(View view) {
            super(view);
            iv_classimg = (CircleImageView) view.findViewById(R.id.iv_classimg);
            rb_score = (FloatRatingBar) itemView.findViewById(R.id.rb_score);
        }
    }
}
