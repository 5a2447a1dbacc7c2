/*
 * Connects FaBuDaKa_Activity's fields to the views in a given root view through Butter Knife
 * helpers, and sends clicks on the cancel, publish and add-image views to the activity's single
 * onViewClicked. The constructor binds seven views and sets three debounced listeners. unbind
 * undoes this in reverse: it nulls the activity's fields, then removes the listeners. It may be
 * called only once for each binding.
 */
package com.velbevel.NetEducation.yuhan.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class FaBuDaKa_Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings that are already cleared.
   */
  private FaBuDaKa_Activity target;

  /**
   * This and the next two views are kept only so that unbind can remove their click listeners.
   */
  private View quxiaoText;

  private View fabuText;

  private View tianjiaImg;

  @UiThread
  public FaBuDaKa_Activity_ViewBinding(FaBuDaKa_Activity target) {
    // Using the window's decor view as the root lets the lookups reach every view in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaBuDaKa_Activity_ViewBinding(final FaBuDaKa_Activity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when this id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.daka_quxiao_text, "field 'dakaQuxiaoText' and method 'onViewClicked'");
    target.dakaQuxiaoText = Utils.castView(view, R.id.daka_quxiao_text, "field 'dakaQuxiaoText'", TextView.class);
    quxiaoText = view;
    // All three clickable views forward to the same onViewClicked, so that method has to tell them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.daka_fabu_text, "field 'dakaFabuText' and method 'onViewClicked'");
    target.dakaFabuText = Utils.castView(view, R.id.daka_fabu_text, "field 'dakaFabuText'", TextView.class);
    fabuText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These four views are only bound to fields and get no listeners.
    target.dakaTitleEdittext = Utils.findRequiredViewAsType(source, R.id.daka_title_edittext, "field 'dakaTitleEdittext'", EditText.class);
    target.dakaNeirongEdittext = Utils.findRequiredViewAsType(source, R.id.daka_neirong_edittext, "field 'dakaNeirongEdittext'", EditText.class);
    target.dakaTishiText = Utils.findRequiredViewAsType(source, R.id.daka_tishi_text, "field 'dakaTishiText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.daka_tupian_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.daka_tianjia_img, "field 'dakaTianjiaImg' and method 'onViewClicked'");
    target.dakaTianjiaImg = Utils.castView(view, R.id.daka_tianjia_img, "field 'dakaTianjiaImg'", ImageView.class);
    tianjiaImg = view;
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
    FaBuDaKa_Activity target = this.target;
    // A second unbind fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dakaQuxiaoText = null;
    target.dakaFabuText = null;
    target.dakaTitleEdittext = null;
    target.dakaNeirongEdittext = null;
    target.dakaTishiText = null;
    target.mRecyclerView = null;
    target.dakaTianjiaImg = null;

    // Removing the listeners drops the anonymous classes that still hold the activity.
    quxiaoText.setOnClickListener(null);
    quxiaoText = null;
    fabuText.setOnClickListener(null);
    fabuText = null;
    tianjiaImg.setOnClickListener(null);
    tianjiaImg = null;
  }
}
