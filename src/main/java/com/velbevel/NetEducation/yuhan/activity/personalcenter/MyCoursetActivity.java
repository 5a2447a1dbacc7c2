/*
 * Shows the signed-in user's classes as a paged list. Each time the screen resumes, paging resets
 * to page one and initData asks MyPresenter for that page. The presenter answers through onSuccess
 * or onFailed. onSuccess decrypts the payload with M.getDecodeData and Constant.Request_Key,
 * parses it with Gson into ClassListBean.ArrList items, and either replaces the adapter rows
 * (refresh) or appends them (load more). refreshState and currentPage come from
 * BaseRecyclerActivity and link each request to its reply, while data1 mirrors the adapter rows so
 * a click position can be resolved to a class.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.MyCoursetAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ClassListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserVideoCollectionListBean;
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

public class MyCoursetActivity extends BaseRecyclerActivity implements BaseView {
    /**
     * The presenter is built with this activity as its BaseView, so its results come back through
     * onSuccess and onFailed below.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Holds only the most recently parsed page; its size decides whether paging continues or ends.
     */
    private List<ClassListBean.ArrList> mClassListBean;
    /**
     * Accumulates every row handed to the adapter, in the same order, so an item position picks
     * the class the user tapped; it is recreated on each refresh.
     */
    private List<ClassListBean.ArrList> data1;

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new MyCoursetAdapter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baserecycle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentPage = 1;                               //将初始值重置为1
        // Marking the request as a refresh makes onSuccess replace the list rather than append, so
        // coming back from another screen reloads from page one.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        initData();
    }

    @Override
    protected String getContent() {
        return "我的班级";
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        // currentPage only advances in onSuccess after a non-empty page, so a load-more asks for
        // the next unseen page; for example, once page 1 returns rows, the next request sends 2.
        map.put("page", currentPage);
        myPresenter.myCoursetList(map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_classdetist:
                Intent intent = new Intent(this, MyClassDetialActivity.class);
                // Reads from data1 rather than the adapter; the position matches because data1 and
                // the adapter are filled in the same order.
                intent.putExtra("class_id", data1.get(position).class_id);
                intent.putExtra("logo", data1.get(position).logo);
                intent.putExtra("classname", data1.get(position).classname);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof ClassListBean) {
            if (((ClassListBean) result).getCode() == 200) {
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    mClassListBean = new ArrayList<>();
                    String data = null;
                    try {
                        // The list arrives encrypted in getData(); if decoding throws, data stays
                        // null.
                        data = M.getDecodeData(Constant.Request_Key, ((ClassListBean) result).getData());
                        Log.e("返回参数", "我的班级列表：" + data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Gson returns null for null or empty input, and the check below turns that
                    // into an empty list, so the refresh shows no rows and paging ends.
                    mClassListBean = new Gson().fromJson(data, new TypeToken<List<ClassListBean.ArrList>>() {
                    }.getType());
                    if (mClassListBean == null) {
                        mClassListBean = new ArrayList<>();
                    }
                    mAdapter.setNewData(mClassListBean);
                    data1.addAll(mClassListBean);
                } else {
                    // On load more, an empty payload means there are no further pages; the empty
                    // list makes the size check below call loadMoreEnd.
                    if (EmptyUtil.isEmpty(((ClassListBean) result).getData())) {
                        mClassListBean = new ArrayList<>();
                    } else {
                        String data = null;
                        try {
                            data = M.getDecodeData(Constant.Request_Key, ((ClassListBean) result).getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mClassListBean = new Gson().fromJson(data, new TypeToken<List<ClassListBean.ArrList>>() {
                        }.getType());
                        data1.addAll(mClassListBean);
                        mAdapter.addData(mClassListBean);
                    }
                }
                // A non-empty page completes the load-more and bumps the page number; an empty
                // page marks the list as fully loaded.
                if (mClassListBean.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else {
                ClassListBean userVideoCollectionListBean = (ClassListBean) result;
                // Code 999 sends the user to the login screen.
                if (userVideoCollectionListBean.getCode() == 999) {
                    OpenUtil.openLoginActivity(this, LoginActivity.class);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Any code other than 200 or 999 shows the server's message as a tip.
                    ToolUtil.showTip(userVideoCollectionListBean.getMsg());
                }
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        Log.e("TAG", "msg====" + msg);
        // Only a failed load-more is reported to the adapter, so its footer shows the failed
        // state; a failed refresh is just logged.
        if (refreshState == Constant.RefreshState.STATE_LOADMORE) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
