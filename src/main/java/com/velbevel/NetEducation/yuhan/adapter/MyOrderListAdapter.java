/*
 * Shows course orders in rows of item_myorderlistinfo. convert writes the course title, prices,
 * date and state, then hides all six action buttons. It reveals only the buttons that the order's
 * state code allows and swaps the code for a readable label. The row and its seven clickable ids
 * report to the adapter's child-click listener.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.OrderListBean;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

import java.util.ArrayList;

public class MyOrderListAdapter extends BaseQuickAdapter<OrderListBean.OrderList, MyOrderListAdapter.MyOrderListHolder> {

    public MyOrderListAdapter() {
        super(R.layout.item_myorderlistinfo, new ArrayList<>());
    }

    @Override
    protected void convert(MyOrderListHolder holder, OrderListBean.OrderList item) {
        // Every id is registered on each bind, hidden buttons included, so the host's child-click
        // listener must tell actions apart by view id.
        holder.addOnClickListener(R.id.click_item);
        holder.addOnClickListener(R.id.click_cancel);
        holder.addOnClickListener(R.id.click_delete);
        holder.addOnClickListener(R.id.click_pay);
        holder.addOnClickListener(R.id.click_applyrefund);
        holder.addOnClickListener(R.id.click_cancelapply);
        holder.addOnClickListener(R.id.click_contact);

        holder.setText(R.id.tv_name, item.courseInfo.title);
        // Uses the same type-to-label mapping as the learning list. An unknown code leaves the
        // label unchanged.
        if (item.courseInfo.type.equals("1")) {
            holder.setText(R.id.tv_sectiontitle, "点播课");
        } else if (item.courseInfo.type.equals("2")) {
            holder.setText(R.id.tv_sectiontitle, "直播课");
        } else if (item.courseInfo.type.equals("3")) {
            holder.setText(R.id.tv_sectiontitle, "线下课");
        }
        // Values are joined to a yen prefix or a yuan suffix exactly as received. Nothing is
        // formatted or rounded here.
        holder.setText(R.id.tv_price, "¥" + item.courseInfo.price);
        holder.setText(R.id.tv_coupon, item.coupon + "元");
        holder.setText(R.id.tv_money, item.money + "元");
        holder.setText(R.id.tv_date, item.createDate);
        // Writes the raw state first. Each matched branch below replaces it with a label, so an
        // unknown state code stays visible as its raw value.
        holder.setText(R.id.tv_state, item.state);

        // Rows are recycled, so every button must be reset before the branches run. Without this,
        // a button shown for one order would stay visible when the row is rebound to an order in
        // another state.
        holder.setVisible(R.id.click_cancel, false);//取消订单
        holder.setVisible(R.id.click_delete, false);//删除订单
        holder.setVisible(R.id.click_pay, false);//支付
        holder.setVisible(R.id.click_applyrefund, false);//申请退款
        holder.setVisible(R.id.click_cancelapply, false);//申请撤回
        holder.setVisible(R.id.click_contact, false);//联系客服

        //1待支付 2已取消 3 已支付 4 申请退款中 5 已退款 6拒绝退款
        if (item.state.equals("1")) {
            // Awaiting payment is the only state that offers two actions at once, pay and cancel.
            // Cancelled and refunded orders both offer delete.
            holder.setText(R.id.tv_state, "待支付");
            holder.setVisible(R.id.click_pay, true);
            holder.setVisible(R.id.click_cancel, true);
        } else if (item.state.equals("2")) {
            holder.setText(R.id.tv_state, "已取消");
            holder.setVisible(R.id.click_delete, true);
        } else if (item.state.equals("3")) {
            holder.setText(R.id.tv_state, "已支付");
            // A paid order whose isCanRefund is anything other than "1" shows its label and no
            // action button at all. For example, state "3" with isCanRefund "0" leaves every
            // button hidden.
            if (item.isCanRefund.equals("1")) {//是否可以申请退款，1是
                holder.setVisible(R.id.click_applyrefund, true);
            }
        } else if (item.state.equals("4")) {
            holder.setText(R.id.tv_state, "申请退款中");
            holder.setVisible(R.id.click_cancelapply, true);
        } else if (item.state.equals("5")) {
            holder.setText(R.id.tv_state, "已退款");
            holder.setVisible(R.id.click_delete, true);
        } else if (item.state.equals("6")) {
            holder.setText(R.id.tv_state, "退款驳回");
            holder.setVisible(R.id.click_contact, true);
        }

        // The cover is loaded last, after the rounded view's shape has been set.
        holder.iv_classimg.setType(1);
        holder.iv_classimg.setRoundRadius(15);
        Glide.with(mContext)
                .load(item.courseInfo.imgUrl)
                .into((ImageView) holder.getView(R.id.iv_classimg));
    }


    /**
     * Caches the rounded cover view so convert can set its type and radius directly.
     */
    public class MyOrderListHolder extends BaseViewHolder {
        private ImageViewRoundOval iv_classimg;

        public MyOrderListHolder(View view) {
            super(view);
            iv_classimg = view.findViewById(R.id.iv_classimg);
        }
    }

}
