/*
 * Connects ShopSelectPayActivity to its layout. The constructor looks up the five views the
 * activity declares with @BindView and stores them in its fields. It then attaches a debouncing
 * click listener to five clickable views, each forwarding to onViewClicked, which tells them apart
 * by view id. Those clickable views are kept in fields only so that unbind can detach their
 * listeners; unbind clears both and may be called once.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class ShopSelectPayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind fails on the check below.
     */
    private ShopSelectPayActivity target;

    private View view2131232449;
    private View view2131232411;
    private View view2131232431;
    private View view2131231006;
    private View view2131232074;

    @UiThread
    public ShopSelectPayActivity_ViewBinding(ShopSelectPayActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopSelectPayActivity_ViewBinding(final ShopSelectPayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has a
        // different type, so layout mismatches show up as soon as the screen binds.
        target.tv_paymoney = Utils.findRequiredViewAsType(source, R.id.tv_paymoney, "field 'tv_paymoney'", TextView.class);
        target.keyongyue = Utils.findRequiredViewAsType(source, R.id.keyongyue, "field 'keyongyue'", TextView.class);
        target.zhifubao = Utils.findRequiredViewAsType(source, R.id.zhifubao, "field 'zhifubao'", CheckBox.class);
        target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", CheckBox.class);
        target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.zhifubaoly, "method 'onViewClicked'");
        view2131232449 = view;
        // The debouncing listener ignores a further click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.weixinly, "method 'onViewClicked'");
        view2131232411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yuely, "method 'onViewClicked'");
        view2131232431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_pay, "method 'onViewClicked'");
        view2131231006 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.titleLeft, "method 'onViewClicked'");
        view2131232074 = view;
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
        ShopSelectPayActivity target = this.target;
        // Guards against a second call after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_paymoney = null;
        target.keyongyue = null;
        target.zhifubao = null;
        target.weixin = null;
        target.yue = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        view2131232449.setOnClickListener(null);
        view2131232449 = null;
        view2131232411.setOnClickListener(null);
        view2131232411 = null;
        view2131232431.setOnClickListener(null);
        view2131232431 = null;
        view2131231006.setOnClickListener(null);
        view2131231006 = null;
        view2131232074.setOnClickListener(null);
        view2131232074 = null;
    }
}
