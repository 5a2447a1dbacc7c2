/*
 * Builds the order-confirmation screen for the goods passed in the intent extras, lets the user
 * choose an address, a coupon and whether to spend points, then submits the order and hands the
 * order number to ShopSelectPayActivity. Every request goes through MyPresenter, and every reply
 * comes back through onSuccess, which branches on the bean type. The chain runs initData, then
 * ConfirmInfo, then the preview reply, which fills the address, goods and totals and calls
 * CanUseScore; the points reply then applies points and installs the toggle listener. The amount
 * shown and sent is carried in the shared fields totalmoney, money1 and zong. Picking a coupon
 * resets the total from money1 and repeats the points request. Payment choices arrive as messages
 * 101 to 103 on mHandler, and the Alipay and WeChat replies start the matching SDK calls.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.shopadapter.ShopListAdapter;
import com.velbevel.NetEducation.yuhan.Shop.shoppopwindow.ShopSelectPayPopwindow;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.SetPayPwdActivity;
import com.velbevel.NetEducation.yuhan.alipay.PayResult;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.dialog.SercurityDialog;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopAlipayBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopGenerateOrderBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopIntegralCalculationBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopReadyOrderBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopWxpayBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.popwindow.ShopCouponInfoPopwindow;
import com.velbevel.NetEducation.yuhan.popwindow.bottomdialog.ProvinceCityCountyTownBean;
import com.velbevel.NetEducation.yuhan.utils.AssetsUtil;
import com.velbevel.NetEducation.yuhan.utils.BigDecimalUtils;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.widght.NoScrollListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class ShopConfirmInfoActivity extends BaseActivty implements BaseView{

    @BindView(R.id.totalprice)
    TextView totalprice;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.receiver_address)
    TextView receiver_address;
    @BindView(R.id.receiver_name)
    TextView receiver_name;
    @BindView(R.id.receiver_phone)
    TextView receiver_phone;
    @BindView(R.id.couponsly)
    LinearLayout couponsly;
    @BindView(R.id.tv_shopnum)
    TextView tv_shopnum;
    @BindView(R.id.shopnum)
    TextView shopnum;
    @BindView(R.id.tv_discount1)
    TextView tv_discount1;
    @BindView(R.id.tv_totalprice)
    TextView tv_totalprice;
    @BindView(R.id.tv_totalfreight)
    TextView tv_totalfreight;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    /**
     * Points toggle. Its listener is installed only by a successful points reply, and it is
     * cleared before each new points request that follows a coupon choice.
     */
    @BindView(R.id.setting_msg_btn)
    ToggleButton settingMsgBtn;
    @BindView(R.id.tv_integralmoney)
    TextView tv_integralmoney;
    @BindView(R.id.integralmoneyly)
    LinearLayout integralmoneyly;
    @BindView(R.id.et_remake)
    EditText et_remake;

    @BindView(R.id.myListView)
    NoScrollListView myListView;

    /**
     * Exactly one of the two address rows is made visible at a time: address_Layout once an
     * address is known, addaddress_Layout when the preview returned none.
     */
    @BindView(R.id.address_Layout)
    RelativeLayout address_Layout;
    @BindView(R.id.addaddress_Layout)
    RelativeLayout addaddress_Layout;

    //商品列表适配器
    private ShopListAdapter confirmInfoAdapter;
    //记录总金额
    private String totalmoney = "0";
    //记录运费
    private String totalfreight = "0";
    //记录税费
    private String totaltax = "0";
    //记录赠送积分
    private String presentScore = "0";
    //商品信息
    private List<ShopReadyOrderBean.GoodsListBean> shopListBeans;
    //优惠券信息
    private List<ShopReadyOrderBean.CouponListBean>couponListBeans;
    /**
     * Rebuilt from couponListBeans on every tap of the coupon row.
     */
    private ShopCouponInfoPopwindow shopCouponInfoPopwindow;

    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private String scoreCount;
    private String scoreMoney;
    /**
     * First address from the preview reply, or null when there is none. Clicks on the address row
     * open the picker only while this is non-null.
     */
    private ShopReadyOrderBean.AddressListBean addressBean;
    private IWXAPI api;

    /**
     * 确认支付方式
     */
    private ShopSelectPayPopwindow shopselectPayPopwindow;
    /**
     * Set by mHandler to the last chosen channel: 1 for Alipay, 2 for WeChat, 3 for balance. It
     * stays -1 until a channel is chosen.
     */
    private int pay_state = -1;
    /**
     * Built with this activity as its view, so each reply arrives in onSuccess or onFailed below.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Empty until the generate-order reply sets it. All three payment requests in mHandler send
     * whatever it holds at that moment.
     */
    private String order_sn = "";
    /**
     * Balance from the preview reply, handed to the payment popup each time it is opened.
     */
    private String balance = "";
    /**
     * Goods total plus freight, before coupon and points. A coupon choice restarts the total from
     * this value, and the payment popup shows it.
     */
    private String money1 = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The field mHandler is already built by its initializer when onCreate runs, so the popup
        // can report choices on it as messages 101 to 103.
        super.onCreate(savedInstanceState);
        //支付方式选择
        shopselectPayPopwindow = new ShopSelectPayPopwindow(this,mHandler);
    }


    //支付方式选择
    public void selectPayPopwindow(){
        // Refreshes the amount and balance on every call, then toggles the popup: it shows it when
        // hidden and dismisses it when already showing.
        if (shopselectPayPopwindow != null) {
            shopselectPayPopwindow.setMoney(money1);
            shopselectPayPopwindow.setBalance(balance);
            if (!shopselectPayPopwindow.isShowing()) {
                shopselectPayPopwindow.showAtLocation((View) findViewById(R.id.fl_content),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }else {
                shopselectPayPopwindow.dismiss();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Constant.resultcode is static and shared. A pending 0, -1 or -2 closes this screen and
        // resets the code to 1, so the next resume finds nothing pending. Any other value is left
        // in place and the screen stays open.
        if (Constant.resultcode!=1){
            if (Constant.resultcode == 0) {
                finish();
                Constant.resultcode = 1;
            }else if (Constant.resultcode == -1){
                finish();
                Constant.resultcode = 1;
            }else if (Constant.resultcode == -2){
                finish();
                Constant.resultcode = 1;
            }
        }
    }

    /**
     * Message code for the Alipay result on the local handler built in onSuccess. It is unrelated
     * to the 101 to 103 codes that mHandler handles.
     */
    private static final int SDK_PAY_FLAG = 1;

    //支付渠道接口回调
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(android.os.Message msg) {
            // 101 and 102 ask the server for channel parameters, and the replies come back to
            // onSuccess as ShopAlipayBean or ShopWxpayBean. 103 pays from the balance after the
            // user enters a password.
            switch (msg.what) {
                case 101:
                    //支付宝支付
                    pay_state = 1;
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("order_sn", order_sn);
                    map1.put("pay_from", "app");
                    myPresenter.shopalipay(map1);
                    break;
                case 102:
                    //微信支付
                    pay_state = 2;
                    Map<String, Object> map3 = new HashMap<>();
                    map3.put("order_sn", order_sn);
                    map3.put("pay_from", "app");
                    myPresenter.shopwxpay(map3);
                    break;
                case 103:
                    //零钱支付
                    String isSetPayPwd = getSharedPreferences("NetEducation_config", Context.MODE_PRIVATE).getString("isSetPayPwd", "");
                    // A stored "1" means a payment password exists. An empty value or any other
                    // value opens SetPayPwdActivity instead, and nothing is paid.
                    if (EmptyUtil.isEmpty(isSetPayPwd)) {//为空 设置支付密码
                        OpenUtil.openActivity(ShopConfirmInfoActivity.this, SetPayPwdActivity.class);
                        return;
                    }
                    if (!isSetPayPwd.equals("1")) {
                        //未设置密码
                        OpenUtil.openActivity(ShopConfirmInfoActivity.this, SetPayPwdActivity.class);
                    }
                    else {
                        //设置了密码
                        SercurityDialog dialog = new SercurityDialog(ShopConfirmInfoActivity.this);
                        // pay_state becomes 3 only after a password is entered. The password and
                        // order_sn go to yueRecharge together.
                        dialog.setOnInputCompleteListener(new SercurityDialog.InputCompleteListener() {
                            @Override
                            public void inputComplete(String pwd) {
                                pay_state = 3;
                                Map<String, Object> map = new HashMap<>();
                                map.put("order_sn",order_sn);
                                map.put("paypwd",pwd);
                                myPresenter.yueRecharge(map);
                            }
                        });
                        dialog.show();
                    }

                    break;

            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shopconfirmorder;
    }

    @Override
    protected void initData() {
        // Starting point of the request chain: the preview request. Its reply leads on to the
        // points request.
        super.initData();
        ConfirmInfo();
    }

    @Override
    protected String getContent() {
        return "确认订单";
    }
    //获取订单可使用积分 判断是否可以使用
    public void CanUseScore() {
        // Sends the same goods extras as ConfirmInfo, plus the chosen coupon, so the server counts
        // points against the discounted order. A null or empty coupon_id leaves the key out.
        Map<String, Object> map = new HashMap<>();
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("cart_ids"))) {
            map.put("cart_ids", getIntent().getStringExtra("cart_ids"));
        }
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("goods_id"))) {
            map.put("goods_id", getIntent().getStringExtra("goods_id"));
        }
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("item_id"))) {
            map.put("item_id", getIntent().getStringExtra("item_id"));
        }
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("goods_num"))) {
            map.put("goods_num", getIntent().getStringExtra("goods_num"));
        }
        if (!EmptyUtil.isEmpty(coupon_id)) {
            map.put("coupon_id", coupon_id);
        }
        myPresenter.shopintegralCalculation(map);
    }

    //商品确认页
    public void ConfirmInfo() {
        // Forwards only the non-empty extras among cart_ids, goods_id, item_id and goods_num.
        // CanUseScore and ConfirmOrder repeat the same checks, so all three requests describe the
        // same goods.
        Map<String, Object> map = new HashMap<>();

        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("cart_ids"))) {
            map.put("cart_ids", getIntent().getStringExtra("cart_ids"));
        }
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("goods_id"))) {
            map.put("goods_id", getIntent().getStringExtra("goods_id"));
        }
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("item_id"))) {
            map.put("item_id", getIntent().getStringExtra("item_id"));
        }
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("goods_num"))) {
            map.put("goods_num", getIntent().getStringExtra("goods_num"));
        }
        myPresenter.shopreadyOrder(map);
    }

    /**
     * Address sent with the order. It is set by the preview reply when that has an address, and
     * replaced by any address picked through onActivityResult.
     */
    private String addressId;
    @OnClick({R.id.address_Layout, R.id.tv_submit, R.id.couponsly, R.id.addaddress_Layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_Layout://地址详情
                // Opens the picker with the current id under request code 100. onActivityResult
                // takes its reply.
                if (!EmptyUtil.isEmpty(addressBean)) {
                    Intent intent = new Intent(this,SelectAdressListActivity.class);
                    intent.putExtra("id",addressId);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.couponsly://优惠券
                // With an empty or null coupon list, the user gets only a tip and the total is
                // unchanged.
                if (couponListBeans != null && couponListBeans.size() > 0) {
                    shopCouponInfoPopwindow = new ShopCouponInfoPopwindow(this,couponListBeans);
                    if (shopCouponInfoPopwindow != null) {
                        if (!shopCouponInfoPopwindow.isShowing()) {
                            shopCouponInfoPopwindow.showAtLocation((View) findViewById(R.id.content),
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }else {
                            shopCouponInfoPopwindow.dismiss();
                        }
                    }
                    // The listener is attached after the popup is shown, and the popup reports the
                    // chosen coupon's id and its discount as strings.
                    shopCouponInfoPopwindow.setClickListener(new ShopCouponInfoPopwindow.OnClickListener() {
                        @Override
                        public void onClick(String id,String dismoney) {
                            // The chosen coupon goes with the points calculation and the order: the
                            // total starts again from the amount before points, less the coupon.
                            coupon_id = id;
                            tv_discount.setText("- \u00A5" + dismoney);
                            // With money1 120.00 and dismoney 10.00, totalmoney becomes 110.00. An
                            // empty id gives 120.00 back, which clears the coupon from the total.
                            totalmoney = EmptyUtil.isEmpty(id) ? money1 : BigDecimalUtils.sub(money1, dismoney, 2);
                            // Removing the old listener stops the next points reply's setChecked
                            // calls from adding or subtracting points money on top of the reset
                            // total.
                            settingMsgBtn.setOnCheckedChangeListener(null);
                            CanUseScore();
                        }
                    });
                } else {
                    ToolUtil.showTip("暂无优惠券可用");
                }
                break;
            case R.id.addaddress_Layout://地址列表  查看更多
                // Same request code as the address row but with no id, so the picker starts with
                // nothing preselected.
                startActivityForResult(new Intent(this, SelectAdressListActivity.class), 100);
                break;
            case R.id.tv_submit://提交订单
                // Submitting needs an addressId, taken from the preview response or from an
                // address picked through onActivityResult.
                if (EmptyUtil.isEmpty(addressId)){
                    ToolUtil.showTip("请选择地址");
                    return;
                }
                ConfirmOrder();
                break;
        }
    }
    /**
     * Null until a coupon is chosen. An empty id from the popup leaves it empty, so the coupon key
     * is dropped from later requests.
     */
    public String coupon_id;
    private String user_note;
    private String zong;
    //下单接口
    private void ConfirmOrder() {
        // The remark is read at submit time and is sent only when non-empty.
        user_note = et_remake.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("address_id", addressId);
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("cart_ids"))) {
            map.put("cart_ids", getIntent().getStringExtra("cart_ids"));
        }
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("goods_id"))) {
            map.put("goods_id", getIntent().getStringExtra("goods_id"));
        }
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("item_id"))) {
            map.put("item_id", getIntent().getStringExtra("item_id"));
        }
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("goods_num"))) {
            map.put("goods_num", getIntent().getStringExtra("goods_num"));
        }
        if (!EmptyUtil.isEmpty(coupon_id)) {
            map.put("coupon_id", coupon_id);
        }
        // After a failed points reply, scoreCount is null and the key is omitted. After the toggle
        // is switched off it is "0", which is still sent.
        if (!EmptyUtil.isEmpty(scoreCount)) {
            map.put("integral", scoreCount);
        }
        if (!EmptyUtil.isEmpty(user_note)) {
            map.put("user_note", user_note);
        }
        // zong is assigned when the points response arrives and whenever the points toggle
        // changes. It holds the current totalmoney.
        map.put("order_amount", zong);
        // The reply is handled in the ShopGenerateOrderBean branch of onSuccess, which opens the
        // payment screen.
        myPresenter.shopgenerateOrder(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object o) {
        // Replies are matched by class. A reply of any other class falls through, and nothing
        // happens.
        if (o instanceof ShopReadyOrderBean) {//返回订单确认页的实体类
            // "200" means success, "999" sends the user to login, and any other code shows the
            // server message. The points response has no "999" branch; any other code shows the
            // server message and leaves points out of the order.
            if (((ShopReadyOrderBean)o).getCode().equals("200")){
                try {
                    // The payload is decoded with M.getDecodeData before Gson parses it. Any
                    // exception in decoding, parsing or filling views is only printed, and the
                    // screen stays partly filled.
                    String data = M.getDecodeData(Constant.Request_Key, ((ShopReadyOrderBean) o).getData());
                    Log.e("返回参数","商品信息："+data);

                    ShopReadyOrderBean.ShopReadyOrder shopReadyOrder = new Gson().fromJson(data, ShopReadyOrderBean.ShopReadyOrder.class);

                    //地址信息加载
                    if (EmptyUtil.isEmpty(shopReadyOrder.addressList)){
                        // With no address, the add-address row is shown instead, and submitting is
                        // blocked until an address is picked and addressId is set.
                        addressBean = null;
                        addaddress_Layout.setVisibility(View.VISIBLE);
                        address_Layout.setVisibility(View.GONE);
                    }else {
                        // Only the first address is used, and its id becomes the one submitted.
                        addressBean = shopReadyOrder.addressList.get(0);
                        String address_id = addressBean.address_id;
                        addressId = address_id;
                        Gson gson1 = new Gson();
                        List<ProvinceCityCountyTownBean> provinceCityCountyTownBeans = new ArrayList<ProvinceCityCountyTownBean>();
                        //地址实体
                        Type type1 = new TypeToken<List<ProvinceCityCountyTownBean>>() {
                        }.getType();
                        // The region table is read from assets on every preview reply. Each entry
                        // is compared with all four address ids. An id with no match adds an empty
                        // string, so the text is still built from the parts that matched plus the
                        // street.
                        String readjson = AssetsUtil.getJsonFile("cn_region.json", this);
                        provinceCityCountyTownBeans = gson1.fromJson(readjson, type1);
                        String province = "";
                        String city = "";
                        String districtd = "";
                        String twon = "";
                        for (int h = 0; h < provinceCityCountyTownBeans.size(); h++) {
                            if (provinceCityCountyTownBeans.get(h).id.equals(addressBean.province)) {
                                province = provinceCityCountyTownBeans.get(h).name;
                            }
                            if (provinceCityCountyTownBeans.get(h).id.equals(addressBean.city)) {
                                city = provinceCityCountyTownBeans.get(h).name;
                            }
                            if (provinceCityCountyTownBeans.get(h).id.equals(addressBean.district)) {
                                districtd = provinceCityCountyTownBeans.get(h).name;
                            }
                            if (provinceCityCountyTownBeans.get(h).id.equals(addressBean.twon)) {
                                twon = provinceCityCountyTownBeans.get(h).name;
                            }
                        }
                        receiver_address.setText(province + city + districtd + twon + addressBean.address);
                        receiver_name.setText(addressBean.consignee);
                        receiver_phone.setText(addressBean.mobile);

                        addaddress_Layout.setVisibility(View.GONE);
                        address_Layout.setVisibility(View.VISIBLE);
                    }

                    //优惠券信息
                   couponListBeans = new ArrayList<>();
                    // Only the count is shown here. The coupon entries themselves are copied into
                    // couponListBeans a few lines below.
                    if (shopReadyOrder.couponList.size()>0){
                        tv_discount.setText(shopReadyOrder.couponList.size()+"张可用");
                    }else {
                        tv_discount.setText("暂无可用优惠券");
                    }

                    //计算商品个数
                    int totalnum = 0;
                    // goods_num is parsed as an int, so quantities 2 and 3 give "共5件商品". A
                    // non-numeric value throws, and the catch below then skips the rest of this
                    // branch.
                    for (int i = 0;i<shopReadyOrder.goodsList.size();i++){
                        int integer = Integer.valueOf(shopReadyOrder.goodsList.get(i).goods_num).intValue();
                        totalnum = totalnum+integer;
                    }

                   //商品列表信息加载
                    tv_shopnum.setText("共"+totalnum+"件商品");
                    shopnum.setText("共"+totalnum+"件商品");
                    couponListBeans.addAll(shopReadyOrder.couponList);
                    shopListBeans = shopReadyOrder.goodsList;
                    confirmInfoAdapter = new ShopListAdapter(shopReadyOrder.goodsList,this);
                    myListView.setAdapter(confirmInfoAdapter);

                    //计算总金额
                    for (int l = 0;l<shopReadyOrder.goodsList.size();l++){
                       // Adds each line's price times quantity to totalmoney, which starts at "0"
                       // on the first load. Prices 19.90×2 and 10.00×1 give 49.80, and freight
                       // 6.00 then makes 55.80.
                       String mul = BigDecimalUtils.mul(shopListBeans.get(l).shop_price, shopListBeans.get(l).goods_num, 2);
                        totalmoney = BigDecimalUtils.add(totalmoney,mul,2);
                    }
                    totalmoney = BigDecimalUtils.add(totalmoney,shopReadyOrder.freePrice,2);
                    tv_totalprice.setText("\u00A5" + totalmoney);
                    tv_totalfreight.setText("+ \u00A5" + shopReadyOrder.freePrice);
                    balance = shopReadyOrder.balance;
                    // Keeps this pre-coupon, pre-points figure before the points reply changes
                    // totalmoney.
                    money1 = totalmoney;

                    //获取可使用的积分
                    CanUseScore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (((ShopReadyOrderBean)o).getCode().equals("999")){
                // A "999" code opens the login screen and leaves this screen as it is.
                OpenUtil.openLoginActivity(this,LoginActivity.class);
            }else {
                ToolUtil.showTip(((ShopReadyOrderBean) o).getMsg());
            }
        }else if (o instanceof ShopIntegralCalculationBean){//返回可使用的积分实体类
            if (((ShopIntegralCalculationBean)o).getCode().equals("200")){
                try {
                    String data = M.getDecodeData(Constant.Request_Key, ((ShopIntegralCalculationBean) o).getData());
                    Log.e("返回参数",data);

                    ShopIntegralCalculationBean.ShopIntegralCalculation shopIntegralCalculation = new Gson().fromJson(data,ShopIntegralCalculationBean.ShopIntegralCalculation.class);
                    // Captured as final so the toggle listener below keeps the count from this
                    // reply, even after scoreCount is later reset.
                    final String count = shopIntegralCalculation.integral;
                    scoreCount = shopIntegralCalculation.integral;
                    scoreMoney = shopIntegralCalculation.integralMoney;
                    // On the first reply no listener is installed yet. After a coupon choice the
                    // old listener has been cleared. In both cases this only sets the toggle's
                    // state, and the zero branch switches it back off.
                    settingMsgBtn.setChecked(true);
                    // Zero points: no deduction, the toggle is off, and the submitted amount
                    // equals the current total.
                    if (shopIntegralCalculation.integral.equals("0")){
                        tv_integral.setText("暂无可用积分");
                        settingMsgBtn.setChecked(false);
                        integralmoneyly.setVisibility(View.GONE);
                        totalprice.setText("\u00A5"+totalmoney);
                        zong = totalmoney;
                    }else {
                        tv_integral.setText("可使用积分"+shopIntegralCalculation.integral+"分");
                        tv_integralmoney.setText("- \u00A5" + shopIntegralCalculation.integralMoney);
                        // totalmoney 110.00 with integralMoney 3.50 shows 106.50 and stores it as
                        // both totalmoney and zong.
                        String zong1 = BigDecimalUtils.sub(totalmoney, shopIntegralCalculation.integralMoney, 2);
                        totalprice.setText("\u00A5"+zong1);
                        totalmoney = zong1;
                        zong = totalmoney;
                    }
                    // Each toggle adjusts totalmoney in place rather than recomputing it from
                    // money1. Off and on alternate, so the total moves back and forth between the
                    // same two figures.
                    settingMsgBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // With zero points, a switch to on is forced back off. The total shown
                            // stays the current totalmoney.
                            if (count.equals("0")){
                                settingMsgBtn.setChecked(false);
                                ToolUtil.showTip("没有可用的积分");
                                integralmoneyly.setVisibility(View.GONE);
                                totalprice.setText("\u00A5" + totalmoney);
                            }else {
                                if (isChecked == true){
                                    // Example: after an off toggle has restored 110.00, switching
                                    // on gives 106.50 again, and the points count and value are
                                    // restored for submission.
                                    String zong2 = BigDecimalUtils.sub(totalmoney, shopIntegralCalculation.integralMoney, 2);
                                    tv_integral.setText("可使用积分"+shopIntegralCalculation.integral+"分");
                                    totalprice.setText("\u00A5"+zong2);
                                    scoreCount = shopIntegralCalculation.integral;
                                    scoreMoney = shopIntegralCalculation.integralMoney;
                                    totalmoney = ""+zong2;
                                    zong = totalmoney;
                                    tv_integralmoney.setText("- \u00A5 " + scoreMoney);
                                }else if (isChecked == false){
                                    // Adds the points value back. 106.50 becomes 110.00, and
                                    // scoreCount becomes "0", so ConfirmOrder sends integral 0.
                                    String zong3 = BigDecimalUtils.add(ShopConfirmInfoActivity.this.totalmoney,shopIntegralCalculation.integralMoney,2);
                                    tv_integral.setText("未使用积分");
                                    totalprice.setText("\u00A5"+zong3);
                                    scoreCount = "0";
                                    scoreMoney = "0.00";
                                    totalmoney = ""+zong3;
                                    zong = totalmoney;
                                    tv_integralmoney.setText("- \u00A5 0" );
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                // Any non-200 code, including "999", clears scoreCount so no points are sent. zong
                // still gets the current total so the order can be submitted.
                scoreCount = null;
                zong = totalmoney;
                ToolUtil.showTip(((ShopIntegralCalculationBean) o).getMsg());
            }
        }else if (o instanceof ShopGenerateOrderBean){//生成订单的实体类
            if (((ShopGenerateOrderBean)o).getCode().equals("200")){
                try {
                    String data = M.getDecodeData(Constant.Request_Key, ((ShopGenerateOrderBean) o).getData());
                    Log.e("返回参数",data);

                    ShopGenerateOrderBean.ShopGenerateOrder shopGenerateOrder = new Gson().fromJson(data,ShopGenerateOrderBean.ShopGenerateOrder.class);
                    // This activity closes before the payment screen opens. That screen receives
                    // the order number as "id" and the current totalmoney as "money".
                    order_sn = shopGenerateOrder.order_sn;
                    finish();
                    Intent intent = new Intent(this,ShopSelectPayActivity.class);
                    intent.putExtra("id",shopGenerateOrder.order_sn);
                    intent.putExtra("money",totalmoney);
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (((ShopGenerateOrderBean)o).getCode().equals("999")){
                OpenUtil.openLoginActivity(this,LoginActivity.class);
            }else {
                ToolUtil.showTip(((ShopGenerateOrderBean) o).getMsg());
            }
        }else if (o instanceof ShopAlipayBean){//支付宝支付实体
            if (((ShopAlipayBean)o).getCode().equals("200")){
                try {
                    String data = M.getDecodeData(Constant.Request_Key, ((ShopAlipayBean) o).getData());
                    ShopAlipayBean.ShopAlipay shopAlipay = new Gson().fromJson(data,ShopAlipayBean.ShopAlipay.class);
                   // The quote-stripped string is only logged. The payment call uses the alipay
                   // field of the parsed bean.
                   final String payment = data.replace("\"","");
                    Log.e("返回参数",payment);
                    // This local handler shadows the field mHandler, so the Runnable below posts
                    // the Alipay result here and not to the payment-choice handler.
                    Handler mHandler = new Handler() {
                        @SuppressWarnings("unused")
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                case SDK_PAY_FLAG: {
                                    // msg.obj is the result map that payV2 returned on the worker
                                    // thread.
                                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                                    /**
                                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                                     */
                                    payResult.getResult();// 同步返回需要验证的信息
                                    // Status "9000" shows success. Any other status shows failure.
                                    // Both paths close this screen.
                                    String resultStatus = payResult.getResultStatus();
                                    // 判断resultStatus 为9000则代表支付成功
                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                                        ToolUtil.showTip("支付成功");
                                        finish();
                                    } else {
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

                    final Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ShopConfirmInfoActivity.this);
                            // payV2 blocks until the Alipay flow ends. Its map is then posted
                            // under SDK_PAY_FLAG so the handler reads it through PayResult.
                            Map<String, String> result = alipay.payV2(shopAlipay.alipay, true);
                            Log.i("msp", result.toString());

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
            }else if (((ShopAlipayBean)o).getCode().equals("999")){
                OpenUtil.openLoginActivity(this,LoginActivity.class);
            }else {
                ToolUtil.showTip(((ShopAlipayBean) o).getMsg());
            }

        }else if (o instanceof ShopWxpayBean){//微信支付实体类
            if (((ShopWxpayBean)o).getCode().equals("200")){
                try {
                    String data = M.getDecodeData(Constant.Request_Key, ((ShopWxpayBean) o).getData());
                    Log.e("返回参数",data);
                    ShopWxpayBean.JoinWxpay joinWxpay = new Gson().fromJson(data,ShopWxpayBean.JoinWxpay.class);

                    // The API is created without an app id, then registered with the appid from
                    // the server reply. That appid is also stored in the shared Constant.APP_ID.
                    api =  WXAPIFactory.createWXAPI(ShopConfirmInfoActivity.this,null);
                    api.registerApp(joinWxpay.appid);
                    Constant.APP_ID = joinWxpay.appid;
                    SortedMap<String,Object> parameters = new TreeMap<String,Object>();
                    parameters.put("appid",joinWxpay.appid);
                    parameters.put("partnerid",joinWxpay.partnerid);
                    parameters.put("prepayid",joinWxpay.prepayid);
                    parameters.put("package",joinWxpay.packagevalue);
                    parameters.put("noncestr",joinWxpay.noncestr);
                    parameters.put("timestamp",joinWxpay.timestamp);
                    parameters.put("osign",joinWxpay.sign);

                    // Every PayReq field is copied unchanged from the server reply, including the
                    // server's sign. sendReq then hands the request to WeChat.
                    PayReq request = new PayReq();
                    request.appId = joinWxpay.appid;
                    request.partnerId = joinWxpay.partnerid;
                    request.prepayId= joinWxpay.prepayid;
                    request.packageValue = joinWxpay.packagevalue;
                    request.nonceStr= joinWxpay.noncestr;
                    request.timeStamp= joinWxpay.timestamp;
                    request.sign= joinWxpay.sign;
                    api.sendReq(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (((ShopWxpayBean)o).getCode().equals("999")){
                OpenUtil.openLoginActivity(this,LoginActivity.class);
            }else {
                ToolUtil.showTip(((ShopWxpayBean) o).getMsg());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 with data is used, and the request code is not checked. Both
        // address routes, which use code 100, end here.
        if (resultCode == 200&&data != null){
            receiver_address.setText(data.getStringExtra("area"));
            receiver_name.setText(data.getStringExtra("name"));
            receiver_phone.setText(data.getStringExtra("phone"));
            // This replaces the id that ConfirmOrder will send. The address picked here wins over
            // the one from the preview.
            addressId = data.getStringExtra("id");
            address_Layout.setVisibility(View.VISIBLE);
            addaddress_Layout.setVisibility(View.GONE);
        }
    }

    /**
     * Failures are dropped: no tip is shown, and all amounts and ids keep their current values.
     */
    @Override
    public void onFailed(String error) {

    }
}
