/*
 * Lists the user's purchased courses in a RecyclerView via BaseQuickAdapter, which calls convert
 * once per bound row to set the name, image and course type. Three parts of a row report through
 * the adapter's child-click listener: the row itself, the evaluate button and the study button.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserCourseBean;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

import java.util.ArrayList;

/**
 * 我的已购课程Adapter
 */
public class MyCourseListAdapter extends BaseQuickAdapter<UserCourseBean.UserCourse, MyCourseListAdapter.MyCourseListHolder> {
    public MyCourseListAdapter() {
        super(R.layout.item_mycourse, new ArrayList<>());
    }

    @Override
    protected void convert(MyCourseListHolder helper, UserCourseBean.UserCourse item) {
        helper.addOnClickListener(R.id.click_item);
        helper.addOnClickListener(R.id.click_evaluation);
        helper.addOnClickListener(R.id.click_study);
        //课程名称
        helper.setText(R.id.tv_name, item.title);
        //课程图片
        helper.iv_classimg.setType(1);
        helper.iv_classimg.setRoundRadius(15);
        Glide.with(mContext).load(item.imgUrl)
                .into((ImageView) helper.getView(R.id.iv_classimg));
        //控制评价按钮显示与隐藏
        if (item.isComment.equals("1")) {
            // When isComment is "1", click_evaluation is hidden and click_evaluation1, which has
            // no click registered here, is shown. Any other value shows the clickable
            // click_evaluation and hides the other.
            helper.setVisible(R.id.click_evaluation, false);
            helper.setVisible(R.id.click_evaluation1, true);
        } else {
            helper.setVisible(R.id.click_evaluation, true);
            helper.setVisible(R.id.click_evaluation1, false);
        }
        //课程类型
        if (item.type.equals("1")) {
            // Codes "1", "2" and "3" map to on-demand, live and offline labels; other codes keep
            // the recycled row's label.
            helper.setText(R.id.tv_sectiontitle, "点播课");
        } else if (item.type.equals("2")){
            helper.setText(R.id.tv_sectiontitle, "直播课");
        }else if (item.type.equals("3")){
            helper.setText(R.id.tv_sectiontitle, "线下课");
        }

    }

    public class MyCourseListHolder extends BaseViewHolder {

        private ImageViewRoundOval iv_classimg;

        public MyCourseListHolder(View view) {
            super(view);
            iv_classimg = (ImageViewRoundOval) view.findViewById(R.id.iv_classimg);
        }
    }
}
