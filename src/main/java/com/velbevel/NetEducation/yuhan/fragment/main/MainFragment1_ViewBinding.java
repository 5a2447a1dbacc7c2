/*
 * Connects MainFragment1's view fields and click handler to its inflated layout. The constructor
 * looks up fifteen views by id and assigns them to the fragment's fields. It then registers
 * onViewClicked as the click handler on eleven ids, keeping those views so they can be released
 * later. unbind reverses both steps: it clears every field it set, removes the click listeners and
 * refuses a second call. The fragment's fields hold views only between construction and unbind.
 */
package com.velbevel.NetEducation.yuhan.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.youth.banner.Banner;

/**
 * ButterKnife binding for MainFragment1, created by ButterKnife.bind in onCreateView.
 */
public class MainFragment1_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private MainFragment1 target;

  /**
   * The views given click listeners, in the same order as ids, kept so unbind can detach them.
   */
  private View[] clickViews;

  @UiThread
  public MainFragment1_ViewBinding(final MainFragment1 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type, and the quoted text names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.fragment1_jingxuankecheng_linearlayout = Utils.findRequiredViewAsType(source, R.id.fragment1_jingxuankecheng_linearlayout, "field 'fragment1_jingxuankecheng_linearlayout'", LinearLayout.class);
    target.fragment1_zuijinzhibo_linearlayout = Utils.findRequiredViewAsType(source, R.id.fragment1_zuijinzhibo_linearlayout, "field 'fragment1_zuijinzhibo_linearlayout'", LinearLayout.class);
    target.fragment1_zuixinkecheng_linearlayout = Utils.findRequiredViewAsType(source, R.id.fragment1_zuixinkecheng_linearlayout, "field 'fragment1_zuixinkecheng_linearlayout'", LinearLayout.class);
    target.fragment1_yuyuekecheng_linearlayout = Utils.findRequiredViewAsType(source, R.id.fragment1_yuyuekecheng_linearlayout, "field 'fragment1_yuyuekecheng_linearlayout'", LinearLayout.class);
    target.fragment1_mingshituijian_linearlayout = Utils.findRequiredViewAsType(source, R.id.fragment1_mingshituijian_linearlayout, "field 'fragment1_mingshituijian_linearlayout'", LinearLayout.class);
    target.fragment1_jigoutuijian_linearlayout = Utils.findRequiredViewAsType(source, R.id.fragment1_jigoutuijian_linearlayout, "field 'fragment1_jigoutuijian_linearlayout'", LinearLayout.class);
    target.rv_selectedcourse = Utils.findRequiredViewAsType(source, R.id.rv_selectedcourse, "field 'rv_selectedcourse'", RecyclerView.class);
    target.rv_latestlive = Utils.findRequiredViewAsType(source, R.id.rv_latestlive, "field 'rv_latestlive'", RecyclerView.class);
    target.rv_latestcourse = Utils.findRequiredViewAsType(source, R.id.rv_latestcourse, "field 'rv_latestcourse'", RecyclerView.class);
    target.rv_makeappointmentcourse = Utils.findRequiredViewAsType(source, R.id.rv_makeappointmentcourse, "field 'rv_makeappointmentcourse'", RecyclerView.class);
    target.rv_teachercommend = Utils.findRequiredViewAsType(source, R.id.rv_teachercommend, "field 'rv_teachercommend'", RecyclerView.class);
    target.rv_agencyrecommend = Utils.findRequiredViewAsType(source, R.id.rv_agencyrecommend, "field 'rv_agencyrecommend'", RecyclerView.class);
    target.organizationly = Utils.findRequiredViewAsType(source, R.id.organizationly, "field 'organizationly'", LinearLayout.class);
    target.tv_organization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tv_organization'", TextView.class);

    // organizationly appears here as well as among the fields, so the fragment both holds it and
    // receives its clicks.
    int[] ids = {R.id.et_search, R.id.clcik_agencyrecommend, R.id.click_teachercommend, R.id.click_selectedcourse, R.id.click_latestcourse,
        R.id.click_makeappointmentcourse, R.id.click_select, R.id.click_history, R.id.click_live, R.id.click_teacherlist, R.id.organizationly};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // The debouncing listener drops taps that arrive in quick succession, so a double tap
      // reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passes the tapped view, so this single method receives clicks from all eleven views.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment1 target = this.target;
    // target is set to null before anything else, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree once its view is
    // gone.
    target.banner = null;
    target.fragment1_jingxuankecheng_linearlayout = null;
    target.fragment1_zuijinzhibo_linearlayout = null;
    target.fragment1_zuixinkecheng_linearlayout = null;
    target.fragment1_yuyuekecheng_linearlayout = null;
    target.fragment1_mingshituijian_linearlayout = null;
    target.fragment1_jigoutuijian_linearlayout = null;
    target.rv_selectedcourse = null;
    target.rv_latestlive = null;
    target.rv_latestcourse = null;
    target.rv_makeappointmentcourse = null;
    target.rv_teachercommend = null;
    target.rv_agencyrecommend = null;
    target.organizationly = null;
    target.tv_organization = null;

    for (View view : clickViews) {
      // Each listener holds the target, so removing them keeps the views from keeping the fragment
      // reachable.
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
