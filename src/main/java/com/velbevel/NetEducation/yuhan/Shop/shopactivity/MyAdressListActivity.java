/*
 * Lists the user's shipping addresses in a recycler list and opens an edit screen for a chosen
 * one. Each onResume resets to page one in refresh mode and asks the presenter for the list;
 * onSuccess decodes the reply's payload, parses it as JSON, fills in province, city, district and
 * town names from a bundled region file, and gives the rows to the adapter while also keeping them
 * in data1. Item taps read data1 by position, so they rely on it matching the adapter's rows. An
 * optional "id" extra marks which address the adapter shows as selected.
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
import com.velbevel.NetEducation.yuhan.Shop.shopadapter.MyAdressListAdapter;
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

public class MyAdressListActivity extends BaseRecyclerActivity implements BaseView {

    /**
     * Copy of the rows last given to the adapter; child clicks index into it by adapter position.
     */
    private List<ShopGetAddressListBean.ShopGetAddressList> data1;
    /**
     * Raw address rows parsed from the decoded reply, before region names are filled in.
     */
    private  List<ShopGetAddressListBean.ShopGetAddressList> shopGetAddressLists;
    private MyPresenter myPresenter = new MyPresenter(this);
    private List<String> cid = new ArrayList<>();
    /**
     * The one adapter instance returned by getMineAdapter, so setSelect on it affects the list
     * that is shown.
     */
    private MyAdressListAdapter  selectAdressListAdapter = new MyAdressListAdapter();


    @Override
    protected String getContent() {
        return "我的地址";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myadress;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refetches the list after returning from the add or edit
        // screens; the refresh state is what lets onSuccess rebuild the rows.
        currentPage = 1;
        refreshState = Constant.RefreshState.STATE_REFRESH;
        initData();
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return selectAdressListAdapter;
    }

    @Override
    public void initData() {
        // The request carries an empty parameter map; its reply arrives later through onSuccess or
        // onFailed.
        myPresenter.shopgetAddressList(new HashMap<String, Object>());
        // Only a non-empty "id" extra sets the selected address; notifyDataSetChanged then redraws
        // the current rows with that selection.
        if(!EmptyUtil.isEmpty(getIntent().getStringExtra("id"))){
            selectAdressListAdapter.setSelect(getIntent().getStringExtra("id"));
        }
        selectAdressListAdapter.notifyDataSetChanged();

    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.click_edit:{
                Intent intent=new Intent(MyAdressListActivity.this,EditAddressActivity.class);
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
            }
            case R.id.click_item:
            {
                Intent intent=new Intent(MyAdressListActivity.this,EditAddressActivity.class);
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
                // Closing this screen is the only difference from click_edit, which stays on the
                // back stack so onResume reloads the list on return.
                finish();
                break;
            }
            default:

        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onSuccess(Object model) {
        if (model instanceof ShopGetAddressListBean) {
            // Only ShopGetAddressListBean replies are handled; a code other than "200" shows the
            // reply's message as a tip.
            if (((ShopGetAddressListBean) model).getCode().equals("200")) {
                List<ShopGetAddressListBean.ShopGetAddressList> list;
                // Rows are rebuilt only in refresh mode; any other state leaves the list as it
                // was.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    shopGetAddressLists = new ArrayList<>();
                    String jsondata = null;
                    try {
                        // The payload is decoded with Constant.Request_Key; if decoding throws,
                        // jsondata stays null, Gson returns null for it, and the check below turns
                        // that into an empty list.
                        jsondata = M.getDecodeData(Constant.Request_Key, ((ShopGetAddressListBean) model).getData());
                     Log.e("返回参数",jsondata);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Expects a JSON array of address objects.
                    shopGetAddressLists = new Gson().fromJson(jsondata,new TypeToken<List<ShopGetAddressListBean.ShopGetAddressList>>(){}.getType());
                    if (shopGetAddressLists == null) {
                        shopGetAddressLists = new ArrayList<>();
                    }
                    Gson gson=new Gson();//创建对象
                    List<ProvinceCityCountyTownBean> area = new ArrayList<>();//创建一个数据源
                    Type listType = new TypeToken<List<ProvinceCityCountyTownBean>>() {
                    }.getType(); //创建一个类型
                    // The region file in the app's assets is read and parsed on every refresh into
                    // entries that are matched below by id.
                    area = gson.fromJson(AssetsUtil.getJsonFile("cn_region.json", MyAdressListActivity.this), listType);//获得数据源对象
                    List<ShopGetAddressListBean.ShopGetAddressList> shopGetAddressLists1 = new ArrayList<>();
                    // 用地区表把省、市、区、镇的编号补成名称
                    for (int i = 0; i < shopGetAddressLists.size(); i++) {
                        // A fresh object copies only the fields set here, so any other field of
                        // the parsed row is not carried over.
                        ShopGetAddressListBean.ShopGetAddressList parse =new ShopGetAddressListBean.ShopGetAddressList();
                        parse.setAddress_id(shopGetAddressLists.get(i).address_id);
                        parse.setConsignee(shopGetAddressLists.get(i).consignee);
                        parse.setMobile(shopGetAddressLists.get(i).mobile);
                        parse.setProvince(shopGetAddressLists.get(i).province);
                        parse.setCity(shopGetAddressLists.get(i).city);
                        parse.setDistrict(shopGetAddressLists.get(i).district);
                        parse.setTwon(shopGetAddressLists.get(i).twon);
                        parse.setAddress(shopGetAddressLists.get(i).address);
                        parse.setIs_default(shopGetAddressLists.get(i).is_default);
                        // Each entry is tested against all four codes on its own; for example with
                        // province 11 and city 1101, the entry with id 11 sets provincename and
                        // the one with id 1101 sets cityname. If several entries share an id the
                        // last wins, and a code with no match leaves its name unset.
                        for (int j = 0; j < area.size(); j++) {
                            if(area.get(j).id.equals(shopGetAddressLists.get(i).province)){
                                parse.setProvincename(area.get(j).name);
                            }
                            if(area.get(j).id.equals(shopGetAddressLists.get(i).city)){
                                parse.setCityname(area.get(j).name);
                            }
                            if(area.get(j).id.equals(shopGetAddressLists.get(i).district)){
                                parse.setDistrictname(area.get(j).name);
                            }
                            if(area.get(j).id.equals(shopGetAddressLists.get(i).twon)){
                                parse.setTwonname(area.get(j).name);
                            }
                        }

                        shopGetAddressLists1.add(parse);
                    }

                    list=shopGetAddressLists1;
                    // setNewData replaces the adapter's rows and data1 receives the same rows,
                    // keeping positions aligned for the click handler.
                    mAdapter.setNewData(list);
                    data1.addAll(list);
                    // Marks loading as finished with no further pages to fetch.
                    mAdapter.loadMoreEnd();
                }
            } else {

                ToolUtil.showTip((((ShopGetAddressListBean) model).getMsg()));
            }
        }
    }

    @Override
    public void onFailed(String error) {

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.click_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_add:
               // Opens the add screen; the new address appears because onResume reloads the list
               // on return.
               OpenUtil.openActivity(this, AddAddressActivity.class);
                break;
            default:
        }
    }

}
