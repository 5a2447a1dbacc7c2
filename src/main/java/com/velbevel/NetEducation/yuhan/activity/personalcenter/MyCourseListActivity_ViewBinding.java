/*
 * Connects MyCourseListActivity's annotated fields and its back-button handler to views found in
 * the layout, and undoes that on unbind. The one-argument constructor searches the window's decor
 * view. Each lookup throws if the view is missing or has the wrong type. unbind clears the fields
 * and detaches the click listener. A second unbind throws.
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

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

public class MyCourseListActivity_ViewBinding implements Unbinder {
  private MyCourseListActivity target;

  private View view7f08054a;

  @UiThread
  public MyCourseListActivity_ViewBinding(MyCourseListActivity target) {
    // Uses the activity's whole window as the search root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseListActivity_ViewBinding(final MyCourseListActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, Utils.findRequiredViewAsType throws,
    // naming the field in its message.
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", DropdownButton.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.kaoshijiexi_btn2, "field 'btn2'", DropdownButton.class);
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", DropdownColumnView.class);
    target.lv2 = Utils.findRequiredViewAsType(source, R.id.lv2, "field 'lv2'", DropdownColumnView.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContentshangcheng, "field 'titleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleLeft, "method 'onViewClicked'");
    // Kept only so unbind can remove this listener later.
    view7f08054a = view;
    // Debouncing drops rapid repeat clicks before they reach onViewClicked.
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
    MyCourseListActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn1 = null;
    target.btn2 = null;
    target.mask = null;
    target.lv1 = null;
    target.lv2 = null;
    target.titleContent = null;

    // Detaching the listener stops the back-button view from holding the activity after unbinding.
    view7f08054a.setOnClickListener(null);
    view7f08054a = null;
  }
}
