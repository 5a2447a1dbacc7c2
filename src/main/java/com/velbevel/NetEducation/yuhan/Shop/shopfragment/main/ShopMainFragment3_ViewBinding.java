/*
 * Binds ShopMainFragment3's titleLeft field to the view with that id and sends its clicks to
 * onViewClicked through a DebouncingOnClickListener; unbind clears the field and the listener and
 * drops the fragment reference.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopfragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class ShopMainFragment3_ViewBinding implements Unbinder {
  private ShopMainFragment3 target;

  private View titleLeftView;

  @UiThread
  public ShopMainFragment3_ViewBinding(final ShopMainFragment3 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout has no titleLeft, and the message names
    // both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.titleLeft, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.titleLeft, "field 'titleLeft'", LinearLayout.class);
    // Kept so that unbind can remove the listener.
    titleLeftView = view;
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
    ShopMainFragment3 target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
