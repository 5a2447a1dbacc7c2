/*
 * Binds ApplyWithdrawalActivity's balance text, amount input and all-withdrawal button by id, and
 * sends clicks on that button to the activity's onViewClicked(View). unbind() nulls the three
 * activity fields and removes the listener, and it throws if called a second time.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class ApplyWithdrawalActivity_ViewBinding implements Unbinder {
  private ApplyWithdrawalActivity target;

  private View clickAllwithdrawalView;

  @UiThread
  public ApplyWithdrawalActivity_ViewBinding(ApplyWithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyWithdrawalActivity_ViewBinding(final ApplyWithdrawalActivity target, View source) {
    this.target = target;

    target.tv_applymoney = Utils.findRequiredViewAsType(source, R.id.tv_applymoney, "field 'tv_applymoney'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    // The button is looked up once, cast for its field and kept in clickAllwithdrawalView so
    // unbind() can detach its debounced listener.
    View view = Utils.findRequiredView(source, R.id.click_allwithdrawal, "field 'click_allwithdrawal' and method 'onViewClicked'");
    target.click_allwithdrawal = Utils.castView(view, R.id.click_allwithdrawal, "field 'click_allwithdrawal'", TextView.class);
    clickAllwithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyWithdrawalActivity target = this.target;
    // target is cleared before the fields, so a repeated call fails here instead of clearing an
    // already unbound activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_applymoney = null;
    target.et_money = null;
    target.click_allwithdrawal = null;

    clickAllwithdrawalView.setOnClickListener(null);
    clickAllwithdrawalView = null;
  }
}
