/*
 * Shows a course order and takes it through payment, using the presenter for server requests and
 * the Alipay and WeChat SDKs for the payment itself. onCreate asks for the order's details, and
 * onSuccess takes the presenter's responses, telling them apart by bean type. For code "200", each
 * response's data goes through M.getDecodeData and Gson. The details response fills the price,
 * coupon and course views and picks a default method in pay_state; the row clicks change it, and
 * the pay button reads it to start an Alipay, WeChat or balance payment. Alipay results and
 * onResume lead to paycheck, whose result of "1" opens CheckPaySuccessActivity, while a successful
 * balance payment opens PaySuccessActivity.
 */
package com.velbevel.NetEducation.yuhan.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.course.CheckPaySuccessActivity;
import com.velbevel.NetEducation.yuhan.activity.course.PaySuccessActivity;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.SetPayPwdActivity;
import com.velbevel.NetEducation.yuhan.activity.web.AgreementWebViewActivity;
import com.velbevel.NetEducation.yuhan.alipay.PayResult;
import com.velbevel.NetEducation.yuhan.base.NoTitleBaseActivty;
import com.velbevel.NetEducation.yuhan.dialog.SercurityDialog;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.JoinAlipayBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.JoinBalaceBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.JoinCheckResultBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.JoinCreateBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.JoinInfoBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.JoinWxpayBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.popwindow.CouponInfoPopwindow;
import com.velbevel.NetEducation.yuhan.utils.AppManager;
import com.velbevel.NetEducation.yuhan.utils.BigDecimalUtils;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.SharedPreferencesUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 订单支付
 */
public class PayOrderActivity extends NoTitleBaseActivty implements BaseView {
    /**
     * Tag for the message the Alipay thread posts to its Handler; handleMessage ignores any other
     * what value.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_markprice)
    TextView tv_markprice;
    @BindView(R.id.tv_totalprice)
    TextView tv_totalprice;
    @BindView(R.id.iv_classimg)
    ImageViewRoundOval iv_classimg;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_classtype)
    TextView tv_classtype;
    @BindView(R.id.zhifubao)
    CheckBox zhifubao;
    @BindView(R.id.weixin)
    CheckBox weixin;
    @BindView(R.id.yue)
    CheckBox yue;
    @BindView(R.id.h5)
    CheckBox h5;
    @BindView(R.id.zhifubaoly)
    LinearLayout zhifubaoly;
    @BindView(R.id.weixinly)
    LinearLayout weixinly;
    @BindView(R.id.yuely)
    LinearLayout yuely;
    @BindView(R.id.h5ly)
    LinearLayout h5ly;
    @BindView(R.id.keyongyue)
    TextView keyongyue;
    @BindView(R.id.tv_couponsnum)
    TextView tv_couponsnum;
    @BindView(R.id.tv_preferential)
    TextView tv_preferential;
    private CouponInfoPopwindow couponInfoPopwindow;
    List<JoinInfoBean.CouponInfoBean> couponInfoBeans;
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Chosen payment method: 1 sends joinalipay, 2 joinwxpay, 3 the balance request after a
     * password dialog, and 4 marks the h5 row. It stays -1 until a row is clicked or the details
     * response picks a default, and while it is -1 the pay button sends nothing.
     */
    private int pay_state = -1;
    private String money;
    private String couponId;
    private String totalmoney;
    private String id;
    private IWXAPI api;
    /**
     * Key from the details response, passed to the agreement page; it is null if the agreement row
     * is clicked before that response arrives.
     */
    private String joinSingleKey;
    private String courseType;

