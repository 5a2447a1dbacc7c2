/*
 * Shows the user's collected courses in a RecyclerView through BaseQuickAdapter, which calls
 * convert once for each bound row. The list starts empty and is filled by the caller. Taps on the
 * row and on its delete button are reported through the adapter's child-click listener.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserVideoCollectionListBean;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

import java.util.ArrayList;

/**
 * 我的收藏课程Adapter
 */
public class MyCollectListAdapter extends BaseQuickAdapter<UserVideoCollectionListBean.UserVideoCollectionList, MyCollectListAdapter.MyCollectListHolder> {
    public MyCollectListAdapter() {
        super(R.layout.item_mycollect, new ArrayList<>());
    }

    @Override
    protected void convert(MyCollectListHolder helper, UserVideoCollectionListBean.UserVideoCollectionList item) {
        helper.addOnClickListener(R.id.click_item);
        helper.addOnClickListener(R.id.btnDelete);
        //课程名称
        helper.setText(R.id.tv_name, item.title);
        //课程类型
        if (item.type.equals("1")) {
            // Codes "1", "2" and "3" label the row as an on-demand, live or offline course; any
            // other code leaves the text the recycled row already had.
            helper.setText(R.id.tv_sectiontitle, "点播课");
        } else if (item.type.equals("2")){
            helper.setText(R.id.tv_sectiontitle, "直播课");
        }else if (item.type.equals("3")){
            helper.setText(R.id.tv_sectiontitle, "线下课");
        }

        //课程图片
        helper.iv_classimg.setType(1);
        helper.iv_classimg.setRoundRadius(15);
        Glide.with(mContext).load(item.imgUrl)
                .into((ImageView) helper.getView(R.id.iv_classimg));

        // A positive price such as "25" shows as "¥25"; zero, a negative price or an empty price
        // shows "免费" (free).
        if (!EmptyUtil.isEmpty(item.price)){
            if (Double.parseDouble(item.price) > 0){
                helper.setText(R.id.tv_price, "¥" + item.price);
            }else{
                helper.setText(R.id.tv_price, "免费");
            }
        }else{
            helper.setText(R.id.tv_price, "免费");
        }
    }

    public class MyCollectListHolder extends BaseViewHolder {

        private ImageViewRoundOval iv_classimg;

        public MyCollectListHolder(View view) {
            super(view);
            // The image view is looked up once per holder so convert can set its rounding directly
            // on each bind.
            iv_classimg = (ImageViewRoundOval) view.findViewById(R.id.iv_classimg);
        }
    }
}
