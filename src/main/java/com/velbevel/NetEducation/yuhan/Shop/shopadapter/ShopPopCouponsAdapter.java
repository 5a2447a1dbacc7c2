/*
 * Lists the coupons offered for an order as rows with a checkbox, and only the row at
 * click_position is checked. Row taps only report the position to the listener. The checked row
 * changes only when setClick_position is called and the list is redrawn.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopReadyOrderBean;

import java.util.List;

public class ShopPopCouponsAdapter extends BaseAdapter {

    private List<ShopReadyOrderBean.CouponListBean> data;
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    /**
     * Position of the checked coupon. -1 matches no row, so nothing is checked until a position is
     * set.
     */
    private int click_position=-1;


    @Override
    public long getItemId(int i) {
        return i;
    }
    public ShopPopCouponsAdapter(List<ShopReadyOrderBean.CouponListBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return data==null?0:data.size();
    }
    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    /**
     * Only stores the value, which getView applies on the next redraw.
     */
    public void setClick_position(int click_position) {
        this.click_position = click_position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        if (view == null) {

            view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_popcoupons, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Both branches set the checkbox because a recycled row may still carry the checked state
        // of its previous position.
        if(position==click_position)
        {
            holder.cb_select.setChecked(true);
        }else
        {
            holder.cb_select.setChecked(false);
        }


        // The listener is replaced on each bind so it reports this row's position. It must be set
        // before the first tap.
        holder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(position);
            }
        });

        // On every bind the first coupon layout is shown and the second is hidden.
        holder.coupon1ly.setVisibility(View.VISIBLE);
        holder.coupon2ly.setVisibility(View.GONE);
        holder.tv_money.setText(data.get(position).money);
        holder.tv_title.setText(data.get(position).name);
        // The validity period is shown as start~end, joining the two fields as given.
        holder.tv_date.setText(data.get(position).use_start_time+"~"+data.get(position).use_end_time);

        return view;
    }


    class ViewHolder {

        private LinearLayout click_item;
        private LinearLayout coupon1ly,coupon2ly;
        private TextView tv_title,tv_date,tv_discount,tv_money;
        private CheckBox cb_select;

        public ViewHolder(View view) {

            this.click_item=view.findViewById(R.id.click_item);
            this.coupon1ly=view.findViewById(R.id.coupon1ly);
            this.coupon2ly=view.findViewById(R.id.coupon2ly);
            this.tv_title=view.findViewById(R.id.tv_title);
            this.tv_date=view.findViewById(R.id.tv_date);
            this.tv_discount=view.findViewById(R.id.tv_discount);
            this.tv_money=view.findViewById(R.id.tv_money);
            this.cb_select=view.findViewById(R.id.cb_select);


        }

    }
    public void setItemClickListener(OnItemClickListener mItemClickListener)
    {
        this.mItemClickListener=mItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

}
