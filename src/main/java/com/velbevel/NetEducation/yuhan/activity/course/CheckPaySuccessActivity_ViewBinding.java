/*
 * Connects CheckPaySuccessActivity's annotated fields to views found under a root view and routes
 * taps on click_back and click_view to its onViewClicked. Each lookup is required: a missing id or
 * a wrong view type throws, naming the field or method from the description string. Taps go
 * through DebouncingOnClickListener. unbind clears the fields and listeners, and it works only
 * once.
 */
package com.velbevel.NetEducation.yuhan.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

public class CheckPaySuccessActivity_ViewBinding implements Unbinder {
  private CheckPaySuccessActivity target;

  /**
   * Kept so unbind can detach the click_back listener. view2131231030 does the same for
   * click_view.
   */
  private View view2131230947;

  private View view2131231030;

  @UiThread
  public CheckPaySuccessActivity_ViewBinding(CheckPaySuccessActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPaySuccessActivity_ViewBinding(final CheckPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.iv_classimg = Utils.findRequiredViewAsType(source, R.id.iv_classimg, "field 'iv_classimg'", ImageViewRoundOval.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_preferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'tv_preferential'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_back, "method 'onViewClicked'");
    view2131230947 = view;
    // Both listeners pass the tapped view on, so onViewClicked tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_view, "method 'onViewClicked'");
    view2131231030 = view;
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
    CheckPaySuccessActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_classimg = null;
    target.tv_title = null;
    target.tv_type = null;
    target.tv_price = null;
    target.tv_preferential = null;
    target.tv_total = null;

    // Clearing the listener drops the anonymous class's reference to target, so the views no
    // longer hold the activity.
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
  }
}
