/*
 * Shows the newest courses on the home page. Each card has a rounded cover image whose height is
 * set from the parent's width when the card is created, plus a title, a learner count and a price
 * label. Tapping a card starts CourseDetailsActivity from the adapter's context with the course id
 * as the "id" extra.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeDataBean;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

import java.util.List;

/**
 * 主页1最新课程
 */
public class Main1_LatestCourseAdapter extends RecyclerView.Adapter<Main1_LatestCourseAdapter.ViewHolder> {

    private List<HomeDataBean.NewCourseBean> data;
    private Context mContext;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    private OnItemClickListener mItemClickListener;

    public Main1_LatestCourseAdapter(List<HomeDataBean.NewCourseBean> data, Context context) {
        this.data = data;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Both branches do the same work, so the view type does not change the card.
        switch (getItemViewType(viewType)) {
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_main1_latestcourse, parent, false);
                ViewGroup.LayoutParams lp = view.findViewById(R.id.iv_classimg).getLayoutParams();
                // The cover height is 30 percent of the parent's measured width, truncated to an
                // int. Example: a parent 1080 pixels wide gives a 324 pixel cover. If the parent
                // has not been measured yet, getMeasuredWidth returns 0 and the cover gets a
                // height of 0.
                lp.height = (int) ((parent.getMeasuredWidth()) * 0.3);
                view.findViewById(R.id.iv_classimg).setLayoutParams(lp);
                return new ViewHolder(view);
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_main1_latestcourse, parent, false);
                ViewGroup.LayoutParams lp1 = view.findViewById(R.id.iv_classimg).getLayoutParams();
                lp1.height = (int) ((parent.getMeasuredWidth()) * 0.3);
                view.findViewById(R.id.iv_classimg).setLayoutParams(lp1);
                return new ViewHolder(view);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A new listener replaces the one from the card's earlier use, and it reads the id at the
        // position it was bound with.
        holder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("id",data.get(position).id));
            }
        });
        // The shape settings are applied on every bind, before Glide loads the cover into the
        // view.
        holder.iv_classimg.setType(1);
        holder.iv_classimg.setRoundRadius(15);
        // No error image is set for this load.
        Glide.with(mContext).load(data.get(position).imgUrl).into(holder.iv_classimg);

        holder.tv_title.setText(data.get(position).title);
        // Example: a count of 120 shows 120人在学.
        holder.tv_count.setText(data.get(position).count+"人在学");

        // An empty price and any price not above zero both show 免费. A positive price shows "¥ "
        // with a space before the amount. Example: "0" shows 免费 and "29.9" shows ¥ 29.9. A price
        // that is not a number makes parseDouble throw.
        if (EmptyUtil.isEmpty(data.get(position).price)){
            holder.tv_price.setText("免费");
        }else {
            if (Double.parseDouble(data.get(position).price) > 0.0){
                holder.tv_price.setText("¥ "+data.get(position).price);
            }else {
                holder.tv_price.setText("免费");
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout click_item;
        private ImageViewRoundOval iv_classimg;
        private TextView tv_title;
        private TextView tv_price;
        private TextView tv_count;
        /**
         * Views are found once per holder, and the cover is cast to ImageViewRoundOval so its
         * shape can be set on each bind.
         */
        ViewHolder(View view) {
            super(view);
            click_item = view.findViewById(R.id.click_item);
            iv_classimg = (ImageViewRoundOval)view.findViewById(R.id.iv_classimg);
            tv_title = view.findViewById(R.id.tv_title);
            tv_price = view.findViewById(R.id.tv_price);
            tv_count = view.findViewById(R.id.tv_count);
        }
    }

    public void setItemClickListener( OnItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
    }
}
