/*
 * Shows a purchase confirmation for one VIP plan passed in through Intent extras, collects a
 * delivery contact, and pays through the Alipay SDK, the WeChat SDK or an account balance.
 * initView fills the header and restores the last contact from the "data" preferences, and
 * onActivityResult replaces and saves that contact when BianJiXinXi_Activity returns. Tapping the
 * confirm text sends an order request and a payment-method request through MyPresenter, then opens
 * a bottom popup with the payment rows. Every server reply comes back through onSuccess, which
 * branches on the reply's class. The order reply sets vipid, which each payment request carries.
 */
package com.velbevel.NetEducation.yuhan.vip;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.SetPayPwdActivity;
import com.velbevel.NetEducation.yuhan.alipay.PayResult;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.dialog.SercurityDialog;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.vip.bean.VipDingDan_Bean;
import com.velbevel.NetEducation.yuhan.vip.bean.WeiXinZhiFu_Bean;
import com.velbevel.NetEducation.yuhan.vip.bean.YeE_Bean;
import com.velbevel.NetEducation.yuhan.vip.bean.ZhiFuBao_Bean;
import com.velbevel.NetEducation.yuhan.vip.bean.ZhiFuFangShi_Bean;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements BaseView so MyPresenter can hand replies back to onSuccess and onFailed. Progress is
 * shown only through the ProgressDialog that each payment attempt creates.
 */
public class ZhiFu_Activity extends BaseActivty implements BaseView {

