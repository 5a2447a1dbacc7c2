/*
 * Fills a list of goods groups from the shop home data, each row showing a group's image, name and
 * remark. Tapping a row opens ShopGoodsListActivity for that group. The activity is started from
 * the context given to the constructor, with the group's id and name passed as the extras id and
 * title.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopadapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.ShopGoodsListActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopHomeBean;

import java.util.List;

public class ShopMainGoodsGroupAdapter extends RecyclerView.Adapter<ShopMainGoodsGroupAdapter.ViewHolder>
{
    private List<ShopHomeBean.GoodsGroupBean> data;
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    public ShopMainGoodsGroupAdapter(List<ShopHomeBean.GoodsGroupBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating from the parent's context applies the RecyclerView's theme to the row. The
        // stored mContext is used for image loading and for starting the activity.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopmain_classify, parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The tap handler reads the list at the bound position when tapped, so the extras come
        // from whatever item sits at that index at click time.
        holder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShopGoodsListActivity.class);
                intent.putExtra("id",data.get(position).id);
                intent.putExtra("title",data.get(position).name);
                mContext.startActivity(intent);

            }
        });

        Glide.with(mContext).load(data.get(position).image).into(holder.iv_image);

        holder.tv_title.setText(data.get(position).name);
        holder.tv_remark.setText(data.get(position).remark);


    }

    @Override
    public int getItemCount() {
        // Expects a non-null list.
        return data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout click_item;
        ImageView iv_image;
        TextView tv_title,tv_remark;


        ViewHolder(View view) {
            super(view);

            this.click_item=view.findViewById(R.id.click_item);
            this.iv_image=view.findViewById(R.id.iv_image);
            this.tv_title=view.findViewById(R.id.tv_title);
            this.tv_remark=view.findViewById(R.id.tv_remark);

        }
    }
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    public void setItemClickListener(OnItemClickListener mItemClickListener)
    {
        this.mItemClickListener=mItemClickListener;
    }
}
