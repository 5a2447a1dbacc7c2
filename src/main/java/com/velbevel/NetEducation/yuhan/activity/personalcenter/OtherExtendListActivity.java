/*
 * Shows a paged list of ExtendMyExtendList entries for the user named in the intent, using the
 * recycler and adapter set up by BaseRecyclerActivity. Each time the screen resumes, it resets to
 * page 1 and calls initData, which asks the presenter for that page; the reply arrives in
 * onSuccess. A refresh replaces the adapter data with the decoded page, and a later page is
 * appended to it. A non-empty page advances currentPage, an empty one ends load-more, and code 999
 * sends the user to login and closes the screen.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.OtherExtendListAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExtendMyExtendListBean;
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

public class OtherExtendListActivity extends BaseRecyclerActivity implements BaseView {
    /**
     * Created in the constructor with this activity as its BaseView, so its replies come back to
     * onSuccess and onFailed.
     */
    private MyPresenter myPresenter;
    /**
     * Holds every item loaded so far: it is recreated on each refresh and grows with each later
     * page.
     */
    private List<ExtendMyExtendListBean.ExtendMyExtendList> data1;
    /**
     * Holds only the most recently decoded page; its size decides whether load-more continues.
     */
    private List<ExtendMyExtendListBean.ExtendMyExtendList> extendMyExtendLists;

    public OtherExtendListActivity() {
        myPresenter = new MyPresenter(this);
    }

    @Override
    protected String getContent() {
        // If the intent has no "name" extra, string concatenation puts the text "null" into the
        // title.
        return "用户" + getIntent().getStringExtra("name") + "推荐";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baserecycle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshState and currentPage are inherited fields; resetting them here makes the next
        // reply count as a refresh, so coming back to the screen reloads from page 1 instead of
        // appending.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new OtherExtendListAdapter();
    }

    @Override
    public void initData() {
        // Sent with no parameters on every load, before the list request.
        myPresenter.extendmyExtend(new HashMap<>());
        Map<String, Object> map = new HashMap<>();
        // user_id is sent only when the intent carries a non-empty "id"; otherwise the request
        // carries the page number alone.
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("id")))
            map.put("user_id", getIntent().getStringExtra("id"));
        map.put("page", currentPage);
        myPresenter.extendmyExtendList(map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        view.getId();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof ExtendMyExtendListBean) {
            if (((ExtendMyExtendListBean) data).getCode().equals("200")) {
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    extendMyExtendLists = new ArrayList<>();
                    String json = null;
                    try {
                        // The page arrives encoded in getData and is decoded with
                        // Constant.Request_Key into JSON text; if decoding throws, json stays
                        // null.
                        json = M.getDecodeData(Constant.Request_Key, ((ExtendMyExtendListBean) data).getData());
                        Log.e("返回参数", json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Gson returns null for null JSON text, so the check below turns a failed
                    // decode into an empty list, and that empty list then ends load-more.
                    extendMyExtendLists = new Gson().fromJson(json, new TypeToken<List<ExtendMyExtendListBean.ExtendMyExtendList>>() {
                    }.getType());
                    if (extendMyExtendLists == null)
                        extendMyExtendLists = new ArrayList<>();
                    // setNewData replaces the adapter's list rather than adding to it, so rows
                    // from before the refresh do not stay on screen.
                    mAdapter.setNewData(extendMyExtendLists);
                    data1.addAll(extendMyExtendLists);
                } else {
                    // An empty payload on a later page means there are no more pages; returning
                    // here leaves currentPage unchanged.
                    if (EmptyUtil.isEmpty(((ExtendMyExtendListBean) data).getData())) {
                        mAdapter.loadMoreEnd();
                        return;
                    } else {
                        String json = null;
                        try {
                            json = M.getDecodeData(Constant.Request_Key, ((ExtendMyExtendListBean) data).getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        extendMyExtendLists = new Gson().fromJson(json, new TypeToken<List<ExtendMyExtendListBean.ExtendMyExtendList>>() {
                        }.getType());
                        data1.addAll(extendMyExtendLists);
                        mAdapter.addData(extendMyExtendLists);
                    }
                }
                // Example: a refresh that returns 10 items moves currentPage from 1 to 2, so the
                // next load asks for page 2; a page with 0 items calls loadMoreEnd and keeps
                // currentPage.
                if (extendMyExtendLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage += 1;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else if (( (ExtendMyExtendListBean) data ).getCode().equals("999")) {
                // Code 999 opens LoginActivity and then finishes this screen; any other non-200
                // code only shows the server message.
                OpenUtil.openLoginActivity(this, LoginActivity.class);
                mAdapter.notifyDataSetChanged();
                finish();
            } else {
                ToolUtil.showTip(((ExtendMyExtendListBean) data).getMsg());
            }
        } else if (data instanceof BaseBean) {
            if (((BaseBean) data).getCode().equals("200")) {
                // A BaseBean with code 200 reloads the list from page 1, as onResume does.
                refreshState = Constant.RefreshState.STATE_REFRESH;
                currentPage = 1;
                initData();
                ToolUtil.showTip(((BaseBean) data).getMsg());
            } else {
                ToolUtil.showTip(((BaseBean) data).getMsg());
            }
        }
    }

    @Override
    public void onFailed(String nullException) {
    }
}