    /**
     * Android calls this two-argument form only for activities whose manifest entry asks to
     * persist across reboots; otherwise only the one-argument onCreate below runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        AppManager.getInstance().addActivity(this);
    }

    /**
     * Checks the order with the server when the shared Constant.resultcode holds 0, -1 or -2 on
     * return to this screen. All three values lead to the same paycheck, and setting the code back
     * to 1 makes the check run once per value, not on every later resume. Any other value is left
     * as it is and triggers no check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Constant.resultcode != 1) {
            if (Constant.resultcode == 0) {
                paycheck();
                Constant.resultcode = 1;
            } else if (Constant.resultcode == -1) {
                paycheck();
                Constant.resultcode = 1;
            } else if (Constant.resultcode == -2) {
                paycheck();
                Constant.resultcode = 1;
            }
        }
    }

    /**
     * Builds the details request from the courseId, sectionId and orderId extras, leaving out any
     * that are empty; an intent with only courseId "12", for example, sends {courseId=12}. The
     * response reaches onSuccess as a JoinInfoBean.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        Map<String, Object> map = new HashMap<>();
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("courseId"))) {
            map.put("courseId", getIntent().getStringExtra("courseId"));
        }
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("sectionId"))) {
            map.put("sectionId", getIntent().getStringExtra("sectionId"));
        }
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("orderId"))) {
            map.put("orderId", getIntent().getStringExtra("orderId"));
        }

        myPresenter.joininfo(map);
    }

    //验证支付状态
    public void paycheck() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", EmptyUtil.isEmpty(id) ? getIntent().getStringExtra("orderId") : id);
        // The check is sent with pay_type "video", as are the Alipay and WeChat requests from the
        // pay button; the reply comes back to onSuccess as a JoinCheckResultBean.
        map.put("pay_type", "video");
        myPresenter.joincheckResult(map);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_payorder;
    }

    /**
     * Each payment row sets pay_state, checks its own box and unchecks the other three, so exactly
     * one box is checked and it matches pay_state. titleLeft closes the screen without sending any
     * request.
     */
    @OnClick({R.id.click_pay, R.id.click_xieyi, R.id.zhifubaoly, R.id.weixinly, R.id.titleLeft, R.id.yuely, R.id.h5ly, 2131230961})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zhifubaoly:
                pay_state = 1;
                zhifubao.setChecked(true);
                weixin.setChecked(false);
                yue.setChecked(false);
                h5.setChecked(false);
                break;
            case R.id.weixinly:
                pay_state = 2;
                zhifubao.setChecked(false);
                weixin.setChecked(true);
                yue.setChecked(false);
                h5.setChecked(false);
                break;
            case R.id.yuely:
                pay_state = 3;
                zhifubao.setChecked(false);
                weixin.setChecked(false);
                yue.setChecked(true);
                h5.setChecked(false);
                break;
            case R.id.h5ly:
                pay_state = 4;
                zhifubao.setChecked(false);
                weixin.setChecked(false);
                yue.setChecked(false);
                h5.setChecked(true);
                break;
            case R.id.titleLeft:
                finish();
                break;
            case R.id.click_xieyi:
                // Opens the agreement page with the key taken from the details response.
                Intent intent = new Intent(this, AgreementWebViewActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("key", joinSingleKey);
                startActivity(intent);
                break;
            // The pay button reads pay_state: 1 and 2 send the orderId extra straight to
            // joinalipay or joinwxpay, whose responses arrive in onSuccess, and 3 asks for the
            // payment password first.
            case R.id.click_pay:
                if (pay_state == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("pay_from", "app");
                    map.put("pay_type", "video");
                    map.put("id", getIntent().getStringExtra("orderId"));
                    myPresenter.joinalipay(map);
                } else if (pay_state == 2) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("pay_from", "app");
                    map.put("pay_type", "video");
                    map.put("id", getIntent().getStringExtra("orderId"));
                    myPresenter.joinwxpay(map);
                } else if (pay_state == 3) {
                    // The balance request is built inside the listener, so nothing is sent until
                    // the dialog calls inputComplete. It then carries the orderId extra and the
                    // entered password.
                    SercurityDialog dialog = new SercurityDialog(PayOrderActivity.this);
                    dialog.setOnInputCompleteListener(new SercurityDialog.InputCompleteListener() {
                        @Override
                        public void inputComplete(String payPwd) {
                            Map<String, Object> balanceMap = new HashMap<>();
                            balanceMap.put("id", getIntent().getStringExtra("orderId"));
                            balanceMap.put("paypwd", payPwd);
                            myPresenter.joinbalace(balanceMap);
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Dispatches on the response's bean type. In each branch, code "200" means success, "999"
     * opens LoginActivity, and any other code shows the server message; only a failed details
     * response also closes the screen. An exception while parsing is printed, and any views
     * already set before it keep their values.
     */
    @Override
    public void onSuccess(Object object) {
        if (object instanceof JoinInfoBean) {
            JoinInfoBean userInfoBean = (JoinInfoBean) object;
            if (userInfoBean.getCode().equals("200")) {
                try {
                    // The data field goes through M.getDecodeData with Constant.Request_Key, and
                    // Gson parses the returned string as JSON; each success branch below follows
                    // the same pattern.
                    String decodeData = M.getDecodeData(Constant.Request_Key,
                            ((JoinInfoBean) object).getData());
                    Log.e("返回参数", decodeData);
                    Gson gson = new Gson();
                    JoinInfoBean.JoinInfo joinInfo = gson.fromJson(decodeData, JoinInfoBean.JoinInfo.class);
                    iv_classimg.setType(1);
                    iv_classimg.setRoundRadius(15);
                    Glide.with(PayOrderActivity.this)
                            .load(joinInfo.courseInfo.imgUrl).into(iv_classimg);
                    // All three price views start with the list price, and the coupon branch below
                    // then overwrites tv_markprice.
                    tv_price.setText("¥" + joinInfo.courseInfo.price);
                    tv_totalprice.setText("¥" + joinInfo.courseInfo.price);
                    tv_markprice.setText("¥" + joinInfo.courseInfo.price);
                    totalmoney = joinInfo.courseInfo.price;
                    money = joinInfo.courseInfo.price;
                    tv_title.setText(joinInfo.courseInfo.title);
                    // The balance string is shown as sent, with no currency sign, unlike the
                    // prices above.
                    keyongyue.setText(joinInfo.balance);
                    // The coupon is applied only when joinInfo and its money field are both
                    // present; otherwise the coupon views show zero and the payable price is the
                    // list price.
                    if (!EmptyUtil.isEmpty(joinInfo.joinInfo)) {
                        if (!EmptyUtil.isEmpty(joinInfo.joinInfo.money)) {
                            tv_couponsnum.setText("-" + joinInfo.joinInfo.coupon + "元");
                            tv_preferential.setText(joinInfo.joinInfo.coupon);
                            String cash = "0";
                            if (!EmptyUtil.isEmpty(joinInfo.courseInfo.price)) {
                                // The payable price comes from BigDecimalUtils.sub with a scale of
                                // 2. If sub returns "-21.00", for instance, the value is not above
                                // zero, so ¥0 is shown. An empty price leaves cash at "0", which
                                // also shows ¥0.
                                cash = BigDecimalUtils.sub(joinInfo.courseInfo.price, joinInfo.joinInfo.coupon, 2);
                            }
                            if (Double.parseDouble(cash) > 0) {
                                tv_markprice.setText("¥" + cash);
                            } else {
                                tv_markprice.setText("¥" + 0);
                            }
                        } else {
                            tv_couponsnum.setText("-0元");
                            tv_preferential.setText("0");
                            tv_markprice.setText("¥" + joinInfo.courseInfo.price);
                        }
                    } else {
                        tv_couponsnum.setText("-0元");
                        tv_preferential.setText("0");
                        tv_markprice.setText("¥" + joinInfo.courseInfo.price);
                    }
                    joinSingleKey = joinInfo.joinSingleKey;
                    courseType = joinInfo.courseInfo.type;
                    // Only types "1", "2" and "3" set a label; any other type leaves tv_classtype
                    // with its layout text, while courseType keeps the raw value.
                    if (joinInfo.courseInfo.type.equals("1")) {
                        tv_classtype.setText("点播课");
                    } else if (joinInfo.courseInfo.type.equals("2")) {
                        tv_classtype.setText("直播课");
                    } else if (joinInfo.courseInfo.type.equals("3")) {
                        tv_classtype.setText("线下课");
                    }

                    // joinType is tested once for each method value from "1" to "4", and each row
                    // is shown only when its value is present, so only the methods the server
                    // lists can be picked.
                    if (joinInfo.joinType.contains("1")) {
                        zhifubaoly.setVisibility(View.VISIBLE);
                    } else {
                        zhifubaoly.setVisibility(View.GONE);
                    }
                    if (joinInfo.joinType.contains("2")) {
                        weixinly.setVisibility(View.VISIBLE);
                    } else {
                        weixinly.setVisibility(View.GONE);
                    }
                    if (joinInfo.joinType.contains("3")) {
                        yuely.setVisibility(View.VISIBLE);
                    } else {
                        yuely.setVisibility(View.GONE);
                    }
                    if (joinInfo.joinType.contains("4")) {
                        h5ly.setVisibility(View.VISIBLE);
                    } else {
                        h5ly.setVisibility(View.GONE);
                    }
                    // The default is the first present value in the order 1, 2, 3, 4. A joinType
                    // holding "2" and "3", for example, shows both rows and preselects "2" with
                    // its box checked. Only that box is set here, so the others keep their layout
                    // state.
                    if (joinInfo.joinType.contains("1")) {
                        pay_state = 1;
                        zhifubao.setChecked(true);
                    } else if (joinInfo.joinType.contains("2")) {
                        pay_state = 2;
                        weixin.setChecked(true);
                    } else if (joinInfo.joinType.contains("3")) {
                        pay_state = 3;
                        yue.setChecked(true);
                    } else if (joinInfo.joinType.contains("4")) {
                        pay_state = 4;
                        h5.setChecked(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (userInfoBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(PayOrderActivity.this, LoginActivity.class);
            } else {
                ToolUtil.showTip(userInfoBean.getMsg());
                finish();
            }
        } else if (object instanceof JoinCreateBean) {
            JoinCreateBean userInfoBean = (JoinCreateBean) object;
            if (userInfoBean.getCode().equals("200")) {
                try {
                    String decodeData = M.getDecodeData(Constant.Request_Key,
                            ((JoinCreateBean) object).getData());
                    Log.e("返回参数", decodeData);
                    Gson gson = new Gson();
                    JoinCreateBean.JoinCreate joinCreate = gson.fromJson(decodeData, JoinCreateBean.JoinCreate.class);
                    // This id is the one paycheck() later sends. Until a create response arrives,
                    // it is null and paycheck() sends the orderId extra.
                    id = joinCreate.id;
                    // Starts the payment for the created order according to pay_state. The Alipay
                    // and WeChat requests here carry only the id, without the pay_from and
                    // pay_type fields the pay button sends.
                    if (pay_state == 1) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", joinCreate.id);
                        myPresenter.joinalipay(map);
                    } else if (pay_state == 2) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", joinCreate.id);
                        myPresenter.joinwxpay(map);
                    } else if (pay_state == 3) {
                        // Balance payment from this branch requires the stored isSetPayPwd flag to
                        // be exactly "1". An empty or any other value opens SetPayPwdActivity
                        // instead and asks for no password. When the flag is "1", the dialog sends
                        // the created order's id with the entered password.
                        String isSetPayPwd = (String) SharedPreferencesUtil.getData("isSetPayPwd", "");
                        if (EmptyUtil.isEmpty(isSetPayPwd)) {
                            OpenUtil.openActivity(PayOrderActivity.this, SetPayPwdActivity.class);
                        } else if (!isSetPayPwd.equals("1")) {
                            OpenUtil.openActivity(PayOrderActivity.this, SetPayPwdActivity.class);
                        } else {
                            SercurityDialog dialog = new SercurityDialog(PayOrderActivity.this);
                            dialog.setOnInputCompleteListener(new SercurityDialog.InputCompleteListener() {
                                @Override
                                public void inputComplete(String payPwd) {
                                    Map<String, Object> balanceMap = new HashMap<>();
                                    balanceMap.put("id", joinCreate.id);
                                    balanceMap.put("paypwd", payPwd);
                                    myPresenter.joinbalace(balanceMap);
                                }
                            });
                            dialog.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (userInfoBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(PayOrderActivity.this, LoginActivity.class);
            } else {
                ToolUtil.showTip(userInfoBean.getMsg());
            }
        } else if (object instanceof JoinBalaceBean) {
            JoinBalaceBean userInfoBean = (JoinBalaceBean) object;
            if (userInfoBean.getCode().equals("200")) {
                try {
                    String decodeData = M.getDecodeData(Constant.Request_Key,
                            ((JoinBalaceBean) object).getData());
                    Log.e("返回参数", decodeData);
                    Gson gson = new Gson();
                    JoinBalaceBean.JoinBalace joinBalace = gson.fromJson(decodeData, JoinBalaceBean.JoinBalace.class);
                    // The parsed balance result goes to PaySuccessActivity as an extra, so
                    // JoinBalace must be Serializable or Parcelable. finish then removes this
                    // screen, so Back from the success page does not land on it.
                    Intent intent = new Intent(this, PaySuccessActivity.class);
                    intent.putExtra("joinBalace", joinBalace);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (userInfoBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(PayOrderActivity.this, LoginActivity.class);
            } else {
                ToolUtil.showTip(userInfoBean.getMsg());
            }
        } else if (object instanceof JoinAlipayBean) {
            JoinAlipayBean userInfoBean = (JoinAlipayBean) object;
            if (userInfoBean.getCode().equals("200")) {
                try {
                    String decodeData = M.getDecodeData(Constant.Request_Key,
                            ((JoinAlipayBean) object).getData());
                    Gson gson = new Gson();
                    JoinAlipayBean.JoinAlipay joinAlipay = gson.fromJson(decodeData, JoinAlipayBean.JoinAlipay.class);
                    Log.e("返回参数", joinAlipay + "");
                    // The no-argument Handler binds to the Looper of the thread running onSuccess,
                    // so the SDK result is handled on that thread rather than on the pay thread.
                    Handler mHandler = new Handler() {
                        @SuppressWarnings("unused")
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                case SDK_PAY_FLAG: {
                                    @SuppressWarnings("unchecked")
                                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                                    String resultInfo = payResult.getResult();
                                    String resultStatus = payResult.getResultStatus();
                                    // 判断resultStatus 为9000则代表支付成功
                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        // Both outcomes call paycheck, so the screen moves on only
                                        // when the server's check returns "1", whatever the SDK
                                        // status was. A status other than "9000" shows the failure
                                        // tip before the check.
                                        paycheck();
                                        ToolUtil.showTip("支付成功");
                                    } else {
                                        ToolUtil.showTip("支付失败");
                                        paycheck();
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }

                    };

                    // payV2 returns its result only when the Alipay flow has ended, so it runs on
                    // a new thread, and its result map is handed back through mHandler tagged
                    // SDK_PAY_FLAG.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PayOrderActivity.this);
                            Log.e("tag", "data0000====" + joinAlipay.data);
                            Map<String, String> result = alipay.payV2(joinAlipay.data, true);
                            Log.i("msp", result.toString());
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 在子线程中调起支付宝支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (userInfoBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(PayOrderActivity.this, LoginActivity.class);
            } else {
                ToolUtil.showTip(userInfoBean.getMsg());
            }
        } else if (object instanceof JoinWxpayBean) {
            JoinWxpayBean userInfoBean = (JoinWxpayBean) object;
            if (userInfoBean.getCode().equals("200")) {
                try {
                    String decodeData = M.getDecodeData(Constant.Request_Key,
                            ((JoinWxpayBean) object).getData());
                    Log.e("返回参数", decodeData);
                    Gson gson = new Gson();
                    JoinWxpayBean.JoinWxpay joinWxpay = gson.fromJson(decodeData, JoinWxpayBean.JoinWxpay.class);
                    // The WeChat API is created without an app id and registered with the one from
                    // the server, which is also stored in the shared Constant.APP_ID.
                    api = WXAPIFactory.createWXAPI(this, null);
                    api.registerApp(joinWxpay.appid);
                    Constant.APP_ID = joinWxpay.appid;
                    SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
                    parameters.put("appid", joinWxpay.appid);
                    parameters.put("partnerid", joinWxpay.partnerid);
                    parameters.put("prepayid", joinWxpay.prepayid);
                    parameters.put("package", joinWxpay.packagevalue);
                    parameters.put("noncestr", joinWxpay.noncestr);
                    parameters.put("timestamp", joinWxpay.timestamp);
                    parameters.put("osign", joinWxpay.sign);

                    // Each PayReq field is copied as it stands from the server response, sign
                    // included, so nothing is computed on the device. After sendReq no result
                    // comes back to this method; onResume runs paycheck when Constant.resultcode
                    // is 0, -1 or -2.
                    PayReq req = new PayReq();
                    req.appId = joinWxpay.appid;
                    req.partnerId = joinWxpay.partnerid;
                    req.prepayId = joinWxpay.prepayid;
                    req.packageValue = joinWxpay.packagevalue;
                    req.nonceStr = joinWxpay.noncestr;
                    req.timeStamp = joinWxpay.timestamp;
                    req.sign = joinWxpay.sign;
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (userInfoBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(PayOrderActivity.this, LoginActivity.class);
            } else {
                ToolUtil.showTip(userInfoBean.getMsg());
            }
        } else if (object instanceof JoinCheckResultBean) {
            JoinCheckResultBean userInfoBean = (JoinCheckResultBean) object;
            if (userInfoBean.getCode().equals("200")) {
                try {
                    String decodeData = M.getDecodeData(Constant.Request_Key,
                            ((JoinCheckResultBean) object).getData());
                    Log.e("返回参数", decodeData);
                    Gson gson = new Gson();
                    JoinCheckResultBean.JoinCheckResult joinCheckResult = gson.fromJson(decodeData, JoinCheckResultBean.JoinCheckResult.class);
                    // A result of "1" opens CheckPaySuccessActivity with the whole check result
                    // and closes this screen. Any other result shows the server message and leaves
                    // this screen open with the same pay_state.
                    if (joinCheckResult.result.equals("1")) {
                        Intent intent = new Intent(this, CheckPaySuccessActivity.class);
                        intent.putExtra("joinBalace", joinCheckResult);
                        startActivity(intent);
                        finish();
                    } else {
                        ToolUtil.showTip(((JoinCheckResultBean) object).getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (userInfoBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(PayOrderActivity.this, LoginActivity.class);
            } else {
                ToolUtil.showTip(userInfoBean.getMsg());
            }
        }
    }


    @Override
    public void onFailed(String message) {

    }
}
