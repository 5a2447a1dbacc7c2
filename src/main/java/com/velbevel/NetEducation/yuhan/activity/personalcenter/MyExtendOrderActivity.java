/*
 * Lists promotion orders in pages, optionally for a single user. The launching intent supplies an
 * optional id, sent as user_id to filter the orders, and a name used in the title. Each onResume
 * resets to page one, and initData sends the extend request and the order page request through
 * MyPresenter. onSuccess decrypts and parses order pages into the adapter, replacing the rows on
 * refresh and appending on load more. A successful BaseBean reply reloads everything from page
 * one.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.MyExtendOrderAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExtendMyExtendOrderBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyExtendOrderActivity extends BaseRecyclerActivity implements BaseView {
    /**
     * Built with this activity as its BaseView, so replies arrive in onSuccess.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Last parsed page of orders; its size decides whether paging continues.
     */
    private List<ExtendMyExtendOrderBean.ExtendMyExtendOrder> extendMyExtendOrders;
    /**
     * All orders shown so far, in adapter order; recreated on each refresh.
     */
    private List<ExtendMyExtendOrderBean.ExtendMyExtendOrder> data1;

    /**
     * 设置添加的Adapter   RecyclerView.Adapter
     */
    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new MyExtendOrderAdapter();
    }

    @Override
    protected int setLayoutId() {
        // Uses the shared list layout, with no header views of its own.
        return R.layout.activity_baserecycle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();
    }

    @Override
    protected String getContent() {
        // The title embeds the name extra; for example, a name of abc gives 用户abc推荐.
        return "用户" + getIntent().getStringExtra("name") + "推荐";

    }

    @Override
    public void initData() {
        HashMap<String, Object> extendmyExtend = new HashMap<>();
        myPresenter.extendmyExtend(extendmyExtend);
        Map<String, Object> map = new HashMap<>();
        // user_id is added only when an id was passed, so opening from the summary counter
        // requests orders unfiltered.
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("id"))) {
            map.put("user_id", getIntent().getStringExtra("id"));
        }
        // The page number only advances after a non-empty page, so a load-more asks for the next
        // unseen page.
        map.put("page", currentPage);
        myPresenter.extendmyExtendOrder(map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // No child view ids are handled, so child clicks on order rows do nothing here.
        switch (view.getId()) {
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof ExtendMyExtendOrderBean) {
            ExtendMyExtendOrderBean extendMyExtendOrderBean = (ExtendMyExtendOrderBean) result;
            if (extendMyExtendOrderBean.getCode().equals("200")) {
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    extendMyExtendOrders = new ArrayList<>();
                    String data = null;
                    try {
                        // The payload is encrypted; if decoding throws, data stays null and the
                        // guard below turns the null parse result into an empty list.
                        data = M.getDecodeData(Constant.Request_Key, ((ExtendMyExtendOrderBean) result).getData());
                        Log.e("返回参数", data);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }

                    extendMyExtendOrders = new Gson().fromJson(data, new TypeToken<List<ExtendMyExtendOrderBean.ExtendMyExtendOrder>>() {
                    }.getType());
                    if (extendMyExtendOrders == null) {
                        extendMyExtendOrders = new ArrayList<>();
                    }
                    mAdapter.setNewData(extendMyExtendOrders);
                    data1.addAll(extendMyExtendOrders);
                } else {
                    // On load more, an empty payload ends paging and returns before the size
                    // check, leaving currentPage unchanged.
                    if (EmptyUtil.isEmpty(extendMyExtendOrderBean.getData())) {
                        mAdapter.loadMoreEnd();
                        return;
                    } else {
                        String data = null;
                        try {
                            data = M.getDecodeData(Constant.Request_Key, ((ExtendMyExtendOrderBean) result).getData());
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        extendMyExtendOrders = new Gson().fromJson(data, new TypeToken<List<ExtendMyExtendOrderBean.ExtendMyExtendOrder>>() {
                        }.getType());
                        data1.addAll(extendMyExtendOrders);
                        mAdapter.addData(extendMyExtendOrders);
                    }
                }
                // Example: 10 orders on page 1 complete the load and set currentPage to 2; an
                // empty page 2 calls loadMoreEnd instead.
                if (extendMyExtendOrders.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else if (extendMyExtendOrderBean.getCode().equals("999")) {
                // A 999 opens login but, unlike the promotion list screen, keeps this screen open.
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(extendMyExtendOrderBean.getMsg());
            }
        } else if (result instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) result;
            // On success, paging resets and both requests are resent, then the server message is
            // shown.
            if (baseBean.getCode().equals("200")) {
                refreshState = Constant.RefreshState.STATE_REFRESH;
                currentPage = 1;
                initData();
                ToolUtil.showTip(baseBean.getMsg());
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
