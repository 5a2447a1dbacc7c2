/*
 * Lists the user's shop coupons of type "3", ten per page, in rows drawn by
 * ShopUserCouponListAdapter2, and pages through them with the base recycler fragment's currentPage
 * and refreshState. Each time the tab becomes visible it resets to page 1 in refresh mode and
 * sends a request. onSuccess then either replaces the adapter contents or appends a page, and
 * moves currentPage forward only while pages come back non-empty. A response code other than "200"
 * shows only the server message.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopfragment.coupons;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.shopadapter.ShopUserCouponListAdapter2;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerFragment;
import com.velbevel.NetEducation.yuhan.dialog.ConfirmDialog;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopMyShopCouponListBean;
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

public class MyShopCouponListFragment3 extends BaseRecyclerFragment implements BaseView {

    /**
     * The presenter reports back to this fragment through the BaseView callbacks, so every list
     * response reaches onSuccess.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    private List<UserCouponListBean.UserCouponList> userCouponLists;
    private ConfirmDialog confirmDialog;
    /**
     * Holds the items loaded since the last refresh; it is recreated on refresh and extended by
     * each later page.
     */
    private List<UserCouponListBean.UserCouponList> data1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<>();
        // Type "3" is the only difference between this request and those of the type "1" and type
        // "2" tabs.
        params.put("type", "3");
        params.put("limit", "10");
        // currentPage is read when the request is built, so the page asked for is the one
        // onSuccess last moved it to.
        params.put("page", currentPage);
        myPresenter.shopmyShopCouponList(params);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible always restarts from page 1 in refresh mode, so returning to this tab
        // reloads the first page.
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

    @Override
    @NonNull
    public BaseQuickAdapter getBaseAdapter() {
        // This tab draws its rows with ShopUserCouponListAdapter2 and the item_usercouponlist1
        // layout.
        return new ShopUserCouponListAdapter2();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            default:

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
    public void onSuccess(Object data) {
        if (data instanceof ShopMyShopCouponListBean) {
            ShopMyShopCouponListBean userCouponListBean1 = (ShopMyShopCouponListBean) data;
            if (userCouponListBean1.getCode().equals("200")) {
                // In refresh mode the whole adapter list is replaced; in any other state the page
                // is appended.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    userCouponLists = new ArrayList<>();
                    String s = null;
                    try {
                        s = M.getDecodeData(Constant.Request_Key,((ShopMyShopCouponListBean) data).getData());
                        Log.e("返回参数", s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // If decoding throws, s stays null and Gson returns null; the check below
                    // makes that an empty list, so nothing is shown and loading more ends.
                    userCouponLists = new Gson().fromJson(s, new TypeToken<List<ShopMyShopCouponListBean.ShopMyShopCouponList>>() {
                    }.getType());
                    if (userCouponLists == null) {
                        userCouponLists = new ArrayList<>();
                    }


                    mAdapter.setNewData(userCouponLists);
                    data1.addAll(userCouponLists);
                }
                else {

                    userCouponLists = new ArrayList<>();

                    // An empty data field means there are no more pages, so loading more is
                    // stopped and the method returns before any parsing.
                    if (EmptyUtil.isEmpty(userCouponListBean1.getData())) {
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    String s = null;
                    try {
                        s = M.getDecodeData(Constant.Request_Key,((ShopMyShopCouponListBean) data).getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    userCouponLists = new Gson().fromJson(s, new TypeToken<List<ShopMyShopCouponListBean.ShopMyShopCouponList>>() {
                    }.getType());
                    data1.addAll(userCouponLists);
                    mAdapter.addData(userCouponLists);


                }
                // Example: page 1 returns 10 items, so loading more is marked complete and
                // currentPage becomes 2. A page with 0 items ends loading more and leaves
                // currentPage where it was.
                if (userCouponLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else {
                // On any code other than "200" the list already shown is left as it was.
                ToolUtil.showTip(userCouponListBean1.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String error) {

    }
}
