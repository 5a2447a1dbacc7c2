/*
 * Shows the details of one shop order, whose id arrives in the "id" intent extra, and sends the
 * actions a user can take on it. initData asks MyPresenter for the order info. The presenter calls
 * back onSuccess with a ShopOrderInfoBean, whose encoded data is decoded, parsed with Gson into
 * shopOrderInfo and rendered: the goods list, the status, an address built from a bundled region
 * file, the amounts, and action buttons shown according to server flags. Clicks open a
 * ConfirmDialog or another screen, and confirmed actions go through the same presenter; their
 * BaseBean replies come back to onSuccess, where code "200" closes the screen and "999" opens
 * login.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopactivity;

import com.velbevel.NetEducation.yuhan.Constant;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.shopadapter.ShopOrderDetailsGoodsListAdapter;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.activity.order.MyOrderListDetailsActivity;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.dialog.ConfirmDialog;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.OrderDetailBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopOrderInfoBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.popwindow.bottomdialog.ProvinceCityCountyTownBean;
import com.velbevel.NetEducation.yuhan.utils.AssetsUtil;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.widght.NoScrollListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements BaseView so that the presenter built with this activity can hand results back through
 * onSuccess and onFailed.
 */
public class MyShopOrderListDetailsActivity extends BaseActivty implements BaseView {


