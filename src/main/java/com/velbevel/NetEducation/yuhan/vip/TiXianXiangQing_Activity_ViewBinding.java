/*
 * Assigns TiXianXiangQing_Activity's six labels from views under a source view and clears them
 * again in unbind. No view gets a click handler, so the binding keeps only the target and holds no
 * separate view references.
 */
package com.velbevel.NetEducation.yuhan.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class TiXianXiangQing_Activity_ViewBinding implements Unbinder {
  private TiXianXiangQing_Activity target;

  @UiThread
  public TiXianXiangQing_Activity_ViewBinding(TiXianXiangQing_Activity target) {
    // The decor view covers the whole window, so each required id can be found wherever it sits in
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianXiangQing_Activity_ViewBinding(TiXianXiangQing_Activity target, View source) {
    this.target = target;

    // Each lookup throws with the field name when the id is absent or the view is not a TextView,
    // so a layout change fails at bind time.
    target.tixianxiangqingFangshiText = Utils.findRequiredViewAsType(source, R.id.tixianxiangqing_fangshi_text, "field 'tixianxiangqingFangshiText'", TextView.class);
    target.tixianxiangqingZhanghaoText = Utils.findRequiredViewAsType(source, R.id.tixianxiangqing_zhanghao_text, "field 'tixianxiangqingZhanghaoText'", TextView.class);
    target.tixianxiangqingJineText = Utils.findRequiredViewAsType(source, R.id.tixianxiangqing_jine_text, "field 'tixianxiangqingJineText'", TextView.class);
    target.tixianxiangqingShijianText = Utils.findRequiredViewAsType(source, R.id.tixianxiangqing_shijian_text, "field 'tixianxiangqingShijianText'", TextView.class);
    target.tixianxiangqingZhuangtaiText = Utils.findRequiredViewAsType(source, R.id.tixianxiangqing_zhuangtai_text, "field 'tixianxiangqingZhuangtaiText'", TextView.class);
    target.tixianxiangqingYuanyinText = Utils.findRequiredViewAsType(source, R.id.tixianxiangqing_yuanyin_text, "field 'tixianxiangqingYuanyinText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianXiangQing_Activity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any read of the labels from the activity finds null.
    target.tixianxiangqingFangshiText = null;
    target.tixianxiangqingZhanghaoText = null;
    target.tixianxiangqingJineText = null;
    target.tixianxiangqingShijianText = null;
    target.tixianxiangqingZhuangtaiText = null;
    target.tixianxiangqingYuanyinText = null;
  }
}
