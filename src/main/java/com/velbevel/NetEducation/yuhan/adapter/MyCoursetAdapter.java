/*
 * Shows the user's classes as RecyclerView rows, each with the class name, its course count and
 * its logo. BaseQuickAdapter calls convert per row and reports taps on ll_classdetist through its
 * child-click listener.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ClassListBean;

import java.util.ArrayList;

public class MyCoursetAdapter extends BaseQuickAdapter<ClassListBean.ArrList, MyCoursetAdapter.MyCoursetHolder> {
    public MyCoursetAdapter() {
        super(R.layout.item_myclass, new ArrayList<>());
    }

    @Override
    protected void convert(MyCoursetHolder helper, ClassListBean.ArrList item) {
        helper.addOnClickListener(R.id.ll_classdetist);
        helper.setText(R.id.tv_name, item.classname);
        // Appending "" makes the count a String, so setText shows it as text; an int argument
        // would be taken as a string resource id.
        helper.setText(R.id.tv_num, item.course_num + "");
        Glide.with(mContext).load(item.logo)
                .into((ImageView) helper.getView(R.id.iv_classimg));
    }

    public class MyCoursetHolder extends BaseViewHolder {

        private ImageView iv_classimg;

        public MyCoursetHolder(View view) {
            super(view);
            iv_classimg = (ImageView) view.findViewById(R.id.iv_classimg);
        }
    }
}