    @BindView(R.id.tv_status_text)
    TextView tv_status_text;
    @BindView(R.id.tv_status_desc)
    TextView tv_status_desc;
    @BindView(R.id.tv_new_status_time)
    TextView tv_new_status_time;
    @BindView(R.id.tv_order_sn)
    TextView tv_order_sn;
    @BindView(R.id.lv_goodsinfo)
    NoScrollListView lv_goodsinfo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.tv_totalmoney)
    TextView tv_totalmoney;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.tv_coupon_price)
    TextView tv_coupon_price;
    @BindView(R.id.tv_credit_price)
    TextView tv_credit_price;
    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;
    @BindView(R.id.tv_pay_name)
    TextView tv_pay_name;
    @BindView(R.id.tv_pay_status)
    TextView tv_pay_status;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_shipping_time)
    TextView tv_shipping_time;
    @BindView(R.id.tv_confirm_time)
    TextView tv_confirm_time;
    @BindView(R.id.tv_cancel_time)
    TextView tv_cancel_time;
    @BindView(R.id.tv_user_note)
    TextView tv_user_note;
    @BindView(R.id.click_cancel)
    TextView click_cancel;
    @BindView(R.id.click_applywithdraw)
    TextView click_applywithdraw;
    @BindView(R.id.click_delete)
    TextView click_delete;
    @BindView(R.id.click_pay)
    TextView click_pay;
    @BindView(R.id.click_confirmgoods)
    TextView click_confirmgoods;
    @BindView(R.id.click_evaluate)
    TextView click_evaluate;
    /**
     * Built with this activity as its view, so every request made through it reports back to
     * onSuccess or onFailed below.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    @BindView(R.id.iv_state)
    ImageView iv_state;
    private ShopOrderInfoBean.ShopOrderGoodsBean shopOrderGoodsBean;
    /**
     * Holds the same goods list that is handed to the adapter, as parsed from the order info
     * reply.
     */
    private List<ShopOrderInfoBean.ShopOrderGoodsBean> shopOrderGoodsBeans;
    private ShopOrderDetailsGoodsListAdapter shopOrderDetailsGoodsListAdapter;
    /**
     * Region names resolved in onSuccess from the bundled region table; they start empty, so an id
     * with no match adds nothing to the displayed address.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private String twon = "";
    /**
     * Optional detail rows; this class only ever makes them visible, each one when its matching
     * field in the reply is non-empty.
     */
    @BindView(R.id.paynamely)
    LinearLayout paynamely;
    @BindView(R.id.paystatusly)
    LinearLayout paystatusly;
    @BindView(R.id.createtimely)
    LinearLayout createtimely;
    @BindView(R.id.paytimely)
    LinearLayout paytimely;
    @BindView(R.id.shippingtimely)
    LinearLayout shippingtimely;
    @BindView(R.id.confirmtimely)
    LinearLayout confirmtimely;
    @BindView(R.id.canceltimely)
    LinearLayout canceltimely;
    @BindView(R.id.usernotely)
    LinearLayout usernotely;

    /**
     * Set only by a successful order info reply; the pay, evaluate and delete click handlers read
     * it, so they depend on that reply having arrived.
     */
    private ShopOrderInfoBean.ShopOrderInfo shopOrderInfo;
    /**
     * Reused for every confirmation; each click builds a new dialog and overwrites this reference.
     */
    private ConfirmDialog confirmDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myshoporderlistdeatils;
    }

    @Override
    protected String getContent() {
        return "订单详情";
    }

    @Override
    protected void initData() {
        super.initData();
        // The server expects the order under the key "order_id"; the value is the "id" extra
        // exactly as passed in, and it is null if the extra is missing.
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", getIntent().getStringExtra("id"));
        myPresenter.shoporderInfo(map);

    }

    /**
     * Only the six ids listed in the annotation are routed here; each case either asks for
     * confirmation and then sends an order action, or starts another screen.
     */
    @OnClick({R.id.click_cancel, R.id.click_delete, R.id.click_pay, R.id.click_confirmgoods, R.id.click_evaluate, R.id.click_applywithdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                // Confirmed actions take order_id from the intent extra rather than from
                // shopOrderInfo, so they can be sent with the same id that was used to load the
                // order.
                confirmDialog = new ConfirmDialog(this, R.style.CustomDialog);
                confirmDialog.setContent("确认取消订单");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", getIntent().getStringExtra("id"));
                        myPresenter.shopcancelOrder(map);
                    }
                });
                confirmDialog.show();
                break;

            case R.id.click_applyrefund:
                confirmDialog = new ConfirmDialog(this, R.style.CustomDialog);
                confirmDialog.setContent("是否申请退款");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", getIntent().getStringExtra("id"));
                        myPresenter.shopreturnOrder(map);
                    }
                });
                confirmDialog.show();
                break;
            // Shown when the ReturnBtn flag is "1"; after confirmation it requests a return
            // through shopreturnOrder, and the BaseBean reply is handled in onSuccess.
            case R.id.click_applywithdraw:
                confirmDialog = new ConfirmDialog(this, R.style.CustomDialog);
                confirmDialog.setContent("是否申请退款");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", getIntent().getStringExtra("id"));
                        myPresenter.shopreturnOrder(map);
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_cancelapply:
                confirmDialog = new ConfirmDialog(this, R.style.CustomDialog);
                confirmDialog.setContent("确认取消申请退款");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", getIntent().getStringExtra("id"));
                        myPresenter.shopcancelReturnOrder(map);
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_delete:
                // The delete button doubles as "cancel refund" while a refund can be withdrawn
                if (shopOrderInfo.CancelReturnBtn.equals("1")) {
                    confirmDialog = new ConfirmDialog(this, R.style.CustomDialog);
                    confirmDialog.setContent("确认取消申请退款");
                    confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(View v) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("order_id", getIntent().getStringExtra("id"));
                            myPresenter.shopcancelReturnOrder(map);
                        }
                    });
                    confirmDialog.show();
                } else {
                    // Without the refund-withdraw flag the same button deletes the order through
                    // shopdelOrder after confirmation.
                    confirmDialog = new ConfirmDialog(this, R.style.CustomDialog);
                    confirmDialog.setContent("确认删除订单");
                    confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(View v) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("order_id", getIntent().getStringExtra("id"));
                            myPresenter.shopdelOrder(map);
                        }
                    });
                    confirmDialog.show();
                }

                break;
            case R.id.click_pay:
                // Payment is keyed by order_sn, not by the intent's order id, and the amount due
                // is passed along as "money".
                Intent payintent = new Intent(this, ShopSelectPayActivity.class);
                payintent.putExtra("id", shopOrderInfo.order_sn);
                payintent.putExtra("money", shopOrderInfo.order_amount);
                startActivity(payintent);


                break;
            case R.id.click_contact:
                confirmDialog = new ConfirmDialog(this, R.style.CustomDialog);
                confirmDialog.setContent(getIntent().getStringExtra("id"));
                confirmDialog.setConfirm("呼叫");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_item:
                Intent intent = new Intent(this, MyOrderListDetailsActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case R.id.click_confirmgoods:
                // Confirming receipt sends the order id to shopreceiveOrder; a "200" reply closes
                // this screen.
                confirmDialog = new ConfirmDialog(this, R.style.CustomDialog);
                confirmDialog.setContent("确认收货");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", getIntent().getStringExtra("id"));
                        myPresenter.shopreceiveOrder(map);

                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_evaluate:
                // The evaluation screen receives the order id, type "1", and the whole
                // shopOrderInfo serialized to JSON under the key "ShopOrderGoodsBean".
                Intent evaluateintent = new Intent(this, ReleaseShopEvaluationActivity.class);
                evaluateintent.putExtra("id", getIntent().getStringExtra("id"));
                evaluateintent.putExtra("type", "1");
                evaluateintent.putExtra("ShopOrderGoodsBean", new Gson().toJson(shopOrderInfo));
                evaluateintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(evaluateintent);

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
     * Sends a generic order operation with the keys "id" and "operate", unlike the shop actions
     * above, which use "order_id".
     */
    public void OrderOperate(String orderid, String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderid);
        map.put("operate", status);
        myPresenter.orderoperate(map);
    }

    @Override
    public void onSuccess(Object result) {

        if (result instanceof ShopOrderInfoBean) {
            if (((ShopOrderInfoBean) result).getCode().equals("200")) {
                try {
                    // The payload is encoded; it is decoded with the shared request key before
                    // Gson can parse it into a ShopOrderInfo.
                    String jsonData = M.getDecodeData(Constant.Request_Key, ((ShopOrderInfoBean) result).getData());
                    Log.e("返回数据", jsonData);
                    shopOrderInfo = new Gson().fromJson(jsonData, ShopOrderInfoBean.ShopOrderInfo.class);
                    // Every action button is hidden first, so that only the flags in this reply
                    // decide which buttons show.
                    click_cancel.setVisibility(View.GONE);
                    click_applywithdraw.setVisibility(View.GONE);
                    click_delete.setVisibility(View.GONE);
                    click_pay.setVisibility(View.GONE);
                    click_confirmgoods.setVisibility(View.GONE);
                    click_evaluate.setVisibility(View.GONE);

                    shopOrderGoodsBeans = shopOrderInfo.shop_order_goods;
                    shopOrderDetailsGoodsListAdapter = new ShopOrderDetailsGoodsListAdapter(shopOrderInfo.shop_order_goods, this);
                    lv_goodsinfo.setAdapter(shopOrderDetailsGoodsListAdapter);
                    tv_status_text.setText(shopOrderInfo.OrderStatusDetail.status_text);
                    tv_status_desc.setText(shopOrderInfo.OrderStatusDetail.status_desc);
                    tv_new_status_time.setText(shopOrderInfo.OrderStatusDetail.new_status_time);
                    tv_order_sn.setText(shopOrderInfo.order_sn);
                    tv_name.setText(shopOrderInfo.consignee);
                    tv_phone.setText(shopOrderInfo.mobile);
                    Gson gson = new Gson();
                    List<ProvinceCityCountyTownBean> options1;
                    options1 = new ArrayList<>();
                    // A TypeToken is needed because Gson cannot recover the generic element type
                    // of List from a plain class literal.
                    Type listType = new TypeToken<List<ProvinceCityCountyTownBean>>() {
                    }.getType();
                    // Resolve region ids to names from the bundled region table
                    options1 = gson.fromJson(AssetsUtil.getJsonFile("cn_region.json", this), listType);
                    // The region table is one flat list, so every entry is compared against all
                    // four ids; a matching entry's name replaces the empty default, and with
                    // duplicate ids the last match wins.
                    for (int i = 0; i < options1.size(); i++) {
                        if (options1.get(i).id.equals(shopOrderInfo.province)) {
                            province = options1.get(i).name;
                        }
                        if (options1.get(i).id.equals(shopOrderInfo.city)) {
                            city = options1.get(i).name;
                        }
                        if (options1.get(i).id.equals(shopOrderInfo.district)) {
                            district = options1.get(i).name;
                        }
                        if (options1.get(i).id.equals(shopOrderInfo.twon)) {
                            twon = options1.get(i).name;
                        }
                    }
                    // Names are joined with no separator; for example province "P", city "C",
                    // empty district and town, and address "Road 5" display as "PCRoad 5".
                    tv_adress.setText(province + city + district + twon + shopOrderInfo.address);
                    // The count comes from the goods list size, not from the server; for example 3
                    // goods with total_amount "99.00" show "共3件商品 小计：99.00元".
                    tv_totalmoney.setText("共" + shopOrderInfo.shop_order_goods.size() + "件商品 小计：" + shopOrderInfo.total_amount + "元");
                    tv_freight.setText("¥" + shopOrderInfo.shipping_price);
                    // Coupon and credit amounts are shown as deductions, with a leading "- ¥".
                    tv_coupon_price.setText("- ¥" + shopOrderInfo.coupon_price);
                    tv_credit_price.setText("- ¥" + shopOrderInfo.credit_price);
                    tv_order_amount.setText("¥" + shopOrderInfo.order_amount);
                    // Each button flag shows its button only when it equals "1"; any other value
                    // hides it, and a null flag throws inside the try, leaving the screen partly
                    // filled.
                    if (shopOrderInfo.CancelBtn.equals("1")) {
                        click_cancel.setVisibility(View.VISIBLE);
                    } else {
                        click_cancel.setVisibility(View.GONE);
                    }
                    if (shopOrderInfo.PayBtn.equals("1")) {
                        click_pay.setVisibility(View.VISIBLE);
                    } else {
                        click_pay.setVisibility(View.GONE);
                    }

                    if (shopOrderInfo.ReceiveBtn.equals("1")) {
                        click_confirmgoods.setVisibility(View.VISIBLE);
                    } else {
                        click_confirmgoods.setVisibility(View.GONE);
                    }
                    if (shopOrderInfo.ReturnBtn.equals("1")) {
                        click_applywithdraw.setVisibility(View.VISIBLE);
                    } else {
                        click_applywithdraw.setVisibility(View.GONE);
                    }
                    if (shopOrderInfo.CommentBtn.equals("1")) {
                        click_evaluate.setVisibility(View.VISIBLE);
                    } else {
                        click_evaluate.setVisibility(View.GONE);
                    }
                    if (shopOrderInfo.DelBtn.equals("1")) {
                        click_delete.setVisibility(View.VISIBLE);
                    } else {
                        click_delete.setVisibility(View.GONE);
                    }
                    // This check runs after the DelBtn check and takes over the delete button:
                    // with CancelReturnBtn "1" the button is shown relabelled for cancelling the
                    // refund (the click handler tests the same flag), otherwise its visibility
                    // falls back to DelBtn.
                    if (shopOrderInfo.CancelReturnBtn.equals("1")) {
                        click_delete.setVisibility(View.VISIBLE);
                        click_delete.setText("取消退款");
                    } else {
                        click_delete.setVisibility(shopOrderInfo.DelBtn.equals("1") ? View.VISIBLE : View.GONE);
                    }

                    // Each optional row is revealed and filled only when its value is non-empty,
                    // so missing times or notes leave their rows as the layout defines them.
                    if (!EmptyUtil.isEmpty(shopOrderInfo.pay_name)) {
                        paynamely.setVisibility(View.VISIBLE);
                        tv_pay_name.setText(shopOrderInfo.pay_name);
                    }

                    if (!EmptyUtil.isEmpty(shopOrderInfo.pay_status)) {
                        paystatusly.setVisibility(View.VISIBLE);
                        tv_pay_status.setText(shopOrderInfo.pay_status);
                    }

                    if (!EmptyUtil.isEmpty(shopOrderInfo.create_time)) {
                        createtimely.setVisibility(View.VISIBLE);
                        tv_create_time.setText(shopOrderInfo.create_time);
                    }
                    if (!EmptyUtil.isEmpty(shopOrderInfo.pay_time)) {
                        paytimely.setVisibility(View.VISIBLE);
                        tv_pay_time.setText(shopOrderInfo.pay_time);
                    }
                    if (!EmptyUtil.isEmpty(shopOrderInfo.shipping_time)) {
                        shippingtimely.setVisibility(View.VISIBLE);
                        tv_shipping_time.setText(shopOrderInfo.shipping_time);
                    }
                    if (!EmptyUtil.isEmpty(shopOrderInfo.confirm_time)) {
                        confirmtimely.setVisibility(View.VISIBLE);
                        tv_confirm_time.setText(shopOrderInfo.confirm_time);
                    }
                    if (!EmptyUtil.isEmpty(shopOrderInfo.cancel_time)) {
                        canceltimely.setVisibility(View.VISIBLE);
                        tv_cancel_time.setText(shopOrderInfo.cancel_time);
                    }

                    if (!EmptyUtil.isEmpty(shopOrderInfo.user_note)) {
                        usernotely.setVisibility(View.VISIBLE);
                        tv_user_note.setText(shopOrderInfo.user_note);
                    }

                } catch (Exception e) {
                    // Any failure in decoding, parsing or rendering is only printed; whatever was
                    // set on screen before the failure stays as it is.
                    e.printStackTrace();
                }
            } else {
                ShopOrderInfoBean orderDetailBean = (ShopOrderInfoBean) result;

                // Code "999" on the info reply sends the user to login; any other non-"200" code
                // shows the server's message.
                if (orderDetailBean.getCode().equals("999")) {
                    OpenUtil.openActivity(MyShopOrderListDetailsActivity.this, LoginActivity.class);
                } else {
                    ToolUtil.showTip(orderDetailBean.getMsg());
                }
            }
        } else if (result instanceof BaseBean) {
            // An order action reply with "200" shows a success tip and finishes this screen, so
            // the order is not shown again from this state; "999" opens login, and any other code
            // shows the server message.
            if (((BaseBean) result).getCode().equals("200")) {
                ToolUtil.showTip("成功");
                finish();
            } else if (((BaseBean) result).getCode().equals("999")) {
                OpenUtil.openActivity(MyShopOrderListDetailsActivity.this, LoginActivity.class);
            } else {
                ToolUtil.showTip(((BaseBean) result).getMsg());
            }
        }
    }

    @Override
    public void onFailed(String error) {

    }
}
