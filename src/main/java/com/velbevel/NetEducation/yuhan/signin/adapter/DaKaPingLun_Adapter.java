/*
 * Fills rows of the dakapinglun_layout list with comments on a check-in: the commenter's
 * round-cropped avatar, name, time and text. The adapter starts empty and receives its data
 * through BaseQuickAdapter. convert sets the avatar through the Holder's cached image view and
 * sets the three texts by view id.
 */
package com.velbevel.NetEducation.yuhan.signin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.signin.bean.DaKaXiangQingPingLun_Bean;

import java.util.ArrayList;

public class DaKaPingLun_Adapter extends BaseQuickAdapter<DaKaXiangQingPingLun_Bean.DatalistBean.DataBean, DaKaPingLun_Adapter.Holder> {
    public DaKaPingLun_Adapter() {
        super(R.layout.dakapinglun_layout, new ArrayList<>());
    }

    @Override
    protected void convert(Holder helper, DaKaXiangQingPingLun_Bean.DatalistBean.DataBean item) {
        // The avatar is cropped to a circle, and loading into the view cancels any earlier Glide
        // request on that recycled view.
        Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(helper.pl_usertouxiang_img);
        helper.setText(R.id.pl_username_text, item.getUsername());
        helper.setText(R.id.pl_time_text, item.getCreate_time());
        helper.setText(R.id.pl_neirong_text, item.getContent());

    }

    /**
     * Looks up the four row views once when the holder is made; convert uses only the avatar view
     * directly.
     */
    public class Holder extends BaseViewHolder {
        ImageView pl_usertouxiang_img;//打卡评论人头像
        TextView pl_username_text;//打卡评论人名称
        TextView pl_time_text;//打卡评论时间
        TextView pl_neirong_text;//打卡评论内容

        public Holder(View itemView) {
            super(itemView);
            pl_usertouxiang_img = itemView.findViewById(R.id.pl_usertouxiang_img);
            pl_username_text = itemView.findViewById(R.id.pl_username_text);
            pl_time_text = itemView.findViewById(R.id.pl_time_text);
            pl_neirong_text = itemView.findViewById(R.id.pl_neirong_text);
        }
    }


}
