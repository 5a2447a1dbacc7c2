/*
 * Connects ShopMainFragment1's annotated fields to the views in its layout and routes clicks on
 * the back button to onViewClicked. The constructor looks up each view, and unbind, which may run
 * only once, clears every field and the click listener.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopfragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.youth.banner.Banner;

public class ShopMainFragment1_ViewBinding implements Unbinder {
  private ShopMainFragment1 target;

  private View titleLeftView;

  @UiThread
  public ShopMainFragment1_ViewBinding(final ShopMainFragment1 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks that id or the view has the wrong type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.titleLeft, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.titleLeft, "field 'titleLeft'", LinearLayout.class);
    titleLeftView = view;
    // The debouncing listener filters out rapid repeated clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContentshangcheng, "field 'titleContent'", TextView.class);
    target.rv_hotmarket = Utils.findRequiredViewAsType(source, R.id.rv_hotmarket, "field 'rv_hotmarket'", RecyclerView.class);
    target.rv_goodsrecommend = Utils.findRequiredViewAsType(source, R.id.rv_goodsrecommend, "field 'rv_goodsrecommend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMainFragment1 target = this.target;
    // A second unbind throws, which is why ShopMainFragment1 sets its unbinder to null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.titleLeft = null;
    target.titleContent = null;
    target.rv_hotmarket = null;
    target.rv_goodsrecommend = null;

    // The listener is removed so that the view no longer refers to the fragment.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
