/*
 * Finds the header, recyclerView and refreshLayout views in the source layout and stores them in
 * the three differently named fields of an Exams_List_Fragment, throwing if any is missing or of
 * another class; unbind nulls those fields.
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

public class Exams_List_Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind.
   */
  private Exams_List_Fragment target;

  @UiThread
  public Exams_List_Fragment_ViewBinding(Exams_List_Fragment target, View source) {
    this.target = target;

    target.myexamslistHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'myexamslistHeader'", ClassicsHeader.class);
    target.myexamslistRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'myexamslistRecyclerview'", RecyclerView.class);
    target.myexamslistSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'myexamslistSmartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Exams_List_Fragment target = this.target;
    // Releasing twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myexamslistHeader = null;
    target.myexamslistRecyclerview = null;
    target.myexamslistSmartrefreshlayout = null;
  }
}
