/*
 * Shows the user's own comments in rows of the mypinglun_adapter layout. Each row has the
 * commenter's round avatar, name, time and text, plus the name and content of the check-in that
 * was commented on. The adapter starts with an empty list supplied through BaseQuickAdapter.
 * convert reads both the comment fields and the nested clock object of each item.
 */
package com.velbevel.NetEducation.yuhan.signin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.signin.bean.MyPingLun_Bean;

import java.util.ArrayList;

public class MyPingLun_Adapter extends BaseQuickAdapter<MyPingLun_Bean.DatalistBean.DataBean, MyPingLun_Adapter.Holder> {
    public MyPingLun_Adapter() {
        super(R.layout.mypinglun_adapter, new ArrayList<>());
    }

    @Override
    protected void convert(Holder helper, MyPingLun_Bean.DatalistBean.DataBean item) {


        // Registers the outer layout so that a tap on it is delivered, with its position, to the
        // adapter's item-child click listener.
        helper.addOnClickListener(R.id.mypl_zong_linearlayout);
        Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(helper.mypl_usertouxiang_img);
        helper.setText(R.id.mypl_username_text, item.getUsername());
        helper.setText(R.id.mypl_time_text, item.getCreate_time());
        helper.setText(R.id.mypl_plneirong_text, item.getContent());
        // getClock() must return an object here and on the next line, since both read from it;
        // with a clock user name "A", the label reads "评论A的打卡".
        helper.setText(R.id.mypl_plren_text, "评论" + item.getClock().getUsername() + "的打卡");
        helper.setText(R.id.mypl_dkneirong_text, item.getClock().getContent());

    }

    /**
     * Holds the row's views, found once by id; convert uses only the avatar view directly.
     */
    public class Holder extends BaseViewHolder {
        //定义ID对应item上的id
        ImageView mypl_usertouxiang_img;//我的评论用户头像
        TextView mypl_username_text;//我的评论用户名称
        TextView mypl_time_text;//我的评论时间
        TextView mypl_plneirong_text;//评论内容
        TextView mypl_plren_text;//被评论的打卡人名称
        TextView mypl_dkneirong_text;//打卡内容
        LinearLayout mypl_zong_linearlayout;//布局

        public Holder(View itemView) {
            super(itemView);
            mypl_usertouxiang_img = itemView.findViewById(R.id.mypl_usertouxiang_img);
            mypl_username_text = itemView.findViewById(R.id.mypl_username_text);
            mypl_time_text = itemView.findViewById(R.id.mypl_time_text);
            mypl_plneirong_text = itemView.findViewById(R.id.mypl_plneirong_text);
            mypl_plren_text = itemView.findViewById(R.id.mypl_plren_text);
            mypl_dkneirong_text = itemView.findViewById(R.id.mypl_dkneirong_text);
            mypl_zong_linearlayout = itemView.findViewById(R.id.mypl_zong_linearlayout);
        }
    }


}
