/*
 * Runs the balance recharge screen: it requests the recharge configuration on creation, fills a
 * grid of amounts and a web view of HTML content, and lets the user pick an amount and a payment
 * channel. Every presenter reply comes back through onSuccess, which branches on the bean type, so
 * each step is chained there: config leads to a content-key request, a popup message leads to a
 * recharge order, and the order response starts either the Alipay SDK on a worker thread or a
 * WeChat PayReq. The fields money, id and pay_state carry state between these asynchronous steps,
 * so money must come from the config before an order is made and pay_state must be set before the
 * order response arrives. After paying, paycheck asks the server about the stored order id, and a
 * "200" answer finishes the activity.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.RechargeConfigAdapter;
import com.velbevel.NetEducation.yuhan.alipay.PayResult;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.JoinAlipayBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.JoinCheckResultBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.JoinWxpayBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.RechargeConfigBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.SingleGetKeyBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.YueRechargeBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.popwindow.SelectPayPopwindow;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.widght.NoScrollGridView;
import com.velbevel.NetEducation.yuhan.widght.NoScrollWebView;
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
 * Implements BaseView so the presenter can hand its replies to onSuccess and onFailed; showLoading
 * and hideLoading are empty, so no progress UI is shown.
 */
public class RechargeActivity extends BaseActivty implements BaseView {
    @BindView(R.id.gv_config)
    NoScrollGridView gv_config;
    @BindView(R.id.web)
    NoScrollWebView web;
    /**
     * Built with this activity as its BaseView; onSuccess below handles every bean type that
     * follows the requests made through it.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    private RechargeConfigAdapter rechargeConfigAdapter;
    /**
     * Payment channels from the config response; stays null until that response is handled, and a
     * null or empty list makes the recharge button show a tip instead of the popup.
     */
    private List<String> jointype;
    private IWXAPI api;
    private SelectPayPopwindow selectPayPopwindow;
    /**
     * Amount of the selected grid item; set to item 0 when the config arrives and replaced on each
     * item click, then sent with the order request and passed to the popup.
     */
    private String money;
    /**
     * Order id from the latest recharge order response, read by paycheck; it stays null until the
     * first order response is parsed.
     */
    private String id;
    /**
     * -1 until a channel message arrives; 1 routes the next order response to joinalipay, 2 to
     * joinwxpay, and any other value makes that response only store id.
     */
    private int pay_state = -1;
    /**
     * Tags the Alipay result message that the pay thread sends to the local handler in the
     * JoinAlipayBean branch.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Receives the selection messages of SelectPayPopwindow, which gets this handler in onCreate;
     * each case records the channel before requesting an order, because the order response reads
     * pay_state to choose the pay request.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    // Example: message 101 sets pay_state to 1, so the YueRechargeBean branch
                    // later calls joinalipay with the new order id.
                    pay_state=1;
                    Map<String, Object> params = new HashMap<>();
                    params.put("money", money);
                    myPresenter.yueRecharge(params);
                    break;
                case 102:
                    // Message 102 sets pay_state to 2, which sends the same order id to joinwxpay
                    // instead.
                    pay_state=2;
                    Map<String, Object> params2 = new HashMap<>();
                    params2.put("money", money);
                    myPresenter.yueRecharge(params2);
                    break;
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config request takes no arguments, so the map stays empty.
        Map<String, Object> params = new HashMap<>();
        myPresenter.rechargeConfig(params);
        // Created after super.onCreate and handed mHandler so the channel the user picks returns
        // to this activity as a message.
        selectPayPopwindow = new SelectPayPopwindow(RechargeActivity.this, mHandler);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.click_recharge)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_recharge:
                // The channel list only exists after the config response, so a click before it
                // arrives, or a config with no channels, shows the tip.
                if (jointype != null && jointype.size() > 0) {
                    // Channels and current money are pushed on every click, so a grid choice made
                    // since the last opening is reflected in the popup.
                    selectPayPopwindow.setJointype(jointype);
                    selectPayPopwindow.setMoney(money);
                    selectPayPopwindow();
                } else {
                    ToolUtil.showTip("未开放充值渠道");
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Constant.resultcode is a static value not assigned in this class except to reset it; 0,
        // -1 and -2 each trigger one paycheck and reset it to 1, so later resumes do not check
        // again, while 1 or any other value does nothing.
        if(Constant.resultcode==1){

        }else if(Constant.resultcode==0){
            paycheck();
            Constant.resultcode=1;
        }else if(Constant.resultcode==-1){
            paycheck();
            Constant.resultcode=1;
        }else if(Constant.resultcode==-2){
            paycheck();
            Constant.resultcode=1;
        }
    }

    /**
     * popwindow点击事件
     */
    public void selectPayPopwindow() {
        // Toggles the popup: hidden shows it at the bottom center of fl_content, shown dismisses
        // it; nothing happens if the field is still null before onCreate.
        if (selectPayPopwindow != null) {
            if (!selectPayPopwindow.isShowing()) {
                selectPayPopwindow.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                selectPayPopwindow.dismiss();
            }
        }
    }


