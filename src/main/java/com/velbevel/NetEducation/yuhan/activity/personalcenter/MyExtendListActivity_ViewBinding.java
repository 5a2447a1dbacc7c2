/*
 * Connects MyExtendListActivity to its layout for ButterKnife. The constructor finds the five
 * header views and assigns them to the activity's fields, then attaches debounced click listeners
 * to the two summary counters that forward to onViewClicked. unbind reverses this, clearing the
 * fields and listeners before the superclass unbinds, and it may run only once.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity_ViewBinding;
import com.velbevel.NetEducation.yuhan.widght.ImageViewPlus;

public class MyExtendListActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private MyExtendListActivity target;

  private View view2131230972;

  private View view2131231005;

  @UiThread
  public MyExtendListActivity_ViewBinding(MyExtendListActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyExtendListActivity_ViewBinding(final MyExtendListActivity target, View source) {
    // The superclass binds the shared list views first.
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.ivp_userhead = Utils.findRequiredViewAsType(source, R.id.ivp_userhead, "field 'ivp_userhead'", ImageViewPlus.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_extendnum = Utils.findRequiredViewAsType(source, R.id.tv_extendnum, "field 'tv_extendnum'", TextView.class);
    target.tv_ordernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tv_ordernum'", TextView.class);
    View view;
    // The view is kept in a field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.click_extendnum, "method 'onViewClicked'");
    view2131230972 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_ordernum, "method 'onViewClicked'");
    view2131231005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyExtendListActivity target = this.target;
    // Since target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivp_userhead = null;
    target.tv_nick = null;
    target.tv_money = null;
    target.tv_extendnum = null;
    target.tv_ordernum = null;

    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131231005.setOnClickListener(null);
    view2131231005 = null;

    // Called last, so this class clears its own bindings before the parent clears its own.
    super.unbind();
  }
}
