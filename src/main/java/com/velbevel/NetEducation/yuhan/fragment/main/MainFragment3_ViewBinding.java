/*
 * Binds MainFragment3's three menu entries for ButterKnife. Each required view is found by id in
 * source and given a debouncing click listener that calls onViewClicked. No fragment fields are
 * set. unbind only drops target and detaches the three listeners, and throws if called a second
 * time.
 */
package com.velbevel.NetEducation.yuhan.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class MainFragment3_ViewBinding implements Unbinder {
  private MainFragment3 target;

  /**
   * Each of these three fields keeps one click target so unbind can remove its listener.
   */
  private View view2131231002;

  private View view2131231023;

  private View view2131230970;

  @UiThread
  public MainFragment3_ViewBinding(final MainFragment3 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.click_news, "method 'onViewClicked'");
    view2131231002 = view;
    // DebouncingOnClickListener passes the click to doClick, which forwards it to the fragment's
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_shop, "method 'onViewClicked'");
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_exams, "method 'onViewClicked'");
    view2131230970 = view;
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
    // No view fields are assigned on MainFragment3, so only target and the stored listeners need
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231002.setOnClickListener(null);
    view2131231002 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
  }
}
