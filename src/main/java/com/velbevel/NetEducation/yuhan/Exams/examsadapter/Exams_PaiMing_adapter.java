/*
 * Fills a ranking list: each RankListBean becomes an R.layout.exams_paiming_layout row showing a
 * medal image for places 1 to 3, a circle-cropped avatar loaded by Glide, the real name, the
 * answer time split into minutes and seconds, and the score. The adapter starts empty and gets its
 * rows through BaseQuickAdapter's data methods.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.Exams.examsjson.Exams_JieGuo_Bean;
import com.velbevel.NetEducation.yuhan.R;

import java.util.ArrayList;

/**
 * 排名适配器
 */
public class Exams_PaiMing_adapter extends BaseQuickAdapter<Exams_JieGuo_Bean.DatalistBean.RankListBean, Exams_PaiMing_adapter.Holder> {

    public Exams_PaiMing_adapter() {
        super(R.layout.exams_paiming_layout, new ArrayList<Exams_JieGuo_Bean.DatalistBean.RankListBean>());
    }

    @Override
    protected void convert(Holder helper, Exams_JieGuo_Bean.DatalistBean.RankListBean item) {

        // 复用的条目可能之前被隐藏过
        helper.paimingadapter_jinpai_img.setVisibility(View.VISIBLE);
        // Places 1, 2 and 3 each get their own mipmap; any other place, including 0 or a negative
        // value, hides the image with INVISIBLE, so it keeps its space and the row's columns stay
        // aligned.
        if (item.getPlace() == 1) {
            helper.setImageResource(R.id.paimingadapter_jinpai_img, R.mipmap.paiming1);
        } else if (item.getPlace() == 2) {
            helper.setImageResource(R.id.paimingadapter_jinpai_img, R.mipmap.paiming2);
        } else if (item.getPlace() == 3) {
            helper.setImageResource(R.id.paimingadapter_jinpai_img, R.mipmap.paiming3);
        } else {
            helper.paimingadapter_jinpai_img.setVisibility(View.INVISIBLE);
        }


        // mContext comes from BaseQuickAdapter; CircleCrop makes the avatar round, and Glide
        // cancels any earlier load on the same ImageView when a row is reused.
        Glide.with(mContext).load(item.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(helper.paimingadapter_touxiang_img);

        helper.setText(R.id.paimingadapter_name_text, item.getReal_name());

        int miao = item.getAnswer_time();
        // The value is treated as seconds: 125 gives 125 / 60 = 2 and 125 % 60 = 5, shown as 2’’5’
        // with no zero padding.
        helper.setText(R.id.paimingadapter_shijian_text, (miao / 60) + "’’" + (miao % 60) + "’");
        helper.setText(R.id.paimingadapter_fenshu_text, item.getScore() + "");
    }


    class Holder extends BaseViewHolder {

        ImageView paimingadapter_jinpai_img;
        ImageView paimingadapter_touxiang_img;
        TextView paimingadapter_name_text;
        TextView paimingadapter_shijian_text;
        TextView paimingadapter_fenshu_text;

        public Holder(View view) {
            super(view);
            paimingadapter_jinpai_img = view.findViewById(R.id.paimingadapter_jinpai_img);
            paimingadapter_touxiang_img = view.findViewById(R.id.paimingadapter_touxiang_img);
            paimingadapter_name_text = view.findViewById(R.id.paimingadapter_name_text);
            paimingadapter_shijian_text = view.findViewById(R.id.paimingadapter_shijian_text);
            paimingadapter_fenshu_text = view.findViewById(R.id.paimingadapter_fenshu_text);
        }
    }
}
