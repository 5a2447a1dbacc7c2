/*
 * Binds PayOrderActivity's views by id from a root view and sends every clickable one to the
 * activity's single onViewClicked(View), so that handler must branch on the clicked view's id. The
 * constructor stores six header and price text views, four payment rows with their CheckBoxes, a
 * keyongyue text and two more price views directly on the activity. It also attaches listeners to
 * four views that get no field. Each view that received a listener is kept here as well, so
 * unbind() can detach them. unbind() may run only once, and afterwards the activity's bound fields
 * are null.
 */
package com.velbevel.NetEducation.yuhan.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, which is also how a repeated unbind() is
   * detected.
   */
  private PayOrderActivity target;

  /**
   * Each *ClickView field holds a view that was given a listener, including the listener-only ones
   * with no activity field, so unbind() can clear it without going through the activity.
   */
  private View zhifubaolyClickView;

  private View weixinlyClickView;

  private View yuelyClickView;

  private View h5lyClickView;

  private View clickCouponsView;

  private View clickPayView;

  private View clickXieyiView;

  private View titleLeftView;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    target.iv_classimg = Utils.findRequiredViewAsType(source, R.id.iv_classimg, "field 'iv_classimg'", ImageViewRoundOval.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_classtype = Utils.findRequiredViewAsType(source, R.id.tv_classtype, "field 'tv_classtype'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tv_totalprice'", TextView.class);
    target.tv_couponsnum = Utils.findRequiredViewAsType(source, R.id.tv_couponsnum, "field 'tv_couponsnum'", TextView.class);
    // A row that is both a field and a click target is looked up once as a plain View, cast for
    // the field and kept in its *ClickView field for unbind().
    View view = Utils.findRequiredView(source, R.id.zhifubaoly, "field 'zhifubaoly' and method 'onViewClicked'");
    target.zhifubaoly = Utils.castView(view, R.id.zhifubaoly, "field 'zhifubaoly'", LinearLayout.class);
    zhifubaolyClickView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending on the main thread, so a fast double tap on a row or on pay reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhifubao = Utils.findRequiredViewAsType(source, R.id.zhifubao, "field 'zhifubao'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.weixinly, "field 'weixinly' and method 'onViewClicked'");
    target.weixinly = Utils.castView(view, R.id.weixinly, "field 'weixinly'", LinearLayout.class);
    weixinlyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.yuely, "field 'yuely' and method 'onViewClicked'");
    target.yuely = Utils.castView(view, R.id.yuely, "field 'yuely'", LinearLayout.class);
    yuelyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.keyongyue = Utils.findRequiredViewAsType(source, R.id.keyongyue, "field 'keyongyue'", TextView.class);
    target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.h5ly, "field 'h5ly' and method 'onViewClicked'");
    target.h5ly = Utils.castView(view, R.id.h5ly, "field 'h5ly'", LinearLayout.class);
    h5lyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.h5 = Utils.findRequiredViewAsType(source, R.id.h5, "field 'h5'", CheckBox.class);
    target.tv_markprice = Utils.findRequiredViewAsType(source, R.id.tv_markprice, "field 'tv_markprice'", TextView.class);
    target.tv_preferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'tv_preferential'", TextView.class);
    // The coupon, pay, agreement and title-left views are bound only for clicks, because the
    // activity has no field for them.
    view = Utils.findRequiredView(source, R.id.click_coupons, "method 'onViewClicked'");
    clickCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_pay, "method 'onViewClicked'");
    clickPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_xieyi, "method 'onViewClicked'");
    clickXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleLeft, "method 'onViewClicked'");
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
    PayOrderActivity target = this.target;
    // Reading and then nulling target first means a second unbind() throws here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the view tree, so any activity code that
    // uses them after unbind() sees null.
    target.iv_classimg = null;
    target.tv_title = null;
    target.tv_classtype = null;
    target.tv_price = null;
    target.tv_totalprice = null;
    target.tv_couponsnum = null;
    target.zhifubaoly = null;
    target.zhifubao = null;
    target.weixinly = null;
    target.weixin = null;
    target.yuely = null;
    target.keyongyue = null;
    target.yue = null;
    target.h5ly = null;
    target.h5 = null;
    target.tv_markprice = null;
    target.tv_preferential = null;

    // Listeners are removed because each anonymous listener holds the activity, which would
    // otherwise stay reachable from these views.
    zhifubaolyClickView.setOnClickListener(null);
    zhifubaolyClickView = null;
    weixinlyClickView.setOnClickListener(null);
    weixinlyClickView = null;
    yuelyClickView.setOnClickListener(null);
    yuelyClickView = null;
    h5lyClickView.setOnClickListener(null);
    h5lyClickView = null;
    clickCouponsView.setOnClickListener(null);
    clickCouponsView = null;
    clickPayView.setOnClickListener(null);
    clickPayView = null;
    clickXieyiView.setOnClickListener(null);
    clickXieyiView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
