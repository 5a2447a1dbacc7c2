/*
 * Binds the user's own check-in records to rows of the mydakajilu_adapter layout, showing course
 * title, check-in count, content, time and comment count. The adapter starts with an empty list
 * that is filled through BaseQuickAdapter. convert writes every value by view id, so the Holder's
 * fields are only looked up and never read here. Taps on the row's outer layout reach the
 * adapter's child-click listener.
 */
package com.velbevel.NetEducation.yuhan.signin.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.signin.bean.MyDaKajILu_Bean;

import java.util.ArrayList;

public class MyDaKaJiLu_Adapter extends BaseQuickAdapter<MyDaKajILu_Bean.DatalistBean.DataBean, MyDaKaJiLu_Adapter.Holder> {
    public MyDaKaJiLu_Adapter() {
        super(R.layout.mydakajilu_adapter, new ArrayList<>());
    }

    @Override
    protected void convert(Holder helper, MyDaKajILu_Bean.DatalistBean.DataBean item) {
        //根据id设置item上的控件数值
        helper.addOnClickListener(R.id.mydk_dkzong_linearlayout);

        // Course and section titles are joined with no space between them.
        helper.setText(R.id.mydk_kechengtitle_text, item.getVideo_title() + item.getSection_title());
        helper.setText(R.id.mydk_dkshuliang_text, item.getClock_count());
        helper.setText(R.id.mydk_dkneirong_text, item.getContent());
        helper.setText(R.id.mydk_time_text, item.getCreate_time());
        // The comment count is turned into a String so it is shown as text rather than taken as a
        // resource id.
        helper.setText(R.id.mydk_plshuliang_text, item.getComment_count() + "");
    }

    public class Holder extends BaseViewHolder {
        //定义ID对应item上的id
        TextView mydk_kechengtitle_text;//打卡课程的名称
        TextView mydk_dkshuliang_text;//打卡天数
        LinearLayout mydk_dkzong_linearlayout;//布局
        TextView mydk_dkneirong_text;//打卡的内容
        TextView mydk_time_text;//打卡时间
        TextView mydk_plshuliang_text;//评论的数量

        public Holder(View itemView) {
            super(itemView);
            mydk_kechengtitle_text = itemView.findViewById(R.id.mydk_kechengtitle_text);
            mydk_dkshuliang_text = itemView.findViewById(R.id.mydk_dkshuliang_text);
            mydk_dkzong_linearlayout = itemView.findViewById(R.id.mydk_dkzong_linearlayout);
            mydk_dkneirong_text = itemView.findViewById(R.id.mydk_dkneirong_text);
            mydk_time_text = itemView.findViewById(R.id.mydk_time_text);
            mydk_plshuliang_text = itemView.findViewById(R.id.mydk_plshuliang_text);
        }
    }


}
