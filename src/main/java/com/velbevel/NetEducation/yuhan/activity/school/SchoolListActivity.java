/*
 * Shows a paged, searchable and sortable list of schools. The keyboard search action, a sort
 * choice in the dropdown, and every onResume each reset currentPage to 1 and refreshState to
 * refresh, then call teacherList to send the request. onSuccess either replaces the adapter rows
 * or appends to them, then advances the page or ends loading. data1 mirrors the adapter rows so
 * that an item click can read the school id and open SchoolDetailsActivity. currentPage,
 * refreshState and mAdapter are shared with BaseRecyclerActivity.
 */
package com.velbevel.NetEducation.yuhan.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.SchoolListAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeOrganizationListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.InputMethodUtils;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fj.dropdownmenu.lib.concat.DropdownI;
import fj.dropdownmenu.lib.ion.ViewInject;
import fj.dropdownmenu.lib.ion.ViewUtils;
import fj.dropdownmenu.lib.pojo.DropdownItemObject;
import fj.dropdownmenu.lib.utils.DropdownUtils;
import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 机构
 */

public class SchoolListActivity extends BaseRecyclerActivity implements BaseView, DropdownI.SingleRow {

    private MyPresenter myPresenter = new MyPresenter(this);

    /**
     * Holds only the most recently parsed page. Its size decides between loadMoreComplete and
     * loadMoreEnd.
     */
    private List<HomeOrganizationListBean.HomeOrganizationList> homeOrganizationLists;

    /**
     * Collects every row shown, at the same positions as the adapter. It is replaced on refresh
     * and extended on load-more, together with the adapter.
     */
    private List<HomeOrganizationListBean.HomeOrganizationList> data1;

    //机构id
    private String organizationId;

    @Override
    @NonNull
    public BaseQuickAdapter getMineAdapter() {
        return new SchoolListAdapter();
    }

