/*
 * Shows a course list in a RecyclerView, one row per CourselistBean from the given list, with a
 * rounded cover image and a title. Tapping a row opens CourseDetailsActivity for that course,
 * passing its id as a string extra named "id". The adapter keeps the caller's list reference, so
 * the row count and contents follow that list after the caller notifies the adapter.
 */
package com.velbevel.NetEducation.yuhan.vip.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.yuhan.vip.bean.KeChengXiangQing_Bean2;

import java.util.List;

public class KeChengXiangQingList_Adapter  extends RecyclerView.Adapter<KeChengXiangQingList_Adapter.Holder> {
    private Context context;
    /**
     * Must not be null: getItemCount calls size on it.
     */
    private List<KeChengXiangQing_Bean2.CourselistBean> list;

    public KeChengXiangQingList_Adapter(Context context, List<KeChengXiangQing_Bean2.CourselistBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attach false gives the row the parent's layout params while
        // leaving attachment to the RecyclerView.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.kechengxiangqinglist,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The image is cropped with corners of radius 10 pixels before it is shown.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(context).load(list.get(position).getImage()).apply(options).into(holder.xiangqinglist_fengmian_img);
        holder.xiangqinglist_name_text.setText(list.get(position).getVideo_title());
        // A new listener is set on each bind and keeps the position from that bind, so a row stays
        // correct only while it is rebound after items move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is sent as text: an id of 42 becomes the extra "42" under the key "id".
                context.startActivity(new Intent(context, CourseDetailsActivity.class).putExtra("id",""+list.get(position).getId()));
            }
        });
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder{
        ImageView xiangqinglist_fengmian_img;
        TextView xiangqinglist_name_text;
        public Holder(@NonNull View itemView) {
            super(itemView);
            xiangqinglist_fengmian_img = itemView.findViewById(R.id.xiangqinglist_fengmian_img);
            xiangqinglist_name_text = itemView.findViewById(R.id.xiangqinglist_name_text);
        }
    }




}
