/*
 * Shows a teacher's received comments in a BaseQuickAdapter list. Each row shows the commenter's
 * name, content and date after URL-decoding, an avatar with a fallback image, and a read-only star
 * score.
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
import com.velbevel.NetEducation.yuhan.myretrofit.bean.TeacherGetCommentBean;
import com.velbevel.NetEducation.yuhan.widght.RatingBar;

import java.util.ArrayList;

public class TeacherGetCommentAdapter extends BaseQuickAdapter<TeacherGetCommentBean.TeacherGetComment, TeacherGetCommentAdapter.TeacherGetCommentHolder> {
    public TeacherGetCommentAdapter() {
        // The adapter starts with an empty list, and the rows come from data added later through
        // the base adapter.
        super(R.layout.item_fragment_coursejudgelist,new ArrayList<TeacherGetCommentBean.TeacherGetComment>());
    }

    @Override
    protected void convert(TeacherGetCommentHolder helper, TeacherGetCommentBean.TeacherGetComment item) {

        // Taps on click_item go to the adapter's child-click listener, not to a handler here.
        helper.addOnClickListener(R.id.click_item);
        // The text fields arrive percent-encoded, and Uri.decode turns e.g. "a%20b" into "a b".
        helper.setText(R.id.tv_name, Uri.decode(item.name));
        helper.setText(R.id.tv_content, Uri.decode(item.content));
        helper.setText(R.id.tv_date, Uri.decode(item.date));
        // If the avatar fails to load, the touxiang drawable is shown instead.
        Glide.with(mContext).load(item.avatar).apply(new RequestOptions().error(R.drawable.touxiang)).into((ImageView) helper.getView(R.id.iv_head));
        // A null or non-numeric score makes parseFloat throw, so the server must send a number
        // such as "4.5".
        helper.rb.setStar(Float.parseFloat(item.score));
        // Removing the listener and clicks makes the stars display-only, so tapping a review
        // cannot change its score.
        helper.rb.setOnRatingChangeListener(null);
        helper.rb.setClickable(false);

    }

    public class TeacherGetCommentHolder extends BaseViewHolder {

        private RatingBar rb;
        public TeacherGetCommentHolder(View view) {
            super(view);
            rb =  view.findViewById(R.id.rb_score);

        }
    }

}
