/*
 * Uses ButterKnife to connect the click_add view in SelectAdressListActivity's layout to the
 * activity's onViewClicked, on top of the bindings its BaseRecyclerActivity parent sets up. The
 * one-argument constructor binds against the window's decor view. unbind removes the listener,
 * clears the stored references, and may run only once.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopactivity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity_ViewBinding;

public class SelectAdressListActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private SelectAdressListActivity target;

  private View clickAddView;

  @UiThread
  public SelectAdressListActivity_ViewBinding(SelectAdressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAdressListActivity_ViewBinding(final SelectAdressListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if click_add is absent from the layout. The debouncing listener runs
    // a quick double tap only once.
    view = Utils.findRequiredView(source, R.id.click_add, "method 'onViewClicked'");
    clickAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the already-cleared flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clickAddView.setOnClickListener(null);
    clickAddView = null;

    super.unbind();
  }
}
