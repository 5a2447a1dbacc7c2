/*
 * Lists the user's shop orders requested with type "WAITCCOMMENT" in a paged recycler list, and
 * handles the buttons on each order row. MyPresenter carries both the list request from initData
 * and the order actions confirmed in dialogs. Its results return in onSuccess, where a
 * ShopOrderListBean fills or extends the list and a BaseBean with code "200" restarts loading from
 * page 1. data1 mirrors the adapter's rows in order, so every click handler can read the tapped
 * order by position. Becoming the visible tab always resets to page 1 and reloads.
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

public class MyShopOrderListFragment4 extends BaseRecyclerFragment implements BaseView {
    /**
     * Receives this fragment as its BaseView, so results for every request made here return to
     * onSuccess or onFailed.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Each confirmable click creates a fresh dialog and stores it here, dropping the previous
     * reference.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Mirror of the adapter rows used by the click handlers; rebuilt on refresh and appended to on
     * load more so indexes match the adapter.
     */
    private List<ShopOrderListBean.ShopOrderList> data1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        // The page number is sent as it stands; onSuccess increments it only after a non-empty
        // page, so the request after a 1-page refresh sends page 2.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "WAITCCOMMENT");
        map.put("page", currentPage);
        myPresenter.shoporderList(map);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            currentPage = 1;
            refreshState = Constant.RefreshState.STATE_REFRESH;
            initData();
        }

    }

    @Override
    public int setLayoutId() {
        return R.layout.layout_base_recycler;
    }

    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new MyShopOrderListAdapter();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            //取消订单
            case R.id.click_cancel:
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认取消订单");
                // Captured as a final local before the dialog opens, so confirming acts on the
                // order that was tapped even if a reload changes data1 meanwhile.
                final String cancelId = data1.get(position).order_id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {

                    @Override
                    public void onConfirm(View view) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", cancelId);
                        myPresenter.shopcancelOrder(map);
                    }
                });
                confirmDialog.show();
                break;
            //申请退款
            case R.id.click_applyrefund:
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("是否申请退款");
                final String refundId = data1.get(position).order_id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {

                    @Override
                    public void onConfirm(View view) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", refundId);
                        myPresenter.shopreturnOrder(map);
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_cancelapply:
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认取消申请退款");
                final String cancelApplyId = data1.get(position).order_id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {

                    @Override
                    public void onConfirm(View view) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", cancelApplyId);
                        myPresenter.shopcancelReturnOrder(map);
                    }
                });
                confirmDialog.show();
                break;
            //确认收货
            case R.id.click_confirmgoods:
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认收货");
                final String receiveId = data1.get(position).order_id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {

                    @Override
                    public void onConfirm(View view) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", receiveId);
                        myPresenter.shopreceiveOrder(map);

                    }
                });
                confirmDialog.show();
                break;
            //删除订单
            case R.id.click_delete:
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认删除订单");
                final String deleteId = data1.get(position).order_id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {

                    @Override
                    public void onConfirm(View view) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", deleteId);
                        myPresenter.shopdelOrder(map);
                    }
                });
                confirmDialog.show();
                break;
            //            评价
            case R.id.click_evaluate:
                Intent intent3 = new Intent(getActivity(), ReleaseShopEvaluationActivity.class);
                intent3.putExtra("id", data1.get(position).order_id);
                // The cast requires the goods list's runtime type to implement Serializable;
                // otherwise it throws ClassCastException before the activity starts.
                intent3.putExtra("ShopOrderGoodsBean", (Serializable) data1.get(position).shop_order_goods);
                Log.e("tag", "ShopOrderGoodsBean====" + data1.get(position).shop_order_goods);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent3);
                break;
            //            联系客户
            case R.id.click_contact:
                confirmDialog = new ConfirmDialog(getContext(), R.style.CustomDialog);
                // The order's order_sn is used as the dialog body, with the confirm button text
                // changed.
                confirmDialog.setContent(data1.get(position).order_sn);
                confirmDialog.setConfirm("呼叫");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view) {
                    }
                });
                confirmDialog.show();
                break;
            //则跳转页面
            case R.id.click_pay:
                Intent intent1 = new Intent(getActivity(), ShopSelectPayActivity.class);
                // Payment receives order_sn as "id" with order_amount as "money", while the detail
                // screen gets order_id and total_amount under those same keys.
                intent1.putExtra("id", data1.get(position).order_sn);
                intent1.putExtra("money", data1.get(position).order_amount);
                startActivity(intent1);
                break;
            case R.id.click_item:
                Intent intent2 = new Intent(getActivity(), MyShopOrderListDetailsActivity.class);
                intent2.putExtra("id", data1.get(position).order_id);
                intent2.putExtra("money", data1.get(position).total_amount);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Last page parsed in onSuccess; its size decides between loadMoreComplete and loadMoreEnd.
     */
    private List<ShopOrderListBean.ShopOrderList> orderLists;

    @Override
    public void onSuccess(Object o) {
        // The runtime type decides whether this is a list page or an order-action result; other
        // result types fall through with no effect.
        if (o instanceof ShopOrderListBean) {
            ShopOrderListBean shopOrderListBean = (ShopOrderListBean) o;
            // Only the string code "200" counts as success; any other code shows the server
            // message and leaves the list and page number as they were.
            if (shopOrderListBean.getCode().equals("200")) {
                // In refresh mode data1 and the adapter are both replaced by this page; in any
                // other mode the page is appended to both.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    orderLists = new ArrayList<>();
                    String data = null;
                    // A thrown exception from the M.getDecodeData call or the log call is printed
                    // and swallowed, leaving data null.
                    try {
                        data = M.getDecodeData(Constant.Request_Key, ((ShopOrderListBean) o).getData());
                        Log.e("返回参数", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    // A null data string makes Gson return null, which becomes an empty list
                    // below, so the adapter is cleared rather than left with old rows.
                    orderLists = gson.fromJson(data, new TypeToken<List<ShopOrderListBean.ShopOrderList>>() {
                    }.getType());
                    if (orderLists == null) {
                        orderLists = new ArrayList<>();
                    }
                    mAdapter.setNewData(orderLists);
                    data1.addAll(orderLists);
                } else {
                    orderLists = new ArrayList<>();
                    // A load more with an empty payload stops paging immediately and returns
                    // without advancing currentPage.
                    if (EmptyUtil.isEmpty(shopOrderListBean.getData())) {
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    String data = null;
                    try {
                        data = M.getDecodeData(Constant.Request_Key, ((ShopOrderListBean) o).getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    orderLists = gson.fromJson(data, new TypeToken<List<ShopOrderListBean.ShopOrderList>>() {}.getType());
                    // data1 and the adapter are extended with the same page, keeping them the same
                    // length.
                    data1.addAll(orderLists);
                    mAdapter.addData(orderLists);
                }
                // For example, a page of 8 orders keeps paging open and moves currentPage from 2
                // to 3; a page of 0 orders calls loadMoreEnd and keeps currentPage at 2.
                if (orderLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else {
                ToolUtil.showTip(shopOrderListBean.getMsg());
            }
        } else if (o instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) o;
            // After a successful order action the message is shown and the list is fetched again
            // from page 1, replacing all loaded rows.
            if (baseBean.getCode().equals("200")) {
                ToolUtil.showTip(baseBean.getMsg());
                currentPage = 1;
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();

            } else {
                ToolUtil.showTip(baseBean.getMsg());
            }
        }

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
