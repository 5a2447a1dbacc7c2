/*
 * Lists the user's withdrawal records and opens a detail screen for a tapped row. Every onResume
 * calls initData, which asks the presenter for the records. The presenter answers through
 * onSuccess. That method decodes the encoded data string with the request key, parses it with Gson
 * and replaces the adapter's contents. vipdingdanlist holds the same list the adapter shows, so a
 * click position maps straight to its record.
 */
package com.velbevel.NetEducation.yuhan.vip;

import com.velbevel.NetEducation.yuhan.Constant;

import android.content.Intent;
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
import com.velbevel.NetEducation.yuhan.vip.adapter.VipTiXianJiLu_Adapter;
import com.velbevel.NetEducation.yuhan.vip.bean.VipTiXianList_Bean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipTiXianJiLu_Activity extends BaseRecyclerActivity implements BaseView {
    /**
     * Created with this activity as its view, so results come back through onSuccess and onFailed.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Stays null until a response parses successfully; clicks index into it by adapter position.
     */
    private List<VipTiXianList_Bean.DatalistBean.DataBean> vipdingdanlist;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_vip_ti_xian_ji_lu;
    }

    @Override
    protected String getContent() {
        return "提现记录";
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new VipTiXianJiLu_Adapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so the list is fetched again each time the
        // screen comes back to the foreground.
        initData();
    }


    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "1");
        // Page 1 with a limit of 2000 asks for the whole history in one request, which is why
        // onSuccess ends loading right away.
        map.put("limit", "2000");
        map.put("is_pc", "2");
        myPresenter.vipTiXianList(map);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, TiXianXiangQing_Activity.class);
        // The position is valid here because the adapter was given this same list.
        intent.putExtra("tixian", vipdingdanlist.get(position));
        startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof VipTiXianList_Bean) {
            // The status code is compared as the string "200"; any other code shows the server's
            // message in a toast.
            if (((VipTiXianList_Bean) data).getCode().equals("200")) {
                String tixianjilu = null;
                try {
                    tixianjilu = M.getDecodeData(Constant.Request_Key, ((VipTiXianList_Bean) data).getData());
                    Gson gson = new Gson();
                    VipTiXianList_Bean.DatalistBean vipTiXianList_bean = gson.fromJson(tixianjilu, VipTiXianList_Bean.DatalistBean.class);
                    List<VipTiXianList_Bean.DatalistBean.DataBean> vipTixian_list_bean = vipTiXianList_bean.getData();
                    // The parsed list is copied, and that copy becomes both the click lookup list
                    // and the adapter's data.
                    vipdingdanlist = new ArrayList<>(vipTixian_list_bean);
                    mAdapter.setNewData(vipdingdanlist);
                    // Marks the list as complete, so no load-more request follows the single page.
                    mAdapter.loadMoreEnd();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("返回参数", "vip提现记录：" + tixianjilu);
            } else {
                Toast.makeText(mContext, "" + ((VipTiXianList_Bean) data).getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailed(String error) {

    }
}
