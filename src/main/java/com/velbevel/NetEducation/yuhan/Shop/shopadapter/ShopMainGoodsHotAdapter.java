/*
 * Fills a list of hot goods from the shop home data, each row showing a rounded product image, the
 * name and a price. Tapping a row opens GoodsDetailsActivity with the item's goods_id under the
 * extra id. Item fields are read from the list passed to the constructor at each bind and at each
 * click.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.GoodsDetailsActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopHomeBean;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

import java.util.List;

public class ShopMainGoodsHotAdapter extends RecyclerView.Adapter<ShopMainGoodsHotAdapter.ViewHolder>
{
    private List<ShopHomeBean.GoodsHotBean> data;
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    public ShopMainGoodsHotAdapter(List<ShopHomeBean.GoodsHotBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopmain_recommend, parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Reads goods_id at click time for the position captured at bind, then starts the detail
        // screen from mContext.
        holder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("id",data.get(position).goods_id);
                mContext.startActivity(intent);
            }
        });

        // The widget's type and corner radius are set before the image load. The evaluation
        // adapter uses the same type with a radius of 3.
        holder.iv_classimg.setType(1);
        holder.iv_classimg.setRoundRadius(15);
        Glide.with(mContext).load(data.get(position).original_img).into(holder.iv_classimg);

        holder.tv_title.setText(data.get(position).goods_name);
        // The price gets a currency-sign prefix, so shop_price 99.00 shows as ¥99.00.
        holder.tv_price.setText("¥"+data.get(position).shop_price);


    }

    @Override
    public int getItemCount() {
        // Expects a non-null list.
        return data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout click_item;
        ImageViewRoundOval iv_classimg;
        TextView tv_title,tv_price;


        ViewHolder(View view) {
            super(view);

            this.click_item=view.findViewById(R.id.click_item);
            this.iv_classimg=view.findViewById(R.id.iv_classimg);
            this.tv_title=view.findViewById(R.id.tv_title);
            this.tv_price=view.findViewById(R.id.tv_price);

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
