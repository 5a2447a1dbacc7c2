/*
 * Fills item_main2_list2 rows with course list entries through BaseQuickAdapter, with the cover
 * height scaled to the list's width. The library calls onCreateDefViewHolder for each new row,
 * which resizes the image, and then convert for each item, which sets the title, an "N人在学" count,
 * the price and the rounded cover. Taps on click_item are reported as child clicks.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 *  课程第2种列表
 * */
public class Main2Adapter2 extends BaseQuickAdapter<CourselistBean.Courselist, Main2Adapter2.Main2_Holder> {

    /**
     * Begins empty, and rows appear once data is supplied to the adapter.
     */
    public Main2Adapter2() {
        super(R.layout.item_main2_list2, new ArrayList<CourselistBean.Courselist>());
    }

    /**
     *  重写该方法，设置高度
     * */
    @Override
    protected Main2_Holder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout directly so the image size can be changed before the holder wraps
        // the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main2_list2, parent, false);
        ViewGroup.LayoutParams lp = view.findViewById(R.id.iv_classimg).getLayoutParams();//获取布局参数
        // The height is 30% of the parent's measured width, truncated to an int: a 1080 px wide
        // list gives 324 px. Before the parent's first measure pass getMeasuredWidth returns 0,
        // which gives a height of 0.
        lp.height = (int)(parent.getMeasuredWidth() * 0.3);//设置参数
        // The params are set back so the view requests a new layout with the changed height.
        view.findViewById(R.id.iv_classimg).setLayoutParams(lp);//最后在放入进去
        return new Main2_Holder(view);
    }

    @Override
    protected void convert(Main2Adapter2.Main2_Holder helper, CourselistBean.Courselist item) {
        helper.addOnClickListener(R.id.click_item);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_count,item.count+"人在学");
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
        helper.iv_classimg.setType(1);
        helper.iv_classimg.setRoundRadius(15);
        Glide.with(mContext).load(item.imgUrl).into((ImageView) helper.getView(R.id.iv_classimg));
    }

    /**
     *  ViewHolder
     */
    public class Main2_Holder extends BaseViewHolder {
        private ImageViewRoundOval iv_classimg;

        /**
         * Caches the rounded image so convert can set its type and radius on each bind.
         */
        public Main2_Holder(View itemView) {
            super(itemView);
            iv_classimg = (ImageViewRoundOval) itemView .findViewById(R.id.iv_classimg);//圆角图片
        }
    }

}
