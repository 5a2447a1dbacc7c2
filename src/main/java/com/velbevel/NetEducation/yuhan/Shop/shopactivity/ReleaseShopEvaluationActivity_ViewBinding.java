/*
 * Binds the evaluation screen's list view and sends clicks on its commit button to the activity's
 * onViewClicked, and unbind reverses both. The commit view has no field on the activity, so it is
 * kept only privately here. Lookups throw if an id is missing or a view has the wrong type, and a
 * second unbind throws too.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

/**
 * 评论
 */

public class ReleaseShopEvaluationActivity_ViewBinding implements Unbinder {
    private ReleaseShopEvaluationActivity target;

    private View view2131230957;

    @UiThread
    public ReleaseShopEvaluationActivity_ViewBinding(ReleaseShopEvaluationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseShopEvaluationActivity_ViewBinding(final ReleaseShopEvaluationActivity target, View source) {
        this.target = target;

        View view;
        target.lv_evaluation = Utils.findRequiredViewAsType(source, R.id.lv_evaluation, "field 'lv_evaluation'", ListView.class);
        // The commit view only needs a click handler, so it is not cast or stored on the activity;
        // the private reference is kept so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.click_commit, "method 'onViewClicked'");
        view2131230957 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseShopEvaluationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind fail at the check above.
        this.target = null;

        target.lv_evaluation = null;

        view2131230957.setOnClickListener(null);
        view2131230957 = null;
    }
}
