/*
 * Lets the user set a payment password. On creation it requests the user info to show the phone
 * number; the code button requests a code for that phone and starts a 60-second countdown, and
 * confirm checks both password fields before submitting phone, code and password. onSuccess
 * handles any BaseBean reply with one branch, so httpstate records which request was sent last,
 * and only a "200" reply after confirm stores the flag and closes the screen.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import com.velbevel.NetEducation.yuhan.Constant;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserInfomationBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.SharedPreferencesUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class SetPayPwdActivity extends BaseActivty implements BaseView {
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_verificationcode)
    EditText et_verificationcode;
    @BindView(R.id.tv_verificationcode)
    TextView tv_verificationcode;
    @BindView(R.id.et_paypwd)
    EditText et_paypwd;
    @BindView(R.id.et_paypwdtwo)
    EditText et_paypwdtwo;
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Stays "" until the code button is pressed, and confirm sends whatever it holds then.
     */
    private String phone = "";
    private String code = "";
    private String paypwd = "";
    private String paypwdtwo = "";
    /**
     * -1 at start, 0 after the code button, 1 after confirm; onSuccess acts on a "200" BaseBean
     * only when it is 1.
     */
    private int httpstate = -1;
    /**
     * Counts 60000 ms with a tick every 1000 ms; onTick shows whole seconds left, so 42500 ms
     * shows "42s", and onFinish re-enables the button with the resend text.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_verificationcode.setText(millisUntilFinished / 1000 + "s");
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            tv_verificationcode.setEnabled(true);
            tv_verificationcode.setText("重新发送");
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setpaypwd;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user info request takes no arguments; its reply fills tv_phone.
        Map<String, Object> params = new HashMap<>();
        myPresenter.authorityinfomation(params);

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.tv_verificationcode, R.id.click_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_confirm:
                code = et_verificationcode.getText().toString();
                paypwd = et_paypwd.getText().toString();
                paypwdtwo = et_paypwdtwo.getText().toString();
                // Checks run in order: empty password, empty confirmation, length, equality; the
                // first that fails shows its tip and returns without a request.
                if (EmptyUtil.isEmpty(paypwd)) {
                    ToolUtil.showTip("请设置支付密码");
                    return;
                }
                if (EmptyUtil.isEmpty(paypwdtwo)) {
                    ToolUtil.showTip("请确认支付密码");
                    return;
                }
                // Only a minimum length of 6 is tested; "12345" fails, "1234567" passes this step.
                if (paypwd.length() < 6 || paypwdtwo.length() < 6) {
                    ToolUtil.showTip("请输入6位数字");
                    return;
                }
                if (!paypwd.equals(paypwdtwo)) {
                    ToolUtil.showTip("两次输入的支付密码不一致");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("phone", phone);
                params.put("code", code);
                params.put("paypwd", paypwd);
                // Set before the request so the reply is read as the password result.
                httpstate = 1;
                myPresenter.authoritysetpaypwd(params);
                break;
            case R.id.tv_verificationcode:
                httpstate = 0;
                // Disabled before the phone check and re-enabled when the phone is empty, so no
                // request or countdown starts then.
                tv_verificationcode.setEnabled(false);
                phone = tv_phone.getText().toString();
                if (EmptyUtil.isEmpty(phone)) {
                    tv_verificationcode.setEnabled(true);
                    ToolUtil.showTip("手机号获取异常");
                    return;
                }
                Map<String, Object> params2 = new HashMap<>();
                params2.put("phone", phone);
                params2.put("purpose", "3");
                myPresenter.authoritygetcode(params2);
                // Started right after the request without waiting for its reply; onFailed does not
                // stop it.
                downTimer.start();

                break;
        }
    }

    @Override
    protected String getContent() {
        return "设置支付密码";
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof BaseBean) {
            if (((BaseBean) data).getCode().equals("200")) {
                // A "200" reply to confirm stores "isSetPayPwd" as "1" and finishes; the tip below
                // shows in both cases, so a successful code request also shows the server message.
                if(httpstate==1){
                    SharedPreferencesUtil.putData("isSetPayPwd","1");
                    finish();
                }
                ToolUtil.showTip(((BaseBean) data).getMsg());
            } else if (((BaseBean) data).getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(((BaseBean) data).getMsg());
            }
        } else if (data instanceof UserInfomationBean) {
            if (((UserInfomationBean) data).getCode().equals("200")) {
                String decodeData;
                try {
                    decodeData = M.getDecodeData(Constant.Request_Key, ((UserInfomationBean) data).getData());
                    Gson gson = new Gson();
                    UserInfomationBean.UserInfomation userInfomation = gson.fromJson(decodeData,
                            UserInfomationBean.UserInfomation.class);
                    // The phone shown here is what the code button later reads into phone.
                    tv_phone.setText(userInfomation.phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (((UserInfomationBean) data).getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(((UserInfomationBean) data).getMsg());
            }
        }
    }

    @Override
    public void onFailed(String error) {
        // Any failure shows the same timeout tip; a running countdown continues.
        ToolUtil.showTip("网络链接超时");
    }

    @Override
    protected void onDestroy() {
        // Cancelled first so onTick stops writing to the views of a destroyed activity.
        downTimer.cancel();
        super.onDestroy();
    }
}
