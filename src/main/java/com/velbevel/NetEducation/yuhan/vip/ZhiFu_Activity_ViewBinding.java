/*
 * Connects a ZhiFu_Activity to its layout: the constructor finds each view by id under a root view
 * and stores it in the activity's fields, and three of those views get click listeners that all
 * call the activity's onViewClicked. Each lookup is a required one, so a missing id or wrong view
 * type fails during binding, not later. The three clickable views are also kept here so unbind can
 * detach their listeners. unbind then clears every field it set and may be called only once per
 * binding.
 */
package com.velbevel.NetEducation.yuhan.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

/**
 * Holds the bound activity until unbind, and the three views whose listeners need detaching.
 */
public class ZhiFu_Activity_ViewBinding implements Unbinder {
  private ZhiFu_Activity target;

  private View yiyoushouhuorenClickView;

  private View tianjiashouhuorenClickView;

  private View querenzhifuClickView;

  @UiThread
  public ZhiFu_Activity_ViewBinding(ZhiFu_Activity target) {
    // The window's decor view is the search root, so an id anywhere in the activity's window is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiFu_Activity_ViewBinding(final ZhiFu_Activity target, View source) {
    this.target = target;

    View view;
    target.zhifuNameText = Utils.findRequiredViewAsType(source, R.id.zhifu_name_text, "field 'zhifuNameText'", TextView.class);
    target.zhifuShoujihaoText = Utils.findRequiredViewAsType(source, R.id.zhifu_shoujihao_text, "field 'zhifuShoujihaoText'", TextView.class);
    target.zhifuDizhiText = Utils.findRequiredViewAsType(source, R.id.zhifu_dizhi_text, "field 'zhifuDizhiText'", TextView.class);
    // The plain View is fetched first and cast on the next line, because the uncast view is also
    // needed as the click source; the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.zhifu_yiyoushouhuoren_linearlayout, "field 'zhifuYiyoushouhuorenLinearlayout' and method 'onViewClicked'");
    target.zhifuYiyoushouhuorenLinearlayout = Utils.castView(view, R.id.zhifu_yiyoushouhuoren_linearlayout, "field 'zhifuYiyoushouhuorenLinearlayout'", LinearLayout.class);
    yiyoushouhuorenClickView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the earlier one
    // has been handled; the clicked view is passed on, so onViewClicked must tell the three
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifu_tianjiashouhuoren_linearlayout, "field 'zhifuTianjiashouhuorenLinearlayout' and method 'onViewClicked'");
    target.zhifuTianjiashouhuorenLinearlayout = Utils.castView(view, R.id.zhifu_tianjiashouhuoren_linearlayout, "field 'zhifuTianjiashouhuorenLinearlayout'", LinearLayout.class);
    tianjiashouhuorenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhifuViptouxiangImg = Utils.findRequiredViewAsType(source, R.id.zhifu_viptouxiang_img, "field 'zhifuViptouxiangImg'", ImageView.class);
    target.zhifuVipnameText = Utils.findRequiredViewAsType(source, R.id.zhifu_vipname_text, "field 'zhifuVipnameText'", TextView.class);
    target.zhifuYouxiaoqiText = Utils.findRequiredViewAsType(source, R.id.zhifu_youxiaoqi_text, "field 'zhifuYouxiaoqiText'", TextView.class);
    target.zhifuJiageText = Utils.findRequiredViewAsType(source, R.id.zhifu_jiage_text, "field 'zhifuJiageText'", TextView.class);
    target.zhifuShifujineText = Utils.findRequiredViewAsType(source, R.id.zhifu_shifujine_text, "field 'zhifuShifujineText'", TextView.class);
    target.zhifuJineText = Utils.findRequiredViewAsType(source, R.id.zhifu_jine_text, "field 'zhifuJineText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhifu_querenzhifu_text, "field 'zhifuQuerenzhifuText' and method 'onViewClicked'");
    target.zhifuQuerenzhifuText = Utils.castView(view, R.id.zhifu_querenzhifu_text, "field 'zhifuQuerenzhifuText'", TextView.class);
    querenzhifuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run on the UI thread, at most once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZhiFu_Activity target = this.target;
    // target is nulled before anything else, so a second call fails here instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhifuNameText = null;
    target.zhifuShoujihaoText = null;
    target.zhifuDizhiText = null;
    target.zhifuYiyoushouhuorenLinearlayout = null;
    target.zhifuTianjiashouhuorenLinearlayout = null;
    target.zhifuViptouxiangImg = null;
    target.zhifuVipnameText = null;
    target.zhifuYouxiaoqiText = null;
    target.zhifuJiageText = null;
    target.zhifuShifujineText = null;
    target.zhifuJineText = null;
    target.zhifuQuerenzhifuText = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable.
    yiyoushouhuorenClickView.setOnClickListener(null);
    yiyoushouhuorenClickView = null;
    tianjiashouhuorenClickView.setOnClickListener(null);
    tianjiashouhuorenClickView = null;
    querenzhifuClickView.setOnClickListener(null);
    querenzhifuClickView = null;
  }
}
