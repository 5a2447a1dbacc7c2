/*
 * Connects ShopMainFragment4 to its layout. The constructor looks up six views from the source
 * view and stores them in the target's fields. It also gives three clickable views listeners that
 * all forward to target.onViewClicked. unbind undoes both steps. It can succeed only once, because
 * the second call finds target already cleared and throws.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopfragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.widght.ImageViewPlus;

public class ShopMainFragment4_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings have already
   * been released.
   */
  private ShopMainFragment4 target;

  /**
   * This field and the next two keep the order-list, coupons and title-left views found in the
   * constructor, so that unbind can remove their listeners later.
   */
  private View view2131231000;

  private View view2131230993;

  private View view2131232074;

  @UiThread
  public ShopMainFragment4_ViewBinding(final ShopMainFragment4 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContentshangcheng, "field 'titleContent'", TextView.class);
    target.ivp_userhead = Utils.findRequiredViewAsType(source, R.id.ivp_userhead, "field 'ivp_userhead'", ImageViewPlus.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.infoly = Utils.findRequiredViewAsType(source, R.id.infoly, "field 'infoly'", LinearLayout.class);
    target.infoly1 = Utils.findRequiredViewAsType(source, R.id.infoly1, "field 'infoly1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.click_myorderlist, "method 'onViewClicked'");
    view2131231000 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share this one handler, so onViewClicked has to tell them apart by the
        // id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_mycoupons, "method 'onViewClicked'");
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleLeft, "method 'onViewClicked'");
    view2131232074 = view;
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
    ShopMainFragment4 target = this.target;
    // target is cleared before the fields are, so a repeated unbind stops here rather than
    // touching fields it already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.ivp_userhead = null;
    target.tv_nick = null;
    target.tv_phone = null;
    target.infoly = null;
    target.infoly1 = null;

    // Removing the listeners drops their references to target, so these views no longer keep the
    // fragment reachable.
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131232074.setOnClickListener(null);
    view2131232074 = null;
  }
}
