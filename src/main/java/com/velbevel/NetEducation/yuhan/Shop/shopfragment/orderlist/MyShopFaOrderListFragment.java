/*
 * Shows the shop orders waiting to ship as a paged list and handles the action buttons on each
 * row. initData asks the presenter for one WAITSHIPPING page at currentPage. The reply comes back
 * through onSuccess, which decodes the data string with M.getDecodeData and Constant.Request_Key,
 * parses it with Gson, and then either replaces the list on refresh or appends to it on load more.
 * Row buttons either open another activity with the tapped order's fields, or confirm in a dialog
 * and then send an order action through the same presenter. A successful action reply reloads the
 * list from page one.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopfragment.orderlist;

import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopOrderListBean.ShopOrderList;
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

/*待发货列表*/
public class MyShopFaOrderListFragment extends BaseRecyclerFragment implements BaseView {
    /**
     * Takes this fragment as its BaseView; onSuccess below is where both list replies and
     * order-action replies are handled.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    private ConfirmDialog confirmDialog;
    /**
     * Holds the rows shown in the adapter, in the same order, so that item clicks can turn a
     * position into an order. It is rebuilt on refresh and extended on load more.
     */
    private List<ShopOrderList> data1;
    /**
     * Only the page parsed from the latest list reply; its size decides whether more pages are
     * expected.
     */
    private List<ShopOrderList> orderLists;

    @Override
    protected void initData() {
        // currentPage comes from the base class and onSuccess raises it after each non-empty page.
        // For example, after a refresh sets it to 1 and page 1 returns rows, the next call asks
        // for page 2.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "WAITSHIPPING");
        map.put("page", currentPage);
        myPresenter.shoporderList(map);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, paging resets to one in refresh mode, so the reply
        // replaces the shown rows instead of being appended to them.
        if (isVisibleToUser) {
            // 相当于Fragment的onResume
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

    /**
     * position is final so the confirm callbacks below use the row that was tapped. Its order id
     * is read when the dialog opens.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        Intent intent = null;
        // Navigation cases read the tapped row straight from data1. Dialog cases send a request
        // only when the user presses confirm.
        switch (view.getId()) {
            case R.id.click_evaluate://评价
                intent = new Intent(getActivity(), ReleaseShopEvaluationActivity.class);
                // The evaluation and detail screens receive order_id, while the payment case below
                // passes order_sn and order_amount instead.
                intent.putExtra("id", data1.get(position).order_id);
                intent.putExtra("ShopOrderGoodsBean", (Serializable) data1.get(position).shop_order_goods);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.click_item://跳订单详情
                intent = new Intent(getActivity(), MyShopOrderListDetailsActivity.class);
                intent.putExtra("id", data1.get(position).order_id);
                intent.putExtra("money", data1.get(position).total_amount);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.click_pay:
                intent = new Intent(getActivity(), ShopSelectPayActivity.class);
                intent.putExtra("id", data1.get(position).order_sn);
                intent.putExtra("money", data1.get(position).order_amount);
                startActivity(intent);
                break;
            case R.id.click_applyrefund://申请退款
                // Each dialog case builds a new ConfirmDialog and stores it in confirmDialog, so
                // the field always refers to the most recently opened dialog.
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("是否申请退款");
                final String refundId = data1.get(position).order_id;
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", refundId);
                        // If the reply arrives as a BaseBean with code "200", onSuccess shows a
                        // tip and reloads the list from page one.
                        myPresenter.shopreturnOrder(map);
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_cancel://取消订单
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
            case R.id.click_delete://删除订单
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
            case R.id.click_contact://呼叫
                confirmDialog = new ConfirmDialog(getContext(), R.style.CustomDialog);
                // Unlike the other dialogs, this one uses the row's order_sn as its text and
                // replaces the confirm button's label.
                confirmDialog.setContent(data1.get(position).order_sn);
                confirmDialog.setConfirm("呼叫");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view) {

                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_cancelapply://取消退款申请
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
        }
    }

    @Override
    public void onSuccess(Object object) {
        // List replies are tested first. Only code "200" is treated as data; any other code shows
        // the server's message.
        if (object instanceof ShopOrderListBean) {
            ShopOrderListBean bean = (ShopOrderListBean) object;
            if (bean.getCode().equals("200")) {
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    // On refresh, both lists are created afresh so rows from earlier pages are
                    // dropped. For example, after three pages have been read, a refresh leaves
                    // only page one.
                    data1 = new ArrayList<>();
                    orderLists = new ArrayList<>();
                    String data = null;
                    try {
                        // If decoding throws, data stays null. Gson then returns null, and the
                        // check below falls back to an empty list, which clears the screen.
                        data = M.getDecodeData(Constant.Request_Key, ((ShopOrderListBean) object).getData());
                        Log.e("返回参数", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    orderLists = new Gson().fromJson(data,
                            new TypeToken<List<ShopOrderList>>() {
                            }.getType());
                    if (orderLists == null) {
                        orderLists = new ArrayList<>();
                    }
                    // The adapter and data1 receive the same page, so positions from item clicks
                    // line up with data1 indices.
                    mAdapter.setNewData(orderLists);
                    data1.addAll(orderLists);
                } else {
                    orderLists = new ArrayList<>();
                    // On load more, an empty data string means there are no further pages, so
                    // loading is marked finished and nothing is appended.
                    if (EmptyUtil.isEmpty(bean.getData())) {
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    String data = null;
                    try {
                        data = M.getDecodeData(Constant.Request_Key, ((ShopOrderListBean) object).getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    orderLists = new Gson().fromJson(data,
                            new TypeToken<List<ShopOrderList>>() {
                            }.getType());
                    // Appended to data1 and to the adapter in the same order, which keeps their
                    // positions aligned.
                    data1.addAll(orderLists);
                    mAdapter.addData(orderLists);
                }
                // A non-empty page advances currentPage by one. An empty page ends loading; for
                // example, a refresh that returns no rows shows the end state at once.
                if (orderLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }

            } else {
                ToolUtil.showTip(bean.getMsg());
            }
        } else if (object instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) object;
            if (baseBean.getCode().equals("200")) {
                ToolUtil.showTip("成功");
                // After an action such as cancel, refund or delete succeeds, the whole list is
                // reloaded from page one rather than the single row being edited.
                currentPage = 1;
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();
            } else {
                ToolUtil.showTip(baseBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
