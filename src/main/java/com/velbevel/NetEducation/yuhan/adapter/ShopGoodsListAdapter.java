/*
 * Feeds a RecyclerView with the goods of a shop order, one item_shop_goodslist cell per goods
 * entry. Each cell shows only a rounded image loaded from original_img. The list comes from the
 * caller by reference, and setters let the caller store a selected position and an
 * OnItemClickListener.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopOrderListBean;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

import java.util.List;

public class ShopGoodsListAdapter extends RecyclerView.Adapter<ShopGoodsListAdapter.ViewHolder> {

    private List<ShopOrderListBean.ShopOrderGoodsBean> data;
    private Context mContext;
    private int select_position = 0;
    private OnItemClickListener mItemClickListener;

    public ShopGoodsListAdapter(List<ShopOrderListBean.ShopOrderGoodsBean> data, Context context) {
        this.data = data;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, so the RecyclerView attaches the cell itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_goodslist, parent, false);
        ShopGoodsListAdapter.ViewHolder holder = new ShopGoodsListAdapter.ViewHolder(view);
        return holder;
    }

    @RequiresApi(api = 16)
    @Override
    public void onBindViewHolder(final ShopGoodsListAdapter.ViewHolder holder, final int position) {
        holder.iv_classimg.setType(1);
        // Uses a radius of 5, smaller than the 15 used by the course lists in this package.
        holder.iv_classimg.setRoundRadius(5);
        //加载网络图片
        Glide.with(mContext).load(data.get(position).original_img).into(holder.iv_classimg);
    }

    @Override
    public int getItemCount() {
        // data must be non-null, since size() is called on it directly.
        return data.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setSelect_position(int position) {
        this.select_position = position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageViewRoundOval iv_classimg;

        ViewHolder(View view) {
            super(view);
            iv_classimg = view.findViewById(R.id.iv_classimg);
        }
    }

    /**
     * Callback that takes a position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
