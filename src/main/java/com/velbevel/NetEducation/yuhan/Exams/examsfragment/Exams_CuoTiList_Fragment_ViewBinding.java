/*
 * Sets the fragment's three list views from a given root view at construction and nulls them on
 * unbind; a second unbind throws.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Binds the recyclerView, header and refreshLayout ids to the fragment's own list fields.
 */
public class Exams_CuoTiList_Fragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which clears it and relies on its absence to detect a repeat call.
   */
  private Exams_CuoTiList_Fragment target;

  @UiThread
  public Exams_CuoTiList_Fragment_ViewBinding(Exams_CuoTiList_Fragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view has another class, so
    // the layout must hold all three.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Exams_CuoTiList_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind hits the check above and throws instead of
    // clearing twice.
    this.target = null;

    target.recyclerView = null;
    target.header = null;
    target.refreshLayout = null;
  }
}
