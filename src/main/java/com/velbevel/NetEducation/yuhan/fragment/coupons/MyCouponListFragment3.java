/*
 * Shows one paged list of the user's coupons, requested with state "3" and drawn by
 * UserCouponListAdapter1. Each time the fragment is reported visible, it resets the inherited
 * currentPage to 1 and refreshState to refresh, and initData asks MyPresenter for that page.
 * Replies arrive in onSuccess or onFailed. Data with code "200" is decoded with
 * Constant.Request_Key and parsed by Gson. The result replaces the adapter contents on refresh and
 * is appended otherwise. A non-empty page advances currentPage.
 */
package com.velbevel.NetEducation.yuhan.fragment.coupons;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.adapter.UserCouponListAdapter1;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerFragment;
import com.velbevel.NetEducation.yuhan.dialog.ConfirmDialog;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserCouponListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCouponListFragment3 extends BaseRecyclerFragment implements BaseView {
    /**
     * Accumulates the coupons shown since the last refresh. It is rebuilt on refresh and extended
     * on each appended page.
     */
    private List<UserCouponListBean.UserCouponList> data1;
    private ConfirmDialog confirmDialog;
    /**
     * Built with this fragment as its BaseView, so replies reach onSuccess and onFailed.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    private List<UserCouponListBean.UserCouponList> userCouponLists;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // State "3" selects this tab's coupons. The page value is read from currentPage when the
        // request is built.
        Map<String, Object> map = new HashMap<>();
        map.put("state", "3");
        map.put("page", currentPage);
        myPresenter.usercouponList(map);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the list reloads page 1 in refresh mode.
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
        return new UserCouponListAdapter1();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {

        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onFailed(String message) {
        // Marks the load-more footer as failed, then shows the message.
        mAdapter.loadMoreFail();
        ToolUtil.showTip(message);
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof UserCouponListBean) {
            UserCouponListBean bean = (UserCouponListBean) o;
            if (bean.getCode().equals("200")) {
                // On refresh, a decode failure leaves json null. Gson then yields null, which is
                // swapped for an empty list, so the adapter is cleared and marked as having no
                // more pages.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    userCouponLists = new ArrayList<>();
                    String json = null;
                    try {
                        json = M.getDecodeData(Constant.Request_Key, ((UserCouponListBean) o).getData());
                        Log.e("返回参数", json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    userCouponLists = new Gson().fromJson(json, new TypeToken<List<UserCouponListBean.UserCouponList>>() {
                    }.getType());
                    if (userCouponLists == null) {
                        userCouponLists = new ArrayList<>();
                    }
                    mAdapter.setNewData(userCouponLists);
                    data1.addAll(userCouponLists);
                } else {
                    // Load-more branch. A decode failure marks loading as failed and returns
                    // before the page counter moves.
                    userCouponLists = new ArrayList<>();
                    if (!EmptyUtil.isEmpty(bean.getData())) {
                        String json = null;
                        try {
                            json = M.getDecodeData(Constant.Request_Key, ((UserCouponListBean) o).getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                            return;
                        }
                        userCouponLists = new Gson().fromJson(json, new TypeToken<List<UserCouponListBean.UserCouponList>>() {
                        }.getType());

                        data1.addAll(userCouponLists);
                        mAdapter.addData(userCouponLists);
                    } else {
                        mAdapter.loadMoreEnd();
                        return;
                    }
                }
                // Example: a load-more with 8 coupons on page 2 appends them and sets currentPage
                // to 3. A page with 0 coupons calls loadMoreEnd.
                if (userCouponLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else {
                // Any code other than the string "200" only shows the server's message.
                ToolUtil.showTip(bean.getMsg());
            }

        }
    }
}