    @Override
    protected String getContent() {
        return "余额充值";
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void initData() {
        super.initData();
    }
    /**
     * Asks for the result of the stored order with pay_type "recharge"; a "200" reply finishes the
     * activity, others show the server message.
     */
    public void paycheck(){
        Map<String, Object> params2 = new HashMap<>();
        params2.put("id", id);
        params2.put("pay_type", "recharge");
        myPresenter.joincheckResult(params2);
    }
    @Override
    public void onSuccess(Object data) {
        if (data instanceof RechargeConfigBean) {
            if (((RechargeConfigBean) data).getCode().equals("200")) {
                String decodeData;
                try {
                    decodeData = M.getDecodeData(Constant.Request_Key, ((RechargeConfigBean) data).getData());
                    Log.e("返回参数", decodeData);
                    Gson gson = new Gson();
                    RechargeConfigBean.RechargeConfig rechargeConfig = gson.fromJson(decodeData,
                            RechargeConfigBean.RechargeConfig.class);
                    // Saved for the recharge button check in onViewClicked.
                    jointype = rechargeConfig.joinType;
                    rechargeConfigAdapter = new RechargeConfigAdapter(rechargeConfig.joinConfig, RechargeActivity.this);
                    gv_config.setAdapter(rechargeConfigAdapter);
                    // The first item is preselected and money read from index 0; an empty
                    // joinConfig throws here, the catch swallows it, and the listener and
                    // content-key request below are skipped.
                    rechargeConfigAdapter.setClick_position(0);
                    money = rechargeConfig.joinConfig.get(0).money;
                    rechargeConfigAdapter.setmItemClickListener(new RechargeConfigAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Moves the highlight and money to the tapped position;
                            // notifyDataSetChanged redraws the grid so the old highlight clears.
                            rechargeConfigAdapter.setClick_position(position);
                            money = rechargeConfig.joinConfig.get(position).money;
                            rechargeConfigAdapter.notifyDataSetChanged();

                        }
                    });
                    // Requests the HTML shown under the grid using the config's key; it is only
                    // sent when every earlier step of this try succeeded.
                    Map<String, Object> params = new HashMap<>();
                    params.put("key", rechargeConfig.joinSingleKey);
                    myPresenter.singlegetKey(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (((RechargeConfigBean) data).getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(((RechargeConfigBean) data).getMsg());
            }
        } else if (data instanceof SingleGetKeyBean) {
            if (((SingleGetKeyBean) data).getCode().equals("200")) {
                String decodeData;
                try {
                    decodeData = M.getDecodeData(Constant.Request_Key, ((SingleGetKeyBean) data).getData());
                    Gson gson = new Gson();
                    SingleGetKeyBean.Data contentdata = gson.fromJson(decodeData, SingleGetKeyBean.Data.class);
                    Log.e("返回参数", decodeData);

                    // Prefixes the content with a viewport meta tag and styles that cap images and
                    // body at 100% width, so wide content scales to the web view instead of
                    // overflowing it.
                    String str = "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                            "initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" />" +
                            "<style>img{max-width:100% !important;height:auto !important;}</style>" +
                            "<style>body{max-width:100% !important;}</style>" +
                            "</head><body>" + contentdata.content;
                    // Constant.Base_Url is the base URL, so relative image and link paths in the
                    // content resolve against it.
                    web.loadDataWithBaseURL(Constant.Base_Url, str, "text/html",
                            "utf-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (((SingleGetKeyBean) data).getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(((SingleGetKeyBean) data).getMsg());
            }
        }else if (data instanceof YueRechargeBean) {
            if (((YueRechargeBean) data).getCode().equals("200")) {
                String decodeData;
                try {
                    decodeData = M.getDecodeData(Constant.Request_Key, ((YueRechargeBean) data).getData());
                    Log.e("返回参数", decodeData);
                    Gson gson = new Gson();
                    YueRechargeBean.YueRecharge yueRecharge = gson.fromJson(decodeData,
                            YueRechargeBean.YueRecharge.class);
                    // Stored before branching so paycheck can use it later, whichever channel is
                    // chosen or when pay_state is neither 1 nor 2.
                    id=yueRecharge.id;
                    if(pay_state==1){
                    Map<String, Object> params2 = new HashMap<>();
                    params2.put("id", yueRecharge.id);
                    // Both channels send the same three parameters; only the presenter method
                    // differs.
                    params2.put("pay_from", "app");
                    params2.put("pay_type", "recharge");
                    myPresenter.joinalipay(params2);
                    }else if(pay_state==2){
                    Map<String, Object> params2 = new HashMap<>();
                    params2.put("id", yueRecharge.id);
                    params2.put("pay_from", "app");
                    params2.put("pay_type", "recharge");
                    myPresenter.joinwxpay(params2);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (((YueRechargeBean) data).getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(((YueRechargeBean) data).getMsg());
            }
        }else if (data instanceof JoinAlipayBean) {
            if (((JoinAlipayBean) data).getCode().equals("200")) {
                String decodeData;
                try {
                    decodeData = M.getDecodeData(Constant.Request_Key, ((JoinAlipayBean) data).getData());
                    Gson gson = new Gson();
                    JoinAlipayBean.JoinAlipay joinAlipay = gson.fromJson(decodeData,
                            JoinAlipayBean.JoinAlipay.class);
                    Log.e("返回参数", decodeData.replace("\"",""));
                    // A local handler, shadowing the mHandler field, bound to the looper of the
                    // thread running onSuccess; the pay thread posts its result here so the tip
                    // and paycheck run on that thread.
                    Handler mHandler = new Handler() {
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                case SDK_PAY_FLAG: {
                                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                                    /**
                                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                                     */
                                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                                    String resultStatus = payResult.getResultStatus();
                                    // 判断resultStatus 为9000则代表支付成功
                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        paycheck();
                                        ToolUtil.showTip("支付成功");
                                    } else {
                                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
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

                    // payV2 waits for the payment flow to end, so it runs on its own thread and
                    // returns its result map through a message instead of a direct call.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(RechargeActivity.this);
                            // joinAlipay.data is the order string from the server, passed to the
                            // SDK unchanged.
                            Map<String, String> result = alipay.payV2(joinAlipay.data, true);
                            Log.i("msp", result.toString());

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (((JoinAlipayBean) data).getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(((JoinAlipayBean) data).getMsg());
            }
        }else if (data instanceof JoinWxpayBean) {
            if (((JoinWxpayBean) data).getCode().equals("200")) {
                String decodeData;
                try {
                    decodeData = M.getDecodeData(Constant.Request_Key, ((JoinWxpayBean) data).getData());
                    Log.e("返回参数", decodeData);
                    Gson gson = new Gson();
                    JoinWxpayBean.JoinWxpay joinWxpay = gson.fromJson(decodeData,
                            JoinWxpayBean.JoinWxpay.class);
                    // A new IWXAPI is made for every response and registered with the appid the
                    // server sent, which is also kept in static Constant.APP_ID so it outlives
                    // this activity.
                    api = WXAPIFactory.createWXAPI(RechargeActivity.this, null);
                    api.registerApp(joinWxpay.appid);
                    Constant.APP_ID=joinWxpay.appid;
                    SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
                    parameters.put("appid", joinWxpay.appid);
                    parameters.put("partnerid",joinWxpay.partnerid);
                    parameters.put("prepayid", joinWxpay.prepayid);
                    parameters.put("package", joinWxpay.packagevalue);
                    parameters.put("noncestr", joinWxpay.noncestr);
                    parameters.put("timestamp", joinWxpay.timestamp);
                    parameters.put("osign", joinWxpay.sign);
                    //调起微信支付
                    PayReq request = new PayReq();
                    // Every PayReq field is copied one to one from the server response, including
                    // the server-computed sign; sendReq returns no pay result here, so in this
                    // class only the onResume check on Constant.resultcode follows it.
                    request.appId = joinWxpay.appid;
                    request.partnerId =joinWxpay.partnerid;
                    request.prepayId =joinWxpay.prepayid;
                    request.packageValue = joinWxpay.packagevalue;
                    request.nonceStr = joinWxpay.noncestr;
                    request.timeStamp = joinWxpay.timestamp;
                    request.sign = joinWxpay.sign;
                    api.sendReq(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (((JoinWxpayBean) data).getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(((JoinWxpayBean) data).getMsg());
            }

        }else if (data instanceof JoinCheckResultBean) {
            if (((JoinCheckResultBean) data).getCode().equals("200")) {
                // The check succeeded, so the screen closes.
                finish();

            } else if (((JoinCheckResultBean) data).getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(((JoinCheckResultBean) data).getMsg());
            }
        }
    }

    @Override
    public void onFailed(String error) {
        ToolUtil.showTip("网络链接超时");
    }
}
