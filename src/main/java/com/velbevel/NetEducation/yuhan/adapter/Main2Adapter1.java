/*
 * Lays out one row per string in the list but binds nothing from the strings: every row shows the
 * fixed drawable gerenzhongxinbeijing in a rounded image. One adapter-wide type chooses the row
 * layout. getItemViewType returns it for every position, and onCreateViewHolder inflates
 * item_main2_list1 when it equals TYPE_1 and item_main2_list2 for any other value. setType
 * switches the layout for all rows at once.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

import java.util.List;

/**
 *  课程列表 - 适配器
 *  type=1 使用第1种布局
 *  其他值 使用第2种布局
 */
public class Main2Adapter1 extends RecyclerView.Adapter<Main2Adapter1.ViewHolder> {

    //上下文
    private Context mContext;
    //数据集合
    private List<String> data;
    //布局类型
    private int type = 1;
    //第一种布局的类型值
    private int TYPE_1 = 1;

    /**
     *  @param data 数据
     * */
    public Main2Adapter1(List<String> data, Context mContext) {
        // Only the size of the list matters, since it sets the row count; the strings themselves
        // are never read.
        this.data = data;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        viewType = getItemViewType(viewType);
        // getItemViewType ignores its argument, so viewType becomes the current type. Type 1
        // inflates item_main2_list1, and any other value, such as 2, inflates item_main2_list2.
        if (viewType == TYPE_1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_main2_list1, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_main2_list2, parent, false);
        }
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Position is not used, so every row shows the same drawable with the same rounded shape.
        holder.iv_classimg.setType(1);
        holder.iv_classimg.setRoundRadius(15);
        Glide.with(mContext).load(R.drawable.gerenzhongxinbeijing).into(holder.iv_classimg);
    }

    /**
     *  获取Item 数量
     * */
    @Override
    public int getItemCount(){
        // The list must be non-null, because there is no guard before size().
        return data.size();
    }

    /**
     *  设置布局类型
     */
    public void setType(int type){
        // Applies to every row. RecyclerView only asks for holders of the new type after the
        // adapter is notified of a change, so rows already shown keep their old layout until then.
        this .type = type;
    }

    /**
     *  获取Item的类型
     * */
    @Override
    public int getItemViewType(int position){
        // Every position reports the same value, so all rows share one layout at any time.
        return type;
    }

    /**
     * 自定义viewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageViewRoundOval iv_classimg;//图片

        /**
         * Both row layouts must contain an ImageViewRoundOval with id iv_classimg, because either
         * one may be inflated.
         */
        ViewHolder(View itemView) {
            super(itemView);
            iv_classimg = (ImageViewRoundOval) itemView .findViewById(R.id.iv_classimg);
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
