/*
 * Lists product comments with the author's name and avatar, the text, the date and a read-only
 * star rating. A holder subclass caches the rating widget so convert can reach it directly.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopadapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopCommentListBean;
import com.velbevel.NetEducation.yuhan.widght.RatingBar;

import java.util.ArrayList;

public class ShopCommentListAdapter extends BaseQuickAdapter<ShopCommentListBean.ShopCommentList, ShopCommentListAdapter.GoodsCategoryListHolder> {


    public ShopCommentListAdapter() {
        super(R.layout.item_shopcomment,  new ArrayList<ShopCommentListBean.ShopCommentList>());

    }




    @Override
    protected void convert(ShopCommentListAdapter.GoodsCategoryListHolder holder, ShopCommentListBean.ShopCommentList item) {

        holder.addOnClickListener(R.id.click_item);

        holder.setText(R.id.tv_name, item.user.real_name);
        holder.setText(R.id.tv_content, item.content);
        holder.setText(R.id.tv_date, item.create_time);

        // The avatar falls back to the default drawable if loading fails.
        Glide.with(mContext).load(item.user.avatar).apply(new RequestOptions().error(R.drawable.touxiang)).into((ImageView) holder.getView(R.id.iv_head));

        // goods_rank must parse as a float, so "4.5" gives 4.5 stars, and a non-numeric value
        // makes parseFloat throw. The listener is cleared and clicks are disabled so the stars
        // only display.
        holder.rb.setStar(Float.parseFloat(item.goods_rank));
        holder.rb.setOnRatingChangeListener(null);
        holder.rb.setClickable(false);
    }


    public class GoodsCategoryListHolder extends BaseViewHolder {

        private RatingBar rb;

        public GoodsCategoryListHolder(View view) {
            super(view);
            this.rb = view.findViewById(R.id.rb_score);

        }

    }


}
