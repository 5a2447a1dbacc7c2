/*
 * Connects a GoodsDetailsActivity to the views of its layout and later releases them. The
 * two-argument constructor looks up each required view under the given root, casts it to the
 * field's type and stores it on the activity. Eight of those views also get a debouncing click
 * listener that forwards the click to the activity's single onViewClicked handler, and each of
 * those eight views is held in its own field here. unbind then clears the activity's view fields,
 * detaches the eight listeners and drops the held views; a second call throws.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.widght.CustomScrollView;
import com.velbevel.NetEducation.yuhan.widght.NoScrollListView;
import com.youth.banner.Banner;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private GoodsDetailsActivity target;

    /**
     * Views that received a click listener, kept so unbind can detach exactly those listeners;
     * couponly and dianpu are also stored on the activity, the other six only here.
     */
    private View view2131231061;
    private View view2131231111;
    private View view2131232074;
    private View view2131232075;
    private View view2131230949;
    private View view2131230940;
    private View view2131230969;
    private View view2131231980;

    @UiThread
    public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is absent under source or the view is not
        // of the given class; the quoted text names the field in that error message.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContentgai3, "field 'titleContent'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_storecount = Utils.findRequiredViewAsType(source, R.id.tv_storecount, "field 'tv_storecount'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
        target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
        target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
        target.deductionly = Utils.findRequiredViewAsType(source, R.id.deductionly, "field 'deductionly'", LinearLayout.class);
        target.tv_deduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tv_deduction'", TextView.class);
        target.myweb = Utils.findRequiredViewAsType(source, R.id.myweb, "field 'myweb'", WebView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
        target.tv_couponnum = Utils.findRequiredViewAsType(source, R.id.tv_couponnum, "field 'tv_couponnum'", TextView.class);
        target.lv_goodsdetailscomment = Utils.findRequiredViewAsType(source, R.id.lv_goodsdetailscomment, "field 'lv_goodsdetailscomment'", NoScrollListView.class);
        target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
        // couponly is both a field and a click source, so the view is found once, cast for the
        // field, remembered for unbind and then given its listener.
        view = Utils.findRequiredView(source, R.id.couponly, "field 'couponly' and method 'onViewClicked'");
        target.couponly = Utils.castView(view, R.id.couponly, "field 'couponly'", LinearLayout.class);
        view2131231061 = view;
        // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession
        // before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same method with the clicked view, so the activity
                // has to tell them apart by view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dianpu, "field 'dianpu' and method 'onViewClicked'");
        target.dianpu = Utils.castView(view, R.id.dianpu, "field 'dianpu'", LinearLayout.class);
        view2131231111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // titleLeft, titleRight, click_buy, click_addcar, click_evation_more and shoucang have no
        // field on the activity; only their click is wired.
        view = Utils.findRequiredView(source, R.id.titleLeft, "method 'onViewClicked'");
        view2131232074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.titleRight, "method 'onViewClicked'");
        view2131232075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_buy, "method 'onViewClicked'");
        view2131230949 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_addcar, "method 'onViewClicked'");
        view2131230940 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_evation_more, "method 'onViewClicked'");
        view2131230969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shoucang, "method 'onViewClicked'");
        view2131231980 = view;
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
        GoodsDetailsActivity target = this.target;
        // The first unbind nulls target, so any later call fails here instead of touching cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work so the check above catches every later call.
        this.target = null;

        // Nulls every field the constructor set on the activity, so the activity no longer refers
        // to these views.
        target.iv_back = null;
        target.titleContent = null;
        target.banner = null;
        target.tv_price = null;
        target.tv_storecount = null;
        target.tv_title = null;
        target.tv_remake = null;
        target.tv_freight = null;
        target.tv_coupon = null;
        target.deductionly = null;
        target.tv_deduction = null;
        target.myweb = null;
        target.title = null;
        target.iv_share = null;
        target.scrollView = null;
        target.tv_couponnum = null;
        target.lv_goodsdetailscomment = null;
        target.llMessage = null;
        target.couponly = null;
        target.dianpu = null;

        // Each listener is removed before its view reference is dropped; all eight fields are
        // non-null here because the constructor either assigned every one or threw.
        view2131231061.setOnClickListener(null);
        view2131231061 = null;
        view2131231111.setOnClickListener(null);
        view2131231111 = null;
        view2131232074.setOnClickListener(null);
        view2131232074 = null;
        view2131232075.setOnClickListener(null);
        view2131232075 = null;
        view2131230949.setOnClickListener(null);
        view2131230949 = null;
        view2131230940.setOnClickListener(null);
        view2131230940 = null;
        view2131230969.setOnClickListener(null);
        view2131230969 = null;
        view2131231980.setOnClickListener(null);
        view2131231980 = null;
    }
}
