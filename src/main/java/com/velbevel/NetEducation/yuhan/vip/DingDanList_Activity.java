/*
 * Shows the user's VIP orders in a list, reloading them each time the screen resumes. initData
 * asks MyPresenter for page 1 with a limit of 2000. The presenter answers through onSuccess with a
 * VipDingDanList_Bean. Its encoded data field is decoded with M.getDecodeData and
 * Constant.Request_Key, then parsed by Gson into a DatalistBean. That bean's DataBean list then
 * replaces the inherited adapter's data, and loading more is marked as finished.
 */
package com.velbevel.NetEducation.yuhan.vip;

import com.velbevel.NetEducation.yuhan.Constant;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.vip.adapter.VipDingDanList_Adapter;
import com.velbevel.NetEducation.yuhan.vip.bean.VipDingDanList_Bean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DingDanList_Activity extends BaseRecyclerActivity implements BaseView {

    /**
     * Created at field initialisation with this activity as the view that receives the results.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Replaced by a new list on each successful response, so reloads on resume do not pile up
     * duplicate rows.
     */
    private List<VipDingDanList_Bean.DatalistBean.DataBean> vipdingdanlist;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ding_dan_list;
    }

    @Override
    protected String getContent() {
        return "VIP订单列表";
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /** 请求成功回调 */
    @Override
    public void onSuccess(Object obj) {
        if (obj instanceof VipDingDanList_Bean) {
            VipDingDanList_Bean class_bean_bean = (VipDingDanList_Bean) obj;
            // The code is compared as the string "200"; any other code shows the server message
            // instead of touching the list.
            if (class_bean_bean.getCode().equals("200")) {
                String decodeData=null;
                try {
                    vipdingdanlist = new ArrayList<>();
                    // Decoding, parsing and display share one try block. A decode error, malformed
                    // JSON or a null list is only printed, and the adapter keeps its old rows.
                    decodeData = M.getDecodeData(Constant.Request_Key, ((VipDingDanList_Bean) obj).getData());
                    VipDingDanList_Bean.DatalistBean bean = new Gson().fromJson(decodeData, VipDingDanList_Bean.DatalistBean.class);
                    List<VipDingDanList_Bean.DatalistBean.DataBean> data = bean.getData();
                    vipdingdanlist.addAll(data);
                    mAdapter.setNewData(vipdingdanlist);
                    // The whole list comes back in one request, so paging is closed straight away
                    // and no further page is asked for.
                    mAdapter.loadMoreEnd();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Logs the decoded JSON, or null if decoding threw before assigning it.
                Log.i("返回参数","vip订单列表："+decodeData);
            } else {
                // Concatenating with "" turns a null message into the text "null" rather than
                // throwing.
                Toast.makeText(mContext, "" + class_bean_bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** 请求失败 */
    @Override
    public void onFailed(String message) {

    }

    @Override
    public void initData() {
        Map<String,Object> map = new HashMap<>();
        map.put("page", "1");
        // With a single page of 2000, orders beyond the 2000th are never fetched.
        map.put("limit", "2000");
        map.put("is_pc", "2");
        myPresenter.vipDingDanList(map);
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new VipDingDanList_Adapter();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, so changes made on other screens
        // appear.
        initData();
    }
}
