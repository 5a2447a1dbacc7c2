/*
 * Shows the user's learning records as a paged list with delete and open-course actions. Each load
 * sends the current page number through the presenter. onSuccess then decrypts the reply's data
 * with the shared request key, parses it with Gson, and either replaces or appends adapter rows
 * depending on refreshState. data1 mirrors the rows in the adapter so click positions can be
 * resolved. A successful BaseBean reply resets paging to page 1 and reloads, and code 999 sends
 * the user to login.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.MyLearnListAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserGetLearnListBean;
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
 * 我的学习记录
 */
public class MyLearnListActivity extends BaseRecyclerActivity implements BaseView {
    @Override
    protected String getContent() {
        return "学习记录";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baserecycle;
    }


    /**
     * The presenter reports back through onSuccess and the other BaseView hooks of this activity.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    private List<UserGetLearnListBean.UserGetLearnList> userGetLearnLists;
    /**
     * Copy of every row shown, in adapter order. onItemChildClick indexes it by adapter position,
     * so it is rebuilt on refresh and appended on load-more together with the adapter.
     */
    private List<UserGetLearnListBean.UserGetLearnList> data1;


    @Override
    protected void onResume() {
        super.onResume();
        // Resetting both fields makes onSuccess replace the list rather than append to it. Page 1
        // is reloaded every time the screen returns to the foreground.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new MyLearnListAdapter();
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        myPresenter.usergetLearnList(map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.btnDelete:
                Map<String, Object> map = new HashMap<>();
                // Only the request is sent here and nothing is removed locally, so the row stays
                // until the list reloads.
                map.put("learn_id", data1.get(position).id);
                myPresenter.userdelLearn(map);
                break;
            case R.id.click_item:
                // An empty isDelete means the course is still available. Any other value shows the
                // removed-course tip instead of opening the details screen.
                if (EmptyUtil.isEmpty(data1.get(position).video.isDelete)) {
                    mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class)
                            .putExtra("id", data1.get(position).video.id));
                } else {
                    ToolUtil.showTip("该课程已下架");
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        //学习前台列表
        if (result instanceof UserGetLearnListBean) {
            UserGetLearnListBean userGetLearnListBean = (UserGetLearnListBean) result;
            if (userGetLearnListBean.getCode().equals("200")) {
                // In refresh state the list is rebuilt from scratch. Any other state appends the
                // page to what is already shown.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    userGetLearnLists = new ArrayList<>();

                    String decodeData = null;
                    try {
                        decodeData = M.getDecodeData(Constant.Request_Key, ((UserGetLearnListBean) result).getData());
                        Log.e("返回参数", decodeData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // If decoding failed, decodeData is null and Gson returns null for it, which
                    // the check below turns into an empty list.
                    userGetLearnLists = new Gson().fromJson(decodeData, new TypeToken<List<UserGetLearnListBean.UserGetLearnList>>() {
                    }.getType());
                    if (userGetLearnLists == null) {
                        userGetLearnLists = new ArrayList<>();
                    }
                    mAdapter.setNewData(userGetLearnLists);
                    data1.addAll(userGetLearnLists);
                } else {
                    if (EmptyUtil.isEmpty(userGetLearnListBean.getData())) {
                        userGetLearnLists = new ArrayList<>();
                    } else {

                        String decodeData = null;
                        try {
                            decodeData = M.getDecodeData(Constant.Request_Key, ((UserGetLearnListBean) result).getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        userGetLearnLists = new Gson().fromJson(decodeData, new TypeToken<List<UserGetLearnListBean.UserGetLearnList>>() {
                        }.getType());
                        data1.addAll(userGetLearnLists);
                        mAdapter.addData(userGetLearnLists);
                    }
                }
                // Paging advances only on a non-empty page. For example, page 1 returning 10 rows
                // moves currentPage to 2, and a later page 2 returning none calls loadMoreEnd and
                // leaves it at 2.
                if (userGetLearnLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else if (userGetLearnListBean.getCode().equals("999")) {
                // Code 999 sends the user to the login screen and closes this one.
                OpenUtil.openLoginActivity(this, LoginActivity.class);
                mAdapter.notifyDataSetChanged();
                finish();//销毁当前界面
            } else {
                ToolUtil.showTip(userGetLearnListBean.getMsg());
            }
        } else if (result instanceof BaseBean) {
            // Any other BaseBean reply with code 200 resets paging, fetches page 1 again, and then
            // shows the server message.
            BaseBean baseBean = (BaseBean) result;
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

    /**
     * A failed request changes nothing: the list and paging state stay as they were and no message
     * is shown.
     */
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
