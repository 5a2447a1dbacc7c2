/*
 * Looks up the views of ExamsDetailsActivity in its layout, stores them in the activity's fields,
 * and sends clicks on radio1–radio4 and titleLeft to the activity's one onViewClicked handler,
 * which tells them apart by view id. The binder keeps its own references to the five clickable
 * views so that unbind can later detach their listeners. Every lookup is required, and ButterKnife
 * throws if an id is missing, so binding needs the activity's content view to be in place. unbind
 * may be called only once.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class ExamsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ExamsDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener from radio1; the radio2–radio4 and titleLeft
   * fields below serve the same purpose.
   */
  private View radio1View;

  private View radio2View;

  private View radio3View;

  private View radio4View;

  private View titleLeftView;

  @UiThread
  public ExamsDetailsActivity_ViewBinding(ExamsDetailsActivity target) {
    // Binds against the window's decor view, so every id is searched for in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamsDetailsActivity_ViewBinding(final ExamsDetailsActivity target, View source) {
    this.target = target;

    target.tv_exams_shi = Utils.findRequiredViewAsType(source, R.id.tv_exams_shi, "field 'tv_exams_shi'", TextView.class);
    target.tv_exams_minter = Utils.findRequiredViewAsType(source, R.id.tv_exams_minter, "field 'tv_exams_minter'", TextView.class);
    target.tv_exams_second = Utils.findRequiredViewAsType(source, R.id.tv_exams_second, "field 'tv_exams_second'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.tv_muster = Utils.findRequiredViewAsType(source, R.id.tv_muster, "field 'tv_muster'", TextView.class);
    target.tv_nownum = Utils.findRequiredViewAsType(source, R.id.tv_nownum, "field 'tv_nownum'", TextView.class);
    target.tv_zongnum = Utils.findRequiredViewAsType(source, R.id.tv_zongnum, "field 'tv_zongnum'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // radio1 is both a field and a click source, so it is fetched once as a plain View, cast for
    // the field, and then given the listener. The description string names both uses for the error
    // ButterKnife raises if the id is absent.
    View view = Utils.findRequiredView(source, R.id.radio1, "field 'radio1' and method 'onViewClicked'");
    target.radio1 = Utils.castView(view, R.id.radio1, "field 'radio1'", TextView.class);
    radio1View = view;
    // DebouncingOnClickListener drops clicks that arrive before it is re-armed on the main thread,
    // so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio2, "field 'radio2' and method 'onViewClicked'");
    target.radio2 = Utils.castView(view, R.id.radio2, "field 'radio2'", TextView.class);
    radio2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio3, "field 'radio3' and method 'onViewClicked'");
    target.radio3 = Utils.castView(view, R.id.radio3, "field 'radio3'", TextView.class);
    radio3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio4, "field 'radio4' and method 'onViewClicked'");
    target.radio4 = Utils.castView(view, R.id.radio4, "field 'radio4'", TextView.class);
    radio4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.titleRight, "field 'titleRight'", LinearLayout.class);
    target.tv_shang_linearlayout = Utils.findRequiredViewAsType(source, R.id.tv_shang_linearlayout, "field 'tv_shang_linearlayout'", LinearLayout.class);
    target.tv_xia_relativelayout = Utils.findRequiredViewAsType(source, R.id.tv_xia_relativelayout, "field 'tv_xia_relativelayout'", RelativeLayout.class);
    // titleLeft has no field in the activity and is bound only for its click, so only the binder
    // holds a reference to it.
    view = Utils.findRequiredView(source, R.id.titleLeft, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamsDetailsActivity target = this.target;
    // Clearing target first makes any later unbind fail at once instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_exams_shi = null;
    target.tv_exams_minter = null;
    target.tv_exams_second = null;
    target.tv_collect = null;
    target.iv_collect = null;
    target.tv_muster = null;
    target.tv_nownum = null;
    target.tv_zongnum = null;
    target.viewPager = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radio4 = null;
    target.titleRight = null;
    target.tv_shang_linearlayout = null;
    target.tv_xia_relativelayout = null;

    // Removing the listeners matters because each anonymous listener captures the activity and
    // would otherwise keep it reachable from the views.
    radio1View.setOnClickListener(null);
    radio1View = null;
    radio2View.setOnClickListener(null);
    radio2View = null;
    radio3View.setOnClickListener(null);
    radio3View = null;
    radio4View.setOnClickListener(null);
    radio4View = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
