/*
 * Shows one group's goods as a paged grid and opens a goods detail screen when an item is tapped.
 * initData posts the page number and the group id from the intent to the presenter, which answers
 * through onSuccess. That method decodes the payload with DECODE_KEY and parses it as a goods list
 * with Gson. Depending on the inherited refreshState, it then replaces or appends the adapter
 * data. data1 mirrors the adapter's items so click positions map to goods ids, currentPage
 * advances only after a non-empty page, and onResume always restarts from page 1.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopactivity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.shopadapter.GoodsCategoryListAdapter;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.base.BaseGirdRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopGoodsListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表界面
 */

public class ShopGoodsListActivity extends BaseGirdRecyclerActivity implements BaseView {
    // key used to decode the server response data
    private static final String DECODE_KEY = Constant.Request_Key;
    /**
     * Presenter bound to this screen as its BaseView; its results arrive in onSuccess.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Copy of the adapter's items in display order. onItemChildClick reads goods_id from it by
     * position, so it must be reset and grown together with the adapter data.
     */
    private List<ShopGoodsListBean.ShopGoodsList> data1;
    private List<ShopGoodsListBean.ShopGoodsList> shopGoodsLists;

    @Override
    protected String getContent() {
        // Title text comes from the "title" intent extra.
        return getIntent().getStringExtra("title");
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new GoodsCategoryListAdapter();
    }

    @Override
    public void initData() {
        // Request body: page is the inherited currentPage and group_id is the "id" intent extra,
        // for example page 1 of group "7" on the first load.
        Map<String, Object> stringObjectMap = new HashMap();
        stringObjectMap.put("page", currentPage);
        stringObjectMap.put("group_id", getIntent().getStringExtra("id"));
        myPresenter.shopgoodsList(stringObjectMap);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting both fields before the request makes onSuccess take the refresh branch, so
        // coming back to the screen reloads page 1 and drops pages appended earlier.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.click_item:
                Intent intent = new Intent(ShopGoodsListActivity.this, GoodsDetailsActivity.class);
                // position indexes data1, which holds the same items in the same order as the
                // adapter.
                intent.putExtra("id", data1.get(position).goods_id);
                startActivity(intent);
                break;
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
    public void onSuccess(Object obj) {
        if (obj instanceof ShopGoodsListBean) {
            ShopGoodsListBean bean = (ShopGoodsListBean) obj;
            // "200" is success, "999" sends the user to login, and any other code shows the server
            // message.
            if (bean.getCode().equals("200")) {
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    // Fresh lists on refresh, so earlier pages are discarded from both the adapter
                    // and data1.
                    data1 = new ArrayList<>();
                    shopGoodsLists = new ArrayList<>();
                    String DecodeData = null;
                    try {
                        DecodeData = M.getDecodeData(DECODE_KEY, ((ShopGoodsListBean) obj).getData());
                        Log.e("返回参数", DecodeData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // If decoding failed, DecodeData is still null here and Gson returns null,
                    // which the next check turns into an empty list so the grid is cleared.
                    shopGoodsLists = new Gson().fromJson(DecodeData, new com.google.gson.reflect.TypeToken<List<ShopGoodsListBean.ShopGoodsList>>() {
                    }.getType());
                    if (shopGoodsLists == null) {
                        shopGoodsLists = new ArrayList<>();
                    }
                    mAdapter.setNewData(shopGoodsLists);
                    data1.addAll(shopGoodsLists);
                } else {
                    // An empty payload means there are no more pages: loading stops and
                    // currentPage stays unchanged.
                    if (EmptyUtil.isEmpty(bean.getData())) {
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    String DecodeData = null;
                    try {
                        DecodeData = M.getDecodeData(DECODE_KEY, ((ShopGoodsListBean) obj).getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    shopGoodsLists = new Gson().fromJson(DecodeData, new com.google.gson.reflect.TypeToken<List<ShopGoodsListBean.ShopGoodsList>>() {
                    }.getType());
                    // Appended to data1 alongside the adapter so click positions stay aligned with
                    // the new rows.
                    data1.addAll(shopGoodsLists);
                    mAdapter.addData(shopGoodsLists);
                }
                // The page advances only after a non-empty page. For example, page 1 with 10 items
                // sets currentPage to 2 for the next request, while an empty list ends loading.
                if (shopGoodsLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else if (bean.getCode().equals("999")) OpenUtil.openLoginActivity(this, LoginActivity.class);
            else ToolUtil.showTip(bean.getMsg());
        }
    }

    @Override
    public void onFailed(String string) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baserecycle;
    }
}
