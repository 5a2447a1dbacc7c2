/*
 * Wires ExamsSheetActivity to its layout. It looks up each view by id, assigns it to the
 * activity's fields, and routes taps on the restart and finish buttons to onViewClicked through
 * debouncing listeners. unbind undoes all of this and may run only once.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsactivity;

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

public class ExamsSheetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it as its guard.
   */
  private ExamsSheetActivity target;

  /**
   * The restart and finish views are kept so that unbind can detach their listeners.
   */
  private View clickRestartView;

  private View clickFinishView;

  @UiThread
  public ExamsSheetActivity_ViewBinding(ExamsSheetActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamsSheetActivity_ViewBinding(final ExamsSheetActivity target, View source) {
    this.target = target;

    // The required lookups throw when a view is missing or has another type, which ties this class
    // to R.layout.activity_sheet.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.click_restart, "field 'clickRestart' and method 'onViewClicked'");
    target.clickRestart = Utils.castView(view, R.id.click_restart, "field 'clickRestart'", TextView.class);
    clickRestartView = view;
    // Rapid repeated taps are filtered out before onViewClicked sees them, which limits duplicate
    // submit or restart requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_finish, "field 'clickFinish' and method 'onViewClicked'");
    target.clickFinish = Utils.castView(view, R.id.click_finish, "field 'clickFinish'", TextView.class);
    clickFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only get assigned; they receive no click handling.
    target.click_yansequfen = Utils.findRequiredViewAsType(source, R.id.click_yansequfen, "field 'click_yansequfen'", LinearLayout.class);
    target.click_yansequfen2 = Utils.findRequiredViewAsType(source, R.id.click_yansequfen2, "field 'click_yansequfen2'", LinearLayout.class);
    target.click_zhengque = Utils.findRequiredViewAsType(source, R.id.click_zhengque, "field 'click_zhengque'", TextView.class);
    target.click_cuowu = Utils.findRequiredViewAsType(source, R.id.click_cuowu, "field 'click_cuowu'", TextView.class);
    target.click_weida = Utils.findRequiredViewAsType(source, R.id.click_weida, "field 'click_weida'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamsSheetActivity target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.clickRestart = null;
    target.clickFinish = null;
    target.click_yansequfen = null;
    target.click_yansequfen2 = null;
    target.click_zhengque = null;
    target.click_cuowu = null;
    target.click_weida = null;

    // Detaching the listeners drops their references to the activity once the views are released.
    clickRestartView.setOnClickListener(null);
    clickRestartView = null;
    clickFinishView.setOnClickListener(null);
    clickFinishView = null;
  }
}
