/*
 * Shows the chapter tabs of a course catalogue, colouring the tab at select_position blue and the
 * rest in the normal text colour. A tap only reports its position to the listener. The adapter
 * does not move the highlight itself, so the caller must call setSelect_position and then notify
 * the adapter for the new colour to show.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourseCatalogueBean;

import java.util.List;

/**
 * 课程目录章节标签
 */
public class Fg_CourseDirectory_H_Adapter extends RecyclerView.Adapter<Fg_CourseDirectory_H_Adapter.ViewHolder> {

    private List<CourseCatalogueBean.CourseCatalogue> data;
    /**
     * Defaults to 0, so the first chapter is highlighted until the caller sets another index. A
     * value outside 0 to size-1 highlights no tab.
     */
    private int select_position = 0;
    private Context mContext;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    private OnItemClickListener mItemClickListener;

    public Fg_CourseDirectory_H_Adapter(List<CourseCatalogueBean.CourseCatalogue> data, Context context) {
        this.data = data;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_coursedirectory_h, parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(Fg_CourseDirectory_H_Adapter.ViewHolder holder, final int position) {
        holder.tv_title.setText(data.get(position).chapterTitle);
        // Both branches set a colour, so a recycled tab never keeps the highlight from an earlier
        // position.
        if (select_position == position){
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.blue_37A0FC));
        }else {
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.text2));
        }
        holder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before a tab is tapped, because it is called here with
                // no null check.
                mItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private LinearLayout click_item;
        ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            click_item = view.findViewById(R.id.click_item);
        }
    }

    public void setItemClickListener( OnItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
    }

    public void setSelect_position(int position){
        // Only stores the index, and no rows are redrawn here.
        select_position = position;
    }
}
