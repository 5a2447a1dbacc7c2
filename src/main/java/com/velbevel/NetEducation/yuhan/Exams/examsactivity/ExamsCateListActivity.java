/*
 * Shows a list of exam categories and opens the paper list for a tapped category. Each time the
 * screen resumes it asks MyPresenter for categories. The answer arrives in onSuccess, which
 * decrypts the payload with Constant.Request_Key, parses its "cat_list" entry with Gson and hands
 * the list to the adapter. data1 keeps a copy of the shown list so that a click can map an adapter
 * position to a category id.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsactivity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.Exams.examsadapter.ExamsCateListAdapter;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.gsonadapter.MapTypeAdapter;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsCateListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamsCateListActivity extends BaseRecyclerActivity implements BaseView {

    /**
     * The presenter is given this activity, which implements BaseView, so results come back
     * through onSuccess and onFailed.
     */
    private MyPresenter myPresenter = new MyPresenter(ExamsCateListActivity.this);
    private List<ExamsCateListBean.CateList> data1;

    /**
     * pid is never reassigned here, so each request sends "pid" with an empty string.
     */
    private String pid = "";
    private List<ExamsCateListBean.CateList> catListBeans;

    @Override
    protected void onResume() {
        super.onResume();

        // Loading in onResume rather than onCreate refreshes the categories every time the user
        // comes back to this screen.
        initData();
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new ExamsCateListAdapter();
    }

    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pid",pid);
        myPresenter.examscateList(params);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.click_item:
                Intent intent = new Intent(ExamsCateListActivity
                        .this, ExamsPaperListActivity.class);
                // position indexes data1, which holds the same items in the same order as the
                // adapter; the numeric id is passed on as a string extra named "id".
                intent.putExtra("id",String.valueOf(data1.get(position).id));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected String getContent() {
        return "考试";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baserecycle;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof ExamsCateListBean){
            ExamsCateListBean catListBean = (ExamsCateListBean) data;
            // Server code "200" takes the data path, "999" opens the login screen, and any other
            // code shows the server's message.
            if (catListBean.getCode().equals("200")) {
                // Only the refresh state rebuilds the list; in any other state a successful
                // response changes nothing.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    catListBeans = new ArrayList<>();
                    String getData = null;
                    try {
                        // If decryption throws, getData stays null; Gson returns null for null
                        // input, so the returnMap check below ends the method.
                        getData = M.getDecodeData(Constant.Request_Key, String.valueOf(((ExamsCateListBean) data).getData()));
                        Log.e("返回参数",getData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Type type = new TypeToken<Map<String, List<ExamsCateListBean.CateList>>>() {
                    }.getType();
                    // The decoded text is first parsed as a map, then its "cat_list" value is
                    // written back to JSON with a plain Gson and parsed again as List<CateList> to
                    // get typed items.
                    Gson gson = new GsonBuilder().registerTypeAdapter(type, new MapTypeAdapter()).create();
                    Map<String, List<ExamsCateListBean.CateList>> returnMap = new HashMap<>();
                    returnMap = gson.fromJson(getData, new TypeToken<Map<String, List<ExamsCateListBean.CateList>>>() {
                    }.getType());
                    if (returnMap == null) {
                        return;
                    }
                    // 返回对象
                    catListBeans = gson.fromJson(new Gson().toJson(returnMap.get("cat_list")), new TypeToken<List<ExamsCateListBean
                            .CateList>>() {
                    }.getType());

                    // setNewData replaces the adapter's items and data1 receives the same list, so
                    // click positions line up; loadMoreEnd marks that no further pages follow.
                    mAdapter.setNewData(catListBeans);
                    data1.addAll(catListBeans);
                    mAdapter.loadMoreEnd();
                }
            } else if (catListBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(ExamsCateListActivity.this, LoginActivity.class);
            } else {
                ToolUtil.showTip(catListBean.getMsg());
            }
        }
    }
}
