/*
 * Shows a paged list of orders and lets the user act on each row. initData asks the presenter for
 * orders with the fixed state "4" and the current page, and onSuccess puts the parsed rows into
 * the adapter. It also keeps the parallel list data1, which child clicks index by adapter
 * position. Row buttons open the details or payment screen, offer to call the contact, or, after a
 * confirmation dialog, send an operation through OrderOperate. A successful operation reply
 * reloads the list from page 1.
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

public class MyOrderListFragment5 extends BaseRecyclerFragment implements BaseView {
    /**
     * Holds this fragment as its BaseView; both the list request and the order operations go
     * through this one presenter.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * 列表数据
     */
    private List<OrderListBean.OrderList> orderLists;
    /**
     * Holds the rows shown in the adapter, in the same order, so the position passed to
     * onItemChildClick picks the matching order; it is rebuilt on refresh and extended on
     * load-more.
     */
    private List<OrderListBean.OrderList> data1;


    /**
     * Only the dialog opened last is referenced here; each button click builds a fresh one.
     */
    private ConfirmDialog confirmDialog;


    @Override
    protected void initData() {
        // currentPage and refreshState belong to the base fragment, so a caller sets them before
        // calling initData to choose between reloading and appending in onSuccess.
        Map<String, Object> map = new HashMap<>();
        map.put("state", "4");
        map.put("page", currentPage);
        myPresenter.orderlist(map);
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible to the user, paging restarts at page 1 in refresh
        // state, so onSuccess replaces the rows instead of appending to them.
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
            //点击跳转详情
            case R.id.click_item:
                Intent intent = new Intent(getActivity(), MyOrderListDetailsActivity.class);
                // The details screen gets the order id under "id", while the payment case below
                // passes it under "orderId".
                intent.putExtra("id", data1.get(position).id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            //拨打电话
            case R.id.click_contact:
                confirmDialog = new ConfirmDialog(getContext(), R.style.CustomDialog);
                // The same contact string is shown as the dialog text and handed to CallPhonUtil
                // when the user confirms.
                final String contact = data1.get(position).contact;
                confirmDialog.setContent(contact);
                confirmDialog.setConfirm("呼叫");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view) {
                        CallPhonUtil.CallPhone(getActivity(), contact);
                    }
                });
                confirmDialog.show();
                break;
            //删除订单
            case R.id.click_delete:
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认删除订单");
                // The id is copied into a final local at click time, so the confirm callback acts
                // on this order even if a refresh replaces data1 before the user confirms.
                final String deleteId = data1.get(position).id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view) {
                        OrderOperate(deleteId, "4");
                    }
                });
                confirmDialog.show();
                break;
            //取消订单
            case R.id.click_cancel:
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认取消订单");
                final String cancelId = data1.get(position).id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view) {
                        OrderOperate(cancelId, "1");
                    }
                });
                confirmDialog.show();
                break;
            //取消申请
            case R.id.click_cancelapply:
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认取消申请");
                final String cancelApplyId = data1.get(position).id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view) {
                        OrderOperate(cancelApplyId, "3");
                    }
                });
                confirmDialog.show();
                break;
            //申请退款
            case R.id.click_applyrefund:
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("是否申请退款");
                final String refundId = data1.get(position).id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view) {
                        OrderOperate(refundId, "2");
                    }
                });
                confirmDialog.show();
                break;
            //去支付
            case R.id.click_pay:
                Intent intent2 = new Intent(getActivity(), PayOrderActivity.class);
                intent2.putExtra("orderId", data1.get(position).id);
                startActivity(intent2);
                break;
        }
    }

    /**
     * 订单操作
     *
     * @param id      订单id
     * @param operate 操作:1取消订单,2申请退款,3取消申请,4删除
     */
    public void OrderOperate(String id, String operate) {
        // The list is not changed here; it changes only when a later reply to onSuccess triggers a
        // reload.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("operate", operate);
        myPresenter.orderoperate(map);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object result) {
        // OrderListBean is tested first, so a list reply never falls into the BaseBean branch
        // below, even where both tests would match.
        if (result instanceof OrderListBean) {
            if (((OrderListBean) result).getCode().equals("200")) {
                // Refresh path, which replaces the rows. If M.getDecodeData throws, data stays
                // null; Gson returns null for null input, and the fallback then shows an empty
                // list.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    orderLists = new ArrayList<>();
                    String data = null;
                    try {
                        data = M.getDecodeData(Constant.Request_Key, ((OrderListBean) result).getData());
                        Log.e("返回参数", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    orderLists = new Gson().fromJson(data, new TypeToken<List<OrderListBean.OrderList>>() {
                    }.getType());
                    if (orderLists == null) {
                        orderLists = new ArrayList<>();
                    }
                    mAdapter.setNewData(orderLists);
                    data1.addAll(orderLists);
                } else {
                    // Load-more path: an empty data string ends paging at once and returns before
                    // the page counter or the end check below is reached.
                    orderLists = new ArrayList<>();
                    if (EmptyUtil.isEmpty(((OrderListBean) result).getData())) {
                        mAdapter.loadMoreEnd();
                        return;
                    } else {
                        String data = null;
                        try {
                            data = M.getDecodeData(Constant.Request_Key, ((OrderListBean) result).getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        orderLists = new Gson().fromJson(data, new TypeToken<List<OrderListBean.OrderList>>() {
                        }.getType());
                        data1.addAll(orderLists);
                        mAdapter.addData(orderLists);
                    }
                }
                // Both paths meet here. Any rows advance the page: for example, page 1 with 10
                // rows sets currentPage to 2 for the next request. Zero rows tell the adapter
                // there is no more data.
                if (orderLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else {
                ToolUtil.showTip(((OrderListBean) result).getMsg());
            }
        } else if (result instanceof BaseBean) {
            // After a successful operation the whole list is fetched again from page 1, so the
            // rows show the server's state after the change.
            if (((BaseBean) result).getCode().equals("200")) {
                ToolUtil.showTip("成功");
                currentPage = 1;
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();
            } else {
                ToolUtil.showTip(((BaseBean) result).getMsg());
            }
        }
    }

    @Override
    public void onFailed(String message) {

    }
}
