/*
 * Connects a CourseReviewFragment's tv_score and rb_score fields to views found in a given root
 * view, and clears those fields again on unbind.
 */
package com.velbevel.NetEducation.yuhan.fragment.coursedetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.widght.FloatRatingBar;

public class CourseReviewFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can clear the fields; null once unbound.
     */
    private CourseReviewFragment target;

    @UiThread
    public CourseReviewFragment_ViewBinding(CourseReviewFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has the wrong view type; the quoted text
        // names the field in that error.
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.rb_score = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rb_score'", FloatRatingBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseReviewFragment target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_score = null;
        target.rb_score = null;
    }
}
