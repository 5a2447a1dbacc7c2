/*
 * Binds each learning-list entry to a row of item_mylearnlist, with BaseQuickAdapter calling
 * convert once for every row it shows. convert writes the title, date and section title, maps the
 * video type code to a course label and the section type code to a badge icon, and loads the cover
 * with Glide into a rounded image view. Clicks on the row and on its delete button reach the
 * adapter's child-click listener, which the host sets.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserGetLearnListBean;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

import java.util.ArrayList;

public class MyLearnListAdapter extends BaseQuickAdapter<UserGetLearnListBean.UserGetLearnList, MyLearnListAdapter.MyLearnListHolder> {

    /**
     * Starts with an empty ArrayList, so rows appear only once data is handed to the base adapter
     * later.
     */
    public MyLearnListAdapter() {
        super(R.layout.item_mylearnlist, new ArrayList<>());
    }

    @Override
    protected void convert(MyLearnListHolder holder, UserGetLearnListBean.UserGetLearnList item) {
        holder.addOnClickListener(R.id.click_item);
        holder.addOnClickListener(R.id.btnDelete);

        holder.setText(R.id.tv_name, item.video.title);
        // Type "1" gives the on-demand label, "2" live and "3" offline. Any other code sets no
        // text, so the row keeps whatever the layout or a previously bound item left there.
        if (item.video.type.equals("1")) {
            holder.setText(R.id.tv_sectiontitle, "点播课");
        } else if (item.video.type.equals("2")) {
            holder.setText(R.id.tv_sectiontitle, "直播课");
        } else if (item.video.type.equals("3")) {
            holder.setText(R.id.tv_sectiontitle, "线下课");
        }
        holder.setText(R.id.tv_date, item.date);
        holder.setText(R.id.tv_coursename, item.video.section_title);

        // Sets the rounded view's type and radius before Glide writes the image into that same
        // view.
        holder.iv_classimg.setType(1);
        holder.iv_classimg.setRoundRadius(15);
        Glide.with(mContext)
                .load(item.video.image)
                .into((ImageView) holder.getView(R.id.iv_classimg));
        // Section type codes "1" to "4" each pick a bundled drawable for the course-type badge. An
        // unmatched code loads nothing, so a reused row keeps its old badge.
        if (item.video.section_type.equals("1")) {
            Glide.with(mContext)
                    .load(R.drawable.zhiboke)
                    .into((ImageView) holder.getView(R.id.iv_coursetype));
        } else if (item.video.section_type.equals("2")) {
            Glide.with(mContext)
                    .load(R.drawable.yinpinke)
                    .into((ImageView) holder.getView(R.id.iv_coursetype));
        } else if (item.video.section_type.equals("3")) {
            Glide.with(mContext)
                    .load(R.drawable.wendangke)
                    .into((ImageView) holder.getView(R.id.iv_coursetype));
        } else if (item.video.section_type.equals("4")) {
            Glide.with(mContext)
                    .load(R.drawable.zhiboke1)
                    .into((ImageView) holder.getView(R.id.iv_coursetype));
        }

    }

    /**
     * Looks up the rounded cover view once per row, so convert can set its shape without a lookup
     * on every bind.
     */
    public class MyLearnListHolder extends BaseViewHolder {
        private ImageViewRoundOval iv_classimg;

        public MyLearnListHolder(View view) {
            super(view);
            iv_classimg = view.findViewById(R.id.iv_classimg);
        }
    }

}
