/*
 * Shows the user's promotion totals above a paged list of promotion items. onCreate fills the
 * header avatar and nickname from the launching intent. Each onResume resets paging, and initData
 * then sends two requests through MyPresenter: one for the totals and one for the current page of
 * items. onSuccess tells the replies apart by bean type. ExtendMyExtendBean fills the totals text
 * views, ExtendMyExtendListBean refreshes or extends the list, and a successful BaseBean reloads
 * everything from page one. Taps on item buttons and on the two summary counters open
 * MyExtendOrderActivity or OtherExtendListActivity with the extras those screens read.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.MyExtendListAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExtendMyExtendBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExtendMyExtendListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.widght.ImageViewPlus;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyExtendListActivity extends BaseRecyclerActivity implements BaseView {

    /**
     * Built with this activity as its BaseView, so both replies land in onSuccess.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Header views bound from activity_myextend; they are written in onCreate and when the totals
     * reply arrives.
     */
    @BindView(R.id.ivp_userhead)
    ImageViewPlus ivp_userhead;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_extendnum)
    TextView tv_extendnum;
    @BindView(R.id.tv_ordernum)
    TextView tv_ordernum;
    /**
     * Last parsed page of items; its size decides whether paging continues.
     */
    private List<ExtendMyExtendListBean.ExtendMyExtendList> extendMyExtendLists;
    /**
     * All rows shown so far, kept in adapter order so a child-click position can be resolved to
     * its item; rebuilt on each refresh.
     */
    private List<ExtendMyExtendListBean.ExtendMyExtendList> data1;

    /**
     * 设置添加的Adapter   RecyclerView.Adapter
     */
    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new MyExtendListAdapter();
    }

    @Override
    protected int setLayoutId() {
        // This layout, not the shared activity_baserecycle, holds the header and counter views
        // bound above.
        return R.layout.activity_myextend;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Avatar URL and display name come from the launching intent; if the avatar fails to load,
        // Glide shows the touxiang drawable instead.
        String stringExtra1 = getIntent().getStringExtra("avatar");
        String stringExtra = getIntent().getStringExtra("name");
        Glide.with(this).load(stringExtra1).apply(new RequestOptions().error(R.drawable.touxiang)).into(ivp_userhead);
        tv_nick.setText(stringExtra);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every time the screen becomes visible it is reset to a refresh from page one, so changes
        // made on screens opened from here show on return.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();
    }

    @Override
    protected String getContent() {
        return "我的推广";
    }

    @Override
    public void initData() {
        // The totals request takes no parameters; its reply fills the money, user and order
        // counters in the ExtendMyExtendBean branch of onSuccess.
        HashMap<String, Object> extendmyExtend = new HashMap<>();
        myPresenter.extendmyExtend(extendmyExtend);
        Map<String, Object> map = new HashMap<>();
        // The page number is the list request's only parameter; it reaches 2 only after page 1 has
        // returned rows.
        map.put("page", currentPage);
        myPresenter.extendmyExtendList(map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Opens the orders for the tapped item, passing its id and its title as name;
            // MyExtendOrderActivity sends the id as user_id and puts the name in its title.
            case R.id.tv_extendorders:
                Intent intent = new Intent(this, MyExtendOrderActivity.class);
                intent.putExtra("id", data1.get(position).id);
                intent.putExtra("name", data1.get(position).title);
                startActivity(intent);
                break;
            // Opens OtherExtendListActivity with the same id and title extras as the orders
            // button.
            case R.id.tv_extenduser:
                Intent intent2 = new Intent(this, OtherExtendListActivity.class);
                intent2.putExtra("id", data1.get(position).id);
                intent2.putExtra("name", data1.get(position).title);
                startActivity(intent2);
                break;
        }
    }

    @RequiresApi(api = 16)
    @OnClick({R.id.click_extendnum, R.id.click_ordernum})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            // The summary counters open the same two screens without an id, passing only this
            // screen's name extra, so MyExtendOrderActivity then requests orders without a user_id
            // filter.
            case R.id.click_extendnum:
                intent = new Intent(this, OtherExtendListActivity.class);
                intent.putExtra("name", getIntent().getStringExtra("name"));
                startActivity(intent);
                break;
            case R.id.click_ordernum:
                intent = new Intent(this, MyExtendOrderActivity.class);
                intent.putExtra("name", getIntent().getStringExtra("name"));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof ExtendMyExtendListBean) {
            ExtendMyExtendListBean extendMyExtendListBean = (ExtendMyExtendListBean) result;
            // Codes are compared as strings: "200" is success, "999" sends the user to log in, and
            // anything else shows the server message.
            if (extendMyExtendListBean.getCode().equals("200")) {
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    extendMyExtendLists = new ArrayList<>();
                    String data = null;
                    try {
                        // Decryption uses the shared request key; if it throws, data stays null,
                        // Gson yields null, and the guard below substitutes an empty list.
                        data = M.getDecodeData(Constant.Request_Key, ((ExtendMyExtendListBean) result).getData());
                        Log.e("返回参数", data);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }

                    extendMyExtendLists = new Gson().fromJson(data, new TypeToken<List<ExtendMyExtendListBean.ExtendMyExtendList>>() {
                    }.getType());
                    if (extendMyExtendLists == null) {
                        extendMyExtendLists = new ArrayList<>();
                    }
                    mAdapter.setNewData(extendMyExtendLists);
                    data1.addAll(extendMyExtendLists);
                } else {
                    // On load more, an empty payload ends paging at once, and the return skips the
                    // size check, so currentPage is left unchanged.
                    if (EmptyUtil.isEmpty(extendMyExtendListBean.getData())) {
                        mAdapter.loadMoreEnd();
                        return;
                    } else {
                        String data = null;
                        try {
                            data = M.getDecodeData(Constant.Request_Key, ((ExtendMyExtendListBean) result).getData());
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        extendMyExtendLists = new Gson().fromJson(data, new TypeToken<List<ExtendMyExtendListBean.ExtendMyExtendList>>() {
                        }.getType());
                        if (extendMyExtendLists == null) {
                            extendMyExtendLists = new ArrayList<>();
                        }
                        data1.addAll(extendMyExtendLists);
                        mAdapter.addData(extendMyExtendLists);
                    }
                }
                // Example: a refresh returning 10 rows completes loading and sets currentPage to
                // 2; a later page with 0 rows calls loadMoreEnd and leaves currentPage at its
                // value.
                if (extendMyExtendLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else if (extendMyExtendListBean.getCode().equals("999")) {
                // A 999 on the list reply opens login and also finishes this screen; a 999 on the
                // totals reply only opens login.
                OpenUtil.openLoginActivity(this, LoginActivity.class);
                mAdapter.notifyDataSetChanged();
                finish();
            } else {
                ToolUtil.showTip(extendMyExtendListBean.getMsg());
            }
        } else if (result instanceof ExtendMyExtendBean) {
            ExtendMyExtendBean extendMyExtendBean = (ExtendMyExtendBean) result;
            if (extendMyExtendBean.getCode().equals("200")) {
                String data = null;
                try {
                    data = M.getDecodeData(Constant.Request_Key, ((ExtendMyExtendBean) result).getData());
                    Log.e("返回参数", data);
                    // Parsing and all three setText calls sit inside the try, so a decode or parse
                    // failure, including a null result, is caught and leaves the previous totals
                    // on screen.
                    ExtendMyExtendBean.ExtendMyExtend extendMyExtend = new Gson().fromJson(data, ExtendMyExtendBean.ExtendMyExtend.class);
                    tv_money.setText("¥" + extendMyExtend.extend_all);
                    tv_extendnum.setText(extendMyExtend.extend_user);
                    tv_ordernum.setText(extendMyExtend.extend_orders);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            } else if (extendMyExtendBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(extendMyExtendBean.getMsg());
            }
        } else if (result instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) result;
            // A successful BaseBean reply restarts from page one, resends both requests, then
            // shows a success tip.
            if (baseBean.getCode().equals("200")) {
                refreshState = Constant.RefreshState.STATE_REFRESH;
                currentPage = 1;
                initData();
                ToolUtil.showTip("成功");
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
