/*
 * Connects RegisterActivity's seven annotated fields and its onViewClicked handler to views in the
 * inflated layout, and undoes that in unbind. The four text fields and the agreement checkbox are
 * only looked up. The get-code and register views are looked up, cast into fields and given click
 * listeners, and the close and agreement views only get listeners. Every listener forwards to
 * onViewClicked, which switches on the view id. The four kept view fields exist so that unbind can
 * clear those listeners.
 */
package com.velbevel.NetEducation.yuhan.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.widght.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131230980;

  private View view2131231009;

  private View view2131230953;

  private View view2131230941;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing or the
    // view has another type, so the layout and these fields must stay in step.
    target.et_usertel = Utils.findRequiredViewAsType(source, R.id.et_usertel, "field 'et_usertel'", ClearEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", ClearEditText.class);
    target.et_setpwd = Utils.findRequiredViewAsType(source, R.id.et_setpwd, "field 'et_setpwd'", ClearEditText.class);
    target.et_confirmpwd = Utils.findRequiredViewAsType(source, R.id.et_confirmpwd, "field 'et_confirmpwd'", ClearEditText.class);
    // Looked up as a plain View first so that the one instance is both cast into click_getcode and
    // wired to the handler.
    view = Utils.findRequiredView(source, R.id.click_getcode, "field 'click_getcode' and method 'onViewClicked'");
    target.click_getcode = Utils.castView(view, R.id.click_getcode, "field 'click_getcode'", TextView.class);
    view2131230980 = view;
    // The debouncing listener drops further clicks until the main thread has run its next queued
    // task, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_register, "field 'click_register' and method 'onViewClicked'");
    target.click_register = Utils.castView(view, R.id.click_register, "field 'click_register'", ImageView.class);
    view2131231009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener. RegisterActivity reads its checked state only when register
    // is tapped.
    target.procotol = Utils.findRequiredViewAsType(source, R.id.procotol, "field 'procotol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.click_close, "method 'onViewClicked'");
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_agreement, "method 'onViewClicked'");
    view2131230941 = view;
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
    RegisterActivity target = this.target;
    // Unbinding twice throws, so each binding must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the activity finds null.
    target.et_usertel = null;
    target.et_code = null;
    target.et_setpwd = null;
    target.et_confirmpwd = null;
    target.click_getcode = null;
    target.click_register = null;
    target.procotol = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131231009.setOnClickListener(null);
    view2131231009 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
  }
}
