/*
 * Connects KeChengVip_Activity's bound fields and its pay-button click to views found under a
 * source view. The super constructor sets up the base-class bindings first. ButterKnife.bind(this)
 * in the activity's onCreate creates this binding with the window's decor view as source, and
 * unbind reverses every assignment.
 */
package com.velbevel.NetEducation.yuhan.vip;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity_ViewBinding;

public class KeChengVip_Activity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private KeChengVip_Activity target;

  private View kechengLijizhifuView;

  @UiThread
  public KeChengVip_Activity_ViewBinding(KeChengVip_Activity target) {
    // The decor view spans the whole window, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeChengVip_Activity_ViewBinding(final KeChengVip_Activity target, View source) {
    super(target, source);

    this.target = target;

    target.kechengJineText = Utils.findRequiredViewAsType(source, R.id.kecheng_jine_text, "field 'kechengJineText'", TextView.class);
    View view;
    // A required lookup throws an exception naming the field when the id is missing from the
    // layout, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.kecheng_lijizhifu_text, "field 'kechengLijizhifuText' and method 'onViewClicked'");
    target.kechengLijizhifuText = Utils.castView(view, R.id.kecheng_lijizhifu_text, "field 'kechengLijizhifuText'", TextView.class);
    kechengLijizhifuView = view;
    // The debouncing listener drops a click that follows right after another, so a quick double
    // tap opens the payment screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.kecheng_weikaitong_recyclerview = Utils.findRequiredViewAsType(source, R.id.kecheng_weikaitong_recyclerview, "field 'kecheng_weikaitong_recyclerview'", RecyclerView.class);
    target.kecheng_weikaitong2_recyclerview = Utils.findRequiredViewAsType(source, R.id.kecheng_weikaitong2_recyclerview, "field 'kecheng_weikaitong2_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KeChengVip_Activity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kechengJineText = null;
    target.kechengLijizhifuText = null;
    target.kecheng_weikaitong_recyclerview = null;
    target.kecheng_weikaitong2_recyclerview = null;

    kechengLijizhifuView.setOnClickListener(null);
    kechengLijizhifuView = null;

    // Base-class bindings are cleared last, after this class's own fields and listener.
    super.unbind();
  }
}
