/*
 * Binds a MyClassDetialAdapter.ViewHolder's five view fields to their views under one row's root
 * view, and unbind clears them again. The constructor must run first; unbind then nulls every
 * field and refuses a second call.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class MyClassDetialAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MyClassDetialAdapter.ViewHolder target;

  @UiThread
  public MyClassDetialAdapter$ViewHolder_ViewBinding(MyClassDetialAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, if the id is missing under source or the view is
    // not of the given type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvNumpeo = Utils.findRequiredViewAsType(source, R.id.tv_numpeo, "field 'tvNumpeo'", TextView.class);
    target.llGround = Utils.findRequiredViewAsType(source, R.id.ll_ground, "field 'llGround'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassDetialAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvNumpeo = null;
    target.llGround = null;
  }
}
