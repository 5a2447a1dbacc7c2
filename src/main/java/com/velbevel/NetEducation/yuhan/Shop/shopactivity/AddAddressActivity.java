/*
 * Collects a shipping address and sends it to the server as a new address, or as an update to an
 * existing one when the intent carries an "id" extra. The name, phone and detail come from text
 * fields. The region comes from a bottom dialog that returns four levels of ids, and the default
 * flag comes from a radio group. Saving checks the inputs in order and passes a parameter map to
 * MyPresenter.shopaddAddress, whose reply arrives in onSuccess or onFailed. On code "200" it shows
 * a tip and closes the screen, on "999" it opens login, and on any other code it shows the server
 * message.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopactivity;

import com.velbevel.NetEducation.yuhan.Constant;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopAddAddressBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.popwindow.bottomdialog.AddressSelector;
import com.velbevel.NetEducation.yuhan.popwindow.bottomdialog.BottomDialog;
import com.velbevel.NetEducation.yuhan.popwindow.bottomdialog.OnAddressSelectedListener;
import com.velbevel.NetEducation.yuhan.popwindow.bottomdialog.ProvinceCityCountyTownBean;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 新建收货地址
 */

public class AddAddressActivity extends BaseActivty implements BaseView, OnAddressSelectedListener, AddressSelector.OnDialogCloseListener
        , AddressSelector.onSelectorAreaPositionListener, RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.rg_main)
    RadioGroup rg_main;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    /**
     * Created on the first area tap and then reused, so later taps reopen the same dialog.
     */
    private BottomDialog bottomDialog;
    /**
     * The region ids are null until a region is picked. onAddressSelected stores an empty string
     * for any level missing from the pick.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    private String streetId;
    private String provincename;
    private String cityname;
    private String districtname;
    private String name;
    private String phone;
    private String detail;
    /**
     * Sent as the is_default parameter: 1 while radio1 is checked and 0 while radio2 is checked.
     * It starts at 1 to match radio1 being checked in onCreate.
     */
    private int is_default = 1;

    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected int setLayoutId() {
        return R.layout.activity_addadress;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rg_main.setOnCheckedChangeListener(this);
        radio1.setChecked(true);
    }



    @Override
    protected void initData() {
        super.initData();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.click_save, R.id.click_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_save:
                 // The text is read at save time. The checks run in the order name, phone, region,
                 // detail, and the first failure shows a tip and sends nothing.
                 name = et_name.getText().toString();
                 phone = et_phone.getText().toString();
                 detail = et_address.getText().toString();
                if (EmptyUtil.isEmpty(name)) {
                    ToolUtil.showTip("收货人不能为空");
                    return;
                }
                if (EmptyUtil.isEmpty(phone)) {
                    ToolUtil.showTip("联系电话不能为空");
                    return;
                }
                // All four region levels are required. For example, a pick that stops at the city
                // leaves districtId and streetId as "", so the save is refused.
                if (EmptyUtil.isEmpty(provinceId) || EmptyUtil.isEmpty(cityId) || EmptyUtil.isEmpty(districtId) || EmptyUtil.isEmpty(streetId)) {
                    ToolUtil.showTip("所在区域选择异常，请重新选择");
                    return;
                }
                if (EmptyUtil.isEmpty(detail)) {
                    ToolUtil.showTip("详细地址不能为空");
                    return;
                }
                // Keys are the server's parameter names as they stand. is_default goes in as an
                // Integer, while the ids and texts go in as Strings.
                Map<String, Object> map = new HashMap<>();
                map.put("consignee", name);
                map.put("mobile", phone);
                map.put("province", provinceId);
                map.put("city", cityId);
                map.put("district", districtId);
                map.put("twon", streetId);
                map.put("address", detail);
                map.put("is_default", is_default);
                // EditAddressActivity passes the address id, so the save updates that address.
                if (getIntent().hasExtra("id")) {
                    map.put("address_id", getIntent().getStringExtra("id"));
                }

                // No result is returned here; the server's reply comes back through onSuccess or
                // onFailed.
                myPresenter.shopaddAddress(map);

                break;
            case R.id.click_area:
                // Reopening the same dialog keeps its listeners and styling, which are set only
                // once below.
                if (bottomDialog!=null){
                    bottomDialog.show();
                }else {
                    bottomDialog = new BottomDialog(this);
                    bottomDialog.setOnAddressSelectedListener(this);
                    bottomDialog.setDialogDismisListener(this);

                    bottomDialog.setTextSize(14);
                    bottomDialog.setIndicatorBackgroundColor(android.R.color.holo_orange_light);
                    bottomDialog.setTextSelectedColor(android.R.color.holo_orange_light);
                    bottomDialog.setTextUnSelectedColor(android.R.color.holo_blue_light);
                    bottomDialog.setSelectorAreaPositionListener(this);
                    bottomDialog.show();
                }
                break;
        }
    }

    @Override
    protected String getContent() {
        return "新建地址";
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof ShopAddAddressBean) {
            Log.e("返回参数", "新建收货地址code：" + ((ShopAddAddressBean) data).getCode()) ;
            String code = ((ShopAddAddressBean) data).getCode();
            if (code.equals("200")) {
                try {
                    // The payload goes with Constant.Request_Key to M.getDecodeData, and the
                    // result is parsed as ShopAddAddress. Any exception is only printed, so the
                    // success tip and finish still follow.
                    String decodeData = M.getDecodeData(Constant.Request_Key, ((ShopAddAddressBean) data).getData());
                    Log.e("返回参数",  decodeData);
                    ShopAddAddressBean.ShopAddAddress shopAddAddress = new Gson().fromJson(decodeData, ShopAddAddressBean.ShopAddAddress.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToolUtil.showTip("成功");
                // Closing this screen returns to the one that opened it once the address is saved.
                finish();

            }else {
                String msgb = ((ShopAddAddressBean) data).getMsg();
                // Code "999" sends the user to login. Any other code shows the msg as it is.
                if (code.equals("999")){
                    OpenUtil.openLoginActivity(AddAddressActivity.this, LoginActivity.class);
                }else {
                    ToolUtil.showTip(msgb);
                }
            }
        }
    }

    @Override
    public void onFailed(String error) {
        Log.e("返回参数", "新建收货地址：" + error);
        // Every transport failure shows the same timeout tip, whatever the error text says.
        ToolUtil.showTip("网络链接超时");
    }

    @Override
    public void dialogclose() {
        // Dismissed rather than dropped, so the next area tap shows the same dialog again.
        if (bottomDialog!=null){
            bottomDialog.dismiss();
        }
    }

    @Override
    public void selectorAreaPosition(int provincePosition, int cityPosition, int districtPosition, int streetPosition) {
    }

    @Override
    public void onAddressSelected(ProvinceCityCountyTownBean province, ProvinceCityCountyTownBean city,
                                  ProvinceCityCountyTownBean county, ProvinceCityCountyTownBean down) {
        // A null level becomes "" in both the id and the shown text. The names are joined with no
        // separator, so a province "A" and city "B" show as "AB".
        provinceId = province == null ? "" : province.id;
        cityId = city == null ? "" : city.id;
        districtId = county == null ? "" : county.id;
        streetId = down == null ? "" : down.id;
        tv_area.setText((province == null ? "" : province.name)
                + (city == null ? "" : city.name)
                + (county == null ? "" : county.name)
                + (down == null ? "" : down.name));
        // The dialog closes as soon as a pick is delivered.
        if (bottomDialog!=null){
            bottomDialog.dismiss();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int i) {
        // Any other checked id leaves is_default unchanged.
        switch (i) {
            case R.id.radio1:
                is_default = 1;
                break;
            case R.id.radio2:
                is_default = 0;
                break;
            default:
                break;
        }
    }
}
