/*
 * Loads one order by the id in the starting intent, then shows its status, course, amounts and
 * dates, plus only the action buttons that fit its state. The constructor ties a presenter to this
 * screen, and initData asks that presenter for the detail. Every reply comes back through
 * onSuccess, which either fills the views from a detail or reacts to the result of an order
 * action. Cancel, refund, withdraw-application and delete each ask for confirmation and then send
 * an operate code through OrderOperate. A successful action closes the screen.
 */
package com.velbevel.NetEducation.yuhan.activity.order;

import com.velbevel.NetEducation.yuhan.Constant;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.dialog.ConfirmDialog;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.OrderDetailBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.CallPhonUtil;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MyOrderListDetailsActivity extends BaseActivty implements BaseView {


    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.iv_classimg)
    ImageViewRoundOval iv_classimg;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sectiontitle)
    TextView tv_sectiontitle;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_ordernum)
    TextView tv_ordernum;
    @BindView(R.id.tv_createDate)
    TextView tv_createDate;
    @BindView(R.id.joinDately)
    LinearLayout joinDately;
    @BindView(R.id.tv_joinDate)
    TextView tv_joinDate;
    @BindView(R.id.cancelDately)
    LinearLayout cancelDately;
    @BindView(R.id.tv_cancelDate)
    TextView tv_cancelDate;
    @BindView(R.id.refundDately)
    LinearLayout refundDately;
    @BindView(R.id.tv_refundDate)
    TextView tv_refundDate;
    @BindView(R.id.refuseRefundDately)
    LinearLayout refuseRefundDately;
    @BindView(R.id.tv_refuseRefundDate)
    TextView tv_refuseRefundDate;
    @BindView(R.id.cancelRefundDately)
    LinearLayout cancelRefundDately;
    @BindView(R.id.tv_cancelRefundDate)
    TextView tv_cancelRefundDate;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_totalmoney)
    TextView tv_totalmoney;
    @BindView(R.id.click_cancel)
    TextView click_cancel;
    @BindView(R.id.click_applyrefund)
    TextView click_applyrefund;
    @BindView(R.id.click_delete)
    TextView click_delete;
    @BindView(R.id.click_pay)
    TextView click_pay;
    @BindView(R.id.click_cancelapply)
    TextView click_cancelapply;
    @BindView(R.id.click_contact)
    TextView click_contact;
    @BindView(R.id.applyrefundDately)
    LinearLayout applyrefundDately;
    @BindView(R.id.tv_applyrefundDate)
    TextView tv_applyrefundDate;

    /**
     * Built in the constructor with this activity as its view, so replies to both orderdetail and
     * orderoperate arrive in onSuccess or onFailed.
     */
    private MyPresenter myPresenter;
    /**
     * Each click that needs confirmation replaces this with a new dialog; only the latest one is
     * kept.
     */
    private ConfirmDialog confirmDialog;
    /**
     * The order id read in initData; the click handlers read the same intent extra again instead
     * of using this field.
     */
    private String id;
    /**
     * Contact text from the last parsed detail. It stays null until a detail loads, and the
     * contact button both shows it and dials it.
     */
    private String contact;

    public MyOrderListDetailsActivity() {
        myPresenter = new MyPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The request body is just {"id": id}; if the extra is missing, null goes under that key.
        id = getIntent().getStringExtra("id");
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        myPresenter.orderdetail(map);
    }

    @Override
    protected String getContent() {
        return "订单详情";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myorderlistinfodeatils;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * One handler serves all six buttons and dispatches on the view id.
     */
    @OnClick({R.id.click_cancel, R.id.click_applyrefund, R.id.click_delete, R.id.click_pay, R.id.click_cancelapply, R.id.click_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel://取消
                confirmDialog = new ConfirmDialog(MyOrderListDetailsActivity.this, R.style.CustomDialog);
                confirmDialog.setContent("确认取消订单");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View moveView) {
                        // Operate codes sent by the four confirm branches: 1 cancels the order, 2
                        // applies for a refund, 3 withdraws the refund application, 4 deletes the
                        // order.
                        OrderOperate(getIntent().getStringExtra("id"), "1");
                    }

                });
                confirmDialog.show();
                break;
            case R.id.click_applyrefund://申请退款
                confirmDialog = new ConfirmDialog(MyOrderListDetailsActivity.this, R.style.CustomDialog);
                confirmDialog.setContent("是否申请退款");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View moveView) {
                        OrderOperate(getIntent().getStringExtra("id"), "2");
                    }

                });
                confirmDialog.show();
                break;
            case R.id.click_cancelapply://取消申请
                confirmDialog = new ConfirmDialog(MyOrderListDetailsActivity.this, R.style.CustomDialog);
                confirmDialog.setContent("确认取消申请");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View moveView) {
                        OrderOperate(getIntent().getStringExtra("id"), "3");
                    }

                });
                confirmDialog.show();
                break;
            case R.id.click_delete://删除
                confirmDialog = new ConfirmDialog(MyOrderListDetailsActivity.this, R.style.CustomDialog);
                confirmDialog.setContent("确认删除订单");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View moveView) {
                        OrderOperate(getIntent().getStringExtra("id"), "4");
                    }

                });
                confirmDialog.show();
                break;
            case R.id.click_pay://支付
                // Paying skips confirmation and opens PayOrderActivity, passing the id under the
                // extra name "orderId" rather than "id".
                Intent intent = new Intent(MyOrderListDetailsActivity.this, PayOrderActivity.class);
                intent.putExtra("orderId", getIntent().getStringExtra("id"));
                startActivity(intent);

                break;
            case R.id.click_contact://联系
                // The dialog body is the contact string itself, and the confirm button is
                // relabelled 呼叫 (Call); confirming dials that same string.
                confirmDialog = new ConfirmDialog(MyOrderListDetailsActivity.this, R.style.CustomDialog);
                confirmDialog.setContent(contact);
                confirmDialog.setConfirm("呼叫");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View moveView) {
                        CallPhonUtil.CallPhone(MyOrderListDetailsActivity.this, contact);

                    }

                });
                confirmDialog.show();
                break;
        }
    }

    //订单操作
    public void OrderOperate(String orderId, String operate) {

        // Builds {"id": orderId, "operate": operate} and hands it to the presenter; the outcome
        // returns through onSuccess.
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        map.put("operate", operate);
        myPresenter.orderoperate(map);

    }

    @Override
    public void onSuccess(Object object) {
        // Detail replies are tested first, so if OrderDetailBean is also a BaseBean, a detail
        // reply never reaches the generic branch below.
        if (object instanceof OrderDetailBean) {
            // Code "200" means success, "999" opens LoginActivity, and any other code shows the
            // server's message.
            if (((OrderDetailBean) object).getCode().equals("200")) {
                try {
                    String s = ((OrderDetailBean) object).getData();

                    // The data field goes through M.getDecodeData with Constant.Request_Key, and
                    // Gson parses the returned string as JSON into OrderList.
                    String str = M.getDecodeData(Constant.Request_Key, s);
                    Log.e("返回数据", str);
                    OrderDetailBean.OrderList orderlist = (new Gson().fromJson(str, OrderDetailBean.OrderList.class));

                    // Every button and date row is hidden first, so each state branch only has to
                    // turn on what it needs.
                    click_cancel.setVisibility(View.GONE);
                    click_applyrefund.setVisibility(View.GONE);
                    click_delete.setVisibility(View.GONE);
                    click_pay.setVisibility(View.GONE);
                    click_cancelapply.setVisibility(View.GONE);
                    click_contact.setVisibility(View.GONE);

                    joinDately.setVisibility(View.GONE);
                    cancelDately.setVisibility(View.GONE);
                    refundDately.setVisibility(View.GONE);
                    refuseRefundDately.setVisibility(View.GONE);
                    cancelRefundDately.setVisibility(View.GONE);
                    applyrefundDately.setVisibility(View.GONE);
                    // State codes: 1 pending payment, 2 cancelled, 3 paid, 4 refund requested, 5
                    // refunded, 6 refund rejected. Any other value leaves the status text
                    // unchanged and every button hidden.
                    if (orderlist.state.equals("1")) {
                        tv_state.setText("待支付");
                        click_pay.setVisibility(View.VISIBLE);
                        click_cancel.setVisibility(View.VISIBLE);
                    } else if (orderlist.state.equals("2")) {
                        tv_state.setText("已取消");
                        cancelDately.setVisibility(View.VISIBLE);

                        tv_cancelDate.setText(orderlist.cancelDate);
                        click_delete.setVisibility(View.VISIBLE);
                    } else if (orderlist.state.equals("3")) {
                        tv_state.setText("已支付");
                        // Paid orders show the joinDate and cancelRefundDate rows only when those
                        // strings are non-empty.
                        if (EmptyUtil.isEmpty(orderlist.joinDate)) {
                            joinDately.setVisibility(View.GONE);
                        } else {
                            joinDately.setVisibility(View.VISIBLE);
                            tv_joinDate.setText(orderlist.joinDate);
                        }

                        if (EmptyUtil.isEmpty(orderlist.cancelRefundDate)) {
                            cancelRefundDately.setVisibility(View.GONE);
                        } else {
                            cancelRefundDately.setVisibility(View.VISIBLE);
                            tv_cancelRefundDate.setText(orderlist.cancelRefundDate);
                        }
                        // A refund button appears only when isCanRefund is exactly "1".
                        if (orderlist.isCanRefund.equals("1")) {
                            click_applyrefund.setVisibility(View.VISIBLE);
                        }

                    } else if (orderlist.state.equals("4")) {
                        tv_state.setText("申请退款中");
                        tv_applyrefundDate.setText(orderlist.applyRefundDate);
                        applyrefundDately.setVisibility(View.VISIBLE);

                        click_cancelapply.setVisibility(View.VISIBLE);
                        if (!EmptyUtil.isEmpty(orderlist.joinDate)) {
                            joinDately.setVisibility(View.VISIBLE);

                            tv_joinDate.setText(orderlist.joinDate);
                        }

                    } else if (orderlist.state.equals("5")) {
                        tv_state.setText("已退款");
                        // Unlike state 3, refunded orders show the join-date row even when
                        // joinDate is empty.
                        joinDately.setVisibility(View.VISIBLE);
                        tv_joinDate.setText(orderlist.joinDate);
                        refundDately.setVisibility(View.VISIBLE);

                        tv_refundDate.setText(orderlist.refundDate);
                        click_delete.setVisibility(View.VISIBLE);
                    } else if (orderlist.state.equals("6")) {
                        tv_state.setText("退款驳回");
                        refuseRefundDately.setVisibility(View.VISIBLE);

                        tv_refuseRefundDate.setText(orderlist.refuseRefundDate);
                        click_contact.setVisibility(View.VISIBLE);
                    }
                    iv_classimg.setType(1);
                    iv_classimg.setRoundRadius(15);
                    Glide.with(mContext).load(orderlist.courseInfo.imgUrl)
                            .into(iv_classimg);
                    tv_name.setText(orderlist.courseInfo.title);
                    // Course types 1, 2 and 3 map to 点播课 (on-demand), 直播课 (live) and 线下课
                    // (offline); any other value keeps the previous section title.
                    if (orderlist.courseInfo.type.equals("1")) {
                        tv_sectiontitle.setText("点播课");
                    } else if (orderlist.courseInfo.type.equals("2")) {
                        tv_sectiontitle.setText("直播课");
                    } else if (orderlist.courseInfo.type.equals("3")) {
                        tv_sectiontitle.setText("线下课");
                    }
                    // Amounts are shown as sent, with a "¥ " prefix and no arithmetic here. For
                    // example, price "99", coupon "10" and money "89" display as ¥ 99, ¥ 10 and ¥
                    // 89, and tv_money repeats the course price.
                    tv_price.setText("¥ " + orderlist.courseInfo.price);
                    tv_ordernum.setText(orderlist.orderNum);
                    tv_createDate.setText(orderlist.createDate);
                    tv_money.setText("¥ " + orderlist.courseInfo.price);
                    tv_coupon.setText("¥ " + orderlist.coupon);
                    tv_totalmoney.setText("¥ " + orderlist.money);
                    // Saved for the contact dialog and the dialler.
                    contact = (orderlist.contact);


                } catch (Exception e) {
                    // A failure while decoding, parsing or reading a missing field is only
                    // printed. Views updated before the failure keep their new values, and the
                    // rest stay as they were.
                    e.printStackTrace();
                }


            } else if (((OrderDetailBean) object).getCode().equals("999")) {
                OpenUtil.openActivity(MyOrderListDetailsActivity.this, LoginActivity.class);
            } else {
                ToolUtil.showTip(((OrderDetailBean) object).getMsg());
            }
        } else if (object instanceof BaseBean) {
            // On "200" the message is shown and the screen closes, so after a confirmed action the
            // user does not stay on the old status.
            if (((BaseBean) object).getCode().equals("200")) {
                ToolUtil.showTip(((BaseBean) object).getMsg());

                finish();
            } else if (((BaseBean) object).getCode().equals("999")) {
                OpenUtil.openActivity(MyOrderListDetailsActivity.this, LoginActivity.class);
            } else {
                ToolUtil.showTip(((BaseBean) object).getMsg());
            }
        }
    }

    @Override
    public void onFailed(String result) {

    }
}
