/*
 * Lists VIP orders on the vipdingdanlist_layout rows, one row per DataBean. Each bind writes the
 * title and six labelled fields (order number, buyer, phone, address, order time and expiry) as
 * plain text. Rows have no click handling here, and the adapter starts with an empty list that the
 * caller fills through the base adapter.
 */
package com.velbevel.NetEducation.yuhan.vip.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.vip.bean.VipDingDanList_Bean;

import java.util.ArrayList;

public class VipDingDanList_Adapter extends BaseQuickAdapter<VipDingDanList_Bean.DatalistBean.DataBean,VipDingDanList_Adapter.Holer> {
    public VipDingDanList_Adapter() {
        super(R.layout.vipdingdanlist_layout, new ArrayList<>());
    }

    @Override
    protected void convert(Holer helper, VipDingDanList_Bean.DatalistBean.DataBean item) {
        // Joining with "" turns the title into a string, so a null title shows as the text "null".
        helper.setText(R.id.vipdingdanlist_titl_text,""+item.getVip_title());
        // Each labelled field is the label plus the raw value; an order id of 123 shows as
        // "订单号：123", and a null value shows as "null" after the label.
        helper.setText(R.id.vipdingdanlist_dingdanhao_text,"订单号："+item.getOrder_id());
        helper.setText(R.id.vipdingdanlist_goumairen_text,"购买人："+item.getConsignee());
        helper.setText(R.id.vipdingdanlist_shoujihao_text,"手机号："+item.getMobile());
        helper.setText(R.id.vipdingdanlist_dizhi_text,"地址："+item.getAddress());
        // Times are shown as the bean returns them, with no date formatting here.
        helper.setText(R.id.vipdingdanlist_xiadanshijian_text,"下单时间："+item.getSuccess_time());
        helper.setText(R.id.vipdingdanlist_youxiaoqi_text,"有效期至："+item.getExpiry_time());


    }
    /**
     * Caches the seven text views when the row is created; convert writes to them through the base
     * holder by id.
     */
    public class Holer extends BaseViewHolder {
        TextView vipdingdanlist_titl_text;
        TextView vipdingdanlist_dingdanhao_text;
        TextView vipdingdanlist_goumairen_text;
        TextView vipdingdanlist_shoujihao_text;
        TextView vipdingdanlist_dizhi_text;
        TextView vipdingdanlist_xiadanshijian_text;
        TextView vipdingdanlist_youxiaoqi_text;
        public Holer(View view) {
            super(view);
            vipdingdanlist_titl_text = view.findViewById(R.id.vipdingdanlist_titl_text);
            vipdingdanlist_dingdanhao_text = view.findViewById(R.id.vipdingdanlist_dingdanhao_text);
            vipdingdanlist_goumairen_text = view.findViewById(R.id.vipdingdanlist_goumairen_text);
            vipdingdanlist_shoujihao_text = view.findViewById(R.id.vipdingdanlist_shoujihao_text);
            vipdingdanlist_dizhi_text = view.findViewById(R.id.vipdingdanlist_dizhi_text);
            vipdingdanlist_xiadanshijian_text = view.findViewById(R.id.vipdingdanlist_xiadanshijian_text);
            vipdingdanlist_youxiaoqi_text = view.findViewById(R.id.vipdingdanlist_youxiaoqi_text);
        }
    }
}
