/*
 * Uses ButterKnife to bind ShopConfirmInfoActivity's view fields from its layout: the list,
 * address rows, receiver labels, freight, discount, integral, count and price labels, the remark
 * field and a toggle. Taps on addaddress_Layout, address_Layout, couponsly and tv_submit all go to
 * the activity's single onClick. Every lookup is required, so the constructor must run after the
 * layout is set. unbind nulls the fields and detaches the four listeners, and after that the
 * activity's view fields cannot be used.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.widght.NoScrollListView;

public class ShopConfirmInfoActivity_ViewBinding implements Unbinder {
  /**
   * target is set to null on unbind and serves as the already-cleared flag.
   */
  private ShopConfirmInfoActivity target;

  /**
   * The clickable views are kept here as well, so unbind can still remove their listeners after it
   * has nulled the activity's fields.
   */
  private View addaddressLayoutView;

  private View addressLayoutView;

  private View couponslyView;

  private View submitView;

  @UiThread
  public ShopConfirmInfoActivity_ViewBinding(ShopConfirmInfoActivity target) {
    // Using the decor view as the root lets any view in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopConfirmInfoActivity_ViewBinding(final ShopConfirmInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from the layout or the view is not of the
    // given class.
    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", NoScrollListView.class);
    // The description names both the field and the method, so a failure message shows which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.addaddress_Layout, "field 'addaddress_Layout' and method 'onClick'");
    target.addaddress_Layout = Utils.castView(view, R.id.addaddress_Layout, "field 'addaddress_Layout'", RelativeLayout.class);
    addaddressLayoutView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All four listeners call the same onClick, which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.address_Layout, "field 'address_Layout' and method 'onClick'");
    target.address_Layout = Utils.castView(view, R.id.address_Layout, "field 'address_Layout'", RelativeLayout.class);
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These are plain field bindings with no listener.
    target.receiver_address = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'receiver_address'", TextView.class);
    target.receiver_name = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiver_name'", TextView.class);
    target.receiver_phone = Utils.findRequiredViewAsType(source, R.id.receiver_phone, "field 'receiver_phone'", TextView.class);
    target.tv_totalfreight = Utils.findRequiredViewAsType(source, R.id.tv_totalfreight, "field 'tv_totalfreight'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.et_remake = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'et_remake'", EditText.class);
    target.tv_shopnum = Utils.findRequiredViewAsType(source, R.id.tv_shopnum, "field 'tv_shopnum'", TextView.class);
    target.tv_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tv_totalprice'", TextView.class);
    // The field name settingMsgBtn differs from the layout id setting_msg_btn.
    target.settingMsgBtn = Utils.findRequiredViewAsType(source, R.id.setting_msg_btn, "field 'settingMsgBtn'", ToggleButton.class);
    target.integralmoneyly = Utils.findRequiredViewAsType(source, R.id.integralmoneyly, "field 'integralmoneyly'", LinearLayout.class);
    target.tv_integralmoney = Utils.findRequiredViewAsType(source, R.id.tv_integralmoney, "field 'tv_integralmoney'", TextView.class);
    target.shopnum = Utils.findRequiredViewAsType(source, R.id.shopnum, "field 'shopnum'", TextView.class);
    target.totalprice = Utils.findRequiredViewAsType(source, R.id.totalprice, "field 'totalprice'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.couponsly, "field 'couponsly' and method 'onClick'");
    target.couponsly = Utils.castView(view, R.id.couponsly, "field 'couponsly'", LinearLayout.class);
    couponslyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_discount1 = Utils.findRequiredViewAsType(source, R.id.tv_discount1, "field 'tv_discount1'", TextView.class);
    // tv_submit is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target has been set to null.
    ShopConfirmInfoActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myListView = null;
    target.addaddress_Layout = null;
    target.address_Layout = null;
    target.receiver_address = null;
    target.receiver_name = null;
    target.receiver_phone = null;
    target.tv_totalfreight = null;
    target.tv_discount = null;
    target.et_remake = null;
    target.tv_shopnum = null;
    target.tv_totalprice = null;
    target.settingMsgBtn = null;
    target.integralmoneyly = null;
    target.tv_integralmoney = null;
    target.shopnum = null;
    target.totalprice = null;
    target.tv_integral = null;
    target.couponsly = null;
    target.tv_discount1 = null;

    // Each listener holds the activity, so removing the listeners stops the views from keeping it
    // reachable.
    addaddressLayoutView.setOnClickListener(null);
    addaddressLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    couponslyView.setOnClickListener(null);
    couponslyView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
