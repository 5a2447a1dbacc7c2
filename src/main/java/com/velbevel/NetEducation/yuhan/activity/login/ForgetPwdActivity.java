/*
 * Resets a forgotten password in two server steps that share one presenter and one onSuccess. The
 * get-code button sends the phone with purpose "2". The submit button validates all four fields
 * and sends the phone, the code and the new password. requset_state records which request was sent
 * last, so onSuccess knows whether to start the 60-second resend countdown or close the screen. A
 * TextWatcher on all four fields swaps the submit image and toggles its clickability as they fill.
 */
package com.velbevel.NetEducation.yuhan.activity.login;

import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.NoTitleBaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.widght.ClearEditText;

import java.util.HashMap;
import java.util.Map;

/** 忘记密码 */
public class ForgetPwdActivity extends NoTitleBaseActivty implements TextWatcher, BaseView {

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
  @BindView(R.id.click_login)
  ImageView click_login;

  private MyPresenter myPresenter = new MyPresenter(this);
  /**
   * 1 means the last request was for a code and 2 a password reset; it is set just before each
   * call and read by onSuccess.
   */
  private int requset_state = 1;

  @Override
  protected int setLayoutId() {
    return R.layout.activity_forgetpwd;
  }
  @Override
  protected void initView() {
    super.initView();
    et_usertel.addTextChangedListener(this);
    et_code.addTextChangedListener(this);
    et_setpwd.addTextChangedListener(this);
    et_confirmpwd.addTextChangedListener(this);
  }

  @OnClick({
      R.id.click_getcode,
      R.id.click_login,
      R.id.click_close
  })
  public void onViewClicked(View view) {
    Map<String, Object> mapData;
    switch (view.getId()) {
      case R.id.click_close:
        finish();
        break;
      case R.id.click_getcode:
        String phone = et_usertel.getText().toString();

        // Only emptiness is checked here; no format check is made on the phone number.
        if (TextUtils.isEmpty(phone)) {
          ToolUtil.showTip("请填写手机号");
          return;
        }

        mapData = new HashMap<>();
        mapData.put("phone", phone);
        mapData.put("purpose", "2");
        requset_state = 1;
        myPresenter.authoritygetcode(mapData);
        break;
      case R.id.click_login:
        String phone_craetor = et_usertel.getText().toString();
        String code = et_code.getText().toString();
        String setpwd = et_setpwd.getText().toString();
        String confirmpwd = et_confirmpwd.getText().toString();

        // The checks run in this order, and the first failure shows its tip and sends nothing.
        if (TextUtils.isEmpty(phone_craetor)) {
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

        requset_state = 2;
        mapData = new HashMap<>();
        mapData.put("phone", phone_craetor);
        mapData.put("code", code);
        // By this point confirmpwd equals setpwd, so the password sent is the one typed in both
        // fields.
        mapData.put("pwd", confirmpwd);
        myPresenter.authorityforgetpwd(mapData);
        break;
      default:
        break;
    }
  }

  /**
   * 60-second countdown ticking every second; only a successful code request starts it, and the
   * button stays disabled while it runs.
   */
  private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
    @Override
    public void onTick(long millisUntilFinished) {
      // Shows whole seconds left; for example, 45300 ms shows "45s".
      click_getcode.setText(millisUntilFinished / 1000 + "s");
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onFinish() {
      // Re-enables the button that onSuccess disabled, so a new code can be requested.
      click_getcode.setEnabled(true);
      click_getcode.setText("重新发送");
    }
  };

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable s) {
    String phone_craetor = et_usertel.getText().toString();
    String code = et_code.getText().toString();
    String setpwd = et_setpwd.getText().toString();
    String confirmpwd = et_confirmpwd.getText().toString();
    // All four fields must be non-empty to show the wancheng image and make the button clickable;
    // otherwise the wanchenghui image is shown and clicks are blocked.
    if (!TextUtils.isEmpty(phone_craetor) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(setpwd) && !TextUtils.isEmpty(confirmpwd)) {
      Glide.with(this).load(R.drawable.wancheng).into(click_login);
      click_login.setClickable(true);
    } else {
      Glide.with(this).load(R.drawable.wanchenghui).into(click_login);
      click_login.setClickable(false);
    }
  }

  @Override
  public void showLoading() {}

  @Override
  public void hideLoading() {}

  @Override
  public void onSuccess(Object obj) {
    if (obj instanceof BaseBean) {
      // Only "200" counts as success; the response message is shown in both cases.
      if (((BaseBean) obj).getCode().equals("200")) {
        if (requset_state == 1) {
          click_getcode.setEnabled(false);
          downTimer.start();
        } else {
          finish();
        }
        ToolUtil.showTip(((BaseBean) obj).getMsg());
      } else {
        ToolUtil.showTip(((BaseBean) obj).getMsg());
      }
    }
  }

  @Override
  public void onFailed(String err) {}

  @Override
  protected void onDestroy() {
    // Cancelled before teardown so that no tick or finish callback touches the views of a
    // destroyed activity.
    downTimer.cancel();
    super.onDestroy();
  }
}
