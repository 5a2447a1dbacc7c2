/*
 * Shows the coupons of an organization page by page and lets the user claim one. initData asks
 * MyPresenter for page currentPage, using the organizationId from the intent. onSuccess receives a
 * HomeCouponListBean for list pages and a BaseBean for a claim. Code "200" is handled, "999" opens
 * LoginActivity, and any other code shows the server's message. onResume resets to page 1 in
 * refresh mode, so the list reloads each time the screen returns to the foreground. A successful
 * claim reloads it the same way.
 */
package com.velbevel.NetEducation.yuhan.activity.course;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.HomeCouponListAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeCouponListBean;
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

public class HomeCouponListActivity extends BaseRecyclerActivity implements BaseView {
    /**
     * Mirrors the adapter's items in the same order, so a position from onItemChildClick indexes
     * it directly. A refresh replaces it and load-more appends to it.
     */
    private List<HomeCouponListBean.HomeCouponList> data1;
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Holds only the most recently received page. Its size decides whether paging continues.
     */
    private List<HomeCouponListBean.HomeCouponList> homeCouponLists;
    private int click_position;

    @Override
    protected void onResume() {
        super.onResume();
        // refreshState and currentPage are fields of BaseRecyclerActivity. Setting them before
        // initData makes the next response replace the list rather than append to it.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();
    }
    @Override
    protected int setLayoutId() {
        return R.layout.activity_baserecycle;
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new HomeCouponListAdapter();
    }

    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("organizationId", getIntent().getStringExtra("organizationId"));
        // The page starts at 1 and is incremented in onSuccess only after a non-empty page.
        params.put("page", currentPage);
        myPresenter.homecouponList(params);

    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.click_item:
                click_position=position;
                Map<String, Object> paramss = new HashMap<>();
                // The coupon id comes from data1 at the tapped position, which matches the adapter
                // only because both lists are filled in the same order.
                paramss.put("couponId", data1.get(position).id);
                myPresenter.homecouponGet(paramss);
                break;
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
        if (o instanceof HomeCouponListBean) {
            HomeCouponListBean homeCouponListBean = (HomeCouponListBean) o;
            if (homeCouponListBean.getCode().equals("200")) {

                // On refresh, new lists replace the old ones and setNewData swaps the adapter
                // contents. On load-more, the page is appended to both lists.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    homeCouponLists = new ArrayList<>();
                    String mssgj = null;
                    try {
                        mssgj = M.getDecodeData(Constant.Request_Key, ((HomeCouponListBean) o).getData());
                        Log.e("返回参数",mssgj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The TypeToken supplies the generic List type that Gson cannot infer from a
                    // class literal. The result of M.getDecodeData is parsed as a JSON array of
                    // HomeCouponList.
                    homeCouponLists=new Gson().fromJson(mssgj, new TypeToken<List<HomeCouponListBean.HomeCouponList>>() {
                    }.getType());
                    if (homeCouponLists == null) {
                        homeCouponLists = new ArrayList<>();
                    }
                    mAdapter.setNewData(homeCouponLists);//刷新时新增数据
                    data1.addAll(homeCouponLists);
                } else {
                    // During load-more, empty data ends paging before any decoding. On refresh,
                    // empty or undecodable data gives an empty list.
                    if (EmptyUtil.isEmpty(((HomeCouponListBean) o).getData())) {
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    String mssg = null;
                    try {
                        mssg = M.getDecodeData(Constant.Request_Key, ((HomeCouponListBean) o).getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    homeCouponLists=new Gson().fromJson(mssg, new TypeToken<List<HomeCouponListBean.HomeCouponList>>() {
                    }.getType());
                    if (homeCouponLists == null) {
                        homeCouponLists = new ArrayList<>();
                    }
                    data1.addAll(homeCouponLists);
                    mAdapter.addData(homeCouponLists);

                }
                // For example, page 1 returns 10 coupons: loadMoreComplete runs and currentPage
                // becomes 2. If page 2 parses to an empty list, loadMoreEnd stops further
                // load-more requests.
                if (homeCouponLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else if (homeCouponListBean.getCode().equals("999")) {
                // The same "999" branch appears for the claim response below. Both send the user
                // to LoginActivity instead of showing data.
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(homeCouponListBean.getMsg());
            }
        } else if (o instanceof BaseBean) {
            BaseBean baseBeanbean = (BaseBean) o;
            if (baseBeanbean.getCode().equals("200")) {
                // After a claim succeeds, the list is reloaded from page 1 in refresh mode and the
                // server's message is shown as a tip.
                refreshState = Constant.RefreshState.STATE_REFRESH;
                currentPage = 1;
                initData();
                ToolUtil.showTip(baseBeanbean.getMsg());
            } else if (baseBeanbean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(baseBeanbean.getMsg());
            }

        }

    }

    @Override
    public void onFailed(String failMsg) {

    }

    @Override
    protected String getContent() {
        return "优惠券";
    }

}
