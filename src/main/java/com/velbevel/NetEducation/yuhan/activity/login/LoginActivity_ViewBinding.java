/*
 * Connects LoginActivity's annotated fields and its onViewClicked handler to views in the inflated
 * layout, and later disconnects them. The constructor looks up two text fields and four click
 * targets by id. click_login is both stored in a field and given a listener, while the other three
 * targets only get listeners. Each listener forwards to onViewClicked, whose switch on the view id
 * picks the action. unbind works once: it clears the target's fields and the listeners on the four
 * kept views.
 */
package com.velbevel.NetEducation.yuhan.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.widght.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The four view fields hold the click targets only so that unbind can remove their listeners.
   */
  private View view2131230988;

  private View view2131230977;

  private View view2131231009;

  private View view2131230953;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit source, views are looked up under the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_usertel = Utils.findRequiredViewAsType(source, R.id.et_usertel, "field 'et_usertel'", ClearEditText.class);
    target.et_userpwd = Utils.findRequiredViewAsType(source, R.id.et_userpwd, "field 'et_userpwd'", ClearEditText.class);
    // Looked up once as a plain View so that the same instance is both cast into click_login and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.click_login, "field 'click_login' and method 'onViewClicked'");
    target.click_login = Utils.castView(view, R.id.click_login, "field 'click_login'", ImageView.class);
    view2131230988 = view;
    // The debouncing listener drops further clicks until the main thread has run its next queued
    // task, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_forgetpwd, "method 'onViewClicked'");
    view2131230977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_register, "method 'onViewClicked'");
    view2131231009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_close, "method 'onViewClicked'");
    view2131230953 = view;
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
    LoginActivity target = this.target;
    // A second call throws instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_usertel = null;
    target.et_userpwd = null;
    target.click_login = null;

    // Clearing each listener drops the anonymous class's hold on the activity, which it captured
    // through the final target parameter.
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131231009.setOnClickListener(null);
    view2131231009 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
  }
}
