/*
 * Shows a paged list of shop orders in a recycler view and lets the user act on any row. initData
 * sends the current page to MyPresenter.shoporderList, and the presenter answers through the
 * BaseView callbacks. onSuccess either replaces the adapter's rows (refresh) or appends to them
 * (load more), keeping data1 as a copy in the same order for the click handler to index. Action
 * buttons open a ConfirmDialog whose confirm sends one order_id to a presenter call; a successful
 * BaseBean reply resets to page 1 and reloads. A reply code of 999 opens the login screen instead
 * of touching the list.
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
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.MyShopOrderListAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerFragment;
import com.velbevel.NetEducation.yuhan.dialog.ConfirmDialog;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopOrderListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyShopOrderListFragment1 extends BaseRecyclerFragment implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);
    private ConfirmDialog confirmDialog;
    /**
     * orderLists holds only the page just parsed, while data1 holds every row loaded since the
     * last refresh; onItemChildClick reads data1 by adapter position, so both lists must be filled
     * in the same order.
     */
    private List<ShopOrderListBean.ShopOrderList> orderLists, data1;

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
        Map<String, Object> map = new HashMap<>();
        // Only the page number is sent, so this request carries no type filter; currentPage is 1
        // after a refresh and grows by one for each non-empty page.
        map.put("page", currentPage);
        myPresenter.shoporderList(map);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible forces page 1 in refresh mode, so onSuccess rebuilds the list instead
        // of appending to what was shown before.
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
        // Each dialog case reads the row's id into a final local before building the listener, so
        // the confirm sends the id of the tapped row even if data1 is replaced while the dialog is
        // open.
        switch (view.getId()) {
            case R.id.click_cancel://取消
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认取消订单");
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
            case R.id.click_contact://联系人
                // This case uses getContext where the others use getActivity, puts the row's
                // order_sn in the dialog text and relabels the confirm button.
                confirmDialog = new ConfirmDialog(getContext(), R.style.CustomDialog);
                confirmDialog.setContent(data1.get(position).order_sn);
                confirmDialog.setConfirm("呼叫");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view) {

                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_confirmgoods://确认收货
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
            case R.id.click_applyrefund://申请退款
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
            case R.id.click_delete://删除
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
            case R.id.click_cancelapply://取消申请退款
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
            // The payment screen receives order_sn under "id" and order_amount under "money".
            case R.id.click_pay://立即支付
                Intent intent = new Intent(getActivity(), ShopSelectPayActivity.class);
                intent.putExtra("id", data1.get(position).order_sn);
                intent.putExtra("money", data1.get(position).order_amount);
                startActivity(intent);
                break;
            case R.id.click_evaluate: //评价
                Intent intent1 = new Intent(getActivity(), ReleaseShopEvaluationActivity.class);
                intent1.putExtra("id", data1.get(position).order_id);
                // The cast to Serializable lets the whole goods list of the order ride in the
                // extra under the key ShopOrderGoodsBean.
                intent1.putExtra("ShopOrderGoodsBean", (Serializable) data1.get(position).shop_order_goods);//订单商品详情
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
            case R.id.click_item://查看详情
                Intent intent2 = new Intent(getActivity(), MyShopOrderListDetailsActivity.class);
                intent2.putExtra("id", data1.get(position).order_id);
                // The details screen gets total_amount under "money", whereas the pay case puts
                // order_amount under the same key.
                intent2.putExtra("money", data1.get(position).total_amount);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;


        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof ShopOrderListBean) {
            ShopOrderListBean shopOrderListBean = (ShopOrderListBean) response;
            if (shopOrderListBean.getCode().equals("200")) {
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    // Refresh path: data1 and orderLists are recreated so rows from earlier pages
                    // do not survive the reload.
                    data1 = new ArrayList<>();
                    orderLists = new ArrayList<>();
                    String decodeData = null;
                    try {
                        // If getDecodeData throws, decodeData stays null; Gson's fromJson returns
                        // null for a null string, and the check below turns that into an empty
                        // list.
                        decodeData = M.getDecodeData(Constant.Request_Key, shopOrderListBean.getData());
                        Log.e("返回参数",decodeData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    orderLists = new Gson().fromJson(decodeData,new TypeToken<List<ShopOrderListBean.ShopOrderList>>(){}.getType());
                    if (orderLists == null) {
                        orderLists = new ArrayList<>();
                    }
                    // setNewData swaps the adapter's rows for this page, and data1 receives the
                    // same items so position n matches in both.
                    mAdapter.setNewData(orderLists);
                    data1.addAll(orderLists);
                } else {
                    // Load-more path: an empty data field ends paging at once, returning before
                    // decoding and without advancing currentPage.
                    orderLists = new ArrayList<>();
                    if (EmptyUtil.isEmpty(shopOrderListBean.getData())) {
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    String decodeData = null;
                    try {
                        decodeData = M.getDecodeData(Constant.Request_Key, ((ShopOrderListBean) response).getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    orderLists = new Gson().fromJson(decodeData,new TypeToken<List<ShopOrderListBean.ShopOrderList>>(){}.getType());
                    // Appended to data1 and the adapter in the same order, keeping row positions
                    // aligned for the click handler.
                    data1.addAll(orderLists);
                    mAdapter.addData(orderLists);
                }
                // A non-empty page advances currentPage so the next load asks for the following
                // page; for example a refresh that returns 10 orders moves currentPage from 1 to
                // 2. An empty page calls loadMoreEnd and keeps the page number.
                if (orderLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else if (shopOrderListBean.getCode().equals("999")) {
                // Code 999 only opens LoginActivity; the current rows are left as they are.
                OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
            } else {
                ToolUtil.showTip(shopOrderListBean.getMsg());
            }
        } else if (response instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) response;
            // An order action succeeded: after showing the server message, the list is reloaded
            // from page 1 so every row reflects the server's state after the change.
            if (baseBean.getCode().equals("200")) {
                ToolUtil.showTip(baseBean.getMsg());
                currentPage = 1;
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();
            } else if (baseBean.getCode().equals("999")) {
                // Same 999 handling as for list pages, here for an action reply.
                OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
            } else {
                ToolUtil.showTip(baseBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String message) {

    }
}
