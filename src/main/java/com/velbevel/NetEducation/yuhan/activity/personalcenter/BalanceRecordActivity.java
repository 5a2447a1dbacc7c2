/*
 * Shows the wallet balance history as a paged list through BalancerecordAdapter. Each onResume
 * switches to refresh mode, resets to page 1 and requests that page. onSuccess either replaces the
 * list (refresh) or appends to it (any other refresh state). It advances currentPage only when the
 * returned page had records. Code 999 opens the login screen, and other non-200 codes show the
 * server message.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.BalancerecordAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BalanceRecordBean;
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
 * Describe:钱包余额记录
 */

public class BalanceRecordActivity extends BaseRecyclerActivity implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * data1 mirrors every record added to the adapter since the last refresh, while balanceRecords
     * holds only the most recently received page.
     */
    private List <BalanceRecordBean.BalanceRecord> data1;
    private List <BalanceRecordBean.BalanceRecord> balanceRecords;
    private int click_position;

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new BalancerecordAdapter();
    }

    @Override
    protected String getContent() {
        return "余额记录";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baserecycle;
    }

    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        // currentPage is the page to fetch next. It starts at 1 from onResume and grows only after
        // a non-empty page.
        params.put("page", currentPage);
        Log.e("请求参数", currentPage + "");
        myPresenter.balanceRecord(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshState = Constant.RefreshState.STATE_REFRESH;
        // Resetting here means that returning to this screen always reloads from the first page
        // and replaces what was shown.
        currentPage = 1;//初始化页面

        initData();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof BalanceRecordBean) {
            BalanceRecordBean balanceRecordBean = (BalanceRecordBean) result;
            if (balanceRecordBean.getCode().equals("200")) {
                // In refresh mode the list is replaced even by an empty reply. A failed decode
                // leaves data null, Gson returns null for null input, and the empty-list fallback
                // clears the adapter.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList <>();
                    balanceRecords = new ArrayList <>();
                    String data = null;
                    try {
                        data = M.getDecodeData(Constant.Request_Key, ((BalanceRecordBean) result).getData());
                        Log.e("返回参数", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    balanceRecords = new Gson().fromJson(data, new TypeToken<List <BalanceRecordBean.BalanceRecord>>() {
                    }.getType());
                    if (balanceRecords == null) {
                        balanceRecords = new ArrayList <>();
                    }
                    mAdapter.setNewData(balanceRecords);
                    data1.addAll(balanceRecords);
                } else {
                    // When appending, an empty payload skips decoding and counts as an empty page,
                    // which ends paging below.
                    if (EmptyUtil.isEmpty(balanceRecordBean.getData())) {
                        balanceRecords = new ArrayList <>();
                    } else {
                        String data = null;
                        try {
                            data = M.getDecodeData(Constant.Request_Key, ((BalanceRecordBean) result).getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        balanceRecords = new Gson().fromJson(data, new TypeToken<List <BalanceRecordBean.BalanceRecord>>() {
                        }.getType());
                        if (balanceRecords == null) {
                            balanceRecords = new ArrayList <>();
                        }
                        data1.addAll(balanceRecords);
                        mAdapter.addData(balanceRecords);
                    }

                }
                // Example: page 1 returns 10 records, so loading is marked complete and
                // currentPage becomes 2. If page 2 comes back empty, loadMoreEnd stops further
                // load-more and currentPage stays 2.
                if (balanceRecords.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else if (balanceRecordBean.getCode().equals("999")) {
                // Code 999 opens LoginActivity and leaves the listed records as they are.
                OpenUtil.openLoginActivity(this, LoginActivity.class);
                mAdapter.notifyDataSetChanged();
            } else {
                ToolUtil.showTip(balanceRecordBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String error) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // No child view id has its own case, so every child click falls to default and does
        // nothing.
        switch (view.getId()) {
            default:
                break;
        }
    }
}
