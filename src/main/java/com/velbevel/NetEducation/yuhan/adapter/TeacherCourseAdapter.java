/*
 * Binds a teacher's course records into item_main2_list1 rows for a BaseQuickAdapter list. Each
 * row shows the title, learner count, a rounded cover image and a price that reads 免费 when it is
 * zero or empty. Clicks on click_item reach the adapter's child-click listener.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.TeacherGetCourseBean;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

import java.util.ArrayList;

public class TeacherCourseAdapter extends BaseQuickAdapter<TeacherGetCourseBean.TeacherGetCourse, TeacherCourseAdapter.TeacherCourseHolder> {

    public TeacherCourseAdapter() {
        super(R.layout.item_main2_list1, new ArrayList<TeacherGetCourseBean.TeacherGetCourse>());
    }

    @Override
    protected void convert(TeacherCourseAdapter.TeacherCourseHolder helper, TeacherGetCourseBean.TeacherGetCourse item) {
        helper.addOnClickListener(R.id.click_item);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_count, item.count + "人在学");
        // The holder's iv_classimg and the view that getView fetches below are found by the same
        // id, so Glide loads into the view configured here.
        helper.iv_classimg.setType(1);
        helper.iv_classimg.setRoundRadius(15);
        //加载网络图片
        Glide.with(mContext).load(item.imgUrl).into((ImageView) helper.getView(R.id.iv_classimg));
        // A price of "25" shows "¥25", while "0", "0.0" or an empty price shows 免费. Non-numeric
        // text makes parseDouble throw NumberFormatException.
        if (!EmptyUtil.isEmpty(item.price)) {
            if (Double.parseDouble(item.price) > 0) {
                helper.setText(R.id.tv_price, "¥" + item.price);
            } else {
                helper.setText(R.id.tv_price, "免费");
            }
        } else {
            helper.setText(R.id.tv_price, "免费");
        }
    }

    /**
     * Row holder that caches the rounded image view.
     */
    public class TeacherCourseHolder extends BaseViewHolder {

        private ImageViewRoundOval iv_classimg;

        public TeacherCourseHolder(View view) {
            super(view);
            iv_classimg = view.findViewById(R.id.iv_classimg);
        }
    }
}
