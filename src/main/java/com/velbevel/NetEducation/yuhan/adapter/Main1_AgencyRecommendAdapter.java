/*
 * Shows recommended institutions on the home page. Each card has an avatar loaded by Glide with a
 * default image on error, a name, course and teacher counts, a description and a star score.
 * Tapping a card starts SchoolDetailsActivity from the adapter's context, passing the institution
 * id as the "id" extra.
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
import com.bumptech.glide.request.RequestOptions;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.school.SchoolDetailsActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeDataBean;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.widght.CircleImageView;
import com.velbevel.NetEducation.yuhan.widght.FloatRatingBar;

import java.util.List;

/**
 * 主页1机构推荐
 */
public class Main1_AgencyRecommendAdapter extends RecyclerView.Adapter<Main1_AgencyRecommendAdapter.ViewHolder> {

    /**
     * The caller's list is kept as given, so cards follow its changes once the adapter is
     * notified.
     */
    private List<HomeDataBean.OrganizationBean> data;
    /**
     * Used for inflating cards, for Glide loads and for starting the details screen.
     */
    private Context mContext;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    private OnItemClickListener mItemClickListener;

    public Main1_AgencyRecommendAdapter(List<HomeDataBean.OrganizationBean> data, Context context) {
        this.data = data;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Both branches inflate the same card layout, so the holder is the same whatever
        // getItemViewType returns.
        switch (getItemViewType(viewType)) {
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_main1_agencyrecommend, parent, false);
                return new Main1_AgencyRecommendAdapter.ViewHolder(view);
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_main1_agencyrecommend, parent, false);
                return new Main1_AgencyRecommendAdapter.ViewHolder(view);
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
                Intent intent = new Intent(mContext,SchoolDetailsActivity.class);
                intent.putExtra("id",data.get(position).id);
                mContext.startActivity(intent);
            }
        });

        //图片
        Glide.with(mContext)
                .asBitmap()
                .load(data.get(position).avatar)
                .apply(new RequestOptions().error(R.drawable.touxiang))
                .into(holder.iv_classimg);

        holder.tv_name.setText(data.get(position).name);
        // Example: courseCount 12 and teacherCount 3 show 12门课程 and 3位讲师.
        holder.tv_coursecount.setText(data.get(position).courseCount+"门课程");
        holder.tv_teachercount.setText(data.get(position).teacherCount+"位讲师");
        holder.tv_describe.setText(data.get(position).describe);


        // An empty score shows zero stars. A non-empty score must be numeric or parseFloat throws.
        // Example: "4.5" sets a rate of 4.5.
        if (!EmptyUtil.isEmpty(data.get(position).score)){
            holder.rb_score.setRate(Float.parseFloat(data.get(position).score));
        }else {
            holder.rb_score.setRate(Float.parseFloat("0"));
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout click_item;
        private CircleImageView iv_classimg;
        private TextView tv_name;
        private TextView tv_coursecount;
        private TextView tv_teachercount;
        private TextView tv_describe;
        private FloatRatingBar rb_score;
        /**
         * Views are found once per holder and reused on every bind.
         */
        ViewHolder(View view) {
            super(view);
            click_item = view.findViewById(R.id.click_item);
            iv_classimg = view.findViewById(R.id.iv_classimg);
            tv_name = view.findViewById(R.id.tv_name);
            tv_coursecount = view.findViewById(R.id.tv_coursecount);
            tv_teachercount = view.findViewById(R.id.tv_teachercount);
            tv_describe = view.findViewById(R.id.tv_describe);
            rb_score = view.findViewById(R.id.rb_score);
        }
    }

    public void setItemClickListener( OnItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
    }
}
