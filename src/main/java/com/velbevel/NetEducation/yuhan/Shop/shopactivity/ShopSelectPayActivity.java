/*
 * Lets the user pay an order, identified by the "id" intent extra with the amount in "money", by
 * Alipay, WeChat Pay or account balance. initView shows the amount and requests the balance;
 * onViewClicked tracks the chosen method and, on pay, sends the request for whichever checkbox is
 * ticked. Every server reply comes back to onSuccess, which branches on the reply type. Alipay
 * data goes to the Alipay SDK on a worker thread whose result returns through mHandler, WeChat
 * data becomes a PayReq for the WeChat SDK, and a balance payment finishes directly. Leaving by
 * back key or title button asks for confirmation first.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopactivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.SetPayPwdActivity;
import com.velbevel.NetEducation.yuhan.alipay.PayResult;
import com.velbevel.NetEducation.yuhan.base.NoBackBaseActivty;
import com.velbevel.NetEducation.yuhan.dialog.ConfirmDialog;
import com.velbevel.NetEducation.yuhan.dialog.SercurityDialog;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopAlipayBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopBalaceBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopWxpayBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserBalanceBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 选择支付方式
 */
public class ShopSelectPayActivity extends NoBackBaseActivty implements BaseView {
    // key used to decode the server response data
    private static final String DECODE_KEY = Constant.Request_Key;
    /**
     * Views filled by ShopSelectPayActivity_ViewBinding. The three checkboxes act as one choice
     * group, and the pay click decides the method from which one is checked.
     */
    @BindView(R.id.tv_paymoney)
    TextView tv_paymoney;
    @BindView(R.id.zhifubao)
    CheckBox zhifubao;
    @BindView(R.id.weixin)
    CheckBox weixin;
    @BindView(R.id.yue)
    CheckBox yue;
    @BindView(R.id.keyongyue)
    TextView keyongyue;
    private String paymoney = "";//应付款金额
    private String canusebalance = "";//可用余额
    /**
     * Sends the payment and balance requests; every reply is delivered to onSuccess.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    private int type = 2;
    private String paypwd;
    private String rechargeId = "";
    /**
     * Created when a WeChat Pay reply arrives.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Constant.resultcode is shared static state, and 1 means there is nothing to act on. Each
        // of 0, -1 and -2 closes this screen and resets the code to 1, so the same code is not
        // acted on twice; any other value leaves both the screen and the code unchanged.
        if (Constant.resultcode != 1) {
            if (Constant.resultcode == 0) {
                finish();
                Constant.resultcode = 1;
            } else if (Constant.resultcode == -1) {
                finish();
                Constant.resultcode = 1;
            } else if (Constant.resultcode == -2) {
                finish();
                Constant.resultcode = 1;
            }
        }


    }

    @Override
    protected void initView() {
        super.initView();
        // The "¥" label and paymoney both come from the same "money" extra; paymoney is later
        // parsed as a number in the balance check.
        tv_paymoney.setText("¥" + getIntent().getStringExtra("money"));
        paymoney = getIntent().getStringExtra("money");
        // The balance request sends an empty map; the reply fills keyongyue and canusebalance.
        Map map = new HashMap();
        myPresenter.userbalance(map);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//返回键弹出确认框
        // Only a back key press on the way down is consumed: it opens the confirm dialog, and only
        // the confirm button finishes the screen. Other keys, and the back key release, return
        // false, so they are reported as not handled.
        boolean back = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    final ConfirmDialog dialog = new ConfirmDialog(this, R.style.CustomDialog);
                    dialog.setContent("确定不付款吗？");
                    dialog.setConfirm("不付款");
                    dialog.setCancel("再想想");
                    dialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(View view) {
                            finish();
                        }
                    });
                    dialog.show();
                    back = true;
                }
                break;

            default:
                break;
        }
        return back;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.zhifubaoly, R.id.weixinly, R.id.yuely, R.id.click_pay, R.id.titleLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zhifubaoly:
                type = 1;
                // Each row click ticks its own checkbox and clears the other two, so at most one
                // method is ticked at pay time.
                zhifubao.setChecked(true);
                weixin.setChecked(false);
                yue.setChecked(false);
                break;
            case R.id.weixinly:
                type = 2;
                zhifubao.setChecked(false);
                weixin.setChecked(true);
                yue.setChecked(false);
                break;
            case R.id.yuely:
                type = 2;
                zhifubao.setChecked(false);
                weixin.setChecked(false);
                yue.setChecked(true);
                break;
            case R.id.click_pay:
                // Checked in the order Alipay, WeChat, balance; with none ticked the click does
                // nothing.
                if (zhifubao.isChecked()) {
                    // Both online methods send the order number from the "id" extra plus pay_from
                    // "app"; the reply carries the data the payment SDK needs.
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("order_sn", getIntent().getStringExtra("id"));
                    stringObjectMap.put("pay_from", "app");
                    myPresenter.shopalipay(stringObjectMap);
                } else if (weixin.isChecked()) {
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("order_sn", getIntent().getStringExtra("id"));
                    stringObjectMap.put("pay_from", "app");
                    myPresenter.shopwxpay(stringObjectMap);
                } else if (yue.isChecked()) {
                    // The balance check runs before the password prompt. For example, paying 12.5
                    // with a balance of 10 stops here. Before the balance has arrived, the server
                    // alone checks it.
                    if (!TextUtils.isEmpty(canusebalance) && Double.parseDouble(paymoney) > Double.parseDouble(canusebalance)) {
                        ToolUtil.showTip("余额不足");
                        return;
                    }
                    // The "isSetPayPwd" flag in NetEducation_config decides the next step. Only
                    // "1" opens the password dialog; an empty value or any other value sends the
                    // user to set a payment password first, and nothing is paid.
                    SharedPreferences sp = getSharedPreferences("NetEducation_config", Context.MODE_PRIVATE);
                    String isSetPayPwd = sp.getString("isSetPayPwd", "");
                    if (EmptyUtil.isEmpty(isSetPayPwd)) {
                        OpenUtil.openActivity(this, SetPayPwdActivity.class);
                    } else {
                        if (isSetPayPwd.equals("1")) {
                            SercurityDialog dialog = new SercurityDialog(ShopSelectPayActivity.this);
                            dialog.setOnInputCompleteListener(new SercurityDialog.InputCompleteListener() {
                                @Override
                                public void inputComplete(String psd) {//输入完毕
                                    // The entered password is sent with the order number; a
                                    // ShopBalaceBean reply with "200" ends the flow.
                                    type = 3;
                                    Map<String, Object> stringObjectMap = new HashMap<>();
                                    stringObjectMap.put("order_sn", getIntent().getStringExtra("id"));
                                    stringObjectMap.put("paypwd", psd);
                                    myPresenter.shopbalace(stringObjectMap);
                                }
                            });
                            dialog.show();
                        } else {
                            OpenUtil.openActivity(this, SetPayPwdActivity.class);
                        }
                    }
                }

                break;
            case R.id.titleLeft:
                // Same confirmation as the back key.
                final ConfirmDialog dialog = new ConfirmDialog(this, R.style.CustomDialog);
                dialog.setContent("确定不付款吗？");
                dialog.setConfirm("不付款");
                dialog.setCancel("再想想");
                dialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view) {
                        finish();
                    }
                });
                dialog.show();
                break;
            default:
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
    public void onSuccess(Object obj) {


        // Reply types are tested in order and only the first match is handled. Each success path
        // first decodes getData() with DECODE_KEY and then parses the JSON with Gson.
        if (obj instanceof ShopAlipayBean) {
            ShopAlipayBean bean = (ShopAlipayBean) obj;
            if (bean.getCode().equals("200")) {
                try {
                    String DecodeData = M.getDecodeData(DECODE_KEY, ((ShopAlipayBean) obj).getData());
                    // Decode or parse failures are caught below and only printed, so the user gets
                    // no message and stays on this screen.
                    ShopAlipayBean.ShopAlipay data = new Gson().fromJson(DecodeData, ShopAlipayBean.ShopAlipay.class);
                    Log.e("tag", "data====" + DecodeData);
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // payV2 blocks until the Alipay flow ends, so it runs on payThread.
                            // The result map travels back through mHandler as msg.obj, with what
                            // set to SDK_PAY_FLAG.
                            PayTask alipay = new PayTask(ShopSelectPayActivity.this);
                            Log.e("tag", "data0000====" + data.alipay);
                            Map<String, String> result = alipay.payV2(data.alipay, true);
                            Log.i("msp", result.toString());
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            //msg.obj为支付结果
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (bean.getCode().equals("999")) OpenUtil.openLoginActivity(this, LoginActivity.class);
            else ToolUtil.showTip(bean.getMsg());
        } else if (obj instanceof ShopWxpayBean) {
            ShopWxpayBean bean = (ShopWxpayBean) obj;
            if (bean.getCode().equals("200")) {
                try {
                    String DecodeData = M.getDecodeData(DECODE_KEY, ((ShopWxpayBean) obj).getData());
                    Log.e("返回参数", DecodeData);
                    ShopWxpayBean.JoinWxpay data = new Gson().fromJson(DecodeData, ShopWxpayBean.JoinWxpay.class);

                    // The app id from the reply is registered with the WeChat API and also stored
                    // in the shared Constant.APP_ID.
                    api = WXAPIFactory.createWXAPI(this, null);
                    api.registerApp(data.appid);
                    Constant.APP_ID = data.appid;
                    SortedMap<Object, Object> params = new TreeMap<>();
                    params.put("appid", data.appid);
                    params.put("partnerid", data.partnerid);
                    params.put("prepayid", data.prepayid);
                    params.put("package", data.packagevalue);
                    params.put("noncestr", data.noncestr);
                    params.put("timestamp", data.timestamp);
                    params.put("osign", data.sign);
                    // The PayReq fields are copied one to one from the decoded reply, including
                    // the sign taken from it; sendReq hands the request to the WeChat app.
                    PayReq request = new PayReq();
                    request.appId = data.appid;
                    request.partnerId = data.partnerid;
                    request.prepayId = data.prepayid;
                    request.packageValue = data.packagevalue;
                    request.nonceStr = data.noncestr;
                    request.timeStamp = data.timestamp;
                    request.sign = data.sign;
                    api.sendReq(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (bean.getCode().equals("999")) OpenUtil.openLoginActivity(this, LoginActivity.class);
            else ToolUtil.showTip(bean.getMsg());
        } else if (obj instanceof ShopBalaceBean) {//支付成功
            ShopBalaceBean bean = (ShopBalaceBean) obj;
            // A balance payment is settled by this reply alone: "200" shows success and closes the
            // screen.
            if (bean.getCode().equals("200")) {
                ToolUtil.showTip("支付成功");
                finish();
            } else if (bean.getCode().equals("999")) OpenUtil.openLoginActivity(this, LoginActivity.class);
            else ToolUtil.showTip(bean.getMsg());
        } else if (obj instanceof UserBalanceBean) {
            UserBalanceBean bean = (UserBalanceBean) obj;
            // Unlike the other branches, a "999" code here only shows the message and does not
            // open login.
            if (bean.getCode().equals("200")) {
                try {
                    String DecodeData = M.getDecodeData(DECODE_KEY, ((UserBalanceBean) obj).getData());
                    UserBalanceBean.UserBalance data = new Gson().fromJson(DecodeData, UserBalanceBean.UserBalance.class);
                    keyongyue.setText("(可用余额：¥" + data.balance + ")");
                    // Read by the balance check in onViewClicked; it stays "" until this reply
                    // arrives.
                    canusebalance = data.balance;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else ToolUtil.showTip(bean.getMsg());
        } else if (obj instanceof BaseBean) {//成功

            BaseBean bean = (BaseBean) obj;
            // Any other BaseBean reply with "200" shows a generic success tip and closes the
            // screen.
            if (bean.getCode().equals("200")) {
                ToolUtil.showTip("成功");
                finish();
            } else ToolUtil.showTip(bean.getMsg());
        }
    }

    @Override
    public void onFailed(String string) {

    }

    @Override
    protected String getContent() {
        return "订单支付";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shopselectpay;
    }


    /**
     * 支付宝
     **/
    private static final int SDK_PAY_FLAG = 1;


    /**
     * Created on the main thread as an activity field, so handleMessage runs there and can show
     * tips and call finish.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // "9000" shows success and every other status shows failure. Both close the
                    // screen, leaving the final order state to the server as the notes say.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToolUtil.showTip("支付成功");
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToolUtil.showTip("支付失败");
                        finish();
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };
}