    @BindView(R.id.zhifu_viptouxiang_img)
    ImageView zhifuViptouxiangImg;
    @BindView(R.id.zhifu_vipname_text)
    TextView zhifuVipnameText;
    @BindView(R.id.zhifu_youxiaoqi_text)
    TextView zhifuYouxiaoqiText;
    @BindView(R.id.zhifu_jiage_text)
    TextView zhifuJiageText;
    @BindView(R.id.zhifu_tianjiashouhuoren_linearlayout)
    LinearLayout zhifuTianjiashouhuorenLinearlayout;
    @BindView(R.id.zhifu_name_text)
    TextView zhifuNameText;
    @BindView(R.id.zhifu_shoujihao_text)
    TextView zhifuShoujihaoText;
    @BindView(R.id.zhifu_dizhi_text)
    TextView zhifuDizhiText;
    @BindView(R.id.zhifu_yiyoushouhuoren_linearlayout)
    LinearLayout zhifuYiyoushouhuorenLinearlayout;
    @BindView(R.id.zhifu_jine_text)
    TextView zhifuJineText;
    @BindView(R.id.zhifu_shifujine_text)
    TextView zhifuShifujineText;
    @BindView(R.id.zhifu_querenzhifu_text)
    TextView zhifuQuerenzhifuText;
    /**
     * The five public strings hold the Intent extras read in initView, and all five must be
     * non-null or the activity closes at once. jine1 is both shown as the price and parsed as a
     * double for the balance comparison.
     */
    public String vipid1;
    public String touxiang1;
    public String title1;
    public String youxiaoqi1;
    public String jine1;
    /**
     * These views belong to the popup layout, not the activity layout. They stay null until the
     * confirm text has been tapped once, and each later tap reassigns them to the newest popup's
     * views.
     */
    private CheckBox zhifubaocheck, weixincheck, yuecheck;
    private LinearLayout zhifubao, weixin, yue;
    private LinearLayout click_pay;
    /**
     * Payment method codes from the server. The list is appended to on every methods reply, so
     * repeated taps can add duplicates, but only contains() is ever asked of it.
     */
    private List<Integer> zhifufangshilist = new ArrayList<>();
    private MyPresenter myPresenter = new MyPresenter(this);
    private int biaoshi = 0;
    /**
     * Order id taken from the VipDingDan_Bean reply. It stays null until that reply arrives, and
     * click_pay refuses to start any payment while it is null.
     */
    private String vipid;
    private String paymoney = "";
    private String canusebalance = "";
    private TextView keyongyue;
    /**
     * Created fresh and shown before each Alipay, WeChat or balance request, and dismissed by the
     * matching reply or by onFailed. It is null before the first payment attempt, which is why
     * onFailed and the order branch test for null.
     */
    private ProgressDialog progressDialog;
    private IWXAPI api;
    private String data;
    /**
     * Request parameters shared by the Alipay and WeChat paths; each tap on click_pay replaces the
     * map before sending.
     */
    Map<String, Object> map;
    /**
     * Full parse of the payment-method reply. Its balance fills the keyongyue text and is the
     * limit in the balance check inside click_pay.
     */
    private ZhiFuFangShi_Bean zhiFuFangShi_bean;
    private String yue111;
    /**
     * The Message.what value that tags the PayTask result passed from the worker thread to the
     * handler in onSuccess.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    @Override
    protected void initView() {
        super.initView();
        // If any of the five extras is missing, the else branch shows a toast and finishes, so the
        // rest of the class can assume all five are set.
        vipid1 = getIntent().getStringExtra("vipid");
        touxiang1 = getIntent().getStringExtra("touxiang");
        title1 = getIntent().getStringExtra("title");
        youxiaoqi1 = getIntent().getStringExtra("youxiaoqi");
        jine1 = getIntent().getStringExtra("jine");
        if (vipid1 != null && touxiang1 != null && title1 != null && youxiaoqi1 != null && jine1 != null) {
            //加载头像
            Glide.with(this).load(touxiang1).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(zhifuViptouxiangImg);
            zhifuVipnameText.setText(title1);
            zhifuYouxiaoqiText.setText("会员有效期" + youxiaoqi1 + "天");
            zhifuJiageText.setText("￥" + jine1);
            zhifuJineText.setText(jine1);
            // Restores the contact that onActivityResult saved under the same four keys. A single
            // non-empty key is enough to swap the rows. For example, with only lianxiren saved,
            // the filled row shows a name with empty phone and address, and the confirm tap then
            // refuses to continue.
            SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
            String edit_dizhi = sharedPreferences.getString("dizhi", "");
            String edit_menpaihao = sharedPreferences.getString("menpaihao", "");
            String edit_lianxiren = sharedPreferences.getString("lianxiren", "");
            String edit_shoujihao = sharedPreferences.getString("shoujihao", "");
            if (!edit_dizhi.equals("") || !edit_menpaihao.equals("") || !edit_lianxiren.equals("") || !edit_shoujihao.equals("")) {
                zhifuTianjiashouhuorenLinearlayout.setVisibility(View.GONE);
                zhifuYiyoushouhuorenLinearlayout.setVisibility(View.VISIBLE);
                zhifuNameText.setText(edit_lianxiren);
                zhifuShoujihaoText.setText(edit_shoujihao);
                // Address and door number are joined with no separator, as they are in
                // onActivityResult. "Road 5" plus "Room 3" shows as "Road 5Room 3", and getData
                // later sends this joined text as the address.
                zhifuDizhiText.setText(edit_dizhi + edit_menpaihao);
            }

        } else {
            Toast.makeText(mContext, "错误请退出重试", Toast.LENGTH_SHORT).show();
            finish();
        }


    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Sends the order request only when name, phone and address texts are all non-empty. The
     * values are read back from the TextViews, so whatever the screen shows is what the server
     * receives. The reply arrives in onSuccess as a VipDingDan_Bean.
     */
    private void getData() {
        if (!TextUtils.isEmpty(zhifuNameText.getText().toString()) && !TextUtils.isEmpty(zhifuShoujihaoText.getText().toString()) && !TextUtils.isEmpty(zhifuDizhiText.getText().toString())) {
            Map<String, Object> map = new HashMap<>();
            map.put("vipid", vipid1);
            map.put("consignee", zhifuNameText.getText().toString());
            map.put("mobile", zhifuShoujihaoText.getText().toString());
            map.put("address", zhifuDizhiText.getText().toString());
            myPresenter.vipGouMaiDingDan(map);
        } else {
            Toast.makeText(mContext, "请将信息填写完整", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Replies are tested against ZhiFuBao_Bean, WeiXinZhiFu_Bean, YeE_Bean, VipDingDan_Bean and
     * ZhiFuFangShi_Bean in that order. An object of any other class falls through every branch and
     * nothing happens.
     */
    @Override
    public void onSuccess(Object o) {
        boolean isZhiFuBao = o instanceof ZhiFuBao_Bean;
        if (isZhiFuBao) {
            // The dialog closes before the code is checked, so it closes on every Alipay reply,
            // including error codes.
            progressDialog.dismiss();
            final boolean zhifubao1 = o instanceof ZhiFuBao_Bean;
            if (zhifubao1) {
                ZhiFuBao_Bean zhifuBao_bean = (ZhiFuBao_Bean) o;
                // Code "200" starts the payment, "999" opens LoginActivity, and any other code
                // shows the server's msg as a tip.
                if (zhifuBao_bean.getCode().equals("200")) {
                    try {
                        // The reply's data goes through M.getDecodeData with Constant.Request_Key.
                        // payRunnable later drops the first and last characters of the result, so
                        // a result shorter than two characters makes substring throw on the worker
                        // thread, where this catch does not reach.
                        final String decodeData = M.getDecodeData(Constant.Request_Key, ((ZhiFuBao_Bean) o).getData());
                        Log.e("返回参数", "支付宝data："
                                + decodeData);
                        Log.e("返回参数", decodeData.replace("\"", ""));


                        // The handler binds to the looper of the thread running onSuccess and
                        // receives the PayTask result from the worker. Both outcome branches show
                        // a tip and finish the activity, so the user leaves this screen whatever
                        // the status.
                        @SuppressLint("HandlerLeak") Handler mHandler = new Handler() {
                            @SuppressWarnings("unused")
                            public void handleMessage(Message msg) {
                                if (msg.what == SDK_PAY_FLAG) {
                                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                                    /**
                                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                                     */
                                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                                    // Only resultStatus decides which tip appears. Any status
                                    // other than "9000", including null, takes the failure branch,
                                    // since TextUtils.equals tolerates null.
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
                                }
                            }
                        };
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // payV2 blocks until the user leaves the Alipay flow and then
                                // returns the result map. Passing true lets the SDK show its own
                                // loading view meanwhile.
                                PayTask alipay = new PayTask(ZhiFu_Activity.this);
                                // 去掉首尾的引号
                                Map<String, String> result = alipay.payV2(decodeData.substring(1, decodeData.length() - 1), true);
                                Log.i("msp", result.toString());
                                // The result map rides in msg.obj, and the handler casts it back
                                // to Map<String, String> before building PayResult.
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    } catch (Exception e) {
                        // A failure inside this try is only printed. The dialog is already gone,
                        // so the screen stays open with no tip.
                        e.printStackTrace();
                    }
                } else if (zhifuBao_bean.getCode().equals("999")) {
                    OpenUtil.openLoginActivity(ZhiFu_Activity.this, LoginActivity.class);
                } else {
                    ToolUtil.showTip(zhifuBao_bean.getMsg());
                }
            }

        } else {
            // In the WeChat branch, only code "200" is acted on; any other code is dropped here
            // with no tip, after the dialog has closed.
            boolean weixin1 = o instanceof WeiXinZhiFu_Bean;
            if (weixin1) {
                progressDialog.dismiss();
                if (weixin1) {
                    if (((WeiXinZhiFu_Bean) o).getCode().equals("200")) {
                        try {
                            String decodeData = M.getDecodeData(Constant.Request_Key, ((WeiXinZhiFu_Bean) o).getData());
                            Log.i("返回参数", "课程vip详情：" + decodeData);
                            WeiXinZhiFu_Bean.DatalistBean datalistBean = new Gson().fromJson(decodeData, WeiXinZhiFu_Bean.DatalistBean.class);
                            // The API object is created with a null app id and then registered
                            // with the appid from the reply. Constant.APP_ID is overwritten with
                            // the same id for any code that reads it later.
                            api = WXAPIFactory.createWXAPI(ZhiFu_Activity.this, null);
                            api.registerApp(datalistBean.getAppid());
                            Constant.APP_ID = datalistBean.getAppid();
                            // Every PayReq field is copied one to one from the parsed reply.
                            // sendReq only hands the request to WeChat; nothing in this class
                            // waits for or reads the outcome, and the activity stays open.
                            PayReq request = new PayReq();
                            request.appId = datalistBean.getAppid();
                            request.partnerId = datalistBean.getPartnerid();
                            request.prepayId = datalistBean.getPrepayid();
                            request.packageValue = datalistBean.getPackagevalue();
                            request.nonceStr = datalistBean.getNoncestr();
                            request.timeStamp = datalistBean.getTimestamp();
                            request.sign = datalistBean.getSign();
                            api.sendReq(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                boolean yue1 = o instanceof YeE_Bean;
                if (yue1) {
                    progressDialog.dismiss();
                    if (yue1) {
                        // For the balance reply, "200" gives the success toast and any other code
                        // the failure toast. The activity finishes either way.
                        if (((YeE_Bean) o).getCode().equals("200")) {
                            Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }


                } else {
                    boolean vipDingDan = o instanceof VipDingDan_Bean;
                    if (vipDingDan) {
                        if (vipDingDan) {
                            //请求成功
                            if (((VipDingDan_Bean) o).getCode().equals("200")) {
                                String decodeData = null;
                                try {
                                    decodeData = M.getDecodeData(Constant.Request_Key, ((VipDingDan_Bean) o).getData());
                                    Log.i("返回参数", "课程vip详情：" + decodeData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Gson gson = new Gson();
                                VipDingDan_Bean.DataidBean vip_bean = gson.fromJson(decodeData, VipDingDan_Bean.DataidBean.class);
                                vipid = vip_bean.getId();
                                // The order request never creates a dialog itself. This closes one
                                // left over from an earlier payment attempt, if any.
                                if (progressDialog != null) {
                                    progressDialog.dismiss();//隐藏
                                }


                            }

                        }

                    } else {
                        boolean zhifufangshi = o instanceof ZhiFuFangShi_Bean;
                        if (zhifufangshi) {
                            if (zhifufangshi) {
                                //请求成功
                                if (((ZhiFuFangShi_Bean) o).code.equals("200")) {
                                    try {
                                        // The reply is parsed twice: as a whole ZhiFuFangShi_Bean
                                        // for balance and as DataBean for joinType. Code 1 reveals
                                        // the zhifubao row, 2 the weixin row and 3 the yue row
                                        // with the balance text, and each also reveals click_pay.
                                        // For example, joinType [2, 3] shows the weixin and yue
                                        // rows and the pay button.
                                        String decodeData = M.getDecodeData(Constant.Request_Key, ((ZhiFuFangShi_Bean) o).data);

                                        Gson gson = new Gson();
                                        zhiFuFangShi_bean = gson.fromJson(decodeData, ZhiFuFangShi_Bean.class);
                                        ZhiFuFangShi_Bean.DataBean dataBean = gson.fromJson(decodeData, ZhiFuFangShi_Bean.DataBean.class);
                                        zhifufangshilist.addAll(dataBean.joinType);
                                        if (zhifufangshilist.contains(1)) {
                                            zhifubao.setVisibility(View.VISIBLE);
                                            click_pay.setVisibility(View.VISIBLE);
                                        }
                                        if (zhifufangshilist.contains(2)) {
                                            weixin.setVisibility(View.VISIBLE);
                                            click_pay.setVisibility(View.VISIBLE);
                                        }
                                        if (zhifufangshilist.contains(3)) {
                                            yue.setVisibility(View.VISIBLE);
                                            click_pay.setVisibility(View.VISIBLE);
                                            keyongyue.setText("(" + "可用余额：" + "¥" + zhiFuFangShi_bean.balance + ")");
                                        }

                                        // Fires when the list holds none of 1, 2 or 3, for example
                                        // when it is empty or holds only [4]. Because the list
                                        // accumulates, once a known code has arrived this exit
                                        // cannot trigger on later taps.
                                        if (!zhifufangshilist.contains(1) && !zhifufangshilist.contains(2) && !zhifufangshilist.contains(3)) {
                                            Toast.makeText(mContext, "您" + "没有可支付的方式", Toast.LENGTH_SHORT).show();
                                            finish();
                                        }

                                    } catch (Exception e) {
                                        // A failure while parsing is only printed, so the rows
                                        // keep whatever visibility the popup layout gave them.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                    }


                }

            }

        }

    }

    @Override
    public void onFailed(String msg) {
        // A failed request only closes the progress dialog if one exists. No tip is shown, and the
        // popup and screen stay open for another try.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns, so the @BindView fields are filled only from
        // that point on.
        ButterKnife.bind(this);
    }

    @Override
    protected String getContent() {
        return "确认订单";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_zhi_fu;
    }

    @OnClick({R.id.zhifu_querenzhifu_text, R.id.zhifu_tianjiashouhuoren_linearlayout, R.id.zhifu_yiyoushouhuoren_linearlayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both requests go out before the popup is built. vipid is filled only when the
            // VipDingDan_Bean response arrives; a payment tapped before that only shows a tip.
            case R.id.zhifu_querenzhifu_text:
                // The order request and the method request go out even when the contact is
                // incomplete. getData then only toasts, and the check below shows a second toast.
                biaoshi = 10;
                getData();
                biaoshi = 11;
                myPresenter.getZhiFangShi();

                // The popup is gated on the same fields as the order request above.
                if (!zhifuNameText.getText().toString().equals("") && !zhifuShoujihaoText.getText().toString().equals("") && !zhifuDizhiText.getText().toString().equals("")) {
                    // A new popup and a new set of views are inflated on every tap. The empty
                    // BitmapDrawable background together with setOutsideTouchable lets a touch
                    // outside the popup dismiss it. The popup is focusable, because the last
                    // constructor argument is true.
                    View inflate = LayoutInflater.from(ZhiFu_Activity.this).inflate(R.layout.fuzhipopu_layout, null);
                    PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setOutsideTouchable(true);
                    View view1 = LayoutInflater.from(ZhiFu_Activity.this).inflate(R.layout.activity_zhi_fu, null);
                    popupWindow.showAtLocation(view1, Gravity.BOTTOM, 0, 0);

                    // These assignments overwrite the fields on every tap, so onSuccess always
                    // reveals rows in the most recent popup.
                    zhifubaocheck = (CheckBox) inflate.findViewById(R.id.zhifubao);
                    weixincheck = (CheckBox) inflate.findViewById(R.id.weixin);
                    yuecheck = (CheckBox) inflate.findViewById(R.id.yue);
                    keyongyue = (TextView) inflate.findViewById(R.id.keyongyue);
                    click_pay = (LinearLayout) inflate.findViewById(R.id.click_pay);
                    click_pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The order reply may still be in flight when the pay button is
                            // tapped. In that case this tip is shown and nothing is sent, so the
                            // user can tap again later.
                            if (vipid == null) {
                                ToolUtil.showTip("订单创建中，请稍候");
                                return;
                            }
                            // The first checked box in the order zhifubao, weixin, yue wins. With
                            // none checked, the tap does nothing. The Alipay and WeChat paths send
                            // the order id with pay_from "app", and the balance path sends the id
                            // and the typed password.
                            if (zhifubaocheck.isChecked()) {
                                progressDialog = new ProgressDialog(ZhiFu_Activity.this);
                                progressDialog.setCancelable(false);//设置进度条是否为可取消的（false不可取消）
                                progressDialog.show();
                                biaoshi = 1;
                                //存入要传递的参数
                                map = new HashMap<>();
                                map.put("id", vipid);
                                map.put("pay_from", "app");
                                myPresenter.zhiFuBao(map);
                            } else if (weixincheck.isChecked()) {
                                progressDialog = new ProgressDialog(ZhiFu_Activity.this);
                                progressDialog.setCancelable(false);//设置进度条是否为可取消的（false不可取消）
                                progressDialog.show();
                                biaoshi = 2;
                                //存入微信支付
                                map = new HashMap<>();
                                map.put("id", vipid);
                                map.put("pay_from", "app");
                                myPresenter.weiXinZhiFu(map);


                            } else if (yuecheck.isChecked()) {
                                biaoshi = 3;

                                // Both strings are parsed as doubles, and a non-numeric value
                                // throws here. For example, jine1 "99.00" against balance "50.5"
                                // gives 99.0 > 50.5, so the tip shows and no request is sent.
                                // Equal amounts pass on to the password step.
                                double jine11 = Double.parseDouble(jine1);
                                double balance = Double.parseDouble(zhiFuFangShi_bean.balance);
                                if (jine11 > balance) {
                                    ToolUtil.showTip("余额不足");
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                } else {
                                    // A stored value of exactly "1" opens the password dialog. An
                                    // empty value, or any other value, opens SetPayPwdActivity
                                    // instead. In both cases the popup stays open.
                                    SharedPreferences config = getSharedPreferences("NetEducation_config", Context.MODE_PRIVATE);
                                    String isseting = config.getString("isSetPayPwd", "");
                                    if (EmptyUtil.isEmpty(isseting)) {
                                        //为空
                                        OpenUtil.openActivity(ZhiFu_Activity.this, SetPayPwdActivity.class);
                                    } else {
                                        if (isseting.equals("1")) {
                                            //设置了安全
                                            SercurityDialog sercurityDialog = new SercurityDialog(ZhiFu_Activity.this);
                                            sercurityDialog.setOnInputCompleteListener(new SercurityDialog.InputCompleteListener() {
                                                @Override
                                                public void inputComplete(String psd) {
                                                    progressDialog = new ProgressDialog(ZhiFu_Activity.this);
                                                    progressDialog.setCancelable(false);//设置进度条是否为可取消的（false不可取消）
                                                    progressDialog.show();

                                                    //存入余额参数
                                                    Map<String, Object> map = new HashMap<>();
                                                    map.put("id", vipid);
                                                    map.put("paypwd", psd);
                                                    myPresenter.yuE(map);


                                                }
                                            });
                                            sercurityDialog.show();

                                        } else {
                                            //没有设置
                                            OpenUtil.openActivity(ZhiFu_Activity.this, SetPayPwdActivity.class);
                                        }
                                    }
                                }

                            }


                        }
                    });

                    // Each row checks its own box and clears the other two, so choosing through
                    // the rows leaves exactly one box checked. If several boxes still end up
                    // checked, the fixed order in click_pay decides.
                    zhifubao = (LinearLayout) inflate.findViewById(R.id.zhifubaoly);
                    zhifubao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            zhifubaocheck.setChecked(true);
                            weixincheck.setChecked(false);
                            yuecheck.setChecked(false);

                        }
                    });
                    weixin = (LinearLayout) inflate.findViewById(R.id.weixinly);
                    weixin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            zhifubaocheck.setChecked(false);
                            weixincheck.setChecked(true);
                            yuecheck.setChecked(false);

                        }
                    });
                    yue = (LinearLayout) inflate.findViewById(R.id.yuely);
                    yue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            zhifubaocheck.setChecked(false);
                            weixincheck.setChecked(false);
                            yuecheck.setChecked(true);

                        }
                    });

                } else {
                    Toast.makeText(mContext, "请将收货信息填写完整", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.zhifu_tianjiashouhuoren_linearlayout:
                // The add-contact row opens the editor empty. Both rows use request code 1, which
                // onActivityResult matches.
                Intent intent = new Intent(this, BianJiXinXi_Activity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.zhifu_yiyoushouhuoren_linearlayout:
                Intent intent1 = new Intent(this, BianJiXinXi_Activity.class);
                // The "dizhi" extra carries the joined address and door number shown on screen,
                // while the editor's result returns the two parts separately.
                intent1.putExtra("dizhi", zhifuDizhiText.getText().toString());
                intent1.putExtra("lianxiren", zhifuNameText.getText().toString());
                intent1.putExtra("shoujihao", zhifuShoujihaoText.getText().toString());

                startActivityForResult(intent1, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 2 is applied. Any other result, such as a cancelled
        // editor, leaves the displayed contact unchanged.
        if (requestCode == 1 && resultCode == 2) {
            String edit_dizhi = data.getStringExtra("dizhi");
            String edit_menpaihao = data.getStringExtra("menpaihao");
            String edit_lianxiren = data.getStringExtra("lianxiren");
            String edit_shoujihao = data.getStringExtra("shoujihao");
            zhifuTianjiashouhuorenLinearlayout.setVisibility(View.GONE);
            zhifuYiyoushouhuorenLinearlayout.setVisibility(View.VISIBLE);
            zhifuNameText.setText(edit_lianxiren);
            zhifuShoujihaoText.setText(edit_shoujihao);
            zhifuDizhiText.setText(edit_dizhi + edit_menpaihao);
            // Saves the contact under the same "data" keys that initView reads, so it is restored
            // the next time this screen opens. commit writes synchronously before returning.
            SharedPreferences.Editor edit = getSharedPreferences("data", MODE_PRIVATE).edit();
            edit.putString("dizhi", edit_dizhi);
            edit.putString("menpaihao", edit_menpaihao);
            edit.putString("lianxiren", edit_lianxiren);
            edit.putString("shoujihao", edit_shoujihao);
            edit.commit();
        }
    }
}
