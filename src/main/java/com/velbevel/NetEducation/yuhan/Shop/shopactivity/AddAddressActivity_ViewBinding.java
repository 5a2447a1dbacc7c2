/*
 * Binds AddAddressActivity's views and clicks. The constructor finds seven views by id and stores
 * them in the activity, then sends clicks on click_save and click_area to onViewClicked, which
 * switches on the view id. The clicked views are kept so unbind can detach their listeners, and
 * unbind clears everything once.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * The two clicked views are stored so unbind can remove their listeners after the fields are
   * cleared.
   */
  private View clickSaveView;

  private View clickAreaView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // The decor view is the root for the lookups, so any id in the activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.rg_main = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rg_main'", RadioGroup.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    // findRequiredView fails if the layout lacks click_save, and the quoted method name appears in
    // that error.
    view = Utils.findRequiredView(source, R.id.click_save, "method 'onViewClicked'");
    clickSaveView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, which keeps
    // a fast double tap on save from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area, "method 'onViewClicked'");
    clickAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_phone = null;
    target.tv_area = null;
    target.et_address = null;
    target.rg_main = null;
    target.radio1 = null;
    target.radio2 = null;

    // Removing the listeners drops their references to the activity held by the captured target.
    clickSaveView.setOnClickListener(null);
    clickSaveView = null;
    clickAreaView.setOnClickListener(null);
    clickAreaView = null;
  }
}
