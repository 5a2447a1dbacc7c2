/*
 * Binds SettingActivity's two text fields and connects nine clickable rows to its single
 * onViewClicked handler, which tells them apart by view id. Each row is looked up under the source
 * root, stored in its own field and given a DebouncingOnClickListener, which drops clicks that
 * follow too closely on an earlier one. unbind reverses this: it nulls the activity's fields,
 * detaches every listener and forgets every stored view. A second call to unbind throws.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View view1d0f6d87;
    private View view629b5686;
    private View viewff6d0c42;
    private View viewc607de5a;
    private View view5ad9f99d;
    private View view8926e27b;
    private View view28f7ca06;
    private View view23dc0c31;
    private View view4f8463f4;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Using the decor view as the root means the layout must already be set; otherwise
        // findRequiredViewAsType cannot find tv_cache and throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;
        View view;
        // Field bindings come first; each description string names the field and appears only in
        // the exception raised when that id is missing.
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        target.tv_banben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'tv_banben'", TextView.class);
        // Clickable rows are bound only for their click and are not written into the activity;
        // each is kept in a field only so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.click_setting1, "method 'onViewClicked'");
        view1d0f6d87 = view;
        // Every listener forwards the clicked view itself, so the switch on getId in onViewClicked
        // decides what happens; a row added here also needs a case in that switch, or its clicks
        // do nothing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_setting2, "method 'onViewClicked'");
        view629b5686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_setting3, "method 'onViewClicked'");
        viewff6d0c42 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_aboutus, "method 'onViewClicked'");
        viewc607de5a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_exit, "method 'onViewClicked'");
        view5ad9f99d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_setting5, "method 'onViewClicked'");
        view8926e27b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_setting4, "method 'onViewClicked'");
        view28f7ca06 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_yonghuxieyi, "method 'onViewClicked'");
        view23dc0c31 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The privacy row is bound last, but the order of these blocks does not change behaviour
        // because each row gets its own listener.
        view = Utils.findRequiredView(source, R.id.click_yinsiceluv, "method 'onViewClicked'");
        view4f8463f4 = view;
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
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a repeated unbind fails at the check above
        // instead of running again.
        this.target = null;

        target.tvCache = null;
        target.tv_banben = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // listeners that point at the activity.
        view1d0f6d87.setOnClickListener(null);
        view1d0f6d87 = null;
        view629b5686.setOnClickListener(null);
        view629b5686 = null;
        viewff6d0c42.setOnClickListener(null);
        viewff6d0c42 = null;
        viewc607de5a.setOnClickListener(null);
        viewc607de5a = null;
        view5ad9f99d.setOnClickListener(null);
        view5ad9f99d = null;
        view8926e27b.setOnClickListener(null);
        view8926e27b = null;
        view28f7ca06.setOnClickListener(null);
        view28f7ca06 = null;
        view23dc0c31.setOnClickListener(null);
        view23dc0c31 = null;
        view4f8463f4.setOnClickListener(null);
        view4f8463f4 = null;
    }
}
