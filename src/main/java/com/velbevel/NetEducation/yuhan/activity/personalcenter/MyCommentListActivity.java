/*
 * Shows the signed-in user's comments as a paged list and lets a comment be deleted from its row.
 * Each time the screen is shown, onResume resets to page 1 in refresh state and calls initData,
 * which sends the page number to the presenter. The presenter reports back through onSuccess. A
 * comment-list reply either replaces the adapter data (refresh) or appends to it (load-more), and
 * data1 keeps a matching copy of those rows. A delete reply with code "200" reloads the list from
 * page 1, which keeps data1 and the adapter aligned.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.MyCommentListAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserGetCommentListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的评论
 */
public class MyCommentListActivity extends BaseRecyclerActivity implements BaseView {

    /**
     * Created in the constructor with this activity as its view, so every request result returns
     * through onSuccess and the other BaseView callbacks.
     */
    private MyPresenter myPresenter;
    /**
     * Holds the same rows as the adapter, in the same order, so onItemChildClick can map a clicked
     * position to a comment id. It stays null until the first successful refresh.
     */
    private List<UserGetCommentListBean.UserGetCommentList> data1;
    /**
     * Holds the rows parsed from the latest reply; its size decides whether paging continues.
     */
    private List<UserGetCommentListBean.UserGetCommentList> userGetCommentLists;


    public MyCommentListActivity() {
        super();
        myPresenter = new MyPresenter(this);
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new MyCommentListAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen restarts at page 1 in refresh state, so the reply replaces
        // the list instead of adding to it.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        // Only the page number is sent; onSuccess advances currentPage after a non-empty page.
        map.put("page", currentPage);
        myPresenter.usergetCommentList(map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {

            case R.id.btnDelete:
                Map<String, Object> map = new HashMap<>();
                // The position indexes data1, which mirrors the adapter order; the delete result
                // comes back in onSuccess as a BaseBean.
                map.put("comment_id", data1.get(position).id);
                myPresenter.userdelComment(map);
                break;
            default:
                break;
        }
    }


    @Override
    public void onSuccess(Object object) {
        if (object instanceof UserGetCommentListBean) {
            if (((UserGetCommentListBean) object).getCode().equals("200")) {
                // Refresh rebuilds both the adapter data and data1; any other state appends, which
                // is how load-more pages accumulate.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    userGetCommentLists = new ArrayList<>();
                    String decodeString = null;
                    try {
                        // If M.getDecodeData throws, decodeString stays null and the parse below
                        // ends as an empty list.
                        decodeString = M.getDecodeData(Constant.Request_Key, ((UserGetCommentListBean) object).getData());
                        Log.e("返回参数", decodeString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();

                    Type strLstType = new TypeToken<List<UserGetCommentListBean.UserGetCommentList>>() {
                    }.getType();
                    userGetCommentLists = gson.fromJson(decodeString, strLstType);
                    // Gson yields null for null input, and this check turns that into an empty
                    // list so the adapter and the size check always get a list.
                    if (userGetCommentLists == null) {
                        userGetCommentLists = new ArrayList<>();
                    }
                    mAdapter.setNewData(userGetCommentLists);
                    data1.addAll(userGetCommentLists);

                } else {
                    // On load-more, an empty data field skips parsing and leaves an empty list,
                    // which ends paging below.
                    if (!EmptyUtil.isEmpty(((UserGetCommentListBean) object).getData())) {// 判断是不为空
                        String decodeString = null;
                        try {
                            decodeString = M.getDecodeData(Constant.Request_Key, ((UserGetCommentListBean) object).getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Gson gson = new Gson();
                        Type strLstType = new TypeToken<List<UserGetCommentListBean.UserGetCommentList>>() {
                        }.getType();
                        userGetCommentLists = gson.fromJson(decodeString, strLstType);
                        if (userGetCommentLists == null) {
                            userGetCommentLists = new ArrayList<>();
                        }
                        data1.addAll(userGetCommentLists);
                        mAdapter.addData(userGetCommentLists);
                    } else {
                        userGetCommentLists = new ArrayList<>();
                    }

                }

                // Example: a refresh of page 1 that returns 10 rows calls loadMoreComplete and
                // moves currentPage to 2, so the next load-more asks for page 2. An empty page
                // calls loadMoreEnd and leaves currentPage unchanged.
                if (userGetCommentLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }

            } else if (((UserGetCommentListBean) object).getCode().equals("999")) {
                // 跳转到登录页面
                OpenUtil.openLoginActivity(MyCommentListActivity.this, LoginActivity.class);
                mAdapter.notifyDataSetChanged();
            } else {
                // Any code other than "200" and "999" shows the reply's message as a tip.
                ToolUtil.showTip(((UserGetCommentListBean) object).getMsg());
            }
        } else if (object instanceof BaseBean) {
            // After a successful delete the list reloads from page 1, so the removed row
            // disappears and positions in data1 match the adapter again.
            if (((BaseBean) object).getCode().equals("200")) {// 删除成功，刷新列表
                refreshState = Constant.RefreshState.STATE_REFRESH;
                currentPage = 1;
                initData();
                ToolUtil.showTip(((BaseBean) object).getMsg());
            } else {
                ToolUtil.showTip(((BaseBean) object).getMsg());
            }
        }

    }

    @Override
    public void onFailed(String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected String getContent() {
        return "我的评价";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baserecycle;
    }

    @Override
    public void hideLoading() {

    }
}
