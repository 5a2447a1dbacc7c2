/*
 * Shows shop orders in rows of item_myshoporderlistinfo. convert writes the order number, status
 * text and total, and sums the quantities of the order's goods. When the order holds exactly one
 * item, it fills a static block. Otherwise it shows a horizontal nested RecyclerView backed by
 * ShopGoodsListAdapter. Each action button's visibility comes from a "1"/other flag carried on the
 * order item, and clicks go to the child-click listener.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopOrderListBean;
import com.velbevel.NetEducation.yuhan.utils.BigDecimalUtils;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

import java.util.ArrayList;

public class MyShopOrderListAdapter extends BaseQuickAdapter<ShopOrderListBean.ShopOrderList, MyShopOrderListAdapter.MyOrderListHolder> {
    /**
     * Reassigned on every multi-goods bind, so it only ever refers to the layout manager of the
     * most recently bound nested list.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Also replaced on each multi-goods bind. It holds the nested adapter of the last such row
     * only.
     */
    private ShopGoodsListAdapter shopGoodsListAdapter;

    public MyShopOrderListAdapter() {
        super(R.layout.item_myshoporderlistinfo, new ArrayList<>());
    }

    @Override
    protected void convert(MyOrderListHolder holder, ShopOrderListBean.ShopOrderList item) {
        holder.addOnClickListener(R.id.click_item);
        holder.addOnClickListener(R.id.click_cancel);
        holder.addOnClickListener(R.id.click_applyrefund);
        holder.addOnClickListener(R.id.click_delete);
        holder.addOnClickListener(R.id.click_cancelapply);
        holder.addOnClickListener(R.id.click_evaluate);
        holder.addOnClickListener(R.id.click_confirmgoods);
        holder.addOnClickListener(R.id.click_pay);

        holder.setText(R.id.tv_ordersn, "订单号:" + item.order_sn);
        holder.setText(R.id.tv_state, item.OrderStatusDetail.status_text);
        holder.setText(R.id.tv_money, item.total_amount + "元");
        // Quantities are added up through BigDecimalUtils.add, starting from the string "0", so
        // the running total stays a string ready for display. An empty goods list skips the loop
        // and shows "0件" directly.
        if (item.shop_order_goods.size() > 0) {
            String goods_num = "0";
            for (int i = 0; i < item.shop_order_goods.size(); i++) {
                goods_num = BigDecimalUtils.add(goods_num, item.shop_order_goods.get(i).goods_num, 0);
            }
            holder.setText(R.id.tv_coupon, goods_num + "件");
        } else {
            holder.setText(R.id.tv_coupon, "0件");
        }
        // Only a single item uses the static block. Both zero and several items take the
        // nested-list branch, so an order with no goods gets a nested adapter built on an empty
        // list.
        if (item.shop_order_goods.size() == 1) {
            holder.setVisible(R.id.goodsinfply1, false);
            holder.setVisible(R.id.goodsinfply, true);
            // The single-item block reads everything from element 0: image, name, spec, quantity
            // with an "x" prefix, and price with a yen prefix.
            holder.iv_classimg.setType(1);
            holder.iv_classimg.setRoundRadius(15);
            Glide.with(mContext)
                    .load(item.shop_order_goods.get(0).original_img)
                    .into((ImageView) holder.getView(R.id.iv_classimg));
            holder.setText(R.id.tv_name, item.shop_order_goods.get(0).goods_name);
            holder.setText(R.id.tv_sectiontitle, item.shop_order_goods.get(0).spec_key_name);
            holder.setText(R.id.tv_count, "x" + item.shop_order_goods.get(0).goods_num);
            holder.setText(R.id.tv_price, "¥" + item.shop_order_goods.get(0).shop_price);
        } else {
            // The two blocks are toggled as a pair in both branches, so a recycled row never shows
            // both.
            holder.setVisible(R.id.goodsinfply1, true);
            holder.setVisible(R.id.goodsinfply, false);
            // A fresh layout manager and adapter are built on every multi-goods bind, because each
            // order brings its own goods list. A RecyclerView needs a layout manager before it can
            // lay out items. Setting the orientation to horizontal makes the goods scroll
            // sideways.
            layoutManager = new LinearLayoutManager(mContext);
            holder.rv_goodslist.setLayoutManager(layoutManager);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            shopGoodsListAdapter = new ShopGoodsListAdapter(item.shop_order_goods, mContext);
            holder.rv_goodslist.setAdapter(shopGoodsListAdapter);
        }
        // Each flag is compared with "1", and any other value, "0" included, hides its button.
        // Both branches set the visibility explicitly, so a recycled row never keeps a button from
        // the previous order.
        if (item.CancelBtn.equals("1")) {//是否显示 取消订单按钮 1是，0否
            holder.setVisible(R.id.click_cancel, true);
        } else {
            holder.setVisible(R.id.click_cancel, false);
        }
        if (item.PayBtn.equals("1")) {//是否显示 付款按钮 1是，0否
            holder.setVisible(R.id.click_pay, true);
        } else {
            holder.setVisible(R.id.click_pay, false);
        }
        if (item.ReceiveBtn.equals("1")) {//是否显示 确认收货 1是，0否
            holder.setVisible(R.id.click_confirmgoods, true);
        } else {
            holder.setVisible(R.id.click_confirmgoods, false);
        }
        if (item.ReceiveBtn.equals("1")) {
            holder.setVisible(R.id.click_confirmgoods, true);
        } else {
            holder.setVisible(R.id.click_confirmgoods, false);
        }
        // Return, comment, delete and cancel-return buttons follow the same rule, each driven by
        // its own flag.
        if (item.ReturnBtn.equals("1")) {//是否显示 退货申请 1是，0否
            holder.setVisible(R.id.click_applyrefund, true);
        } else {
            holder.setVisible(R.id.click_applyrefund, false);
        }
        if (item.CommentBtn.equals("1")) {//是否显示 去评论 1是，0否
            holder.setVisible(R.id.click_evaluate, true);
        } else {
            holder.setVisible(R.id.click_evaluate, false);
        }
        if (item.DelBtn.equals("1")) {//是否显示 删除按钮 1是，0否
            holder.setVisible(R.id.click_delete, true);
        } else {
            holder.setVisible(R.id.click_delete, false);
        }
        if (item.CancelReturnBtn.equals("1")) {//是否显示撤销退货 1是，0否
            holder.setVisible(R.id.click_cancelapply, true);
        } else {
            holder.setVisible(R.id.click_cancelapply, false);
        }
    }


    /**
     * Caches the rounded image for the single-item block and the RecyclerView for the multi-item
     * block. Each bind uses only one of them.
     */
    public class MyOrderListHolder extends BaseViewHolder {
        private ImageViewRoundOval iv_classimg;
        private RecyclerView rv_goodslist;

        public MyOrderListHolder(View view) {
            super(view);
            iv_classimg = view.findViewById(R.id.iv_classimg);
            rv_goodslist = view.findViewById(R.id.rv_goodslist);

        }
    }

}
