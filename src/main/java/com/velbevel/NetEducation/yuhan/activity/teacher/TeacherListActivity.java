/*
 * Shows a paged list of teachers, optionally limited to one organization. onResume resets to
 * refresh mode and page 1, then calls initData, which sends the page and any organizationId to the
 * presenter. onSuccess decodes the answer and either replaces the adapter's rows and restarts
 * data1 (refresh) or appends to both; a non-empty page advances currentPage. A tap on a row reads
 * data1 to open that teacher's details.
 */
package com.velbevel.NetEducation.yuhan.activity.teacher;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.TeacherListAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.TeacherListBean;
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
 * 讲师列表, paged. With an "organizationId" extra only that organization's teachers are listed.
 * A row opens TeacherDetailsActivity1.
 */
public class TeacherListActivity extends BaseRecyclerActivity implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Holds only the rows of the latest answer.
     */
    private List<TeacherListBean.TeacherList> teacherLists;
    /**
     * Holds every row shown so far, in adapter order. onItemChildClick indexes it by adapter
     * position, so it must stay in step with the adapter.
     */
    private List<TeacherListBean.TeacherList> data1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baserecycle;
    }

    @Override
    protected String getContent() {
        return "讲师列表";
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new TeacherListAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts over at page 1 in refresh mode, so the list is rebuilt rather than
        // added to.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        // organizationId is sent only when the extra is non-empty; otherwise the request covers
        // all teachers.
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("organizationId"))) {
            map.put("organizationId", getIntent().getStringExtra("organizationId"));
        }
        map.put("page", currentPage);
        myPresenter.teacherteacherList(map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.click_item) {
            Intent intent = new Intent(this, TeacherDetailsActivity1.class);
            // data1 and the adapter hold the same rows in the same order, so position picks out
            // the tapped teacher.
            intent.putExtra("id", data1.get(position).id);
            startActivity(intent);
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
        if (data instanceof TeacherListBean) {
            TeacherListBean bean = (TeacherListBean) data;
            if (bean.getCode().equals("200")) {
                // In load-more mode, an empty data field means the pages are used up, so loading
                // ends before any decoding. In refresh mode, an empty answer still goes on and
                // shows an empty list.
                if (refreshState != Constant.RefreshState.STATE_REFRESH && EmptyUtil.isEmpty(bean.getData())) {
                    mAdapter.loadMoreEnd();
                    return;
                }
                String result = null;
                try {
                    result = M.getDecodeData(Constant.Request_Key, bean.getData());
                    Log.e("返回参数", result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                teacherLists = new Gson().fromJson(result, new TypeToken<List<TeacherListBean.TeacherList>>() {
                }.getType());
                // A failed decode or a JSON null leaves teacherLists null. Replacing it with an
                // empty list keeps the steps below from failing.
                if (teacherLists == null) {
                    teacherLists = new ArrayList<>();
                }
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    // data1 is created only in refresh mode; onResume makes sure a refresh comes
                    // before any append.
                    data1 = new ArrayList<>();
                    mAdapter.setNewData(teacherLists);
                } else {
                    mAdapter.addData(teacherLists);
                }
                data1.addAll(teacherLists);
                // For example, a page of 10 rows completes this load and moves currentPage from 1
                // to 2. A page of 0 rows ends load-more and leaves currentPage unchanged.
                if (teacherLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else if (bean.getCode().equals("999")) {
                // Code 999 sends the user to the login screen instead of showing a tip.
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(bean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String error) {

    }
}
