/*
 * Connects ForgetPwdActivity to its layout in the ButterKnife pattern. The constructor looks up
 * each view by id in source, which defaults to the window's decor view, and stores it in the
 * activity's field. The three clickable views get a DebouncingOnClickListener that forwards to
 * onViewClicked. Those three views are also kept here so that unbind can detach their listeners
 * after clearing the activity's fields.
 */
package com.velbevel.NetEducation.yuhan.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.widght.ClearEditText;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View getcodeView;
  private View loginView;
  private View closeView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Searches the whole window, so the activity's layout must already be set for the lookups to
    // succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an error that names the given field if the id is missing or
    // the view has another type.
    target.et_usertel = Utils.findRequiredViewAsType(source, R.id.et_usertel, "field 'et_usertel'", ClearEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", ClearEditText.class);
    target.et_setpwd = Utils.findRequiredViewAsType(source, R.id.et_setpwd, "field 'et_setpwd'", ClearEditText.class);
    target.et_confirmpwd = Utils.findRequiredViewAsType(source, R.id.et_confirmpwd, "field 'et_confirmpwd'", ClearEditText.class);
    View view = Utils.findRequiredView(source, R.id.click_getcode, "field 'click_getcode' and method 'onViewClicked'");
    target.click_getcode = Utils.castView(view, R.id.click_getcode, "field 'click_getcode'", TextView.class);
    getcodeView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_login, "field 'click_login' and method 'onViewClicked'");
    target.click_login = Utils.castView(view, R.id.click_login, "field 'click_login'", ImageView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // click_close has no field in the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.click_close, "method 'onViewClicked'");
    closeView = view;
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
    ForgetPwdActivity target = this.target;
    // A second unbind throws here instead of failing on the view references already set to null
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_usertel = null;
    target.et_code = null;
    target.et_setpwd = null;
    target.et_confirmpwd = null;
    target.click_getcode = null;
    target.click_login = null;

    getcodeView.setOnClickListener(null);
    getcodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
