/*
 * Fills item_main2_list1 rows with course list entries through BaseQuickAdapter, which calls
 * convert once per item to set the title, an "N人在学" count, the price and a rounded cover. Taps on
 * click_item are registered as child clicks, so they go to whatever item-child-click listener is
 * set on the adapter.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourselistBean;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

import java.util.ArrayList;

/**
 *  课程第1种列表
 * */
public class Main2Adapter extends BaseQuickAdapter<CourselistBean.Courselist, Main2Adapter.Main2_Holder> {

    /**
     * Starts with an empty list, so no rows appear until data is supplied to the adapter.
     */
    public Main2Adapter() {
        super(R.layout.item_main2_list1, new ArrayList<CourselistBean.Courselist>());
    }

    @Override
    protected void convert(Main2Adapter.Main2_Holder helper, CourselistBean.Courselist item) {
        helper.addOnClickListener(R.id.click_item);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_count,item.count+"人在学");
        helper.setText(R.id.tv_price,"¥"+item.price);
        helper.iv_classimg.setType(1);
        helper.iv_classimg.setRoundRadius(15);
        Glide.with(mContext).load(item.imgUrl).into((ImageView) helper.getView(R.id.iv_classimg));
        //价格的判断
        if(!EmptyUtil.isEmpty(item.price)){
            if(Double.parseDouble(item.price)>0){
                helper.setText(R.id.tv_price,"¥"+item.price);
            }else {
                helper.setText(R.id.tv_price,"免费");
            }
        }else {
            helper.setText(R.id.tv_price,"免费");
        }
    }

    /**
     *  ViewHolder
     */
    public class Main2_Holder extends BaseViewHolder {
        private ImageViewRoundOval iv_classimg;

        /**
         * Keeps the rounded image so convert can set its shape without looking it up again.
         */
        public Main2_Holder(View itemView) {
            super(itemView);
            iv_classimg = (ImageViewRoundOval) itemView .findViewById(R.id.iv_classimg);//圆角图片
        }
    }
}
