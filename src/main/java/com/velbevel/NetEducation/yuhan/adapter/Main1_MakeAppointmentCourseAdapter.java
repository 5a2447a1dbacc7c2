/*
 * Shows the home page's bookable offline courses as RecyclerView rows, one per OfflineBean. Each
 * row inflated from item_main1_makeappointmentcourse shows a rounded cover, title, price and an
 * "N人已报名" sign-up line. Tapping a row opens CourseDetailsActivity with that item's id, and
 * getItemCount treats a null list as empty.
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
 *  首页预约课程 - 适配器
 */
public class Main1_MakeAppointmentCourseAdapter extends RecyclerView.Adapter<Main1_MakeAppointmentCourseAdapter.ViewHolder> {

    //上下文
    private Context mContext;
    //数据集合
    private List<HomeDataBean.OfflineBean> data;

    /**
     * Keeps the list reference itself, so the caller's later edits to it are seen after a notify
     * call.
     */
    public Main1_MakeAppointmentCourseAdapter(List<HomeDataBean.OfflineBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        viewType = getItemViewType(viewType);
        // Every row uses this one layout; the parent is passed only to resolve layout params, and
        // RecyclerView attaches the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main1_makeappointmentcourse, parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Re-set on each bind so a reused holder opens the course it now shows, passing that
        // item's id under "id".
        holder.click_item .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("id", data.get(position).id));
            }
        });

        // The shape settings are applied before Glide starts the load, so they are already in
        // place when the cover is drawn. ImageViewRoundOval defines what type 1 and a radius of 15
        // mean.
        holder.iv_classimg.setType(1);
        holder.iv_classimg.setRoundRadius(15);
        Glide.with(mContext).load(data.get(position).imgUrl).into(holder.iv_classimg);//封面
        holder.tv_title .setText(data.get(position).title);//标题
        //价格
        if(!EmptyUtil.isEmpty(data.get(position).price)){
            if(Double.parseDouble(data.get(position).price)>0){
                holder.tv_price .setText("¥ "+data.get(position).price);
            }else {
                holder.tv_price .setText("免费");
            }
        }else {
            holder.tv_price .setText("免费");
        }
        // String concatenation turns the count into text, so 12 gives "12人已报名" and a null count
        // gives "null人已报名".
        holder.tv_count.setText(data.get(position).count+"人已报名");//报名人数
    }

    /**
     *  获取Item 数量
     * */
    @Override
    public int getItemCount(){
        // A null list means no rows rather than an exception.
        if (data != null) {
            return data .size();
        }else {
            return 0;
        }
    }

    /**
     * 自定义viewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout click_item;//整体布局
        private ImageViewRoundOval iv_classimg;//封面
        private TextView tv_title;//标题
        private TextView tv_price;//价格
        private TextView tv_count;//报名人数

        /**
         * Each child view is found once, when the row is inflated. Every id must exist in
         * item_main1_makeappointmentcourse with a matching widget type, or the cast fails.
         */
        ViewHolder(View itemView) {
            super(itemView);
            click_item = (LinearLayout) itemView .findViewById(R.id.click_item);
            iv_classimg = (ImageViewRoundOval) itemView .findViewById(R.id.iv_classimg);
            tv_title = (TextView) itemView .findViewById(R.id.tv_title);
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
