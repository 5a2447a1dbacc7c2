/*
 * Shows the confirmation page for joining a course and carries the user from order creation
 * through payment. onCreate sends the course, section and order ids from the Intent to
 * MyPresenter.joininfo, and onSuccess, which receives every presenter reply, fills in the price,
 * coupon count, balance and visible payment rows and stores totalmoney, money, courseType and
 * joinSingleKey. The first tap on pay asks joincreate for an order id. Once id is set, later taps
 * go straight to the Alipay, WeChat or balance request chosen by pay_state. Alipay results, a zero
 * amount and a changed Constant.resultcode on resume all lead to paycheck, whose reply opens a
 * success page; a balance payment reply opens its own success page. Server code 999 on any reply
 * opens the login page.
 */
package com.velbevel.NetEducation.yuhan.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/*
 *选课确认信息页
 */
public class JoinInfoActivity extends NoTitleBaseActivty implements BaseView {
    /**
     * These fields are bound by ButterKnife to views in activity_confirmorder. Each of the four
     * LinearLayout rows wraps one CheckBox, and onViewClicked keeps those boxes acting as a single
     * choice.
     */
    @BindView(R.id.iv_classimg)
    ImageViewRoundOval iv_classimg;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_classtype)
    TextView tv_classtype;
    @BindView(R.id.h5ly)
    LinearLayout h5ly;
    @BindView(R.id.h5)
    CheckBox h5;
    @BindView(R.id.weixinly)
    LinearLayout weixinly;
    @BindView(R.id.weixin)
    CheckBox weixin;
    @BindView(R.id.yuely)
    LinearLayout yuely;
    @BindView(R.id.yue)
    CheckBox yue;
    @BindView(R.id.zhifubaoly)
    LinearLayout zhifubaoly;
    @BindView(R.id.zhifubao)
    CheckBox zhifubao;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_couponsnum)
    TextView tv_couponsnum;
    @BindView(R.id.tv_markprice)
    TextView tv_markprice;
    @BindView(R.id.tv_couponsnum1)
    TextView tv_couponsnum1;
    @BindView(R.id.tv_totalprice)
    TextView tv_totalprice;
    @BindView(R.id.tv_preferential)
    TextView tv_preferential;
    /**
     * Shows the current balance text taken from the info reply.
     */
    @BindView(R.id.keyongyue)
    TextView keyongyue;
    /**
     * Created again from the appid in each WeChat reply, so it is null until the first WeChat
     * payment request succeeds.
     */
    private IWXAPI api;
    /**
     * The message code the Alipay worker thread uses to hand its result back to the Handler built
     * in onSuccess.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Every request made through this presenter answers through this activity's onSuccess, which
     * tells the replies apart by their bean type.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Stays null until the info reply arrives; after that it holds the coupons offered for the
     * popup and for the count text.
     */
    List<JoinInfoBean.CouponInfoBean> couponInfoBeans;
    private CouponInfoPopwindow couponInfoPopwindow;
    /**
     * Stays -1 until the info reply picks a default. 1 means Alipay, 2 WeChat, 3 balance and 4 the
     * h5 row.
     */
    private int pay_state = -1;
    /**
     * couponId is null when no coupon is chosen. totalmoney is the list price string and money is
     * the amount left after the coupon, which is sent to joincreate. id stays empty until
     * joincreate succeeds; an empty id makes click_pay create an order, and a set id makes it pay
     * and makes click_coupons do nothing.
     */
    private String couponId, money, id, courseType, totalmoney;
    /**
     * Passed as the "key" extra to the agreement page. It is null if the info reply has not been
     * parsed yet.
     */
    private String joinSingleKey;
    /**
     * Holds the most recently parsed info reply.
     */
    private JoinInfoBean.JoinInfo joinInfo;

    /**
     * The base activity inflates this layout.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_confirmorder;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Constant.resultcode is a shared static where 1 means nothing is pending. This class only
        // ever sets it back to 1, so any other value comes from code outside this class.
        if (Constant.resultcode != 1) {
            if (Constant.resultcode == 0)//成功
            {
                // The values 0, -1 and -2 all run the same check and then reset the flag to 1, so
                // a later resume does not check again. Any other value is left as it is. The page
                // finishes only when the server reports result "1", even after a failure or a
                // cancel.
                paycheck();
                Constant.resultcode = 1;

            } else if (Constant.resultcode == -1)//微信失败
            {
                paycheck();
                Constant.resultcode = 1;
            } else if (Constant.resultcode == -2)//微信取消
            {
                paycheck();
                Constant.resultcode = 1;
            }

        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // Only extras that are present and non-empty are added, so the request leaves out missing
        // keys rather than sending null values. Any combination of the three extras is allowed.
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
        // The reply comes back to onSuccess as a JoinInfoBean, which fills the page.
        myPresenter.joininfo(map);
    }

    /**
     * Adds nothing to the base setup, because the views are filled only after the info reply
     * arrives.
     */
    @Override
    protected void initView() {
        super.initView();

    }

    /**
     * Handles every tap on the page. The four payment rows change pay_state, the coupon row opens
     * the popup, and the pay button either creates an order or pays for the existing one,
     * depending on whether id is set.
     */
    @OnClick({R.id.h5ly, R.id.zhifubaoly, R.id.weixinly, R.id.yuely, R.id.click_pay, R.id.click_coupons, R.id.titleLeft, R.id.click_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleLeft:
                finish();
                break;
            case R.id.click_agreement:
                // The agreement page receives joinSingleKey from the info reply. Its title extra
                // is the literal service-agreement label.
                Intent intent = new Intent(JoinInfoActivity.this, AgreementWebViewActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("key", joinSingleKey);
                startActivity(intent);

                break;
            case R.id.h5ly:
                // Each payment row sets its own pay_state and checks only its own box. Because all
                // four cases set all four boxes, exactly one box ends up checked.
                pay_state = 4;
                zhifubao.setChecked(false);
                weixin.setChecked(false);
                yue.setChecked(false);
                h5.setChecked(true);
                break;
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
            case R.id.click_coupons:
                // The coupon can be changed only before an order exists. Once joincreate has set
                // id, a tap falls through with no effect, because the order already carries the
                // chosen couponId and money.
                if (EmptyUtil.isEmpty(id)) {
                    //优惠券列表
                    if (couponInfoBeans != null && couponInfoBeans.size() > 0) {
                        // A new popup is built from the current list on each tap and shown at the
                        // bottom of the content view.
                        couponInfoPopwindow = new CouponInfoPopwindow(this, couponInfoBeans);
                        // 显示窗口
                        if (couponInfoPopwindow != null) {
                            if (!couponInfoPopwindow.isShowing()) {
                                couponInfoPopwindow.showAtLocation((View) findViewById(R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                            } else {
                                couponInfoPopwindow.dismiss();
                            }
                        }
                        // The popup reports the chosen coupon's id, type and value. The handler
                        // recomputes money and updates the four price and coupon labels together,
                        // so they always agree.
                        couponInfoPopwindow.setClickListener(new CouponInfoPopwindow.OnClickListener() {

                            @Override
                            public void onClick(String couponId1, String couponType, String couponValue) {
                                // An empty id means the user picked no coupon. couponId is
                                // cleared, money goes back to the full price, the saving shows 0
                                // and the count text is restored.
                                if (EmptyUtil.isEmpty(couponId1)) {
                                    couponId = null;
                                    money = totalmoney;
                                    tv_couponsnum.setText(couponInfoBeans.size() + "张可用");
                                    tv_couponsnum1.setText("不使用优惠券");
                                    tv_markprice.setText("¥" + totalmoney);
                                    tv_preferential.setText("0");

                                } else {
                                    // For type "1" the value is a fixed amount to subtract. With
                                    // totalmoney "100" and value "30", the difference 70 is
                                    // charged and 30 is shown as the saving.
                                    couponId = couponId1;
                                    // 1-面值；否则按折扣计算
                                    if (couponType.equals("1")) {
                                        // If the difference is not above zero, for example a value
                                        // of 120 on a price of 100, the whole price is shown as
                                        // the saving and money becomes "0". joincreate then skips
                                        // payment and goes straight to paycheck.
                                        if (Double.parseDouble(BigDecimalUtils.sub1(totalmoney, couponValue, 2)) > 0) {
                                            tv_couponsnum.setText("-" + couponValue + "元");
                                            tv_couponsnum1.setText("-" + couponValue + "元");
                                            tv_markprice.setText("¥" + BigDecimalUtils.sub1(totalmoney, couponValue, 2));
                                            money = BigDecimalUtils.sub1(totalmoney, couponValue, 2);
                                            tv_preferential.setText(couponValue);
                                        } else {
                                            tv_couponsnum.setText("-" + totalmoney + "元");
                                            tv_couponsnum1.setText("-" + totalmoney + "元");
                                            tv_markprice.setText("¥" + "0");
                                            money = "0";
                                            tv_preferential.setText(totalmoney);
                                        }


                                    } else {
                                        // Any other type is a rate given out of ten. A value of
                                        // "8" divided by 10 gives 0.800, so a price of 100 is
                                        // charged 80.00 and 20.00 is shown as the saving. If the
                                        // product is not above zero, the whole price counts as the
                                        // saving and money becomes "0".
                                        String discountRate = BigDecimalUtils.div(couponValue, "10", 3);
                                        if (Double.parseDouble(BigDecimalUtils.mul1(totalmoney, discountRate, 2)) > 0) {
                                            tv_couponsnum.setText("-" + BigDecimalUtils.sub1(totalmoney, BigDecimalUtils.mul1(totalmoney, discountRate, 2), 2) + "元");
                                            tv_couponsnum1.setText("-" + BigDecimalUtils.sub1(totalmoney, BigDecimalUtils.mul1(totalmoney, discountRate, 2), 2) + "元");
                                            tv_markprice.setText("¥" + BigDecimalUtils.mul1(totalmoney, discountRate, 2));
                                            money = BigDecimalUtils.mul1(totalmoney, discountRate, 2);
                                            tv_preferential.setText(BigDecimalUtils.sub1(totalmoney, BigDecimalUtils.mul1(totalmoney, discountRate, 2), 2));
                                        } else {
                                            tv_couponsnum.setText("-" + totalmoney + "元");
                                            tv_couponsnum1.setText("-" + totalmoney + "元");
                                            tv_markprice.setText("¥" + "0");
                                            money = "0";
                                            tv_preferential.setText(totalmoney);
                                        }

                                    }


                                }

                            }
                        });
                    } else {


                        // Shown when the list is null or empty, which includes a tap made before
                        // the info reply arrives.
                        ToolUtil.showTip("暂无可用优惠券");
                    }
                }

                break;
            case R.id.click_pay:
                // Before an order exists, the pay button only creates one. It sends the course id,
                // courseType, the optional section and coupon, and the money computed on this
                // page. Payment then starts from the JoinCreateBean reply.
                if (EmptyUtil.isEmpty(id)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("courseId", getIntent().getStringExtra("courseId"));
                    map.put("courseType", courseType);
                    if (!EmptyUtil.isEmpty(getIntent().getStringExtra("sectionId"))) {
                        map.put("sectionId", getIntent().getStringExtra("sectionId"));
                    }
                    if (!EmptyUtil.isEmpty(couponId)) {
                        map.put("couponId", couponId);
                    }
                    // money is the value the coupon handler last set, or the list price when no
                    // coupon was chosen.
                    map.put("money", money);
                    myPresenter.joincreate(map);

                } else {
                    // With an order already created, for example after a cancelled payment, this
                    // retries payment for the same id by pay_state. The Alipay and WeChat requests
                    // both send pay_type "video".
                    if (pay_state == 1) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", id);
                        map.put("pay_from", "app");
                        map.put("pay_type", "video");
                        myPresenter.joinalipay(map);
                    } else if (pay_state == 2) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", id);
                        map.put("pay_from", "app");
                        map.put("pay_type", "video");
                        myPresenter.joinwxpay(map);
                    } else if (pay_state == 3) {
                        // For a balance payment, the isSetPayPwd preference decides the next step.
                        // The value "1" opens the password dialog; a missing, empty or other value
                        // opens SetPayPwdActivity instead.
                        SharedPreferences preferences = getSharedPreferences("NetEducation_config", Activity.MODE_PRIVATE);
                        String ispay = preferences.getString("isSetPayPwd", "");
                        if (!EmptyUtil.isEmpty(ispay)) {
                            if (ispay.equals("1")) {
                                SercurityDialog dialog = new SercurityDialog(this);
                                dialog.setOnInputCompleteListener(new SercurityDialog.InputCompleteListener() {

                                    @Override
                                    public void inputComplete(String psw) {
                                        // The entered password is sent with the order id to
                                        // joinbalace. Its JoinBalaceBean reply opens the success
                                        // page.
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("id", id);
                                        map.put("paypwd", psw);
                                        myPresenter.joinbalace(map);
                                    }
                                });
                                dialog.show();
                            } else {
                                OpenUtil.openActivity(this, SetPayPwdActivity.class);
                            }

                        } else {
                            OpenUtil.openActivity(this, SetPayPwdActivity.class);
                        }
                    }
                }


                break;

        }
    }

    //检查支付
    public void paycheck() {
        // Asks the server for the payment result of the current id. It must run after joincreate
        // has set id. The JoinCheckResultBean reply decides whether the page moves on.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("pay_type", "video");
        myPresenter.joincheckResult(map);
    }

    /**
     * The loading and failure callbacks are empty, so a failed request leaves the page unchanged
     * and shows no message.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailed(String msg) {

    }

    /**
     * Every reply follows the same pattern. Code "200" passes data with Constant.Request_Key
     * through M.getDecodeData and parses the result with Gson, "999" opens login, and any other
     * code shows the server's msg. Any exception during parsing or view updates is printed and the
     * rest of that branch is skipped.
     */
    @Override
    public void onSuccess(Object o) {
        if (o instanceof JoinInfoBean) {
            if (((JoinInfoBean) o).getCode().equals("200")) {
                try {
                    String data = ((JoinInfoBean) o).getData();
                    String response = M.getDecodeData(Constant.Request_Key, data);
                    Log.e("返回参数", response);
                    JoinInfoBean.JoinInfo joinInfo = new Gson().fromJson(response, JoinInfoBean.JoinInfo.class);
                    this.joinInfo = joinInfo;
                    // Copies the coupon list. A missing couponInfo throws here, which leaves the
                    // price, title and payment rows unfilled and money null.
                    couponInfoBeans = new ArrayList<>();
                    couponInfoBeans.addAll(joinInfo.couponInfo);
                    iv_classimg.setType(1);
                    iv_classimg.setRoundRadius(15);
                    Glide.with(this).load(joinInfo.courseInfo.imgUrl).into(iv_classimg);
                    tv_price.setText("¥" + joinInfo.courseInfo.price);
                    tv_totalprice.setText("¥" + joinInfo.courseInfo.price);
                    tv_markprice.setText("¥" + joinInfo.courseInfo.price);
                    // totalmoney keeps the list price for the coupon arithmetic. money starts at
                    // the same value and then follows the coupon choice.
                    totalmoney = joinInfo.courseInfo.price;
                    money = joinInfo.courseInfo.price;
                    tv_title.setText(joinInfo.courseInfo.title);
                    keyongyue.setText("(当前余额：¥" + joinInfo.balance + ")");
                    joinSingleKey = joinInfo.joinSingleKey;
                    // The coupon row shows the number of available coupons, or a no-coupons
                    // message when the list is empty.
                    if (joinInfo.couponInfo.size() > 0) {
                        tv_couponsnum.setText(joinInfo.couponInfo.size() + "张可用");
                        tv_couponsnum1.setText("不使用优惠券");
                    } else {
                        tv_couponsnum.setText("暂无可用优惠券");
                        tv_couponsnum1.setText("暂无可用优惠券");
                    }

                    // courseType is kept for the joincreate request. Only types 1, 2 and 3 get a
                    // label; any other value leaves the label as it was.
                    courseType = joinInfo.courseInfo.type;
                    if (joinInfo.courseInfo.type.equals("1")) {
                        tv_classtype.setText("点播课");

                    } else if (joinInfo.courseInfo.type.equals("2")) {
                        tv_classtype.setText("直播课");
                    } else if (joinInfo.courseInfo.type.equals("3")) {
                        tv_classtype.setText("线下课");
                    }


                    // Each of the digits 1 to 4 found in joinType makes its payment row visible,
                    // and each missing digit hides that row.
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
                    // The default choice is the first available method in the order 1, 2, 3, 4. If
                    // joinType contains none of them, pay_state stays -1 and the pay button
                    // creates an order but starts no payment.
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

            } else if (((JoinInfoBean) o).getCode().equals("999")) {
                // Only the info reply also finishes this page on 999. The other replies open login
                // and leave this page in place.
                OpenUtil.openLoginActivity(JoinInfoActivity.this, LoginActivity.class);
                finish();
            } else {
                ToolUtil.showTip(((JoinInfoBean) o).getMsg());
            }

        } else if (o instanceof JoinCreateBean) {
            if (((JoinCreateBean) o).getCode().equals("200")) {
                try {
                    // Hides the coupon count and shows the chosen-coupon text, because the coupon
                    // can no longer change once the order exists.
                    tv_couponsnum.setVisibility(View.GONE);
                    tv_couponsnum1.setVisibility(View.VISIBLE);
                    String data = ((JoinCreateBean) o).getData();
                    String response = M.getDecodeData(Constant.Request_Key, data);
                    Log.e("返回参数", response);
                    JoinCreateBean.JoinCreate joinCreate = new Gson().fromJson(response, JoinCreateBean.JoinCreate.class);
                    // Once id is set, later pay taps skip joincreate and later coupon taps do
                    // nothing.
                    id = joinCreate.id;
                    // A positive money starts the payment for pay_state. Zero or less, as after a
                    // coupon that covers the whole price, skips payment and checks the order at
                    // once. An empty money does nothing, and a value that cannot be parsed ends in
                    // the catch.
                    if (!EmptyUtil.isEmpty(money)) {
                        if (Double.parseDouble(money) > 0) {
                            if (pay_state == 1) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("id", joinCreate.id);
                                map.put("pay_from", "app");
                                map.put("pay_type", "video");
                                myPresenter.joinalipay(map);
                            } else if (pay_state == 2) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("id", joinCreate.id);
                                map.put("pay_from", "app");
                                map.put("pay_type", "video");
                                myPresenter.joinwxpay(map);
                            } else if (pay_state == 3) {
                                SharedPreferences preferences = getSharedPreferences("NetEducation_config", Activity.MODE_PRIVATE);
                                String ispay = preferences.getString("isSetPayPwd", "");
                                if (!EmptyUtil.isEmpty(ispay)) {
                                    if (ispay.equals("1")) {
                                        SercurityDialog dialog = new SercurityDialog(this);
                                        dialog.setOnInputCompleteListener(new SercurityDialog.InputCompleteListener() {

                                            @Override
                                            public void inputComplete(String psw) {
                                                Map<String, Object> map = new HashMap<>();
                                                map.put("id", joinCreate.id);
                                                map.put("paypwd", psw);
                                                myPresenter.joinbalace(map);
                                            }
                                        });
                                        dialog.show();

                                    } else {
                                        OpenUtil.openActivity(this, SetPayPwdActivity.class);
                                    }

                                } else {
                                    OpenUtil.openActivity(this, SetPayPwdActivity.class);
                                }
                            }
                        } else {
                            paycheck();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (((JoinCreateBean) o).getCode().equals("999")) {
                OpenUtil.openLoginActivity(JoinInfoActivity.this, LoginActivity.class);
            } else {
                ToolUtil.showTip(((JoinCreateBean) o).getMsg());
            }
        } else if (o instanceof JoinBalaceBean) {
            if (((JoinBalaceBean) o).getCode().equals("200")) {
                try {
                    String data = ((JoinBalaceBean) o).getData();
                    String response = M.getDecodeData(Constant.Request_Key, data);
                    Log.e("返回参数", response);
                    JoinBalaceBean.JoinBalace joinBalace = new Gson().fromJson(response, JoinBalaceBean.JoinBalace.class);
                    // The parsed reply is passed as the "joinBalace" extra, which Intent accepts
                    // only for Serializable or Parcelable objects. finish removes this page from
                    // the back stack.
                    Intent intent = new Intent(JoinInfoActivity.this, PaySuccessActivity.class);
                    intent.putExtra("joinBalace", joinBalace);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (((JoinBalaceBean) o).getCode().equals("999")) {
                OpenUtil.openLoginActivity(JoinInfoActivity.this, LoginActivity.class);
            } else {
                ToolUtil.showTip(((JoinBalaceBean) o).getMsg());
            }

        } else if (o instanceof JoinAlipayBean) {
            if (((JoinAlipayBean) o).getCode().equals("200")) {
                try {
                    String data = ((JoinAlipayBean) o).getData();
                    String response = M.getDecodeData(Constant.Request_Key, data);
                    // joinAlipay.data is the order string handed to the Alipay SDK.
                    final JoinAlipayBean.JoinAlipay joinAlipay = new Gson().fromJson(response, JoinAlipayBean.JoinAlipay.class);
                    Log.e("返回参数", response.replace("\"", ""));
                    // The no-argument Handler binds to the Looper of the thread running onSuccess,
                    // so handleMessage runs there rather than on the worker thread.
                    Handler mHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                case SDK_PAY_FLAG: {
                                    @SuppressWarnings("unchecked")
                                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                                    /**
                                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                                     */
                                    payResult.getResult();// 同步返回需要验证的信息
                                    // Both outcomes call paycheck, and the toast only reflects the
                                    // client-side status. Whether the page moves on depends only
                                    // on the server's result in the check reply.
                                    String resultStatus = payResult.getResultStatus();
                                    // 判断resultStatus 为9000则代表支付成功
                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                                        paycheck();
                                        ToolUtil.showTip("支付成功");
                                    } else {
                                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知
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
                    // payV2 blocks until the Alipay flow returns, and true asks the SDK to show
                    // its loading UI.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(JoinInfoActivity.this);
                            Map<String, String> result = alipay.payV2(joinAlipay.data, true);
                            Log.i("msp", result.toString());

                            // The result map returns to the Handler under SDK_PAY_FLAG, so the UI
                            // work happens off the worker thread.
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
                    e.printStackTrace();
                }

            } else if (((JoinAlipayBean) o).getCode().equals("999")) {
                OpenUtil.openLoginActivity(JoinInfoActivity.this, LoginActivity.class);
            } else {
                ToolUtil.showTip(((JoinAlipayBean) o).getMsg());
            }
        } else if (o instanceof JoinWxpayBean) {
            if (((JoinWxpayBean) o).getCode().equals("200")) {
                try {
                    String data = ((JoinWxpayBean) o).getData();
                    String response = M.getDecodeData(Constant.Request_Key, data);
                    Log.e("返回参数", response);
                    JoinWxpayBean.JoinWxpay joinWxpay = new Gson().fromJson(response, JoinWxpayBean.JoinWxpay.class);
                    // The WeChat API object is created and registered with the appid from the
                    // server reply, not from a constant in this class.
                    api = WXAPIFactory.createWXAPI(JoinInfoActivity.this, joinWxpay.appid);
                    // 将应用的appId 注册到微信
                    api.registerApp(joinWxpay.appid);

                    // Stores the appid in the shared static Constant.APP_ID, where other classes
                    // can read it.
                    Constant.APP_ID = joinWxpay.appid;
                    String appid1 = joinWxpay.appid;
                    String partnerid = joinWxpay.partnerid;
                    String prepayid = joinWxpay.prepayid;
                    String packagevalue = joinWxpay.packagevalue;
                    String noncestr = joinWxpay.noncestr;
                    String timestamp = joinWxpay.timestamp;
                    SortedMap<String, String> dataMap = new TreeMap<String, String>();
                    dataMap.put("appid", appid1);
                    dataMap.put("partnerid", partnerid);
                    dataMap.put("prepayid", prepayid);
                    dataMap.put("package", packagevalue);
                    dataMap.put("noncestr", noncestr);
                    dataMap.put("timestamp", timestamp);
                    dataMap.put("osign", joinWxpay.sign);
                    // 调用微信支付的方法
                    PayReq req = new PayReq();
                    // Every PayReq field, including sign, is copied from the server reply; the app
                    // computes no signature on the device.
                    req.appId = appid1;
                    req.partnerId = partnerid;
                    req.prepayId = prepayid;
                    req.packageValue = packagevalue;
                    req.nonceStr = noncestr;
                    req.timeStamp = timestamp;
                    req.sign = joinWxpay.sign;
                    // The send result is only logged. The page depends on onResume seeing a
                    // changed Constant.resultcode to run paycheck afterwards.
                    boolean sendResult = api.sendReq(req);
                    Log.e("jim", "send return :" + sendResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (((JoinWxpayBean) o).getCode().equals("999")) {
                OpenUtil.openLoginActivity(JoinInfoActivity.this, LoginActivity.class);
            } else {
                ToolUtil.showTip(((JoinWxpayBean) o).getMsg());
            }
        } else if (o instanceof JoinCheckResultBean) {
            if (((JoinCheckResultBean) o).getCode().equals("200")) {
                try {
                    String data = ((JoinCheckResultBean) o).getData();
                    String response = M.getDecodeData(Constant.Request_Key, data);
                    Log.e("返回参数", response);
                    JoinCheckResultBean.JoinCheckResult joinCheckResult = new Gson().fromJson(response, JoinCheckResultBean.JoinCheckResult.class);
                    // Only result "1" opens CheckPaySuccessActivity and finishes this page. Any
                    // other result keeps the page open with id still set, so another tap on pay
                    // retries the same order.
                    if (joinCheckResult.result.equals("1")) {
                        Intent intent = new Intent(JoinInfoActivity.this, CheckPaySuccessActivity.class);
                        intent.putExtra("joinBalace", joinCheckResult);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (((JoinCheckResultBean) o).getCode().equals("999")) {
                OpenUtil.openLoginActivity(JoinInfoActivity.this, LoginActivity.class);
            } else {
                ToolUtil.showTip(((JoinCheckResultBean) o).getMsg());
            }

        }
    }

}
