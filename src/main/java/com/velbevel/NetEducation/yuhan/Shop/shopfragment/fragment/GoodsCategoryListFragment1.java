/*
 * Shows one paged list of shop goods for a category and an optional group, and opens the details
 * screen when an item is tapped. initData sends the ids, a fixed limit and the base class's
 * currentPage to MyPresenter.shopgoodsList, and the presenter reports back through onSuccess.
 * onSuccess parses the response data with Gson into a list of goods. In the refresh state it
 * replaces the adapter contents; otherwise it appends to them, and it keeps data1 in step so that
 * click positions can be looked up there. A non-empty page advances currentPage, and an empty one
 * ends loading more.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopfragment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.GoodsDetailsActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopadapter.GoodsCategoryListAdapter;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.base.BaseNoRefreshGirdFragment;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopGoodsListBean;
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

public class GoodsCategoryListFragment1 extends BaseNoRefreshGirdFragment implements BaseView {

    private GridLayoutManager layoutManager;
    private View footView;
    private MyPresenter myPresenter = new MyPresenter(this);
    private String cat_id;
    private String group_id;
    /**
     * Every item shown so far, in the same order as the adapter's list: both are reset together on
     * refresh and grow by the same page afterwards, so an adapter position indexes this list.
     */
    private List<ShopGoodsListBean.ShopGoodsList> data1;
    /**
     * Only the most recently received page; its size decides whether paging goes on.
     */
    private List<ShopGoodsListBean.ShopGoodsList> shopGoodsLists;


    public GoodsCategoryListFragment1() {

    }

    /**
     * Fields are set directly on the new instance and kept in its arguments, which initData reads
     * again after the system recreates the fragment. A null or empty id is left out of the request
     * by initData.
     */
    public static GoodsCategoryListFragment1 getInstance(String cat_id, String group_id) {
        GoodsCategoryListFragment1 sf = new GoodsCategoryListFragment1();
        sf.cat_id = cat_id;
        sf.group_id = group_id;
        Bundle args = new Bundle();
        args.putString("cat_id", cat_id);
        args.putString("group_id", group_id);
        sf.setArguments(args);

        return sf;

    }


    @Override
    public int setLayoutId() {
        return R.layout.fragment_schoolteacher;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            cat_id = getArguments().getString("cat_id");
            group_id = getArguments().getString("group_id");
        }
        Map<String, Object> map = new HashMap<>();
        if (!EmptyUtil.isEmpty(cat_id)) {
            map.put("cat_id", cat_id);
        }
        // The page number sent is whatever currentPage holds at this call, and each request asks
        // for at most ten items.
        map.put("limit", "10");
        map.put("page", currentPage);
        if (!EmptyUtil.isEmpty(group_id)) {
            map.put("group_id", group_id);
        }
        myPresenter.shopgoodsList(map);
    }


    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new GoodsCategoryListAdapter();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.click_item:
                Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                // The position is looked up in data1 rather than the adapter, which gives the same
                // goods because data1 mirrors the adapter's items.
                intent.putExtra("id", data1.get(position).goods_id);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof ShopGoodsListBean) {
            ShopGoodsListBean hotflashBean = (ShopGoodsListBean) result;
            if (hotflashBean.getCode().equals("200")) {
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    shopGoodsLists = new ArrayList<>();
                    String temp = null;
                    // If this call throws, temp stays null and Gson returns null for a null
                    // string, so the check below turns it into an empty list and the screen shows
                    // no goods.
                    try {
                        temp = M.getDecodeData(Constant.Request_Key, ((ShopGoodsListBean) result).getData());
                        Log.e("返回参数", temp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    shopGoodsLists = gson.fromJson(temp, new TypeToken<List<ShopGoodsListBean.ShopGoodsList>>() {
                    }.getType());
                    if (shopGoodsLists == null) {
                        shopGoodsLists = new ArrayList<>();
                    }
                    mAdapter.setNewData(shopGoodsLists);
                    data1.addAll(shopGoodsLists);
                } else {
                    // An empty data field on a later page ends loading more and returns before
                    // currentPage is touched.
                    if (EmptyUtil.isEmpty(hotflashBean.getData())) {
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    String temp = null;
                    try {
                        temp = M.getDecodeData(Constant.Request_Key, ((ShopGoodsListBean) result).getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    shopGoodsLists = gson.fromJson(temp, new TypeToken<List<ShopGoodsListBean.ShopGoodsList>>() {
                    }.getType());
                    data1.addAll(shopGoodsLists);
                    mAdapter.addData(shopGoodsLists);
                }
                // For example, with currentPage at 3 and a page of 10 goods, loading completes and
                // the next request asks for page 4; a page of 0 goods calls loadMoreEnd and keeps
                // page 3.
                if (shopGoodsLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    //页码增加
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else if (hotflashBean.getCode().equals("999")) {
                com.velbevel.NetEducation.yuhan.utils.OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
            } else
                ToolUtil.showTip(hotflashBean.getMsg());

        }

    }

    /**
     * A failed request leaves the lists, the page number and the load-more state as they were.
     */
    @Override
    public void onFailed(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


}
