/*
 * Binds article entries to item_news rows. It writes the title, the create time and the count,
 * then loads the article image with Glide into a rounded view cached by the holder. Only the whole
 * row, click_item, reports clicks to the child-click listener.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ArticleGetListBean;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

import java.util.ArrayList;

public class NewsAdapter extends BaseQuickAdapter<ArticleGetListBean.ArticleGetList, NewsAdapter.NewsHolder> {

    public NewsAdapter() {
        super(R.layout.item_news, new ArrayList<>());
    }

    @Override
    protected void convert(NewsHolder holder, ArticleGetListBean.ArticleGetList item) {
        holder.addOnClickListener(R.id.click_item);

        holder.setText(R.id.tv_title, item.title);
        // The view named tv_author receives create_time, so that slot shows the article's time
        // rather than a name.
        holder.setText(R.id.tv_author, item.create_time);
        holder.setText(R.id.tv_readnum, item.count);

        // Sets the rounded view's type and radius first. Glide then loads straight into the cached
        // view, with no getView lookup or cast.
        holder.round.setType(1);
        holder.round.setRoundRadius(15);
        Glide.with(mContext)
                .load(item.imgUrl)
                .into(holder.round);
    }

    /**
     * Caches the rounded image found under the id img.
     */
    public class NewsHolder extends BaseViewHolder {
        private ImageViewRoundOval round;

        public NewsHolder(View view) {
            super(view);
            round = view.findViewById(R.id.img);
        }
    }

}
