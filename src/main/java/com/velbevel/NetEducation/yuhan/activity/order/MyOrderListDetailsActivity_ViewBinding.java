/*
 * Connects MyOrderListDetailsActivity to its layout. Each view field is looked up by id under a
 * root view and assigned, and the six action buttons get click listeners that forward to
 * onViewClicked. This object keeps references to those six buttons so that unbind can detach their
 * listeners. unbind clears the activity's view fields and the listeners, and it may run only once;
 * a second call throws.
 */
package com.velbevel.NetEducation.yuhan.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

public class MyOrderListDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MyOrderListDetailsActivity target;

  /**
   * These six button references are kept only so unbind can remove each button's listener.
   */
  private View clickCancelView;
  private View clickApplyRefundView;
  private View clickDeleteView;
  private View clickPayView;
  private View clickCancelApplyView;
  private View clickContactView;

  @UiThread
  public MyOrderListDetailsActivity_ViewBinding(MyOrderListDetailsActivity target) {
    // With no root given, the search starts at the window's decor view, so any view in the
    // activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderListDetailsActivity_ViewBinding(final MyOrderListDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type; the quoted text names
    // the field in that error message.
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.iv_classimg = Utils.findRequiredViewAsType(source, R.id.iv_classimg, "field 'iv_classimg'", ImageViewRoundOval.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sectiontitle = Utils.findRequiredViewAsType(source, R.id.tv_sectiontitle, "field 'tv_sectiontitle'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_ordernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tv_ordernum'", TextView.class);
    target.tv_createDate = Utils.findRequiredViewAsType(source, R.id.tv_createDate, "field 'tv_createDate'", TextView.class);
    target.joinDately = Utils.findRequiredViewAsType(source, R.id.joinDately, "field 'joinDately'", LinearLayout.class);
    target.tv_joinDate = Utils.findRequiredViewAsType(source, R.id.tv_joinDate, "field 'tv_joinDate'", TextView.class);
    target.cancelDately = Utils.findRequiredViewAsType(source, R.id.cancelDately, "field 'cancelDately'", LinearLayout.class);
    target.tv_cancelDate = Utils.findRequiredViewAsType(source, R.id.tv_cancelDate, "field 'tv_cancelDate'", TextView.class);
    target.refundDately = Utils.findRequiredViewAsType(source, R.id.refundDately, "field 'refundDately'", LinearLayout.class);
    target.tv_refundDate = Utils.findRequiredViewAsType(source, R.id.tv_refundDate, "field 'tv_refundDate'", TextView.class);
    target.refuseRefundDately = Utils.findRequiredViewAsType(source, R.id.refuseRefundDately, "field 'refuseRefundDately'", LinearLayout.class);
    target.tv_refuseRefundDate = Utils.findRequiredViewAsType(source, R.id.tv_refuseRefundDate, "field 'tv_refuseRefundDate'", TextView.class);
    target.cancelRefundDately = Utils.findRequiredViewAsType(source, R.id.cancelRefundDately, "field 'cancelRefundDately'", LinearLayout.class);
    target.tv_cancelRefundDate = Utils.findRequiredViewAsType(source, R.id.tv_cancelRefundDate, "field 'tv_cancelRefundDate'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_totalmoney = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney, "field 'tv_totalmoney'", TextView.class);
    // Each button goes through the same steps in this order: it is found, cast and stored in the
    // activity field, kept here for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'click_cancel' and method 'onViewClicked'");
    target.click_cancel = Utils.castView(view, R.id.click_cancel, "field 'click_cancel'", TextView.class);
    clickCancelView = view;
    // The listener is debounced, so quick repeated taps do not run onViewClicked several times and
    // stack up dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button forwards to the same method, which tells the buttons apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_applyrefund, "field 'click_applyrefund' and method 'onViewClicked'");
    target.click_applyrefund = Utils.castView(view, R.id.click_applyrefund, "field 'click_applyrefund'", TextView.class);
    clickApplyRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_delete, "field 'click_delete' and method 'onViewClicked'");
    target.click_delete = Utils.castView(view, R.id.click_delete, "field 'click_delete'", TextView.class);
    clickDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_pay, "field 'click_pay' and method 'onViewClicked'");
    target.click_pay = Utils.castView(view, R.id.click_pay, "field 'click_pay'", TextView.class);
    clickPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_cancelapply, "field 'click_cancelapply' and method 'onViewClicked'");
    target.click_cancelapply = Utils.castView(view, R.id.click_cancelapply, "field 'click_cancelapply'", TextView.class);
    clickCancelApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_contact, "field 'click_contact' and method 'onViewClicked'");
    target.click_contact = Utils.castView(view, R.id.click_contact, "field 'click_contact'", TextView.class);
    clickContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two rows are bound after the buttons; the order of lookups does not matter, because
    // each one writes a separate field.
    target.applyrefundDately = Utils.findRequiredViewAsType(source, R.id.applyrefundDately, "field 'applyrefundDately'", LinearLayout.class);
    target.tv_applyrefundDate = Utils.findRequiredViewAsType(source, R.id.tv_applyrefundDate, "field 'tv_applyrefundDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderListDetailsActivity target = this.target;
    // A second unbind throws instead of doing nothing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer holds the activity even while the rest of the
    // teardown runs.
    this.target = null;

    // Nulling the fields lets the activity drop its views. After this, the activity must not touch
    // any bound field.
    target.tv_state = null;
    target.iv_classimg = null;
    target.tv_name = null;
    target.tv_sectiontitle = null;
    target.tv_price = null;
    target.tv_ordernum = null;
    target.tv_createDate = null;
    target.joinDately = null;
    target.tv_joinDate = null;
    target.cancelDately = null;
    target.tv_cancelDate = null;
    target.refundDately = null;
    target.tv_refundDate = null;
    target.refuseRefundDately = null;
    target.tv_refuseRefundDate = null;
    target.cancelRefundDately = null;
    target.tv_cancelRefundDate = null;
    target.tv_money = null;
    target.tv_coupon = null;
    target.tv_totalmoney = null;
    target.click_cancel = null;
    target.click_applyrefund = null;
    target.click_delete = null;
    target.click_pay = null;
    target.click_cancelapply = null;
    target.click_contact = null;
    target.applyrefundDately = null;
    target.tv_applyrefundDate = null;

    // The listeners are removed because each one captures target; leaving them in place would keep
    // the activity reachable from its views.
    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
    clickApplyRefundView.setOnClickListener(null);
    clickApplyRefundView = null;
    clickDeleteView.setOnClickListener(null);
    clickDeleteView = null;
    clickPayView.setOnClickListener(null);
    clickPayView = null;
    clickCancelApplyView.setOnClickListener(null);
    clickCancelApplyView = null;
    clickContactView.setOnClickListener(null);
    clickContactView = null;
  }
}
