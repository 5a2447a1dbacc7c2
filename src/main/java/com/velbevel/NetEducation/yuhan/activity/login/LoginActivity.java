/*
 * Runs the phone-and-password sign-in screen. Typing in either field runs afterTextChanged, which
 * swaps the login image between two drawables and turns its clicks on or off. A tap on the login
 * image checks both fields again and hands a phone/pwd map to the presenter, which was built with
 * this activity as its view. The reply comes back through onSuccess: on code "200" it decodes the
 * payload with M.getDecodeData, parses it with Gson, stores isSetPayPwd and isLogin in shared
 * preferences and closes the screen. The close, forgot-password and register targets only finish
 * this screen or open other activities.
 */
package com.velbevel.NetEducation.yuhan.activity.login;

import com.velbevel.NetEducation.yuhan.Constant;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.NoTitleBaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.LoginBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.AppManager;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.SharedPreferencesUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.widght.ClearEditText;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends NoTitleBaseActivty implements TextWatcher, BaseView {


    /**
     * Created during field initialisation with this activity as its BaseView; the login reply
     * handled in onSuccess arrives as a LoginBean.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    @BindView(R.id.et_usertel)
    ClearEditText et_usertel;
    @BindView(R.id.et_userpwd)
    ClearEditText et_userpwd;
    @BindView(R.id.click_login)
    ImageView click_login;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Both fields share this activity as their watcher, so an edit in either one re-checks
        // both fields in afterTextChanged.
        et_usertel.addTextChangedListener(this);
        et_userpwd.addTextChangedListener(this);
    }

    @OnClick({R.id.click_close, R.id.click_forgetpwd, R.id.click_login, R.id.click_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_close:
                finish();
                break;
            case R.id.click_forgetpwd:
                OpenUtil.openActivity(this, ForgetPwdActivity.class);
                break;
            case R.id.click_login:

                String phone = et_usertel.getText().toString();
                String pwd = et_userpwd.getText().toString();

                // These checks repeat the rule from afterTextChanged, so a tap that still gets
                // here with a blank field shows a tip and sends nothing. Phone is checked first,
                // so with both fields blank only the phone tip appears.
                if (TextUtils.isEmpty(phone)) {
                    ToolUtil.showTip("请输入注册手机号");
                    return;
                }

                if (TextUtils.isEmpty(pwd)) {
                    ToolUtil.showTip("请输入密码");
                    return;
                }

                // The raw text goes in unchanged under the keys phone and pwd and is passed as is
                // to authoritylogin.
                Map<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                map.put("pwd", pwd);
                myPresenter.authoritylogin(map);
                break;
            case R.id.click_register:
                OpenUtil.openActivity(this, RegisterActivity.class);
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = et_usertel.getText().toString();
        String pwd = et_userpwd.getText().toString();
        // Example: with phone "138" and pwd empty, the dengluhui image is loaded and the button
        // ignores taps. Once pwd gets one character, denglu is loaded and taps are accepted.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            Glide.with(this).load(R.drawable.dengluhui).into(click_login);
            click_login.setClickable(false);
        } else {
            Glide.with(this).load(R.drawable.denglu).into(click_login);
            click_login.setClickable(true);
        }
    }

    @Override
    public void onSuccess(Object bean) {
        // Other bean types are ignored. Any code other than "200" only shows the server's message
        // and leaves the screen open for another try.
        if (bean instanceof LoginBean) {
            LoginBean data = (LoginBean) bean;
            if (data.getCode().equals("200")) {
                // If decoding or parsing throws, the error is only printed and isLogin is not
                // stored. The screen then stays open.
                try {
                    String data3 = M.getDecodeData(Constant.Request_Key, ((LoginBean) bean).getData());
                    Log.e("返回参数", data3);
                    Gson gson = new Gson();
                    LoginBean.Data result = gson.fromJson(data3, LoginBean.Data.class);
                    // Only isSetPayPwd is kept from the decoded data. isLogin is written last, so
                    // it is stored only if decoding, parsing and the first write all succeeded.
                    SharedPreferencesUtil.putData("isSetPayPwd",result.isSetPayPwd);
                    SharedPreferencesUtil.putData("isLogin",true);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                finish();
                ToolUtil.showTip(data.getMsg());
            } else {
                ToolUtil.showTip(data.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {

    }
}
