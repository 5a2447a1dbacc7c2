/*
 * Reuses the add-address screen with its own layout and title. It fills the form and region from
 * intent extras, and its delete button sends address_id through the presenter. A BaseBean result
 * then closes the screen, opens login or shows the message, and any other result goes to the
 * parent.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.popwindow.bottomdialog.ProvinceCityCountyTownBean;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑收货地址: the add screen filled from the extras of the address lists. Saving sends the
 * address id with the same request (shop.addAddress), and the address can be deleted here.
 */
public class EditAddressActivity extends AddAddressActivity {

    /**
     * Created with this activity as its argument; used here only for shopdelAddress.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected int setLayoutId() {
        return R.layout.activity_editaddress;
    }

    @Override
    protected String getContent() {
        return "编辑地址";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come first: the inherited et_name, et_phone, et_address and radio2 are used right
        // below and have to exist by then.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        et_name.setText(intent.getStringExtra("consignee"));
        et_phone.setText(intent.getStringExtra("mobile"));
        et_address.setText(intent.getStringExtra("address"));
        // Each region bean takes its id from one extra and its name from another; a missing name
        // becomes "" while a missing id stays null.
        onAddressSelected(region("province", "provincename"), region("city", "cityname"),
                region("district", "districtname"), region("twon", "twonname"));
        // Only an extra equal to "1" leaves the default choice; null or any other value checks
        // radio2.
        if (!"1".equals(intent.getStringExtra("is_default"))) {
            radio2.setChecked(true);
        }
        findViewById(R.id.click_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                // The id is read when the button is pressed, from the same intent that filled the
                // form.
                map.put("address_id", getIntent().getStringExtra("id"));
                myPresenter.shopdelAddress(map);
            }
        });
    }

    private ProvinceCityCountyTownBean region(String idKey, String nameKey) {
        ProvinceCityCountyTownBean bean = new ProvinceCityCountyTownBean();
        bean.id = getIntent().getStringExtra(idKey);
        String name = getIntent().getStringExtra(nameKey);
        bean.name = EmptyUtil.isEmpty(name) ? "" : name;
        return bean;
    }

    @Override
    public void onSuccess(Object data) {
        // BaseBean replies are taken as the delete result: "200" shows the tip and closes, "999"
        // opens the login screen, and anything else shows msg.
        if (data instanceof BaseBean) {
            BaseBean bean = (BaseBean) data;
            if (bean.getCode().equals("200")) {
                ToolUtil.showTip("删除成功");
                finish();
            } else if (bean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(bean.getMsg());
            }
        } else {
            // Every other result type is left to the add-address handling.
            super.onSuccess(data);
        }
    }
}
