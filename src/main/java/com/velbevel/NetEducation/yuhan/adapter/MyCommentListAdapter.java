/*
 * Lists courses the user has commented on, one RecyclerView row per comment record, with
 * BaseQuickAdapter calling convert for each bound row. A row shows the course's name, type, date
 * and image, then up to three review blocks: one for the course, one for the teacher and one for
 * the school. A block is hidden when its comment is empty; otherwise it is filled with a star
 * score and the comment text. Taps on the row and on its delete button go out through the
 * adapter's child-click listener.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserGetCommentListBean;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;

/**
 * 我评论过的课程Adapter
 */
public class MyCommentListAdapter extends BaseQuickAdapter<UserGetCommentListBean.UserGetCommentList, MyCommentListAdapter.NyCommentListHolder> {
    public MyCommentListAdapter() {
        super(R.layout.item_mycommentlist, new ArrayList<>());
    }

    @Override
    protected void convert(NyCommentListHolder helper, UserGetCommentListBean.UserGetCommentList item) {
        helper.addOnClickListener(R.id.click_item);
        helper.addOnClickListener(R.id.btnDelete);
        //课程名称
        helper.setText(R.id.tv_name, item.video.title);
        //课程类型
        if (item.video.type.equals("1")) {
            // Codes "1", "2" and "3" map to on-demand, live and offline labels; an unknown code
            // keeps the label the recycled row already had.
            helper.setText(R.id.tv_sectiontitle, "点播课");
        } else if (item.video.type.equals("2")){
            helper.setText(R.id.tv_sectiontitle, "直播课");
        }else if (item.video.type.equals("3")){
            helper.setText(R.id.tv_sectiontitle, "线下课");
        }
        //日期
        helper.setText(R.id.tv_date, item.date);

        //课程图片
        helper.iv_classimg.setType(1);
        helper.iv_classimg.setRoundRadius(15);
        Glide.with(mContext).load(item.video.image)
                .into((ImageView) helper.getView(R.id.iv_classimg));
        //课程评分
        if (EmptyUtil.isEmpty(item.video_comment)){
            // Each block's visibility is set on every bind, whether empty or not, because a
            // recycled row may still show the previous item's block.
            helper.setVisible(R.id.coursely,false);
        }else {
            helper.setVisible(R.id.coursely,true);
            // The score arrives as a string, e.g. "4.5" sets the stars to 4.5.
            helper.rb_coursescore.setRating(Float.parseFloat(item.video_comment.score));
            helper.setText(R.id.tv_coursecontent, item.video_comment.content);
        }
        //老师评分
        if (EmptyUtil.isEmpty(item.teacher_comment)){
            helper.setVisible(R.id.teacherly,false);
        }else {
            helper.setVisible(R.id.teacherly,true);
            helper.rb_teacherscore.setRating(Float.parseFloat(item.teacher_comment.score));
            helper.setText(R.id.tv_teachercontent, item.teacher_comment.content);
        }
        //学校评分
        if (EmptyUtil.isEmpty(item.school_comment)){
            helper.setVisible(R.id.schoolly,false);
        }else {
            helper.setVisible(R.id.schoolly,true);
            helper.rb_schoolscore.setRating(Float.parseFloat(item.school_comment.score));
            helper.setText(R.id.tv_schoolcontent, item.school_comment.content);
        }

    }

    public class NyCommentListHolder extends BaseViewHolder {

        private ImageViewRoundOval iv_classimg;
        /**
         * There is one rating bar per review block, each found once in the holder so convert can
         * set ratings directly.
         */
        private SimpleRatingBar rb_coursescore,rb_teacherscore,rb_schoolscore;

        public NyCommentListHolder(View view) {
            super(view);
            iv_classimg = (ImageViewRoundOval) view.findViewById(R.id.iv_classimg);
            rb_coursescore = view.findViewById(R.id.rb_coursescore);
            rb_teacherscore = view.findViewById(R.id.rb_teacherscore);
            rb_schoolscore = view.findViewById(R.id.rb_schoolscore);
        }
    }
}
