/*
 * Extends the base recycler binding with one click listener on click_add that forwards to
 * MyAdressListActivity.onViewClicked. The base constructor binds first; unbind detaches this
 * class's listener and then calls super.unbind, so a repeated call throws here before reaching the
 * base class.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopactivity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity_ViewBinding;

public class MyAdressListActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    /**
     * Held separately from the base binding's own reference so this class can detect a repeated
     * unbind itself.
     */
    private MyAdressListActivity target;

    private View view2131230939;

    @UiThread
    public MyAdressListActivity_ViewBinding(MyAdressListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAdressListActivity_ViewBinding(final MyAdressListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.click_add, "method 'onViewClicked'");
        view2131230939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131230939.setOnClickListener(null);
        view2131230939 = null;

        super.unbind();
    }
}
