/*
 * Lists the members this user invited. Every onResume calls initData, which asks the presenter for
 * page 1 with a limit of 2000. onSuccess decodes the answer, replaces the adapter's rows with the
 * whole list and ends load-more, so no second page is ever requested.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import com.velbevel.NetEducation.yuhan.Constant;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.adapter.MyYaoQingAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.YaoQingLieBiao_Bean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请会员记录: the users this member invited, loaded in one page on every resume.
 */
public class YaoQing_Activity extends BaseRecyclerActivity implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Rebuilt on each successful answer, so it holds only the latest load.
     */
    private List<YaoQingLieBiao_Bean.DatalistBean.DataBean> yaoqinglist;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baserecycle;
    }

    @Override
    protected String getContent() {
        return "邀请记录";
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new MyYaoQingAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list when the user comes back from another
        // screen.
        initData();
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "1");
        // The whole list is requested as one page of up to 2000 rows, so there is no paging.
        map.put("limit", "2000");
        map.put("is_pc", "2");
        myPresenter.userYaoQingJiLu(map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof YaoQingLieBiao_Bean) {
            if (((YaoQingLieBiao_Bean) data).getCode().equals("200")) {
                String decodeData = null;
                try {
                    yaoqinglist = new ArrayList<>();
                    // The data field is decoded with Constant.Request_Key into JSON before Gson
                    // parses it.
                    decodeData = M.getDecodeData(Constant.Request_Key, ((YaoQingLieBiao_Bean) data).getData());
                    YaoQingLieBiao_Bean.DatalistBean bean = new Gson().fromJson(decodeData, YaoQingLieBiao_Bean.DatalistBean.class);
                    yaoqinglist.addAll(bean.getData());
                    // setNewData replaces rather than appends, and loadMoreEnd tells the adapter
                    // there is nothing more to fetch.
                    mAdapter.setNewData(yaoqinglist);
                    mAdapter.loadMoreEnd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Logged after the try block, so a null here means decoding failed.
                Log.i("返回参数", "邀请记录：" + decodeData);
            } else {
                Toast.makeText(mContext, "" + ((YaoQingLieBiao_Bean) data).getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailed(String error) {

    }
}
