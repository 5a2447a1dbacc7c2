/*
 * Shows the user's saved shipping addresses and hands the chosen one back to the screen that
 * opened it. Each onResume resets to page 1 in refresh state and calls initData. initData asks the
 * presenter for the list and marks the address whose id came in the "id" extra. onSuccess decrypts
 * the reply with M.getDecodeData, parses it with Gson, fills in province, city, district and town
 * names from the bundled cn_region.json table, then gives the rows to both the adapter and data1.
 * Row clicks read data1 by position: the edit control opens EditAddressActivity, while tapping the
 * row finishes with result code 200.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopactivity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.shopadapter.SelectAdressListAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopGetAddressListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.popwindow.bottomdialog.ProvinceCityCountyTownBean;
import com.velbevel.NetEducation.yuhan.utils.AssetsUtil;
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

public class SelectAdressListActivity extends BaseRecyclerActivity implements BaseView {

    /**
     * The activity passes itself as the BaseView, so replies to the presenter's requests come back
     * through onSuccess and onFailed below.
     */
    private MyPresenter myPresenter=new MyPresenter(this);
    /**
     * data1 holds the last loaded rows with their resolved names. onItemChildClick indexes it by
     * adapter position, so it must hold the same rows in the same order as the adapter.
     */
    private List<ShopGetAddressListBean.ShopGetAddressList> shopGetAddressLists,data1;
    private List<String> cid=new ArrayList<>();
    /**
     * A single adapter instance is kept so that getMineAdapter and initData work on the same
     * object that setSelect marks.
     */
    private SelectAdressListAdapter selectAdressListAdapter=new SelectAdressListAdapter();
    @Override
    protected String getContent() {
        return "选择地址";
    }

    /**
     * Runs on every return to this screen, so an address added or edited in the screens opened
     * from here shows up when the user comes back. onSuccess only acts in STATE_REFRESH, so this
     * reset is what lets the reply reach the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentPage=1;
        refreshState= Constant.RefreshState.STATE_REFRESH;
        initData();
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return selectAdressListAdapter;
    }

    @Override
    public void initData() {
        // The empty map sends no filter or paging, so the whole list arrives in one reply; that is
        // why onSuccess closes load-more right away.
        myPresenter.shopgetAddressList(new HashMap<String, Object>());
        // The id is handed to the adapter's setSelect only when a non-empty "id" extra was passed.
        // Without that extra, nothing is preselected.
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("id"))){
            selectAdressListAdapter.setSelect(getIntent().getStringExtra("id"));
        }
        // Redraws the rows so a new selection shows without waiting for the network reply.
        selectAdressListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            // Every stored field, both the region ids and their resolved names, goes to the edit
            // screen as extras. No result is awaited; the onResume reload picks up any change.
            case R.id.click_edit:
                Intent intent=new Intent(SelectAdressListActivity.this,EditAddressActivity.class);
                intent.putExtra("id",data1.get(position).address_id);
                intent.putExtra("consignee",data1.get(position).consignee);
                intent.putExtra("mobile",data1.get(position).mobile);
                intent.putExtra("province",data1.get(position).province);
                intent.putExtra("provincename",data1.get(position).provincename);
                intent.putExtra("city",data1.get(position).city);
                intent.putExtra("cityname",data1.get(position).cityname);
                intent.putExtra("twon",data1.get(position).twon);
                intent.putExtra("twonname",data1.get(position).twonname);
                intent.putExtra("district",data1.get(position).district);
                intent.putExtra("districtname",data1.get(position).districtname);
                intent.putExtra("address",data1.get(position).address);
                intent.putExtra("is_default",data1.get(position).is_default);
                startActivity(intent);
                break;
            // The "area" extra joins province, city, district and town names and the street
            // address with no separators, with each null turned into "" by orEmpty. For example,
            // province "P", city "C", district null, town "T" and address "12 Rd" give "PCT12 Rd".
            // The "detail" extra repeats the street address alone.
            case R.id.click_item:
                Intent intent1=new Intent();
                intent1.putExtra("id",data1.get(position).address_id);
                intent1.putExtra("name",data1.get(position).consignee);
                intent1.putExtra("phone",data1.get(position).mobile);
                intent1.putExtra("area",orEmpty(data1.get(position).provincename)+orEmpty(data1.get(position).cityname)+orEmpty(data1.get(position).districtname)+orEmpty(data1.get(position).twonname)+orEmpty(data1.get(position).address));
                intent1.putExtra("detail",data1.get(position).address);
                // The result code is 200, not RESULT_OK (-1), so the caller must check for 200 to
                // read this address.
                setResult(200,intent1);
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Only ShopGetAddressListBean replies are handled. Code "200" means success; any other
        // code shows the reply's message as a tip.
        if (o instanceof ShopGetAddressListBean){
            if (((ShopGetAddressListBean) o).getCode().equals("200")){
                // Replies that arrive in any other refresh state are ignored. On refresh the whole
                // list is rebuilt from scratch.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    shopGetAddressLists=new ArrayList<>();
                    String decodeData= null;
                    // If decryption throws, decodeData stays null. Gson returns null for null
                    // input, and the check below turns that into an empty list, so the screen
                    // shows no addresses instead of failing.
                    try {
                        decodeData = M.getDecodeData(Constant.Request_Key,((ShopGetAddressListBean) o).getData());
                        Log.e("返回参数",decodeData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    shopGetAddressLists=new Gson().fromJson(decodeData,new TypeToken<List<ShopGetAddressListBean.ShopGetAddressList>>(){}.getType());
                    if (shopGetAddressLists == null) {
                        shopGetAddressLists = new ArrayList<>();
                    }

                    // The region table is read from assets and parsed again on every successful
                    // load.
                    Gson gson = new Gson();
                    List<ProvinceCityCountyTownBean> list = new ArrayList<>();
                    Type type = new TypeToken<List<ProvinceCityCountyTownBean>>() {
                    }.getType();
                    list = gson.fromJson(AssetsUtil.getJsonFile("cn_region.json", SelectAdressListActivity.this), type);
                    // Fresh beans are built that copy the raw fields, and the resolved names are
                    // set only on these copies.
                    List<ShopGetAddressListBean.ShopGetAddressList> shopGetAddressLists1=new ArrayList<>();
                    for (int i=0;i<shopGetAddressLists.size();i++){
                        ShopGetAddressListBean.ShopGetAddressList bean=new ShopGetAddressListBean.ShopGetAddressList();
                        bean.setAddress_id(shopGetAddressLists.get(i).address_id);
                        bean.setConsignee(shopGetAddressLists.get(i).consignee);
                        bean.setMobile(shopGetAddressLists.get(i).mobile);
                        bean.setProvince(shopGetAddressLists.get(i).province);
                        bean.setCity(shopGetAddressLists.get(i).city);
                        bean.setDistrict(shopGetAddressLists.get(i).district);
                        bean.setTwon(shopGetAddressLists.get(i).twon);
                        bean.setAddress(shopGetAddressLists.get(i).address);
                        bean.setIs_default(shopGetAddressLists.get(i).is_default);
                        // resolve region ids to names from the bundled region table
                        for (int j=0;j<list.size();j++){
                            // Each of the four ids is checked against every region entry, and the
                            // loop never breaks. If an id matches more than one entry, the last
                            // match wins; an id with no match leaves that name null. The cost
                            // grows as addresses times regions.
                            if (list.get(j).id.equals(shopGetAddressLists.get(i).province)){
                                bean.setProvincename(list.get(j).name);
                            }
                            if (list.get(j).id.equals(shopGetAddressLists.get(i).city)){
                                bean.setCityname(list.get(j).name);
                            }
                            if (list.get(j).id.equals(shopGetAddressLists.get(i).district)){
                                bean.setDistrictname(list.get(j).name);
                            }
                            if (list.get(j).id.equals(shopGetAddressLists.get(i).twon)){
                                bean.setTwonname(list.get(j).name);
                            }
                        }
                        shopGetAddressLists1.add(bean);
                    }
                    // The adapter and data1 receive the same list in the same order, which keeps
                    // click positions valid.
                    mAdapter.setNewData(shopGetAddressLists1);
                    data1.addAll(shopGetAddressLists1);
                    // All addresses come in one reply, so load-more is closed straight away.
                    mAdapter.loadMoreEnd();
                }
            }else{
                ToolUtil.showTip(((ShopGetAddressListBean) o).getMsg());
            }
        }
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Failures leave the current list unchanged.
     */
    @Override
    public void onFailed(String content) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myadress;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    /**
     * Called through the binding class when click_add is tapped; it opens the add screen, and
     * onResume reloads the list afterwards.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.click_add)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.click_add){
            OpenUtil.openActivity(this, AddAddressActivity.class);
        }
    }
}
