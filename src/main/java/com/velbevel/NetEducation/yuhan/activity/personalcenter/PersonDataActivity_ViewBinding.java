/*
 * Connects PersonDataActivity to its layout by finding iv_head, et_name and et_phone and assigning
 * them to the activity's fields. It also routes clicks on click_head and changename to
 * onViewClicked. Each lookup searches the given root and fails if the id is missing or has the
 * wrong type. The two clickable views are kept so unbind can remove their listeners and clear
 * every field it set.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class PersonDataActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that is how a second unbind is detected.
     */
    private PersonDataActivity target;

    private View clickHeadView;
    private View changenameView;

    @UiThread
    public PersonDataActivity_ViewBinding(PersonDataActivity target) {
        // With no root given, the activity's decor view is searched, which holds the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonDataActivity_ViewBinding(final PersonDataActivity target, View source) {
        this.target = target;

        View view;
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.click_head, "method 'onViewClicked'");
        clickHeadView = view;
        // The debouncing listener drops a click that follows another too quickly, so a fast double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.changename, "method 'onViewClicked'");
        changenameView = view;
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
        PersonDataActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_head = null;
        target.et_name = null;
        target.et_phone = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // onto the activity.
        clickHeadView.setOnClickListener(null);
        clickHeadView = null;
        changenameView.setOnClickListener(null);
        changenameView = null;
    }
}
