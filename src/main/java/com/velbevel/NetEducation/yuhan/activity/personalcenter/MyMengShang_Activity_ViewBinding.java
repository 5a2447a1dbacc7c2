/*
 * Connects MyMengShang_Activity's annotated fields and click handler to its inflated views. The
 * constructor looks up each required view and stores it in the activity's field. It gives the four
 * clickable views a debouncing listener that forwards to onViewClicked. It also keeps its own
 * references to those four views, so unbind can detach their listeners and clear every field it
 * set.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class MyMengShang_Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MyMengShang_Activity target;

  /**
   * Each of these four fields holds one clickable view so that unbind can remove its listener.
   */
  private View view2131231696;

  private View view2131231698;

  private View view2131231697;

  private View view2131231699;

  @UiThread
  public MyMengShang_Activity_ViewBinding(MyMengShang_Activity target) {
    // The one-argument form searches the whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMengShang_Activity_ViewBinding(final MyMengShang_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is absent or of another type; the quoted text
    // names the field in that error.
    target.mymengshangShouyiText = Utils.findRequiredViewAsType(source, R.id.mymengshang_shouyi_text, "field 'mymengshangShouyiText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mymengshang_tixian_img, "field 'mymengshangTixianImg' and method 'onViewClicked'");
    target.mymengshangTixianImg = Utils.castView(view, R.id.mymengshang_tixian_img, "field 'mymengshangTixianImg'", ImageView.class);
    view2131231696 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mymengshangKucunText = Utils.findRequiredViewAsType(source, R.id.mymengshang_kucun_text, "field 'mymengshangKucunText'", TextView.class);
    target.mymengshangTichengText = Utils.findRequiredViewAsType(source, R.id.mymengshang_ticheng_text, "field 'mymengshangTichengText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mymengshang_vip_relativelayout, "field 'mymengshangVipRelativelayout' and method 'onViewClicked'");
    target.mymengshangVipRelativelayout = Utils.castView(view, R.id.mymengshang_vip_relativelayout, "field 'mymengshangVipRelativelayout'", RelativeLayout.class);
    view2131231698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mymengshang_tixianjilu_relativelayout, "field 'mymengshangTixianjiluRelativelayout' and method 'onViewClicked'");
    target.mymengshangTixianjiluRelativelayout = Utils.castView(view, R.id.mymengshang_tixianjilu_relativelayout, "field 'mymengshangTixianjiluRelativelayout'", RelativeLayout.class);
    view2131231697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mymengshang_yaoqingjilu_relativelayout, "field 'mymengshangYaoqingjiluRelativelayout' and method 'onViewClicked'");
    target.mymengshangYaoqingjiluRelativelayout = Utils.castView(view, R.id.mymengshang_yaoqingjilu_relativelayout, "field 'mymengshangYaoqingjiluRelativelayout'", RelativeLayout.class);
    view2131231699 = view;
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
    MyMengShang_Activity target = this.target;
    // A second unbind fails fast instead of running on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields, along with the listeners below, drops every reference
    // between this binding, the activity and its views.
    target.mymengshangShouyiText = null;
    target.mymengshangTixianImg = null;
    target.mymengshangKucunText = null;
    target.mymengshangTichengText = null;
    target.mymengshangVipRelativelayout = null;
    target.mymengshangTixianjiluRelativelayout = null;
    target.mymengshangYaoqingjiluRelativelayout = null;

    // Removing each listener breaks the link from the view back to the activity through target.
    view2131231696.setOnClickListener(null);
    view2131231696 = null;
    view2131231698.setOnClickListener(null);
    view2131231698 = null;
    view2131231697.setOnClickListener(null);
    view2131231697 = null;
    view2131231699.setOnClickListener(null);
    view2131231699 = null;
  }
}
