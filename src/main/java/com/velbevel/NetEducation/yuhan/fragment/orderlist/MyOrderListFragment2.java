/*
 * Shows a paged list of orders requested with state "1", and each row's buttons open details or
 * payment, confirm an order operation, or call the contact. Requests go through
 * MyPresenter.orderlist with the state and current page, and replies arrive in onSuccess, which
 * turns the response data string into OrderList objects through M.getDecodeData and Gson. A
 * refresh replaces the adapter rows and data1 together, and a load-more appends to both, so click
 * positions index data1. A successful OrderOperate reply, or the tab becoming visible, resets to
 * page 1 and reloads.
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

public class MyOrderListFragment2 extends BaseRecyclerFragment implements BaseView {

    /**
     * Built with this fragment as its view, so list pages and operation results both come back
     * through onSuccess.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Copy of the adapter's rows in the same order for position lookups; it is null until the
     * first successful refresh reply.
     */
    private List<OrderListBean.OrderList> data1;
    /**
     * Holds only the latest parsed page; its size decides whether paging goes on.
     */
    private List<OrderListBean.OrderList> orderLists;
    private ConfirmDialog confirmDialog;

    @Override
    public int setLayoutId() {
        return R.layout.layout_base_recycler;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        // Every request carries state "1" along with the page number; callers set currentPage and
        // refreshState first.
        map.put("state", "1");
        map.put("page", currentPage);
        myPresenter.orderlist(map);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Showing the tab restarts at page 1 in refresh mode, so the old rows are replaced.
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.click_item:   //订单详情
                Intent intent = new Intent(getActivity(), MyOrderListDetailsActivity.class);
                // The detail screen reads the order id under "id", while the pay screen below
                // reads it under "orderId".
                intent.putExtra("id", data1.get(position).id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.click_pay:  //去支付
                Intent intent2 = new Intent(getActivity(), PayOrderActivity.class);
                intent2.putExtra("orderId", data1.get(position).id);
                startActivity(intent2);
                break;
            case R.id.click_cancel:  //取消订单
                // The single dialog field is replaced on each click. The order id is read from
                // data1 when the dialog opens.
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认取消订单");
                final String cancelId = data1.get(position).id;
                // Confirming sends operate "1"; the later dialogs send "4" for delete, "2" for a
                // refund application and "3" to cancel that application.
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View confirmView) {
                        OrderOperate(cancelId, "1");
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_delete://删除订单
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认删除订单");
                final String deleteId = data1.get(position).id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View confirmView) {
                        OrderOperate(deleteId, "4");
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_applyrefund://申请退款
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("是否申请退款");
                final String refundId = data1.get(position).id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View confirmView) {
                        OrderOperate(refundId, "2");
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_cancelapply://取消申请
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认取消申请");
                final String cancelApplyId = data1.get(position).id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View confirmView) {
                        OrderOperate(cancelApplyId, "3");
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_contact:    //联系客服
                // The row's contact value is both the dialog text and the number handed to
                // CallPhonUtil.CallPhone when the relabelled confirm button is pressed.
                confirmDialog = new ConfirmDialog(getContext(), R.style.CustomDialog);
                final String contact = data1.get(position).contact;
                confirmDialog.setContent(contact);
                confirmDialog.setConfirm("呼叫");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View confirmView) {
                        CallPhonUtil.CallPhone(getActivity(), contact);
                    }
                });
                confirmDialog.show();
                break;
        }
    }

    /**
     * Sends the order id and operate code to the presenter; the list is refreshed only once the
     * BaseBean reply reaches onSuccess.
     */
    public void OrderOperate(String id, String operate) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("operate", operate);
        myPresenter.orderoperate(map);
    }

    /**
     * Empty, so no loading indicator is shown for either request.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object data) {
        // List pages are handled here and operation results in the BaseBean branch; a code other
        // than "200" only shows the server message.
        if (data instanceof OrderListBean) {            //查询订单列表
            OrderListBean orderListBean = (OrderListBean) data;
            if (orderListBean.getCode().equals("200")) {
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    // Refresh path: if M.getDecodeData throws, decodeData1 stays null, Gson yields
                    // null, and the check below turns that into an empty list that clears the
                    // adapter.
                    data1 = new ArrayList<>();
                    orderLists = new ArrayList<>();
                    String decodeData1 = null;
                    try {
                        decodeData1 = M.getDecodeData(Constant.Request_Key, ((OrderListBean) data).getData());
                        Log.e("返回参数", decodeData1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    orderLists = new Gson().fromJson(decodeData1, new TypeToken<List<OrderListBean.OrderList>>() {
                    }.getType());
                    if (orderLists == null) {
                        orderLists = new ArrayList<>();
                    }

                    // The same list goes to the adapter and data1 in the same order, so positions
                    // line up.
                    mAdapter.setNewData(orderLists);
                    data1.addAll(orderLists);
                } else {
                    // Load-more path: an empty data field ends paging straight away, with no
                    // parsing and no change to currentPage.
                    orderLists = new ArrayList<>();

                    if (EmptyUtil.isEmpty(orderListBean.getData())) {
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    String decodeData = null;
                    try {
                        decodeData = M.getDecodeData(Constant.Request_Key, ((OrderListBean) data).getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    orderLists = new Gson().fromJson(decodeData, new TypeToken<List<OrderListBean.OrderList>>() {
                    }.getType());
                    // A parse that yields null becomes an empty list here, so the appends and the
                    // size check below get an empty list rather than null.
                    if (orderLists == null) {
                        orderLists = new ArrayList<>();
                    }

                    // data1 and the adapter each gain the same rows in the same order.
                    data1.addAll(orderLists);
                    mAdapter.addData(orderLists);
                }
                // Example: a load-more for page 2 returns 5 orders, so loading completes and
                // currentPage becomes 3; if it parses to 0 orders, loadMoreEnd is called and
                // currentPage stays 2.
                if (orderLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else {
                ToolUtil.showTip(orderListBean.getMsg());
            }
        } else if (data instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) data;
            if (baseBean.getCode().equals("200")) {
                ToolUtil.showTip("成功");
                // A successful operation reloads from page 1 in refresh mode, so the changed order
                // shows its new state or drops out of the list.
                currentPage = 1;
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();
            } else {
                ToolUtil.showTip(baseBean.getMsg());
            }

        }
    }

    /**
     * Failures are ignored: no message appears, and the list and page counter stay as they were.
     */
    @Override
    public void onFailed(String msg) {

    }
}
