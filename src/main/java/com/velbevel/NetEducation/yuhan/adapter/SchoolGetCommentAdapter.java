/*
 * Binds course comment records into item_fragment_coursejudgelist rows. The commenter's name, text
 * and date are percent-decoded before display, and the avatar is loaded with a fallback drawable.
 * The score is drawn on a RatingBar that the custom holder looks up once per row.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.SchoolGetCommentBean;
import com.velbevel.NetEducation.yuhan.widght.RatingBar;

import java.util.ArrayList;

public class SchoolGetCommentAdapter extends BaseQuickAdapter<SchoolGetCommentBean.SchoolGetComment, SchoolGetCommentAdapter.SchoolGetCommentHolder> {

    public SchoolGetCommentAdapter() {
        super(R.layout.item_fragment_coursejudgelist, new ArrayList<SchoolGetCommentBean.SchoolGetComment>());
    }

    @Override
    protected void convert(SchoolGetCommentHolder helper, SchoolGetCommentBean.SchoolGetComment item) {
        helper.addOnClickListener(R.id.click_item);
        // Uri.decode turns %XX escapes back into UTF-8 characters, so "%20" becomes a space.
        helper.setText(R.id.tv_name, Uri.decode(item.name));
        helper.setText(R.id.tv_content, Uri.decode(item.content));
        helper.setText(R.id.tv_date, Uri.decode(item.date));
        // The touxiang drawable is shown when the avatar load fails.
        Glide.with(mContext).load(item.avatar).apply(new RequestOptions().error(R.drawable.touxiang)).into((ImageView) helper.getView(R.id.iv_head));
        // The score must be a numeric string, so "4" gives 4.0f. Float.parseFloat throws on null
        // or on non-numeric text.
        helper.rb.setStar(Float.parseFloat(item.score));
        helper.rb.setOnRatingChangeListener(null);
        helper.rb.setClickable(false);
    }

    public class SchoolGetCommentHolder extends BaseViewHolder {
        private RatingBar rb;

        public SchoolGetCommentHolder(View view) {
            super(view);
            rb = (RatingBar) view.findViewById(R.id.rb_score);
        }
    }
}
