/*
 * Connects SchoolDetailsActivity to its view tree. It looks up each required view in source, casts
 * it, and stores it into the activity's package-private fields. Clicks on tv_follow, titleLeft and
 * titleRight are routed to onViewClicked through debouncing listeners. The three View fields keep
 * those clickable views so that unbind can detach their listeners. unbind then nulls every field,
 * and it can run only once.
 */
package com.velbevel.NetEducation.yuhan.activity.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.widght.CircleImageView;

public class SchoolDetailsActivity_ViewBinding implements Unbinder {
  private SchoolDetailsActivity target;

  private View view2131232212;

  private View view2131232074;

  private View view2131232075;

  @UiThread
  public SchoolDetailsActivity_ViewBinding(SchoolDetailsActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolDetailsActivity_ViewBinding(final SchoolDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong class. The
    // text passed in names the field for that error message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_schoolname = Utils.findRequiredViewAsType(source, R.id.tv_schoolname, "field 'tv_schoolname'", TextView.class);
    // tv_follow is both a field and a click target, so it is looked up once, cast into the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onViewClicked'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    view2131232212 = view;
    // A debouncing listener suppresses rapid repeated clicks, which keeps a double tap from
    // sending two follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    // titleLeft and titleRight have no field in the activity. Only their listeners are set, and
    // the views are kept so that unbind can clear those listeners.
    view = Utils.findRequiredView(source, R.id.titleLeft, "method 'onViewClicked'");
    view2131232074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRight, "method 'onViewClicked'");
    view2131232075 = view;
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
    SchoolDetailsActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.appBarLayout = null;
    target.iv_logo = null;
    target.tv_name = null;
    target.tv_schoolname = null;
    target.tv_follow = null;
    target.title = null;

    // Removing the listeners drops the anonymous classes that hold the activity as target.
    view2131232212.setOnClickListener(null);
    view2131232212 = null;
    view2131232074.setOnClickListener(null);
    view2131232074 = null;
    view2131232075.setOnClickListener(null);
    view2131232075 = null;
  }
}
