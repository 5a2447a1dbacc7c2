/*
 * Connects CourseEvaluationActivity's annotated fields and its submit click to the views of the
 * inflated layout. The constructor looks up each view by id under a root view, casts it to the
 * field's type and assigns it. It then wires the submit button so that clicks reach onViewClicked.
 * unbind reverses this by clearing every field and the button's listener, so the activity no
 * longer holds the views. It may run only once per binding.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.widght.CircleImageView;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class CourseEvaluationActivity_ViewBinding implements Unbinder {
  private CourseEvaluationActivity target;

  /**
   * Keeps the submit button so that unbind can remove its click listener later.
   */
  private View view2131230957;

  @UiThread
  public CourseEvaluationActivity_ViewBinding(CourseEvaluationActivity target) {
    // Uses the activity window's decor view as the lookup root, so the activity's layout must
    // already be set on the window before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseEvaluationActivity_ViewBinding(final CourseEvaluationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from the layout or the view has another
    // type, and the quoted field name goes into that error message.
    target.iv_classimg = Utils.findRequiredViewAsType(source, R.id.iv_classimg, "field 'iv_classimg'", ImageViewRoundOval.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_coursetype = Utils.findRequiredViewAsType(source, R.id.tv_coursetype, "field 'tv_coursetype'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rb_coursescore = Utils.findRequiredViewAsType(source, R.id.rb_coursescore, "field 'rb_coursescore'", SimpleRatingBar.class);
    target.tv_coursescore = Utils.findRequiredViewAsType(source, R.id.tv_coursescore, "field 'tv_coursescore'", TextView.class);
    target.et_coursecontent = Utils.findRequiredViewAsType(source, R.id.et_coursecontent, "field 'et_coursecontent'", EditText.class);
    target.rb_teacherscore = Utils.findRequiredViewAsType(source, R.id.rb_teacherscore, "field 'rb_teacherscore'", SimpleRatingBar.class);
    target.tv_teacherscore = Utils.findRequiredViewAsType(source, R.id.tv_teacherscore, "field 'tv_teacherscore'", TextView.class);
    target.et_teachercontent = Utils.findRequiredViewAsType(source, R.id.et_teachercontent, "field 'et_teachercontent'", EditText.class);
    target.rb_organizationscore = Utils.findRequiredViewAsType(source, R.id.rb_organizationscore, "field 'rb_organizationscore'", SimpleRatingBar.class);
    target.tv_organizationscore = Utils.findRequiredViewAsType(source, R.id.tv_organizationscore, "field 'tv_organizationscore'", TextView.class);
    target.et_organizationcontent = Utils.findRequiredViewAsType(source, R.id.et_organizationcontent, "field 'et_organizationcontent'", EditText.class);
    target.organizationscorely = Utils.findRequiredViewAsType(source, R.id.organizationscorely, "field 'organizationscorely'", LinearLayout.class);
    // The quoted method name serves the same purpose for the button lookup, naming the handler in
    // the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.click_commit, "method 'onViewClicked'");
    view2131230957 = view;
    // DebouncingOnClickListener ignores clicks that arrive too close to the previous one, so a
    // rapid double tap on submit leads to a single onViewClicked call.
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
    CourseEvaluationActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_classimg = null;
    target.tv_title = null;
    target.tv_coursetype = null;
    target.head = null;
    target.tv_name = null;
    target.rb_coursescore = null;
    target.tv_coursescore = null;
    target.et_coursecontent = null;
    target.rb_teacherscore = null;
    target.tv_teacherscore = null;
    target.et_teachercontent = null;
    target.rb_organizationscore = null;
    target.tv_organizationscore = null;
    target.et_organizationcontent = null;
    target.organizationscorely = null;

    // Removing the listener drops the button's reference to the anonymous class, which in turn
    // refers to the activity.
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
  }
}
