/*
 * Connects MainFragment4's bound fields and its click handler to the views of an inflated layout,
 * and releases them again in unbind. The constructor looks up each required view in source and
 * stores seven of them into the fragment's fields. It gives twenty views a
 * DebouncingOnClickListener that forwards to onViewClicked. Each clickable view is also kept in a
 * private field of this class so that unbind can remove its listener. unbind clears both the
 * fragment's fields and these references, and it may run only once per binding.
 */
package com.velbevel.NetEducation.yuhan.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.widght.ImageViewPlus;

/**
 * Implements Unbinder. ButterKnife.bind creates this class for MainFragment4, and the fragment
 * keeps it as its unbinder field.
 */
public class MainFragment4_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live. unbind sets it to null and uses that to reject a second
   * call.
   */
  private MainFragment4 target;

  private View view2131230999;

  private View view2131230984;

  private View view2131231014;

  private View view2131231000;

  private View view2131231029;

  private View view2131231001;

  private View view2131230994;

  private View view2131230991;

  private View view2131230978;

  private View view2131230992;

  private View view2131230998;

  private View view2131231007;

  private View view2131231031;

  private View view2131230960;

  private View view2131230997;

  private View view2131230995;

  private View view2131231033;

  private View view2131231034;

  private View view2131231020;

  private View view2131230996;

  /**
   * Must run on the main thread because it sets listeners on views. Throws if any required id is
   * missing from source or a view has the wrong type, and the message names the field or method
   * that needed it.
   */
  @UiThread
  public MainFragment4_ViewBinding(final MainFragment4 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step. The quoted string is used only in the
    // error message when the lookup fails.
    target.ivp_userhead = Utils.findRequiredViewAsType(source, R.id.ivp_userhead, "field 'ivp_userhead'", ImageViewPlus.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.infoly = Utils.findRequiredViewAsType(source, R.id.infoly, "field 'infoly'", LinearLayout.class);
    target.infoly1 = Utils.findRequiredViewAsType(source, R.id.infoly1, "field 'infoly1'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once and then cast into the
    // field, so the stored field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.click_mymengshang, "field 'click_mymengshang' and method 'onViewClicked'");
    target.click_mymengshang = Utils.castView(view, R.id.click_mymengshang, "field 'click_mymengshang'", LinearLayout.class);
    view2131230999 = view;
    // DebouncingOnClickListener ignores clicks until the previous click's re-enable has run on the
    // main thread. A fast double tap therefore reaches onViewClicked only once and does not open
    // two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_kechengvip, "field 'click_kechengvip' and method 'onViewClicked'");
    target.click_kechengvip = Utils.castView(view, R.id.click_kechengvip, "field 'click_kechengvip'", LinearLayout.class);
    view2131230984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the ids have no matching field in the fragment. They are looked up only to
    // attach the listener, and the view is kept locally for unbind.
    view = Utils.findRequiredView(source, R.id.click_setting, "method 'onViewClicked'");
    view2131231014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_myorderlist, "method 'onViewClicked'");
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_usercouponlist, "method 'onViewClicked'");
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_mywallet, "method 'onViewClicked'");
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_mycourselist, "method 'onViewClicked'");
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_mycollect, "method 'onViewClicked'");
    view2131230991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_foucus, "method 'onViewClicked'");
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_mycommentlist, "method 'onViewClicked'");
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_mylearnlist, "method 'onViewClicked'");
    view2131230998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_persondata, "method 'onViewClicked'");
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_waitpay, "method 'onViewClicked'");
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_contact, "method 'onViewClicked'");
    view2131230960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_myextend, "method 'onViewClicked'");
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_mycourset, "method 'onViewClicked'");
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last four listeners follow the same pattern and forward every click to the same
    // onViewClicked. That method tells the shortcuts apart by the view's id.
    view = Utils.findRequiredView(source, R.id.click_wodedaka, "method 'onViewClicked'");
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_wodepinglun, "method 'onViewClicked'");
    view2131231034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_share, "method 'onViewClicked'");
    view2131231020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_myexams, "method 'onViewClicked'");
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Overriding versions must call this method. It runs when the fragment's onDestroyView calls
   * unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainFragment4 target = this.target;
    // A second call throws because target was already cleared. The fragment avoids this by setting
    // its unbinder to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fragment's view fields to null lets the views be released while the fragment
    // object itself stays alive. It is also why onSuccess checks unbinder before touching them.
    target.ivp_userhead = null;
    target.tv_nick = null;
    target.tv_phone = null;
    target.infoly = null;
    target.infoly1 = null;
    target.click_mymengshang = null;
    target.click_kechengvip = null;

    // Each listener is removed before its reference is dropped, so the detached views no longer
    // hold callbacks into the fragment.
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
    view2131231014.setOnClickListener(null);
    view2131231014 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131230991.setOnClickListener(null);
    view2131230991 = null;
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131230998.setOnClickListener(null);
    view2131230998 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
    // The final click view is released the same way. After this, the binding holds no views and no
    // target.
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
  }
}
