/*
 * Feeds coupon rows from item_popcoupons to a ListView-style adapter view, reusing rows through a
 * ViewHolder stored in each view's tag. Only the row whose position equals click_position has its
 * check box ticked. A row's type decides whether it shows the reduction layout with an amount or
 * the discount layout with a "折" suffix. A click only reports the position to the listener. The
 * tick moves once setClick_position is called and the views are rebuilt.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.JoinInfoBean;

import java.util.List;

public class PopCouponsAdapter extends BaseAdapter {

    private Context mContext;
    private List<JoinInfoBean.CouponInfoBean> data;
    private OnItemClickListener mItemClickListener;
    /**
     * -1 matches no position, so no coupon starts checked.
     */
    private int click_position = -1;

    public PopCouponsAdapter(List<JoinInfoBean.CouponInfoBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are never asked for a position.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Only stores the index. Check boxes are set solely in getView, so the list must be refreshed,
     * for example with notifyDataSetChanged, before the change shows.
     */
    public void setClick_position(int click_position) {
        this.click_position = click_position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // When no recycled view is offered, a new one is inflated with the parent but not
        // attached. Its holder is saved as the tag, so later reuse skips every findViewById.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_popcoupons, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // Both branches set the box, because a recycled row may still carry an earlier tick.
        if (position == click_position) {
            holder.cb_select.setChecked(true);
        } else {
            holder.cb_select.setChecked(false);
        }

        // A new listener is attached on each bind and captures this row's position.
        // setItemClickListener has to be called before any row can be clicked, since the listener
        // is invoked without a check.
        holder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(position);
            }
        });
        // Type "1" writes limit as the amount in coupon1ly. Type "2" turns a limit of "8" into
        // "8折" in coupon2ly. Any other type leaves both layouts as the reused row had them.
        if (data.get(position).type.equals("1")) {//1是减免券2是打折券
            holder.coupon1ly.setVisibility(View.VISIBLE);
            holder.coupon2ly.setVisibility(View.GONE);
            holder.tv_money.setText(data.get(position).limit);
        } else if (data.get(position).type.equals("2")) {
            holder.coupon1ly.setVisibility(View.GONE);
            holder.coupon2ly.setVisibility(View.VISIBLE);
            holder.tv_discount.setText(data.get(position).limit + "折");
        }

        holder.tv_title.setText(data.get(position).title);
        // Prefixes the expiry label to the item's date string, unparsed.
        holder.tv_date.setText("有效期至：" + data.get(position).date);
        return view;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Receives the adapter position of the clicked row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the row's views so getView finds them once per inflated row.
     */
    class ViewHolder {
        private LinearLayout click_item;
        private LinearLayout coupon1ly;
        private LinearLayout coupon2ly;
        private TextView tv_title, tv_date, tv_discount, tv_money;
        private CheckBox cb_select;

        public ViewHolder(View view) {
            click_item = view.findViewById(R.id.click_item);
            coupon1ly = view.findViewById(R.id.coupon1ly);
            coupon2ly = view.findViewById(R.id.coupon2ly);
            tv_title = view.findViewById(R.id.tv_title);
            tv_date = view.findViewById(R.id.tv_date);
            tv_discount = view.findViewById(R.id.tv_discount);
            tv_money = view.findViewById(R.id.tv_money);
            cb_select = view.findViewById(R.id.cb_select);
        }
    }
}
