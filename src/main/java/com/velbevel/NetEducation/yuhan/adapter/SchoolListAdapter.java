/*
 * Fills item_schoollist rows with organization records for a BaseQuickAdapter list. Each row shows
 * the name, the course and teacher counts with Chinese unit suffixes, the description, a float
 * star rating and an avatar image. Clicks on click_item are forwarded to the adapter's child-click
 * listener.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeOrganizationListBean;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.widght.FloatRatingBar;

import java.util.ArrayList;

public class SchoolListAdapter extends BaseQuickAdapter<HomeOrganizationListBean.HomeOrganizationList, SchoolListAdapter.TeacherListHolder> {

    public SchoolListAdapter() {
        super(R.layout.item_schoollist, new ArrayList<HomeOrganizationListBean.HomeOrganizationList>());
    }

    @Override
    protected void convert(SchoolListAdapter.TeacherListHolder helper, HomeOrganizationListBean.HomeOrganizationList item) {
        helper.addOnClickListener(R.id.click_item);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_coursecount, item.courseCount + "门课程");
        helper.setText(R.id.tv_teachercount, item.teacherCount + "位讲师");
        helper.setText(R.id.tv_schoolname, item.describe);
        // An empty score falls back to a rate of 0. A score that is not empty must parse as a
        // float, so "3.5" sets 3.5f.
        if (!EmptyUtil.isEmpty(item.score)) {
            ((FloatRatingBar) helper.getView(R.id.rb_score)).setRate(Float.parseFloat(item.score));
        } else {
            ((FloatRatingBar) helper.getView(R.id.rb_score)).setRate(Float.parseFloat("0"));
        }
        // Writes the avatar URL to logcat under the tag devlog on every bind.
        Log.i("devlog", "convert静态tu: " + item.avatar);
        // The touxiang drawable is shown while the avatar loads.
        Glide.with(mContext).load(item.avatar).apply(new RequestOptions().placeholder(R.drawable.touxiang)).into((ImageView) helper.getView(R.id.iv_classimg));
    }

    /**
     * Holder type used for each row; it looks up iv_classimg once, when it is constructed.
     */
    public class TeacherListHolder extends BaseViewHolder {
        private ImageView iv_classimg;

        public TeacherListHolder(View view) {
            super(view);
            iv_classimg = view.findViewById(R.id.iv_classimg);
        }
    }
}
