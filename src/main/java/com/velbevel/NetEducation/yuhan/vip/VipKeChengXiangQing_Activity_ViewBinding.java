/*
 * Links the activity's view fields to views in its layout, sends taps on the pay container to the
 * activity's onViewClicked, and undoes both on unbind. The one-argument constructor passes the
 * window's decor view to the two-argument one. That constructor finds every view, stores the
 * target and keeps the pay view so unbind can later detach its listener. unbind may run only once:
 * a second call finds the target already cleared and throws.
 */
package com.velbevel.NetEducation.yuhan.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class VipKeChengXiangQing_Activity_ViewBinding implements Unbinder {
  private VipKeChengXiangQing_Activity target;

  /**
   * Held apart from the target's click_pay field because unbind nulls that field and still needs
   * this view to remove the listener.
   */
  private View clickPayView;

  @UiThread
  public VipKeChengXiangQing_Activity_ViewBinding(VipKeChengXiangQing_Activity target) {
    // Searches under the decor view, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipKeChengXiangQing_Activity_ViewBinding(final VipKeChengXiangQing_Activity target,
      View source) {
    this.target = target;

    View view;
    target.vipxiangqingKechengtouxiangImg = Utils.findRequiredViewAsType(source, R.id.vipxiangqing_kechengtouxiang_img, "field 'vipxiangqingKechengtouxiangImg'", ImageView.class);
    target.vipxiangqingTitleText = Utils.findRequiredViewAsType(source, R.id.vipxiangqing_title_text, "field 'vipxiangqingTitleText'", TextView.class);
    target.vipxiangqingYueduliangText = Utils.findRequiredViewAsType(source, R.id.vipxiangqing_yueduliang_text, "field 'vipxiangqingYueduliangText'", TextView.class);
    target.vipxiangqingLijikaitongImg = Utils.findRequiredViewAsType(source, R.id.vipxiangqing_lijikaitong_img, "field 'vipxiangqingLijikaitongImg'", ImageView.class);
    target.vipxiangqingXiangqinglistRecyclerview = Utils.findRequiredViewAsType(source, R.id.vipxiangqing_xiangqinglist_recyclerview, "field 'vipxiangqingXiangqinglistRecyclerview'", RecyclerView.class);
    target.vipxiangqing_lijigoumai_text = Utils.findRequiredViewAsType(source, R.id.vipxiangqing_lijigoumai_text, "field 'vipxiangqing_lijigoumai_text'", TextView.class);
    // Found untyped first so the same reference serves the typed field, the listener and the field
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.click_pay, "field 'click_pay' and method 'onViewClicked'");
    target.click_pay = Utils.castView(view, R.id.click_pay, "field 'click_pay'", LinearLayout.class);
    clickPayView = view;
    // The debouncing listener drops repeated taps that arrive before the first is handled, so one
    // burst reaches onViewClicked once.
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
    VipKeChengXiangQing_Activity target = this.target;
    // Clearing the target first makes any later unbind call fail here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipxiangqingKechengtouxiangImg = null;
    target.vipxiangqingTitleText = null;
    target.vipxiangqingYueduliangText = null;
    target.vipxiangqingLijikaitongImg = null;
    target.vipxiangqingXiangqinglistRecyclerview = null;
    target.vipxiangqing_lijigoumai_text = null;
    target.click_pay = null;

    // Removing the listener drops the anonymous class's hold on the target activity.
    clickPayView.setOnClickListener(null);
    clickPayView = null;
  }
}
