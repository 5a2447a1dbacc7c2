/*
 * Shows a list of image addresses in a RecyclerView, one ImageView per entry, each loaded through
 * Glide. The constructor keeps the caller's list itself, so getItemCount and onBindViewHolder read
 * whatever that list holds at the moment; a caller that changes the list must notify the adapter.
 */
package com.velbevel.NetEducation.yuhan.signin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.R;

import java.util.List;

public class DaKaImgList_Adapter extends RecyclerView.Adapter<DaKaImgList_Adapter.Holer> {
   private Context context;
   private List<String> imglist;
   public DaKaImgList_Adapter( Context context,List<String> imglist){
       this.context=context;
       this.imglist=imglist;
   }
    @NonNull
    @Override
    public Holer onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with a null root, so it is not attached here; the RecyclerView adds
        // it itself.
        return new Holer(LayoutInflater.from(context).inflate(R.layout.dakaimglist_adapter,null));
    }

    @Override
    public void onBindViewHolder(@NonNull Holer holder, int position) {
        Glide.with(context).load(imglist.get(position)).into(holder.imglist_img);
    }

    @Override
    public int getItemCount() {
        return imglist.size();
    }

    class Holer extends RecyclerView.ViewHolder{
        ImageView imglist_img;
        public Holer(View itemView) {
            super(itemView);
            imglist_img=itemView.findViewById(R.id.imglist_img);
        }
    }
}
