/*
 * Shows the home page's latest live sessions as RecyclerView rows, one per LiveBean in the list
 * given to the constructor. onCreateViewHolder inflates item_main1_latestlive and the ViewHolder
 * caches its child views, then onBindViewHolder fills them with the teacher's avatar and name, the
 * title, price, participant count and start date. Tapping a row opens CourseDetailsActivity for
 * that item's id, and getItemCount treats a null list as empty.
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
 *  首页最新直播
 */
public class Main1_LatestLiveAdapter extends RecyclerView.Adapter<Main1_LatestLiveAdapter.ViewHolder> {

    //上下文
    private Context mContext;
    //数据集合
    private List<HomeDataBean.LiveBean> data;

    /**
     * Stores the caller's list reference, not a copy, so later changes the caller makes to it show
     * up once the adapter is notified.
     */
    public Main1_LatestLiveAdapter(List<HomeDataBean.LiveBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        viewType = getItemViewType(viewType);
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's own layout params are resolved.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main1_latestlive, parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // row, and it sends the bound item's id under the extra key "id".
        holder.click_item .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("id", data.get(position).id));
            }
        });

        // Reads teacher.avatar and teacher.name, so each LiveBean needs a non-null teacher; Glide
        // loads the avatar asynchronously into the rounded view.
        Glide.with(mContext).load(data.get(position).teacher.avatar).into(holder.iv_avatar);//头像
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
        // Count and date are shown as received, with no formatting.
        holder.tv_count .setText(data.get(position).count);//参与人数
        holder.tv_begindate .setText(data.get(position).beginDate);//日期
        holder.tv_name .setText(data.get(position).teacher.name);//姓名
    }

    /**
     *  获取Item 数量
     * */
    @Override
    public int getItemCount(){
        // A null list counts as zero rows, so the adapter can be attached to the list before any
        // data is set.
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
        private ImageViewRoundOval iv_avatar;//头像
        private TextView tv_title;//标题
        private TextView tv_price;//价格
        private TextView tv_count;//参与人数
        private TextView tv_begindate;//日期
        private TextView tv_name;//姓名

        /**
         * Looks up each child once per inflated row, so every later bind reuses the references;
         * each cast needs the view with that id in the layout to be of that widget type, or a
         * ClassCastException is thrown.
         */
        ViewHolder(View itemView) {
            super(itemView);
            click_item = (LinearLayout) itemView .findViewById(R.id.click_item);
            iv_avatar = (ImageViewRoundOval) itemView .findViewById(R.id.iv_avatar);
            tv_title = (TextView) itemView .findViewById(R.id.tv_title);
            tv_price = (TextView) itemView .findViewById(R.id.tv_price);
            tv_count = (TextView) itemView .findViewById(R.id.tv_count);
            tv_begindate = (TextView) itemView .findViewById(R.id.tv_begindate);
            tv_name = (TextView) itemView .findViewById(R.id.tv_name);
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
