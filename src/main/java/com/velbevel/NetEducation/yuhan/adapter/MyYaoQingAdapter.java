/*
 * Binds each entry of the YaoQingLieBiao_Bean data list to a yaoqing_liebiao row. Glide loads the
 * avatar URL and crops it to a circle. The username and create time are written as plain text. No
 * click ids are registered, so these rows raise no child-click events.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.YaoQingLieBiao_Bean;

import java.util.ArrayList;

public class MyYaoQingAdapter extends BaseQuickAdapter<YaoQingLieBiao_Bean.DatalistBean.DataBean, MyYaoQingAdapter.MyCollectListHolder> {

    /**
     * The list starts empty and shows nothing until data is supplied to the base adapter.
     */
    public MyYaoQingAdapter() {
        super(R.layout.yaoqing_liebiao, new ArrayList<>());
    }

    @Override
    protected void convert(MyCollectListHolder holder, YaoQingLieBiao_Bean.DatalistBean.DataBean item) {
        // RequestOptions.bitmapTransform with CircleCrop trims the decoded bitmap to a circle
        // before it is shown, so the layout needs no round mask of its own.
        Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) holder.getView(R.id.yaoqing_usertouxiang_img));
        holder.setText(R.id.yaoqing_username_text, item.getUsername());
        holder.setText(R.id.yaoqing_usershijian_text, item.getCreate_time());
    }

    public class MyCollectListHolder extends BaseViewHolder {
        ImageView yaoqing_usertouxiang_img;
        TextView yaoqing_username_text, yaoqing_usershijian_text;

        /**
         * Looks up the avatar, name and time views once, when the row view is created.
         */
        public MyCollectListHolder(View view) {
            super(view);
            yaoqing_usertouxiang_img = view.findViewById(R.id.yaoqing_usertouxiang_img);
            yaoqing_username_text = view.findViewById(R.id.yaoqing_username_text);
            yaoqing_usershijian_text = view.findViewById(R.id.yaoqing_usershijian_text);
        }
    }

}
