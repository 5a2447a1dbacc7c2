/*
 * Shows a paged list of orders, requested from the presenter with state "2", and lets the user act
 * on each row. Each time the tab becomes visible it resets to page 1 and calls initData. The
 * presenter replies through onSuccess, which decodes and parses the order JSON and then replaces
 * or appends the adapter rows, keeping data1 in the same order so that click positions index into
 * it. Row buttons open the details or payment screen, or confirm an order operation sent through
 * OrderOperate; a successful operation reply reloads the list from page 1. currentPage,
 * refreshState and mAdapter are inherited state shared by all these paths.
 */
package com.velbevel.NetEducation.yuhan.fragment.orderlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.order.MyOrderListDetailsActivity;
import com.velbevel.NetEducation.yuhan.activity.order.PayOrderActivity;
import com.velbevel.NetEducation.yuhan.adapter.MyOrderListAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerFragment;
import com.velbevel.NetEducation.yuhan.dialog.ConfirmDialog;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.OrderListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.CallPhonUtil;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderListFragment3 extends BaseRecyclerFragment implements BaseView{
    /**
     * Copy of the rows the adapter shows, in the same order. onItemChildClick reads it by adapter
     * position, so it must be rebuilt or extended together with every setNewData or addData call.
     */
    private List<OrderListBean.OrderList> data1;
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Holds only the rows parsed from the latest reply; its size decides whether paging continues.
     */
    private List<OrderListBean.OrderList> orderLists;
    /**
     * A new dialog replaces this one on each button click, so only the most recent dialog is kept.
     */
    private ConfirmDialog confirmDialog;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // The page sent is the inherited currentPage, which onSuccess advances after each
        // non-empty page; "state" is fixed at "2" for this list.
        Map<String, Object> map = new HashMap<>();
        map.put("state", "2");
        map.put("page", currentPage);
        myPresenter.orderlist(map);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs every time the tab becomes visible, not just the first time, so coming back to the
        // tab reloads from the first page and replaces the old rows.
        if (isVisibleToUser) {
            currentPage = 1;
            refreshState = Constant.RefreshState.STATE_REFRESH;
            initData();
        }
    }

    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new MyOrderListAdapter();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.click_item:
                Intent intent = new Intent(getActivity(), MyOrderListDetailsActivity.class);
                // position comes from the adapter, so this lookup is correct only while data1
                // holds the same rows in the same order.
                intent.putExtra("id", data1.get(position).id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.click_pay:
                Intent intent1 = new Intent(getActivity(), PayOrderActivity.class);
                intent1.putExtra("orderId", data1.get(position).id);
                startActivity(intent1);
                break;
            case R.id.click_contact:
                confirmDialog = new ConfirmDialog(getContext(), R.style.CustomDialog);
                final String contact = data1.get(position).contact;
                confirmDialog.setContent(contact);
                confirmDialog.setConfirm("呼叫");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View conView) {
                        // The contact was read from data1 when the row was clicked, so a reload in
                        // between does not change whom the call goes to.
                        CallPhonUtil.CallPhone(getActivity(), contact);
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_applyrefund:
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("是否申请退款");
                // The order id is read when the dialog opens, so confirming later acts on the row
                // the user tapped even if the list reloads in between.
                final String refundId = data1.get(position).id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View conView) {
                        // The click_applyrefund button sends operation code "2"; click_delete
                        // sends "4", click_cancel "1" and click_cancelapply "3".
                        OrderOperate(refundId, "2");
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_delete:
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认删除订单");
                final String deleteId = data1.get(position).id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View conView) {
                        OrderOperate(deleteId, "4");
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_cancel:
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认取消订单");
                final String cancelId = data1.get(position).id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View conView) {
                        OrderOperate(cancelId, "1");
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_cancelapply:
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认取消申请");
                final String cancelApplyId = data1.get(position).id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View conView) {
                        OrderOperate(cancelApplyId, "3");
                    }
                });
                confirmDialog.show();
                break;
        }
    }
    /**
     * Sends a single order operation made of the order id and an operation code. onSuccess handles
     * a BaseBean reply by showing a tip and, on code "200", reloading from page 1.
     */
    public void OrderOperate(String id, String operate) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("operate", operate);
        myPresenter.orderoperate(map);
    }

    @Override
    public int setLayoutId() {
        return R.layout.layout_base_recycler;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object object) {
        // Two kinds of reply arrive here: a page of orders, and a plain BaseBean result from an
        // order operation.
        if (object instanceof OrderListBean) {
            if (((OrderListBean) object).getCode().equals("200")) {
                // On a refresh, data1 starts empty and this page replaces all adapter rows;
                // otherwise the page is appended.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    orderLists = new ArrayList<>();
                    String json = null;
                    try {
                        // The payload is decoded with Constant.Request_Key before parsing. If
                        // decoding throws, the stack trace is printed and json stays null.
                        json = M.getDecodeData(Constant.Request_Key, ((OrderListBean) object).getData());
                        Log.e("返回参数", json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    // 使用gson解析为订单列表
                    orderLists = gson.fromJson(
                            json,
                            new TypeToken<List<OrderListBean.OrderList>>() {
                            }.getType());
                    // Gson returns null for null or empty input, so an empty list is put in its
                    // place; the size check and addAll below then work on a list.
                    if (orderLists == null) {
                        orderLists = new ArrayList<>();
                    }
                    mAdapter.setNewData(orderLists);
                    data1.addAll(orderLists);
                } else {
                    orderLists = new ArrayList<>();
                    // An empty payload during load-more ends paging at once and returns, so
                    // currentPage does not advance.
                    if (EmptyUtil.isEmpty(((OrderListBean) object).getData())) {
                        mAdapter.loadMoreEnd();
                        return;
                    } else {
                        String json = null;
                        try {
                            json = M.getDecodeData(Constant.Request_Key, ((OrderListBean) object).getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Gson gson = new Gson();
                        // 使用gson解析为订单列表
                        orderLists = gson.fromJson(
                                json,
                                new TypeToken<List<OrderListBean.OrderList>>() {
                                }.getType());
                        if (orderLists == null) {
                            orderLists = new ArrayList<>();
                        }
                        // data1 is extended before the adapter, so both keep the same rows in the
                        // same order.
                        data1.addAll(orderLists);
                        mAdapter.addData(orderLists);
                    }
                }

                // Example: page 1 yields 10 rows, so loading is marked complete and currentPage
                // becomes 2 for the next request. A page with 0 rows marks the end and leaves
                // currentPage unchanged.
                if (orderLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage += 1;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else {
                // A non-200 order reply shows the server message and leaves the rows, the page and
                // the paging state as they were.
                ToolUtil.showTip(((OrderListBean) object).getMsg());
            }
        } else if (object instanceof BaseBean) {
            if (((BaseBean) object).getCode().equals("200")) {
                ToolUtil.showTip("成功");
                // After a successful operation the whole list is fetched again from page 1 in
                // refresh mode, so the order's changed state or its removal shows up.
                currentPage = 1;
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();
            } else {
                ToolUtil.showTip(((BaseBean) object).getMsg());
            }
        }

    }

    @Override
    public void onFailed(String err) {

    }
}
