/*
 * Lists cash withdrawal records on the viptixianjilu_layout rows, one row per DataBean. Each bind
 * picks the method icon from the pay type and the status icon from the status code. It then writes
 * the method, amount, account and time texts and registers the row layout for child clicks. The
 * holder saves the method icon the layout shows on creation, so convert can restore it when a
 * recycled row is bound to another pay type.
 */
package com.velbevel.NetEducation.yuhan.vip.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.vip.bean.VipTiXianList_Bean;

import java.util.ArrayList;

public class VipTiXianJiLu_Adapter extends BaseQuickAdapter<VipTiXianList_Bean.DatalistBean.DataBean,VipTiXianJiLu_Adapter.Holer> {
    public VipTiXianJiLu_Adapter() {
        super(R.layout.viptixianjilu_layout, new ArrayList<>());
    }

    @Override
    protected void convert(Holer helper, VipTiXianList_Bean.DatalistBean.DataBean item) {
        // Row clicks go to the base adapter's item-child click listener, together with the row
        // position.
        helper.addOnClickListener(R.id.tixianjilu_item_linearlayout);
        // Only pay type 2 sets an icon here; other types get back the icon the layout first
        // showed.
        if (item.getPay_type()==2){
            helper.setImageResource(R.id.tixianjilu_fangshi_img,R.mipmap.pic_zhifubao);
        }else {
            // Rows are recycled, so without this reset a row that last showed pay type 2 would
            // keep that icon for a record of another type.
            helper.tixianjilu_fangshi_img.setImageDrawable(helper.tixianjilu_fangshi_default);
        }
        helper.setText(R.id.tixianjilu_fangshi2_text,item.getPay_type_text()+"提现");
        // An amount of 50 shows as "￥50"; the value is joined as-is, with no decimal formatting.
        helper.setText(R.id.tixianjilu_jine_text,"￥"+item.getMoney());
        // Reads the account field directly rather than through a getter.
        helper.setText(R.id.tixianjilu_zhanghao_text,"账号："+item.account);
        // Status 2, 3 and 1 each set their own icon; any other status sets none, so the row keeps
        // whatever status icon it last showed.
        if (item.getStatus()==2){
            helper.setImageResource(R.id.tixianjilu_zhuangtai_img,R.mipmap.zu779chenggong);
        }else if (item.getStatus()==3){
            helper.setImageResource(R.id.tixianjilu_zhuangtai_img,R.mipmap.zu779shibai);
        }else if (item.getStatus()==1){
            helper.setImageResource(R.id.tixianjilu_zhuangtai_img,R.mipmap.zu779);
        }
        helper.setText(R.id.tixianjilu_tixianshijian_text,"提现时间："+item.getCreate_time());


    }
    public class Holer extends BaseViewHolder {
        ImageView tixianjilu_fangshi_img;
        Drawable tixianjilu_fangshi_default;
        TextView tixianjilu_fangshi2_text;
        TextView tixianjilu_jine_text;
        TextView tixianjilu_zhanghao_text;
        ImageView tixianjilu_zhuangtai_img;
        TextView tixianjilu_tixianshijian_text;
        LinearLayout tixianjilu_item_linearlayout;
        public Holer(View view) {
            super(view);
            tixianjilu_fangshi_img = view.findViewById(R.id.tixianjilu_fangshi_img);
            // Read right after the lookup, before any bind changes the image, so it holds the icon
            // from the layout itself.
            tixianjilu_fangshi_default = tixianjilu_fangshi_img.getDrawable();
            tixianjilu_fangshi2_text = view.findViewById(R.id.tixianjilu_fangshi2_text);
            tixianjilu_jine_text = view.findViewById(R.id.tixianjilu_jine_text);
            tixianjilu_zhanghao_text = view.findViewById(R.id.tixianjilu_zhanghao_text);
            tixianjilu_zhuangtai_img = view.findViewById(R.id.tixianjilu_zhuangtai_img);
            tixianjilu_tixianshijian_text = view.findViewById(R.id.tixianjilu_tixianshijian_text);
            tixianjilu_item_linearlayout = view.findViewById(R.id.tixianjilu_item_linearlayout);
        }
    }

}
