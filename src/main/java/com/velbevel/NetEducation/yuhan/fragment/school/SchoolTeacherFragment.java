/*
 * Lists the teachers of one organization in a paged grid and opens a teacher's detail screen when
 * one is tapped. initData sends organizationId and the inherited currentPage to
 * MyPresenter.teacherteacherList. onSuccess passes the data through M.getDecodeData, parses it
 * with Gson into TeacherList items, and either replaces or appends the adapter's rows depending on
 * the inherited refreshState. data1 keeps its own copy of every loaded row in adapter order, so
 * click positions can be looked up in it. Code 999 opens login and other non-200 codes show the
 * server's message.
 */
package com.velbevel.NetEducation.yuhan.fragment.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.activity.teacher.TeacherDetailsActivity1;
import com.velbevel.NetEducation.yuhan.adapter.TeacherListAdapter1;
import com.velbevel.NetEducation.yuhan.base.BaseNoRefreshFragment;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.TeacherListBean;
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

public class SchoolTeacherFragment extends BaseNoRefreshFragment implements BaseView {
    // 接口数据解密密钥
    private static final String DES_KEY = Constant.Request_Key;

    private MyPresenter myPresenter = new MyPresenter(this);
    private GridLayoutManager layoutManager;
    /**
     * Holds only the rows from the most recent response and is replaced on each success.
     */
    private List<TeacherListBean.TeacherList> teacherLists;
    /**
     * Holds every row shown in the adapter, in the same order. It is null until the first refresh
     * response arrives.
     */
    private List<TeacherListBean.TeacherList> data1;
    private String id;
    private View footView;


    @Override
    public void initData() {
        // Same fallback as in getInstance: the field is used if set, otherwise the id saved in the
        // arguments Bundle.
        if (id == null && getArguments() != null) {
            id = getArguments().getString("id");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("organizationId", id);
        // currentPage is advanced in onSuccess only after a non-empty page. A repeated call after
        // an empty page therefore asks for the same page again.
        map.put("page", currentPage);
        myPresenter.teacherteacherList(map);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_schoolteacher;
    }

    @Override
    @NonNull
    public BaseQuickAdapter getBaseAdapter() {
        return new TeacherListAdapter1();

    }


    /**
     * position indexes data1, which lines up with the adapter because both receive the same rows
     * in the same order. Only taps on click_item open TeacherDetailsActivity1, passing that
     * teacher's id.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.click_item) {
            Intent intent = new Intent(getActivity(), TeacherDetailsActivity1.class);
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
    public void onSuccess(Object o) {
        if (o instanceof TeacherListBean) {
            TeacherListBean bean = (TeacherListBean) o;
            if (bean.getCode().equals("200")) {
                // A refresh discards earlier rows, so data1 and the adapter both restart from this
                // page.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    teacherLists = new ArrayList<>();
                    String UserInfo = null;
                    try {
                        String body = ((TeacherListBean) o).getData();
                        // If decoding throws, UserInfo stays null. Gson returns null for null
                        // input, and the null check below turns that into an empty list, so the
                        // grid is cleared instead of crashing.
                        UserInfo = M.getDecodeData(DES_KEY, body);
                        Log.e("返回参数", UserInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<TeacherListBean.TeacherList>>() {
                    }.getType();
                    teacherLists = gson.fromJson(UserInfo, type);
                    if (teacherLists == null) {
                        teacherLists = new ArrayList<>();
                    }
                    mAdapter.setNewData(teacherLists);
                    data1.addAll(teacherLists);
                } else if (EmptyUtil.isEmpty(bean.getData())) {
                    mAdapter.loadMoreEnd();
                    return;
                } else {
                    String UserInfo = null;
                    try {
                        String body = ((TeacherListBean) o).getData();
                        UserInfo = M.getDecodeData(DES_KEY, body);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<TeacherListBean.TeacherList>>() {
                    }.getType();
                    teacherLists = gson.fromJson(UserInfo, type);
                    if (teacherLists == null) {
                        teacherLists = new ArrayList<>();
                    }
                    // data1 is appended in the same call as addData so the two lists stay aligned
                    // for onItemChildClick.
                    data1.addAll(teacherLists);
                    mAdapter.addData(teacherLists);
                }
                // Example: with currentPage at 1, a response of 12 teachers calls loadMoreComplete
                // so the list can ask for more, and currentPage moves to 2. If a later page parses
                // to zero rows, loadMoreEnd stops further loading and the page number stays where
                // it is.
                if (teacherLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    ++currentPage;
                } else {
                    mAdapter.loadMoreEnd();
                }
                return;
            } else if (bean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
            } else {
                ToolUtil.showTip(bean.getMsg());
            }

        } else if (o instanceof BaseBean) {
            // A plain BaseBean with code 200 only shows its message. Code 999 opens login, and any
            // other code shows the message.
            BaseBean baseBean = (BaseBean) o;
            if (baseBean.getCode().equals("200")) {
                ToolUtil.showTip(baseBean.getMsg());
            } else if (baseBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
            } else {
                ToolUtil.showTip(baseBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {

    }

    /**
     * Sets the id on the field for this instance and in the arguments Bundle for a re-created one,
     * matching how initData reads it.
     */
    public static SchoolTeacherFragment getInstance(String id) {
        SchoolTeacherFragment schoolTeacherFragment = new SchoolTeacherFragment();
        schoolTeacherFragment.id = id;
        Bundle args = new Bundle();
        args.putString("id", id);
        schoolTeacherFragment.setArguments(args);
        return schoolTeacherFragment;

    }


}
