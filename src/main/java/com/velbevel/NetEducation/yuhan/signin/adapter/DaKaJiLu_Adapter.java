/*
 * Binds check-in records to rows of the dakajilu_layout list, each showing a round-cropped avatar,
 * user name, course title, content text, up to three pictures, time and comment count. The adapter
 * starts with an empty list that callers fill through BaseQuickAdapter. convert runs for each row
 * as it is bound: it writes text by view id and puts pictures into the views the Holder looked up
 * once. Taps on the row's outer layout are reported to the adapter as child clicks.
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
import com.velbevel.NetEducation.yuhan.signin.bean.DaKaJiLu_Bean;

import java.util.ArrayList;

public class DaKaJiLu_Adapter extends BaseQuickAdapter<DaKaJiLu_Bean.DatalistBean.DataBean, DaKaJiLu_Adapter.Holder> {
    public DaKaJiLu_Adapter() {
        super(R.layout.dakajilu_layout, new ArrayList<>());
    }

    @Override
    protected void convert(Holder helper, DaKaJiLu_Bean.DatalistBean.DataBean item) {
        //根据ID设置item上的控件数值
        helper.addOnClickListener(R.id.dakalist_list_linearlayout);
        // The avatar is cropped to a circle before it is shown.
        Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(helper.dakalist_touxiang_img);
        helper.setText(R.id.dakalist_username_text, item.getUsername());
        // The two titles are joined with no separator, so "Unit 1" and "Lesson 2" give "Unit
        // 1Lesson 2".
        helper.setText(R.id.dakalist_title_text, item.getVideo_title() + item.getSection_title());
        helper.setText(R.id.dakalist_neirong_text, item.getContent());
        // getImages() must not be null. The slots are filled in order. The picture row becomes
        // visible as soon as one slot gets an image; the row is hidden and all slots are cleared
        // first.
        helper.dakalist_tupianji_linearlayout.setVisibility(View.GONE);
        // Rows are reused, so without these clears a row with fewer pictures would still show
        // images, or a late load, from the record it last displayed.
        Glide.with(mContext).clear(helper.dakalist_tupian1_img);
        Glide.with(mContext).clear(helper.dakalist_tupian2_img);
        Glide.with(mContext).clear(helper.dakalist_tupian3_img);
        // With two images, the first two slots are filled and the row is shown, while the third
        // slot stays empty from the clear above.
        if (item.getImages().size() >= 1 && item.getImages().get(0) != null) {
            helper.dakalist_tupianji_linearlayout.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getImages().get(0)).into(helper.dakalist_tupian1_img);
        }
        if (item.getImages().size() >= 2 && item.getImages().get(1) != null) {
            helper.dakalist_tupianji_linearlayout.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getImages().get(1)).into(helper.dakalist_tupian2_img);
        }
        // Entries past index 2 are not displayed.
        if (item.getImages().size() >= 3) {
            helper.dakalist_tupianji_linearlayout.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getImages().get(2)).into(helper.dakalist_tupian3_img);
        }
        // Appending "" makes a String, so setText uses its text overload; an int passed alone
        // would be read as a string resource id.
        helper.setText(R.id.dakalist_shijian_text, item.getCreate_time() + "");
        helper.setText(R.id.dakalist_pinlun_text, item.getComment_count() + "");
    }

    /**
     * Caches the row's views once per holder so convert can hand the picture views straight to
     * Glide; the text views are written by id through BaseViewHolder instead.
     */
    public class Holder extends BaseViewHolder {
        LinearLayout linearLayout;//布局
        ImageView dakalist_touxiang_img;//头像图片
        TextView dakalist_username_text;//用户名称
        TextView dakalist_title_text;//课程信息标题
        TextView dakalist_neirong_text;//打卡的内容
        LinearLayout dakalist_tupianji_linearlayout;//打卡图片的集合
        ImageView dakalist_tupian1_img;//打卡图片
        ImageView dakalist_tupian2_img;//打卡图片
        ImageView dakalist_tupian3_img;//打卡图片
        TextView dakalist_shijian_text;//时间
        TextView dakalist_pinlun_text;//评论

        public Holder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.dakalist_list_linearlayout);
            dakalist_touxiang_img = itemView.findViewById(R.id.dakalist_touxiang_img);
            dakalist_username_text = itemView.findViewById(R.id.dakalist_username_text);
            dakalist_title_text = itemView.findViewById(R.id.dakalist_title_text);
            dakalist_neirong_text = itemView.findViewById(R.id.dakalist_neirong_text);
            dakalist_tupianji_linearlayout = itemView.findViewById(R.id.dakalist_tupianji_linearlayout);
            dakalist_tupian1_img = itemView.findViewById(R.id.dakalist_tupian1_img);
            dakalist_tupian2_img = itemView.findViewById(R.id.dakalist_tupian2_img);
            dakalist_tupian3_img = itemView.findViewById(R.id.dakalist_tupian3_img);
            dakalist_shijian_text = itemView.findViewById(R.id.dakalist_shijian_text);
            dakalist_pinlun_text = itemView.findViewById(R.id.dakalist_pinlun_text);
        }
    }


}
