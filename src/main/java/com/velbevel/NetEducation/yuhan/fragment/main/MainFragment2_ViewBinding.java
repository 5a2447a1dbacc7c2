/*
 * Binds MainFragment2's views for ButterKnife. The constructor looks up each required view by id
 * in source, assigns it to the fragment field, and puts debouncing click listeners that call
 * onViewClicked on click_switchlist and titleRight. unbind clears those fields and listeners; a
 * second call throws IllegalStateException.
 */
package com.velbevel.NetEducation.yuhan.fragment.main;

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

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

public class MainFragment2_ViewBinding implements Unbinder {
  private MainFragment2 target;

  /**
   * Keeps the click_switchlist view so unbind can detach its listener.
   */
  private View view2131231025;

  /**
   * Keeps the titleRight view for the same reason; no fragment field holds it.
   */
  private View view2131232075;

  @UiThread
  public MainFragment2_ViewBinding(final MainFragment2 target, View source) {
    this.target = target;

    View view;
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", DropdownButton.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", DropdownButton.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", DropdownButton.class);
    // click_switchlist is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.click_switchlist, "field 'click_switchlist' and method 'onViewClicked'");
    target.click_switchlist = Utils.castView(view, R.id.click_switchlist, "field 'click_switchlist'", LinearLayout.class);
    view2131231025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", DropdownColumnView.class);
    target.lv2 = Utils.findRequiredViewAsType(source, R.id.lv2, "field 'lv2'", DropdownColumnView.class);
    target.lv3 = Utils.findRequiredViewAsType(source, R.id.lv3, "field 'lv3'", DropdownColumnView.class);
    target.iv_titleRight = Utils.findRequiredViewAsType(source, R.id.iv_titleRight, "field 'iv_titleRight'", ImageView.class);
    target.iv_switchlist = Utils.findRequiredViewAsType(source, R.id.iv_switchlist, "field 'iv_switchlist'", ImageView.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContentgai2, "field 'titleContent'", TextView.class);
    // titleRight is only a click target, so it is looked up without a type and not stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.titleRight, "method 'onViewClicked'");
    view2131232075 = view;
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
    MainFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind reaches the exception above instead of
    // touching the fields again.
    this.target = null;

    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.click_switchlist = null;
    target.mask = null;
    target.lv1 = null;
    target.lv2 = null;
    target.lv3 = null;
    target.iv_titleRight = null;
    target.iv_switchlist = null;
    target.titleContent = null;

    // Removing listeners stops clicks from reaching a fragment whose views were just cleared.
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131232075.setOnClickListener(null);
    view2131232075 = null;
  }
}
