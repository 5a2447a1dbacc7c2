/*
 * Shows the finished ("FINISH") shop orders in a paged recycler list and handles the per-order
 * buttons. Becoming visible resets to page 1 in refresh mode and calls initData, which asks
 * MyPresenter for one page; onSuccess decodes the reply's data with M.getDecodeData and Gson, then
 * replaces or appends both the adapter contents and data1 and moves currentPage on. Row buttons
 * either open another screen with fields of the clicked order or show a ConfirmDialog whose
 * confirm sends an order action. A successful action reply reloads page 1. Clicks look orders up
 * in data1 by adapter position, so data1 has to stay in step with the adapter.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopfragment.orderlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.MyShopOrderListDetailsActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.ReleaseShopEvaluationActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.ShopSelectPayActivity;
import com.velbevel.NetEducation.yuhan.adapter.MyShopOrderListAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerFragment;
import com.velbevel.NetEducation.yuhan.dialog.ConfirmDialog;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopOrderListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已完成
 */
public class MyShopOrderListFragment5 extends BaseRecyclerFragment implements BaseView {
    /**
     * Built with this fragment as its view, so replies to every request made here come back
     * through onSuccess and onFailed.
     */
    private MyPresenter myPresenter;
    /**
     * Orders decoded from the most recent list reply; replaced on every list response and used to
     * decide whether paging continues.
     */
    private List<ShopOrderListBean.ShopOrderList> orderLists;
    /**
     * All orders loaded so far, in adapter order; recreated on refresh, appended on load-more, and
     * indexed by click position to find the order a button belongs to.
     */
    private List<ShopOrderListBean.ShopOrderList> data1;
    /**
     * Replaced with a fresh dialog each time a button that needs confirmation is clicked.
     */
    private ConfirmDialog confirmDialog;

    public MyShopOrderListFragment5() {
        // Created in the constructor so it exists before setUserVisibleHint or initData can use
        // it.
        myPresenter = new MyPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayoutId() {
        return R.layout.layout_base_recycler;
    }

    @Override
    protected void initData() {
        // Request for one page of completed orders; page is currentPage, e.g. 1 after a refresh
        // reset and 2 once the first page has loaded.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "FINISH");
        map.put("page", currentPage);
        myPresenter.shoporderList(map);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible it reloads from page 1 in refresh mode, so onSuccess
        // replaces the list rather than appending to it.
        if (isVisibleToUser) {
            currentPage = 1;
            refreshState = Constant.RefreshState.STATE_REFRESH;
            initData();
        }
    }

    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new MyShopOrderListAdapter();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.click_delete:
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认删除订单");
                // The order id is read into a final local before the dialog shows, so the listener
                // sends the id of the row that was clicked.
                final String deleteId = data1.get(position).order_id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", deleteId);
                        myPresenter.shopdelOrder(map);
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_item:   //进入详情
                Intent intent1 = new Intent(getActivity(), MyShopOrderListDetailsActivity.class);
                intent1.putExtra("id", data1.get(position).order_id);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
            case R.id.click_cancel:
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认取消订单");
                final String cancelId = data1.get(position).order_id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", cancelId);
                        myPresenter.shopcancelOrder(map);
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_pay:    //立即支付
                Intent intent = new Intent(getActivity(), ShopSelectPayActivity.class);
                // The pay screen receives the order_sn under "id", not order_id, along with
                // order_amount as "money".
                intent.putExtra("id", data1.get(position).order_sn);
                intent.putExtra("money", data1.get(position).order_amount);
                startActivity(intent);
                break;
            case R.id.click_evaluate:   //评价发表
                Intent intent2 = new Intent(getActivity(), ReleaseShopEvaluationActivity.class);
                intent2.putExtra("id", data1.get(position).order_id);
                // The goods list is cast to Serializable for the intent extra; if the runtime list
                // type were not serializable the cast would throw ClassCastException.
                intent2.putExtra("ShopOrderGoodsBean", (Serializable) data1.get(position).shop_order_goods);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;
            case R.id.click_applyrefund:    //申请退款
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("是否申请退款");
                final String refundId = data1.get(position).order_id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", refundId);
                        myPresenter.shopreturnOrder(map);
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_confirmgoods:   //确认收货
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认收货");
                final String receiveId = data1.get(position).order_id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", receiveId);
                        myPresenter.shopreceiveOrder(map);
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_contact:    //联系卖家
                confirmDialog = new ConfirmDialog(getContext(), R.style.CustomDialog);
                // This dialog shows the order's order_sn as its text and relabels the confirm
                // button.
                confirmDialog.setContent(data1.get(position).order_sn);
                confirmDialog.setConfirm("呼叫");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_cancelapply://取消申请退款

                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认取消申请退款");
                final String cancelApplyId = data1.get(position).order_id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", cancelApplyId);
                        myPresenter.shopcancelReturnOrder(map);
                    }
                });
                confirmDialog.show();
                break;

        }
    }


    @Override
    public void onSuccess(Object data) {
        if (data instanceof ShopOrderListBean) {
            if (((ShopOrderListBean) data).getCode().equals("200")) {
                // Refresh branch: starts data1 afresh and sets the decoded page as the adapter's
                // whole content.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    orderLists = new ArrayList<>();
                    String s = null;
                    try {
                        // The reply's data is encoded and decoded here with Constant.Request_Key
                        // into JSON text; if decoding throws, s stays null, Gson returns null for
                        // it, and the check below turns that into an empty list.
                        s = M.getDecodeData(Constant.Request_Key, ((ShopOrderListBean) data).getData());
                        Log.e("返回参数", s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    orderLists = gson.fromJson(s, new TypeToken<List<ShopOrderListBean.ShopOrderList>>() {
                    }.getType());
                    if (orderLists == null) {
                        orderLists = new ArrayList<>();
                    }
                    mAdapter.setNewData(orderLists);
                    data1.addAll(orderLists);
                } else {
                    orderLists = new ArrayList<>();
                    // Load-more branch: empty data means no further pages, so loading ends and the
                    // method returns before currentPage can change.
                    if (EmptyUtil.isEmpty(((ShopOrderListBean) data).getData())) {
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    String s = null;
                    try {
                        s = M.getDecodeData(Constant.Request_Key, ((ShopOrderListBean) data).getData());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    orderLists = gson.fromJson(s, new TypeToken<List<ShopOrderListBean.ShopOrderList>>() {
                    }.getType());
                    // data1 is appended in the same order as the adapter so click positions keep
                    // matching.
                    data1.addAll(orderLists);
                    mAdapter.addData(orderLists);
                }

                // A non-empty page completes the load and advances the page, e.g. page 1 with ten
                // orders sets currentPage to 2 for the next request; an empty page ends loading
                // and leaves the page as it is.
                if (orderLists.size() > 0)
                {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else {
                ToolUtil.showTip(((ShopOrderListBean) data).getMsg());
            }
        } else if (data instanceof BaseBean) {
            if (((BaseBean) data).getCode().equals("200")) {
                ToolUtil.showTip(((BaseBean) data).getMsg());
                // After a successful order action the list reloads from page 1 in refresh mode so
                // the changed order is shown in its new state.
                currentPage = 1;
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();
            } else {
                ToolUtil.showTip(((BaseBean) data).getMsg());
            }
        }
    }

    @Override
    public void onFailed(String data) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }
}
