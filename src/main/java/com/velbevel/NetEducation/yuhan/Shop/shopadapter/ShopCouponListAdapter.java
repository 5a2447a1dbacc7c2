/*
 * Shows coupons in a RecyclerView with a name, an amount and a claim button. Pressing the button
 * passes the row position to the listener set through setItemClickListener, and the adapter does
 * nothing else with the press.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopCouponListBean;

import java.util.List;

public class ShopCouponListAdapter  extends RecyclerView.Adapter<ShopCouponListAdapter.ViewHolder>
{
    private List<ShopCouponListBean.ListBean> data;
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    public ShopCouponListAdapter(List<ShopCouponListBean.ListBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shopcoupons, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.tv_title.setText(data.get(position).name);
        holder.tv_money.setText(data.get(position).money);
        // The click listener is recreated on each bind so it carries the position of the item now
        // in this holder. The listener must be set before the first press.
        holder.click_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Expects a non-null list. The constructor keeps a reference to the list it is given, so
        // changes to that list show after the host notifies the adapter.
        return data.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_money,tv_title,click_get;


        ViewHolder(View view) {
            super(view);
            this.tv_money=view.findViewById(R.id.tv_money);
            this.tv_title=view.findViewById(R.id.tv_title);
            this.click_get=view.findViewById(R.id.click_get);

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
