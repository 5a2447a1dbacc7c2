/*
 * Wires the fields of MyClassDetialActivity to the views of its layout. The constructor finds each
 * of the fifteen views by id and required type, stores it on the target and registers a click
 * listener on titleLeft. unbind nulls the same fifteen fields and removes that listener. The
 * one-argument constructor uses the window's decor view as the search root, so it needs the
 * activity's content view in place. titleContent is found under the id titleContentgai3, not an id
 * that matches its name.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.widght.CustomScrollView;
import com.velbevel.NetEducation.yuhan.widght.NoScrollListView;

public class MyClassDetialActivity_ViewBinding implements Unbinder {
    private MyClassDetialActivity target;

    /**
     * Holds the titleLeft view so unbind can clear its click listener after the target reference
     * is dropped.
     */
    private View view2131232074;

    @UiThread
    public MyClassDetialActivity_ViewBinding(MyClassDetialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyClassDetialActivity_ViewBinding(final MyClassDetialActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the tree or the view has another
        // type, so a layout mismatch shows up at bind time.
        target.ivClassimg = Utils.findRequiredViewAsType(source, R.id.iv_classimg, "field 'ivClassimg'", ImageView.class);
        target.adLl = Utils.findRequiredViewAsType(source, R.id.ad_ll, "field 'adLl'", LinearLayout.class);
        target.shangpinpingjiaall = Utils.findRequiredViewAsType(source, R.id.shangpinpingjiaall, "field 'shangpinpingjiaall'", TextView.class);
        target.tvCouponnum = Utils.findRequiredViewAsType(source, R.id.tv_couponnum, "field 'tvCouponnum'", TextView.class);
        target.lvGoodsdetailscomment = Utils.findRequiredViewAsType(source, R.id.lv_goodsdetailscomment, "field 'lvGoodsdetailscomment'", NoScrollListView.class);
        target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // titleLeft is both a field and a click source. It is found once, cast for the field, and
        // then given the listener.
        View titleLeftView = Utils.findRequiredView(source, R.id.titleLeft, "field 'titleLeft' and method 'onViewClicked'");
        target.titleLeft = Utils.castView(titleLeftView, R.id.titleLeft, "field 'titleLeft'", LinearLayout.class);
        view2131232074 = titleLeftView;
        // Debounced, so rapid repeated taps become a single onViewClicked call.
        titleLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContentgai3, "field 'titleContent'", TextView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.titleRight = Utils.findRequiredViewAsType(source, R.id.titleRight, "field 'titleRight'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
        target.mClassname = Utils.findRequiredViewAsType(source, R.id.classname, "field 'mClassname'", TextView.class);
        target.rl_ground = Utils.findRequiredViewAsType(source, R.id.rl_ground, "field 'rl_ground'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyClassDetialActivity target = this.target;
        // A null target means unbind already ran; a second call throws instead of touching the
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClassimg = null;
        target.adLl = null;
        target.shangpinpingjiaall = null;
        target.tvCouponnum = null;
        target.lvGoodsdetailscomment = null;
        target.llMessage = null;
        target.scrollView = null;
        target.ivBack = null;
        target.titleLeft = null;
        target.titleContent = null;
        target.ivShare = null;
        target.titleRight = null;
        target.title = null;
        target.mClassname = null;
        target.rl_ground = null;

        view2131232074.setOnClickListener(null);
        view2131232074 = null;
    }
}