    @BindView(R.id.et_search)
    EditText et_search;
    private String searchKey;
    /**
     * "0" matches the id of the first sort item, which is also the one selected by default in
     * sort().
     */
    private String sequence = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false lets other editor actions go
                // through their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//键盘搜索按钮
                    String searchname = v.getText().toString();
                    searchKey = searchname;
                    currentPage = 1;
                    refreshState = Constant.RefreshState.STATE_REFRESH;
                    teacherList();
                    InputMethodUtils.hideKeyboard(et_search);
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen fetches again from page 1 and replaces any pages appended
        // before.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();
    }

    @Override
    public void initData() {
        teacherList();
    }

    /**
     * searchKey and sequence are sent only when non-empty, and page is always sent. For example, a
     * search for "abc" sorted by 人气最高 on the first page sends searchKey=abc, sequence=1, page=1.
     */
    public void teacherList() {
        Map<String, Object> params = new HashMap<>();
        if (!EmptyUtil.isEmpty(searchKey)) {
            params.put("searchKey", searchKey);
        }
        if (!EmptyUtil.isEmpty(sequence)) {
            params.put("sequence", sequence);
        }
        params.put("page", currentPage);
        myPresenter.homeorganizationList(params);
    }

    @BindView(R.id.mask)
    View mask;

    @BindView(R.id.btn1)
    @ViewInject(R.id.btn1)
    DropdownButton btn1;

    @BindView(R.id.lv1)
    @ViewInject(R.id.lv1)
    DropdownColumnView lv1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_teacherlist;
    }

    @Override
    protected String getContent() {
        return "机构专区";
    }

    @Override
    protected void initView() {
        super.initView();
        // The dropdown library is set up with the mask view before sort() configures lv1 and btn1.
        DropdownUtils.init(this, mask);
        ViewUtils.injectViews(this, mask);
        sort();
    }

    private List<DropdownItemObject> sortitemType;

    public void sort() {
        Map<String, Object> params = new HashMap<>();
        myPresenter.coursecategory(params);

        sortitemType = new ArrayList<>();
        DropdownItemObject song1 = new DropdownItemObject(0, "智能排序", "智能排序");
        sortitemType.add(song1);
        DropdownItemObject song2 = new DropdownItemObject(1, "人气最高", "人气最高");
        sortitemType.add(song2);
        DropdownItemObject song3 = new DropdownItemObject(2, "课程数排序", "课程数排序");
        sortitemType.add(song3);
        DropdownItemObject song4 = new DropdownItemObject(3, "评分排序", "评分排序");
        sortitemType.add(song4);

        // Shows the sort items with index 0 selected and ties them to btn1. This activity becomes
        // the listener that receives onSingleChanged.
        lv1.setSingleRow(this).setSingleRowList(sortitemType, 0).setButton(btn1).show();
        btn1.setText("");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.click_item) {
            Intent intent = new Intent(SchoolListActivity.this, SchoolDetailsActivity.class);
            // position indexes data1, which follows the adapter's order because both are filled in
            // the same steps.
            intent.putExtra("id", data1.get(position).id);
            startActivity(intent);
        }
    }

    @Override
    public void onSuccess(Object date) {
        if (date instanceof HomeOrganizationListBean) {
            HomeOrganizationListBean homeOrganizationListBean = (HomeOrganizationListBean) date;
            if (homeOrganizationListBean.getCode().equals("200")) {

                // On refresh, a decode failure leaves s null. Gson returns null for null input, so
                // the list falls back to empty and loading is ended.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    homeOrganizationLists = new ArrayList<>();
                    String s = null;
                    try {
                        s = M.getDecodeData(Constant.Request_Key, ((HomeOrganizationListBean) date).getData());
                        Log.e("返回参数", s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Type t1 = new TypeToken<List<HomeOrganizationListBean.HomeOrganizationList>>() {
                    }.getType();
                    homeOrganizationLists = new Gson().fromJson(s, t1);
                    if (homeOrganizationLists == null) {
                        homeOrganizationLists = new ArrayList<>();
                    }
                    mAdapter.setNewData(homeOrganizationLists);
                    data1.addAll(homeOrganizationLists);
                } else {

                    // An empty payload on a load-more means there are no more pages. The empty
                    // list then leads to loadMoreEnd.
                    if (EmptyUtil.isEmpty(homeOrganizationListBean.getData())) {
                        //没有更多了
                        homeOrganizationLists = new ArrayList<>();
                    } else {
                        String s = null;
                        try {
                            s = M.getDecodeData(Constant.Request_Key, ((HomeOrganizationListBean) date).getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Type t1 = new TypeToken<List<HomeOrganizationListBean.HomeOrganizationList>>() {
                        }.getType();
                        homeOrganizationLists = new Gson().fromJson(s, t1);
                        data1.addAll(homeOrganizationLists);
                        mAdapter.addData(homeOrganizationLists);
                    }
                }
                // The page number advances only when the page had rows. For example, page 1 with
                // 10 rows sets currentPage to 2 for the next load-more.
                if (homeOrganizationLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else if (homeOrganizationListBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(homeOrganizationListBean.getMsg());
            }
        } else if (date instanceof BaseBean) {
            // Any plain BaseBean result only shows its message, or opens login on code "999".
            BaseBean collectionBean = (BaseBean) date;
            if (collectionBean.getCode().equals("200")) {
                ToolUtil.showTip(collectionBean.getMsg());

            } else if (collectionBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(collectionBean.getMsg());
            }
        }
    }

    @Override
    public void onSingleChanged(DropdownItemObject selected) {
        // The chosen item is matched by its text, and its id becomes the sort value. Choosing 评分排序
        // sets sequence to "3" and reloads from page 1.
        for (int i = 0; i < sortitemType.size(); i++) {
            // 当前点击条目与哪个条目相同，记录id
            if (sortitemType.get(i).getText().equals(selected.text)) {
                sequence = String.valueOf(sortitemType.get(i).id);
                currentPage = 1;
                btn1.setText("");
                refreshState = Constant.RefreshState.STATE_REFRESH;
                teacherList();
                break;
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
