/*
 * Binds the order-detail screen's views to the activity's fields and sends six clickable text
 * views to the activity's single onViewClicked method, then undoes all of it in unbind. The
 * one-argument constructor searches the activity's whole window, so the activity's layout must
 * already be set. The two-argument constructor looks up every view by id and fails at once if one
 * is missing or has another type. Each clickable view is also kept in a private field here, so
 * unbind can detach its listener after the activity's fields are nulled. unbind may run once; the
 * bindings are unusable after that.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.widght.NoScrollListView;

/**
 * 订单详情
 */

public class MyShopOrderListDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, and that null is how a
     * second unbind is detected.
     */
    private MyShopOrderListDetailsActivity target;

    /**
     * Private references to the six clickable views, kept only so unbind can remove their
     * listeners once the activity's fields are cleared.
     */
    private View view2131230951;
    private View view2131230944;
    private View view2131230964;
    private View view2131231006;
    private View view2131230959;
    private View view2131230966;

    @UiThread
    public MyShopOrderListDetailsActivity_ViewBinding(MyShopOrderListDetailsActivity target) {
        // The decor view is the root of the whole window, so an id anywhere in the activity's
        // content is found, but only after the content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyShopOrderListDetailsActivity_ViewBinding(final MyShopOrderListDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted text names the field in that error, so a layout change shows up here at bind time
        // rather than as a later null.
        target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
        target.tv_status_text = Utils.findRequiredViewAsType(source, R.id.tv_status_text, "field 'tv_status_text'", TextView.class);
        target.tv_status_desc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'tv_status_desc'", TextView.class);
        target.tv_new_status_time = Utils.findRequiredViewAsType(source, R.id.tv_new_status_time, "field 'tv_new_status_time'", TextView.class);
        target.tv_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_order_sn'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
        target.lv_goodsinfo = Utils.findRequiredViewAsType(source, R.id.lv_goodsinfo, "field 'lv_goodsinfo'", NoScrollListView.class);
        target.tv_totalmoney = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney, "field 'tv_totalmoney'", TextView.class);
        target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
        target.tv_coupon_price = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tv_coupon_price'", TextView.class);
        target.tv_credit_price = Utils.findRequiredViewAsType(source, R.id.tv_credit_price, "field 'tv_credit_price'", TextView.class);
        target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
        target.tv_pay_name = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tv_pay_name'", TextView.class);
        // Container layouts are bound next to the text views they hold, so the activity can work
        // on a whole row as well as on its text.
        target.paynamely = Utils.findRequiredViewAsType(source, R.id.paynamely, "field 'paynamely'", LinearLayout.class);
        target.tv_pay_status = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tv_pay_status'", TextView.class);
        target.paystatusly = Utils.findRequiredViewAsType(source, R.id.paystatusly, "field 'paystatusly'", LinearLayout.class);
        target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
        target.createtimely = Utils.findRequiredViewAsType(source, R.id.createtimely, "field 'createtimely'", LinearLayout.class);
        target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
        target.paytimely = Utils.findRequiredViewAsType(source, R.id.paytimely, "field 'paytimely'", LinearLayout.class);
        target.tv_shipping_time = Utils.findRequiredViewAsType(source, R.id.tv_shipping_time, "field 'tv_shipping_time'", TextView.class);
        target.shippingtimely = Utils.findRequiredViewAsType(source, R.id.shippingtimely, "field 'shippingtimely'", LinearLayout.class);
        target.tv_confirm_time = Utils.findRequiredViewAsType(source, R.id.tv_confirm_time, "field 'tv_confirm_time'", TextView.class);
        target.confirmtimely = Utils.findRequiredViewAsType(source, R.id.confirmtimely, "field 'confirmtimely'", LinearLayout.class);
        target.tv_cancel_time = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tv_cancel_time'", TextView.class);
        target.canceltimely = Utils.findRequiredViewAsType(source, R.id.canceltimely, "field 'canceltimely'", LinearLayout.class);
        target.tv_user_note = Utils.findRequiredViewAsType(source, R.id.tv_user_note, "field 'tv_user_note'", TextView.class);
        target.usernotely = Utils.findRequiredViewAsType(source, R.id.usernotely, "field 'usernotely'", LinearLayout.class);
        // Each clickable view is found once as a plain View, then cast for the activity's field
        // and kept uncast for the listener.
        view = Utils.findRequiredView(source, R.id.click_cancel, "field 'click_cancel' and method 'onViewClicked'");
        target.click_cancel = Utils.castView(view, R.id.click_cancel, "field 'click_cancel'", TextView.class);
        view2131230951 = view;
        // The debouncing listener ignores a repeat click that arrives before the main thread has
        // finished handling the previous one, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six buttons share one handler, so the activity must tell them apart by
                // v.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_applywithdraw, "field 'click_applywithdraw' and method 'onViewClicked'");
        target.click_applywithdraw = Utils.castView(view, R.id.click_applywithdraw, "field 'click_applywithdraw'", TextView.class);
        view2131230944 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_delete, "field 'click_delete' and method 'onViewClicked'");
        target.click_delete = Utils.castView(view, R.id.click_delete, "field 'click_delete'", TextView.class);
        view2131230964 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_pay, "field 'click_pay' and method 'onViewClicked'");
        target.click_pay = Utils.castView(view, R.id.click_pay, "field 'click_pay'", TextView.class);
        view2131231006 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_confirmgoods, "field 'click_confirmgoods' and method 'onViewClicked'");
        target.click_confirmgoods = Utils.castView(view, R.id.click_confirmgoods, "field 'click_confirmgoods'", TextView.class);
        view2131230959 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_evaluate, "field 'click_evaluate' and method 'onViewClicked'");
        target.click_evaluate = Utils.castView(view, R.id.click_evaluate, "field 'click_evaluate'", TextView.class);
        view2131230966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local before the field is cleared, so the nulling below still
        // reaches the activity.
        MyShopOrderListDetailsActivity target = this.target;
        // A second unbind, or an unbind after the target was cleared, fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the views, so a torn-down
        // layout is not kept alive through the activity.
        target.iv_state = null;
        target.tv_status_text = null;
        target.tv_status_desc = null;
        target.tv_new_status_time = null;
        target.tv_order_sn = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_adress = null;
        target.lv_goodsinfo = null;
        target.tv_totalmoney = null;
        target.tv_freight = null;
        target.tv_coupon_price = null;
        target.tv_credit_price = null;
        target.tv_order_amount = null;
        target.tv_pay_name = null;
        target.paynamely = null;
        target.tv_pay_status = null;
        target.paystatusly = null;
        target.tv_create_time = null;
        target.createtimely = null;
        target.tv_pay_time = null;
        target.paytimely = null;
        target.tv_shipping_time = null;
        target.shippingtimely = null;
        target.tv_confirm_time = null;
        target.confirmtimely = null;
        target.tv_cancel_time = null;
        target.canceltimely = null;
        target.tv_user_note = null;
        target.usernotely = null;
        target.click_cancel = null;
        target.click_applywithdraw = null;
        target.click_delete = null;
        target.click_pay = null;
        target.click_confirmgoods = null;
        target.click_evaluate = null;

        // Listeners are detached before the references are dropped, so a later click cannot call
        // onViewClicked on an activity whose fields are already null.
        view2131230951.setOnClickListener(null);
        view2131230951 = null;
        view2131230944.setOnClickListener(null);
        view2131230944 = null;
        view2131230964.setOnClickListener(null);
        view2131230964 = null;
        view2131231006.setOnClickListener(null);
        view2131231006 = null;
        view2131230959.setOnClickListener(null);
        view2131230959 = null;
        view2131230966.setOnClickListener(null);
        view2131230966 = null;
    }
}
