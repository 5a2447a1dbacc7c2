/*
 * Connects RechargeActivity to its layout: the constructor looks up the grid and web view into the
 * activity's fields and attaches a debounced click listener on the recharge button that forwards
 * to onViewClicked, and unbind undoes each of these.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.widght.NoScrollGridView;
import com.velbevel.NetEducation.yuhan.widght.NoScrollWebView;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    private View clickRechargeView;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is of another type.
        target.gv_config = Utils.findRequiredViewAsType(source, R.id.gv_config, "field 'gv_config'", NoScrollGridView.class);
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", NoScrollWebView.class);
        view = Utils.findRequiredView(source, R.id.click_recharge, "method 'onViewClicked'");
        // Kept so unbind can detach the listener.
        clickRechargeView = view;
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
        RechargeActivity target = this.target;
        // The first call nulls target, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gv_config = null;
        target.web = null;

        clickRechargeView.setOnClickListener(null);
        clickRechargeView = null;
    }
}
