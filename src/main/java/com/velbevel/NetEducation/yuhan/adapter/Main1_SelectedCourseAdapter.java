/*
 * Shows the home page's selected courses as RecyclerView rows, one per RecommendBean. Each row
 * inflated from item_main1_selectedcourse gets a rounded cover, title, description, participant
 * count and price. Tapping a row opens CourseDetailsActivity with that item's id. Unlike the null
 * check used in getItemCount elsewhere, the list here must be non-null.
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
 *  首页精选课程
 */
public class Main1_SelectedCourseAdapter extends RecyclerView.Adapter<Main1_SelectedCourseAdapter.ViewHolder> {

    //上下文
    private Context mContext;
    //数据集合
    private List<HomeDataBean.RecommendBean> data;

    /**
     * The list is held by reference, so the caller and the adapter share it; the caller must
     * notify the adapter after changing it.
     */
    public Main1_SelectedCourseAdapter(List<HomeDataBean.RecommendBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        viewType = getItemViewType(viewType);
        // Inflates the single row layout without attaching it; RecyclerView adds the view to the
        // parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main1_selectedcourse, parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The listener captures this bind's position and is replaced on the next bind, so a
        // recycled holder always opens its current course id.
        holder.click_item .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("id", data.get(position).id));
            }
        });
        // Shape and radius are set on the rounded view before Glide loads the cover asynchronously
        // into it.
        holder.iv_classimg.setType(1);
        holder.iv_classimg.setRoundRadius(15);
        Glide.with(mContext).load(data.get(position).imgUrl).into(holder.iv_classimg);//封面
        holder.tv_title .setText(data.get(position).title);//标题
        holder.tv_describe .setText(data.get(position).describe);//描述
        // Description and count are shown exactly as received.
        holder.tv_count .setText(data.get(position).count);//参与人数

        //价格
        if(EmptyUtil .isEmpty(data.get(position).price)){
            holder.tv_price .setText("免费");
        }else {
            // A non-empty price that is not a number throws NumberFormatException here.
            if(Double.parseDouble(data.get(position).price)>0){
                holder.tv_price .setText("¥ "+data.get(position).price);
            }else {
                holder.tv_price .setText("免费");
            }
        }
    }

    /**
     *  获取Item 数量
     * */
    @Override
    public int getItemCount(){
        // There is no null guard, so a null list passed to the constructor throws
        // NullPointerException as soon as RecyclerView asks for the count.
        return data.size();
    }

    /**
     * 自定义viewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout click_item;//整体布局
        private ImageViewRoundOval iv_classimg;//封面
        private TextView tv_title;//标题
        private TextView tv_describe;//描述
        private TextView tv_price;//价格
        private TextView tv_count;//参与人数

        /**
         * Caches the six child views once per inflated row; the casts need the layout's ids to be
         * those widget types.
         */
        ViewHolder(View itemView) {
            super(itemView);
            click_item = (LinearLayout) itemView .findViewById(R.id.click_item);
            iv_classimg = (ImageViewRoundOval) itemView .findViewById(R.id.iv_classimg);
            tv_title = (TextView) itemView .findViewById(R.id.tv_title);
            tv_describe = (TextView) itemView .findViewById(R.id.tv_describe);
            tv_price = (TextView) itemView .findViewById(R.id.tv_price);
            tv_count = (TextView) itemView .findViewById(R.id.tv_count);
        }
    }

    // define interface - 自定义点击事件
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    // 声明自定义的接口
    private OnItemClickListener mItemClickListener;

    /**
     *  自定义点击事件
     */
    public void setItemClickListener(OnItemClickListener listener){
        this .mItemClickListener = listener;
    }
}
