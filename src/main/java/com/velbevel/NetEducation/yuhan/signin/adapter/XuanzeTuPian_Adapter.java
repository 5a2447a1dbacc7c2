/*
 * Displays the pictures the user picked as thumbnails, one tupian_layout row per LocalMedia entry.
 * The adapter keeps the caller's list as it is, so adding or removing picks needs a notify call on
 * this adapter.
 */
package com.velbevel.NetEducation.yuhan.signin.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * 选择图片后显示的图片适配器
 */
public class XuanzeTuPian_Adapter extends RecyclerView.Adapter<XuanzeTuPian_Adapter.Holder> {
    private Context context;
    private List<LocalMedia> list;

    public XuanzeTuPian_Adapter(Context context, List<LocalMedia> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null root leaves attaching the row to the RecyclerView.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.tupian_layout, null));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        File fil = new File(list.get(position).getPath());
        Glide.with(context).load(Uri.fromFile(fil)).into(holder.tianjiadetupian_img);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class Holder extends RecyclerView.ViewHolder {
        ImageView tianjiadetupian_img;

        public Holder(View itemView) {
            super(itemView);
            tianjiadetupian_img = itemView.findViewById(R.id.tianjiadetupian_img);
        }
    }
}
