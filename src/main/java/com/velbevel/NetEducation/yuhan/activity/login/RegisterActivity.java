/*
 * Runs the sign-up screen: the user enters a phone number, asks for a verification code, fills in
 * the code and the password twice, ticks the agreement box and submits. Code and registration
 * requests both reply with a BaseBean, so requset_state records which one was sent last, and
 * registering blocks new code requests while a registration is pending. A successful code reply
 * starts a 60-second countdown on the get-code button. A successful registration opens
 * MainActivity, closes this screen and stores isLogin. The agreement link asks for home
 * configuration, decodes the payload and opens the agreement URL in MyWebViewActivity.
 */
package com.velbevel.NetEducation.yuhan.activity.login;

import com.velbevel.NetEducation.yuhan.Constant;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.web.MyWebViewActivity;
import com.velbevel.NetEducation.yuhan.base.NoTitleBaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeConfigureBean;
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

public class RegisterActivity extends NoTitleBaseActivty implements TextWatcher, BaseView {

    /**
     * Created with this activity as its BaseView. Replies to all three request kinds are told
     * apart by bean type in onSuccess.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    @BindView(R.id.et_usertel)
    ClearEditText et_usertel;
    @BindView(R.id.et_code)
    ClearEditText et_code;
    @BindView(R.id.et_setpwd)
    ClearEditText et_setpwd;
    @BindView(R.id.et_confirmpwd)
    ClearEditText et_confirmpwd;
    @BindView(R.id.click_getcode)
    TextView click_getcode;
    @BindView(R.id.click_register)
    ImageView click_register;
    @BindView(R.id.procotol)
    CheckBox procotol;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    /**
     * 1 means the last request sent was for a code, and 2 means a registration. Both replies
     * arrive as BaseBean, so this value decides how a "200" is handled. A code tap is ignored while
     * a registration waits for its reply, so that reply is not read as a code reply.
     */
    private int requset_state = 1;

    /** True while a registration request is waiting for its reply. */
    private boolean registering = false;

    @Override
    protected void initView() {
        super.initView();
        // All four fields share this watcher, so an edit in any of them re-checks all four in
        // afterTextChanged.
        et_usertel.addTextChangedListener(this);
        et_code.addTextChangedListener(this);
        et_setpwd.addTextChangedListener(this);
        et_confirmpwd.addTextChangedListener(this);
    }

