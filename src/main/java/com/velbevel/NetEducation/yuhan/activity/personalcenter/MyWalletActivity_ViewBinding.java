/*
 * Connects MyWalletActivity's balance text view and its click handler to the inflated views. It
 * gives three clickable views a debouncing listener that forwards to onViewClicked, and undoes all
 * of it in unbind.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View view2131230944;

  private View view2131230948;

  private View view2131230945;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Searches the whole activity window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    // These three views are bound only for clicks, so the activity gets no field for them. The
    // binding keeps each one itself so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.click_applywithdraw, "method 'onViewClicked'");
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_balancerecord, "method 'onViewClicked'");
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_applywithdrawcash, "method 'onViewClicked'");
    view2131230945 = view;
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
    MyWalletActivity target = this.target;
    // Throws on a second call, since target is null once the bindings are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total = null;

    // Detaching the listeners drops the last references from the views back to the activity.
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
  }
}
