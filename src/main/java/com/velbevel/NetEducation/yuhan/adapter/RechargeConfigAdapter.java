/*
 * Feeds recharge amounts from item_recharge rows to an adapter view, reusing rows through a
 * tag-stored ViewHolder. The row at click_position gets a blue background with white text, and
 * every other row a grey border with text2 colour. A click only reports its position to the
 * listener. The highlight moves after setClick_position is called and the views are rebuilt.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.RechargeConfigBean;

import java.util.List;

public class RechargeConfigAdapter extends BaseAdapter {

    private Context mContext;
    private List<RechargeConfigBean.JoinConfigBean> data;
    private OnItemClickListener mItemClickListener;
    /**
     * Starts at 0, so the first amount is highlighted before the user picks one. With an empty
     * list no row matches.
     */
    private int click_position = 0;

    public RechargeConfigAdapter(List<RechargeConfigBean.JoinConfigBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never reached for it.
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
     * Only stores the index. The highlight is applied in getView, so the list must be refreshed
     * before the change shows.
     */
    public void setClick_position(int click_position) {
        this.click_position = click_position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_recharge, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The money value is shown as received, with no currency sign added here.
        holder.tv_money.setText(data.get(position).money);

        // Background and text colour are set in both branches, because a recycled row could
        // otherwise keep the previous selection's look.
        if (position == click_position) {
            holder.click_item.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_blue_bg_5));
            holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.click_item.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_border_grey_bg));
            holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.text2));
        }

        // Each bind attaches a listener holding this row's position. setmItemClickListener must be
        // called before a click, since the listener is invoked without a check.
        holder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(position);
            }
        });
        return view;
    }

    public void setmItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Caches the amount text and the clickable container, which is also the view whose background
     * shows the selection.
     */
    class ViewHolder {
        private TextView tv_money;
        private LinearLayout click_item;

        public ViewHolder(View view) {
            tv_money = view.findViewById(R.id.tv_money);
            click_item = view.findViewById(R.id.click_item);
        }
    }
}
