/*
 * Fills the activity's five @BindView fields by looking up each id in a source view, and clears
 * them again on unbind. The single-argument constructor uses the window's decor view as the
 * source, so the content layout must already be set. A missing view or one of the wrong type fails
 * at binding, naming the field in the error.
 */
package com.velbevel.NetEducation.yuhan.activity.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.widght.CustomScrollView;

public class TeacherDetailsActivity1_ViewBinding implements Unbinder {
  private TeacherDetailsActivity1 target;

  @UiThread
  public TeacherDetailsActivity1_ViewBinding(TeacherDetailsActivity1 target) {
    // Delegates with the decor view, which holds the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherDetailsActivity1_ViewBinding(TeacherDetailsActivity1 target, View source) {
    this.target = target;

    // Each lookup checks both presence and type; the quoted text names the field in any error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.titleLeft, "field 'titleLeft'", LinearLayout.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.titleRight, "field 'titleRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailsActivity1 target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.mTabLayout = null;
    target.container = null;
    target.titleLeft = null;
    target.titleRight = null;
  }
}
