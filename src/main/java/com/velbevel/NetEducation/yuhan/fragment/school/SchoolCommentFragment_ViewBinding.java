/*
 * Connects SchoolCommentFragment's tv_score and rb_score fields to the views with those ids inside
 * a given root view, and sets both fields back to null on unbind.
 */
package com.velbevel.NetEducation.yuhan.fragment.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.widght.FloatRatingBar;

public class SchoolCommentFragment_ViewBinding implements Unbinder {
    private SchoolCommentFragment target;

    @UiThread
    public SchoolCommentFragment_ViewBinding(SchoolCommentFragment target, View source) {
        this.target = target;


        // Fails if either view is missing or has another type, so the layout must contain both ids
        // with matching widget classes.
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.rb_score = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rb_score'", FloatRatingBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolCommentFragment target = this.target;
        // A second call to unbind throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_score = null;
        target.rb_score = null;
    }
}
