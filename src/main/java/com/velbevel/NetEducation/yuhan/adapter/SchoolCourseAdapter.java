/*
 * Turns a list of course records into item_course rows for a BaseQuickAdapter list, starting from
 * an empty ArrayList as its data. Row creation is overridden so that each row's image view gets a
 * height tied to the parent's width. Binding then writes the title, learner count, price text and
 * course image into that row.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.SchoolGetCourseBean;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

import java.util.ArrayList;

public class SchoolCourseAdapter extends BaseQuickAdapter<SchoolGetCourseBean.SchoolGetCourse, SchoolCourseAdapter.SchoolCourseHolder> {

    /**
     * Registers item_course as the row layout, although onCreateDefViewHolder inflates that layout
     * itself.
     */
    public SchoolCourseAdapter() {
        super(R.layout.item_course, new ArrayList<SchoolGetCourseBean.SchoolGetCourse>());
    }

    /**
     * Returns a SchoolCourseHolder directly, which is how convert gets the typed iv_classimg
     * field. The image height is 0.3 of the parent's measured width: a parent 1080 px wide gives
     * (int) 324.0 = 324 px.
     */
    @Override
    protected SchoolCourseAdapter.SchoolCourseHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course, parent, false);
        ViewGroup.LayoutParams layoutParams = view.findViewById(R.id.round).getLayoutParams();
        layoutParams.height = (int) (parent.getMeasuredWidth() * 0.3);
        view.findViewById(R.id.round).setLayoutParams(layoutParams);
        return new SchoolCourseAdapter.SchoolCourseHolder(view);
    }

    @Override
    protected void convert(SchoolCourseAdapter.SchoolCourseHolder helper, SchoolGetCourseBean.SchoolGetCourse item) {
        // Clicks on click_item go to the item-child click listener that the adapter's user
        // registers.
        helper.addOnClickListener(R.id.click_item);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_memberprice, item.count + "人在学");
        // Provisional price text: each path through the price check below that returns normally
        // sets tv_price again.
        helper.setText(R.id.tv_price, "¥" + item.price);
        helper.iv_classimg.setType(1);
        helper.iv_classimg.setRoundRadius(15);
        //加载网络图片
        Glide.with(mContext).load(item.imgUrl).into(helper.iv_classimg);
        // A price above zero shows with a ¥ sign, so "12.5" gives "¥12.5". A price of "0" or
        // "0.00" parses to 0.0 and shows 免费, as does an empty price. Non-numeric text makes
        // parseDouble throw NumberFormatException.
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

    public class SchoolCourseHolder extends BaseViewHolder {
        private ImageViewRoundOval iv_classimg;

        public SchoolCourseHolder(View view) {
            super(view);
            iv_classimg = view.findViewById(R.id.round);
        }
    }
}
