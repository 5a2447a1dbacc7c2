/*
 * Connects CourseDetailsActivity's fields to views found under a root view and routes taps on six
 * of them to its single onViewClicked. Every lookup is required: a missing id or a mismatched type
 * throws, naming the field from the description string. Views that are both a field and a tap
 * target are found once, cast, and also kept in a private field so unbind can remove their
 * listener. unbind nulls every field and listener and throws if called twice.
 */
package com.velbevel.NetEducation.yuhan.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  private CourseDetailsActivity target;

  /**
   * The six view fields hold, in declaration order, click_fanhui, click_collect, click_more,
   * click_fanhui1, click_collect1 and click_buy. Each one is kept only for unbind.
   */
  private View view2131230973;

  private View view2131230954;

  private View view2131230990;

  private View view2131230974;

  private View view2131230955;

  private View view2131230949;

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    // The decor view is the search root here, so the activity must have set its content view
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_markprice = Utils.findRequiredViewAsType(source, R.id.tv_markprice, "field 'tv_markprice'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", LinearLayout.class);
    // findRequiredView fails on a missing id and castView fails on a wrong type. The description
    // string names both the field and the handler so either error points at the right binding.
    view = Utils.findRequiredView(source, R.id.click_fanhui, "field 'click_fanhui' and method 'onViewClicked'");
    target.click_fanhui = Utils.castView(view, R.id.click_fanhui, "field 'click_fanhui'", LinearLayout.class);
    view2131230973 = view;
    // Debounced listener. All six tap targets funnel into onViewClicked, which must branch on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // click_share gets no listener here, and neither does click_share1 below. Taps on them reach
    // the activity only through listeners it attaches itself.
    target.click_share = Utils.findRequiredViewAsType(source, R.id.click_share, "field 'click_share'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.click_collect, "field 'click_collect' and method 'onViewClicked'");
    target.click_collect = Utils.castView(view, R.id.click_collect, "field 'click_collect'", ImageView.class);
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_more, "field 'click_more' and method 'onViewClicked'");
    target.click_more = Utils.castView(view, R.id.click_more, "field 'click_more'", ImageView.class);
    view2131230990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.click_fanhui1, "field 'click_fanhui1' and method 'onViewClicked'");
    target.click_fanhui1 = Utils.castView(view, R.id.click_fanhui1, "field 'click_fanhui1'", LinearLayout.class);
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.click_share1 = Utils.findRequiredViewAsType(source, R.id.click_share1, "field 'click_share1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.click_collect1, "field 'click_collect1' and method 'onViewClicked'");
    target.click_collect1 = Utils.castView(view, R.id.click_collect1, "field 'click_collect1'", ImageView.class);
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field titleContent is found under the id titleContentgai3, so the field name and the
    // layout id differ. Renaming the id in the layout requires changing this line.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContentgai3, "field 'titleContent'", TextView.class);
    // mAppbar is typed as AppBarLayout. The lookup throws if the layout puts a different view type
    // under appbar.
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.click_buy, "field 'click_buy' and method 'onViewClicked'");
    target.click_buy = Utils.castView(view, R.id.click_buy, "field 'click_buy'", ImageView.class);
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.l1 = Utils.findRequiredViewAsType(source, R.id.l1, "field 'l1'", LinearLayout.class);
    target.daka_tianjia_imgeview = Utils.findRequiredViewAsType(source, R.id.daka_tianjia_imgeview, "field 'daka_tianjia_imgeview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // The null check makes unbind one-shot: target is cleared just below, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor, with or without a listener, is nulled so the activity
    // no longer refers to its views.
    target.cover = null;
    target.tv_price = null;
    target.tv_markprice = null;
    target.ll_bottom = null;
    target.t1 = null;
    target.click_fanhui = null;
    target.click_share = null;
    target.click_collect = null;
    target.click_more = null;
    target.t2 = null;
    target.click_fanhui1 = null;
    target.click_share1 = null;
    target.click_collect1 = null;
    target.titleContent = null;
    target.mAppbar = null;
    target.click_buy = null;
    target.l1 = null;
    target.daka_tianjia_imgeview = null;

    // Listeners are removed before the references are dropped. Each debouncing listener holds
    // target, so leaving one attached would keep the activity reachable through its view.
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
  }
}
