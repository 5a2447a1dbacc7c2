/*
 * Shows the home page's recommended teachers as RecyclerView rows, one per TeacherBean, each with
 * a rounded avatar, a name and a description from item_main1_teacherrecommend. Tapping a row opens
 * TeacherDetailsActivity1 with the teacher's id under the extra "id". A null list counts as empty.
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
import com.velbevel.NetEducation.yuhan.activity.teacher.TeacherDetailsActivity1;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeDataBean;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

import java.util.List;

/**
 *  首页老师推荐
 */
public class Main1_TeacherRecommendAdapter extends RecyclerView.Adapter<Main1_TeacherRecommendAdapter.ViewHolder> {

    //上下文
    private Context mContext;
    //数据集合
    private List<HomeDataBean.TeacherBean> data;

    /**
     * Keeps the caller's list reference, so any edit to it must be followed by a notify call.
     */
    public Main1_TeacherRecommendAdapter(List<HomeDataBean.TeacherBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        viewType = getItemViewType(viewType);
        // One layout for all rows; passing the parent with attachToRoot false gives correct layout
        // params without attaching.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main1_teacherrecommend, parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Set on each bind so a recycled holder opens the teacher it currently shows; the id is
        // read from the position captured at bind time.
        holder.click_item .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(mContext, TeacherDetailsActivity1.class);
                intent .putExtra("id", data.get(position).id);//讲师详情
                mContext.startActivity(intent);
            }
        });

        // The rounded settings go on before the asynchronous Glide load of the avatar.
        holder.iv_classimg.setType(1);
        holder.iv_classimg.setRoundRadius(15);
        Glide.with(mContext).load(data.get(position).avatar).into(holder.iv_classimg);//头像
        // Name and description are shown as received.
        holder.tv_name .setText(data.get(position).name);//姓名
        holder.tv_describe .setText(data.get(position).describe);//描述
    }

    /**
     *  获取Item 数量
     * */
    @Override
    public int getItemCount(){
        // Null data gives zero rows instead of a NullPointerException.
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
        private ImageViewRoundOval iv_classimg;//头像
        private TextView tv_name;//姓名
        private TextView tv_describe;//描述

        /**
         * Finds the four children once per inflated row; each id must exist in the layout with a
         * matching widget type.
         */
        ViewHolder(View itemView) {
            super(itemView);
            click_item = (LinearLayout) itemView .findViewById(R.id.click_item);
            iv_classimg = (ImageViewRoundOval) itemView .findViewById(R.id.iv_classimg);
            tv_name = (TextView) itemView .findViewById(R.id.tv_name);
            tv_describe = (TextView) itemView .findViewById(R.id.tv_describe);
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