    @OnClick({R.id.click_close, R.id.click_register, R.id.click_getcode, R.id.click_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_close:
                finish();
                break;
            case R.id.click_getcode:
                // This check keeps replies from being mixed up: while registering is true,
                // requset_state has to stay 2 until the registration reply clears the flag.
                if (registering) {
                    return;
                }
                String phone1 = et_usertel.getText().toString();
                if (TextUtils.isEmpty(phone1)) {
                    ToolUtil.showTip("请填写手机号");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("phone", phone1);
                // The purpose value is sent as given. requset_state is set just before the request
                // so that its reply is read as a code reply.
                map.put("purpose", "1");
                requset_state = 1;
                myPresenter.authoritygetcode(map);
                break;
            case R.id.click_register:
                //注册
                String phone = et_usertel.getText().toString();
                String code = et_code.getText().toString();
                String setpwd = et_setpwd.getText().toString();
                String confirmpwd = et_confirmpwd.getText().toString();

                // The checks run in order and stop at the first failure, each with its own tip.
                // Example: phone, code and setpwd "abc1" are filled and confirmpwd is "abc2"; the
                // four empty checks pass and the mismatch tip stops the request.
                if (TextUtils.isEmpty(phone)) {
                    ToolUtil.showTip("请填写手机号");
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    ToolUtil.showTip("请填写验证码");
                    return;
                }

                if (TextUtils.isEmpty(setpwd)) {
                    ToolUtil.showTip("请填写密码");
                    return;
                }

                if (TextUtils.isEmpty(confirmpwd)) {
                    ToolUtil.showTip("请确认密码");
                    return;
                }

                if (!setpwd.equals(confirmpwd)) {
                    ToolUtil.showTip("两次输入密码不一致");
                    return;
                }
                // The agreement box plays no part in afterTextChanged, so the button can be
                // clickable while the box is unticked; this check is what stops submission then.
                if (!procotol.isChecked()) {
                    ToolUtil.showTip("请勾选用户协议");
                    return;
                }
                // The state changes only after every check passes, so a rejected tap leaves the
                // state from an earlier code request as it was.
                requset_state = 2;
                registering = true;
                // confirmpwd is not sent, since its match with setpwd was checked above.
                Map<String, Object> map3 = new HashMap<>();
                map3.put("phone", phone);
                map3.put("code", code);
                map3.put("pwd", setpwd);
                myPresenter.authorityregister(map3);
                break;
            case R.id.click_agreement:
                // Sends an empty map. The reply is told apart from the others by its
                // HomeConfigureBean type in onSuccess.
                myPresenter.homeconfigure(new HashMap<String, Object>());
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
        String code = et_code.getText().toString();
        String setpwd = et_setpwd.getText().toString();
        String confirmpwd = et_confirmpwd.getText().toString();

        // If any one of the four fields is blank, dengluhui is loaded and the register image
        // ignores taps. When all four are filled, denglu is loaded and taps are accepted.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(setpwd) || TextUtils.isEmpty(confirmpwd)) {
            Glide.with(this).load(R.drawable.dengluhui).into(click_register);
            click_register.setClickable(false);
        } else {
            Glide.with(this).load(R.drawable.denglu).into(click_register);
            click_register.setClickable(true);
        }

    }

    @Override
    public void onSuccess(Object data) {
        //基础类
        if (data instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) data;
            // Cleared on every BaseBean reply, success or not, so the code button works again
            // after a registration has been answered, even if it failed.
            registering = false;
            if (baseBean.getCode().equals("200")) {
                if (requset_state == 1) {
                    //获取验证码
                    downTimer.start();
                    // re-enabled by the countdown's onFinish
                    click_getcode.setEnabled(false);
                } else {
                    //注册
                    OpenUtil.openActivity(this, MainActivity.class);
                    finish();
                    SharedPreferencesUtil.putData("isLogin", true);
                }
                ToolUtil.showTip(baseBean.getMsg());
            } else {
                ToolUtil.showTip(baseBean.getMsg());
            }
        } else if (data instanceof HomeConfigureBean) {
            //配置
            HomeConfigureBean baseBean = (HomeConfigureBean) data;
            // Only code "200" decodes the data. The decoded JSON's agreeUrl becomes the url extra
            // under the title 用户协议. A decoding or parsing exception is printed, and no page opens.
            if (baseBean.getCode().equals("200")) {
                try {
                    String data3 = M.getDecodeData(Constant.Request_Key, ((HomeConfigureBean) data).getData());
                    Log.e("返回数据", data3);
                    Gson gson = new Gson();
                    HomeConfigureBean.Data resutlt = gson.fromJson(data3, HomeConfigureBean.Data.class);
                    Intent intent = new Intent(this, MyWebViewActivity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("url", resutlt.agreeUrl);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (baseBean.getCode().equals("999")) {
                // Code "999" sends the user to LoginActivity through OpenUtil instead of showing
                // the message.
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(baseBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // Resetting the flag here too keeps a failed request from blocking code requests for the
        // rest of the screen's life.
        registering = false;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any pending tick or finish callbacks, which would otherwise keep
        // writing to click_getcode after the screen is gone.
        downTimer.cancel();
        super.onDestroy();
    }

    /**
     * Runs for 60,000 ms in steps of 1,000 ms. onTick uses integer division by 1000, so 45,300 ms
     * left shows as "45s".
     */
    private CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            click_getcode.setText(millisUntilFinished / 1000 + "s");
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            // Re-enables the button that was disabled on the code reply and changes its text to
            // offer a resend.
            click_getcode.setEnabled(true);
            click_getcode.setText("重新发送");
        }
    };
}
