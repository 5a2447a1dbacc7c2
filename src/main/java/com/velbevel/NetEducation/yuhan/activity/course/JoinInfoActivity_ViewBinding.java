/*
 * Connects JoinInfoActivity to its layout. The constructor finds eighteen views by id and stores
 * them in the activity's fields. It also attaches debounced click listeners to eight views, all of
 * which call the activity's onViewClicked with the clicked view. unbind reverses this, nulling the
 * fields, removing each listener and dropping the held views, and it may run only once per
 * binding.
 */
package com.velbevel.NetEducation.yuhan.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

public class JoinInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to reject a second call.
   */
  private JoinInfoActivity target;
  /**
   * The eight clickable views are kept so unbind can remove their listeners, including click_pay,
   * click_coupons, titleLeft and click_agreement, which have no field in the activity.
   */
  private View h5lyView;
  private View weixinlyView;
  private View yuelyView;
  private View zhifubaolyView;
  private View clickPayView;
  private View clickCouponsView;
  private View titleLeftView;
  private View clickAgreementView;

  @UiThread
  public JoinInfoActivity_ViewBinding(JoinInfoActivity target) {
    // Searches the whole window through its decor view, so every id below must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it; each listener holds the activity
   * until unbind removes it.
   */
  @UiThread
  public JoinInfoActivity_ViewBinding(final JoinInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; its value is copied to the matching ...View field
    // before the next lookup.
    View view;
    // Fails at once if the id is missing or the view has another class, naming the field in the
    // message.
    target.iv_classimg = Utils.findRequiredViewAsType(source, R.id.iv_classimg, "field 'iv_classimg'", ImageViewRoundOval.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_classtype = Utils.findRequiredViewAsType(source, R.id.tv_classtype, "field 'tv_classtype'", TextView.class);
    // Looked up as a plain View first, so the same instance can be cast into the field, kept for
    // unbind and given a listener; the text names both uses for the failure message.
    view = Utils.findRequiredView(source, R.id.h5ly, "field 'h5ly' and method 'onViewClicked'");
    target.h5ly = Utils.castView(view, R.id.h5ly, "field 'h5ly'", LinearLayout.class);
    h5lyView = view;
    // Debounced, so a fast second tap is dropped until the listener re-enables. One method serves
    // all eight views, told apart only by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is a separate view from its clickable row; only the row, h5ly, gets a listener.
    target.h5 = Utils.findRequiredViewAsType(source, R.id.h5, "field 'h5'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.weixinly, "field 'weixinly' and method 'onViewClicked'");
    target.weixinly = Utils.castView(view, R.id.weixinly, "field 'weixinly'", LinearLayout.class);
    weixinlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.yuely, "field 'yuely' and method 'onViewClicked'");
    target.yuely = Utils.castView(view, R.id.yuely, "field 'yuely'", LinearLayout.class);
    yuelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.zhifubaoly, "field 'zhifubaoly' and method 'onViewClicked'");
    target.zhifubaoly = Utils.castView(view, R.id.zhifubaoly, "field 'zhifubaoly'", LinearLayout.class);
    zhifubaolyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhifubao = Utils.findRequiredViewAsType(source, R.id.zhifubao, "field 'zhifubao'", CheckBox.class);
    // Display-only views: these get fields but no listeners.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_couponsnum = Utils.findRequiredViewAsType(source, R.id.tv_couponsnum, "field 'tv_couponsnum'", TextView.class);
    target.tv_markprice = Utils.findRequiredViewAsType(source, R.id.tv_markprice, "field 'tv_markprice'", TextView.class);
    target.tv_couponsnum1 = Utils.findRequiredViewAsType(source, R.id.tv_couponsnum1, "field 'tv_couponsnum1'", TextView.class);
    target.tv_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tv_totalprice'", TextView.class);
    target.tv_preferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'tv_preferential'", TextView.class);
    target.keyongyue = Utils.findRequiredViewAsType(source, R.id.keyongyue, "field 'keyongyue'", TextView.class);
    // Click-only: no field is set, so the activity reaches this view only through the p0 passed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.click_pay, "method 'onViewClicked'");
    clickPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_coupons, "method 'onViewClicked'");
    clickCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleLeft, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_agreement, "method 'onViewClicked'");
    clickAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * May run only once; a subclass overriding it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    JoinInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeat call fails the check above before touching any field.
    this.target = null;

    target.iv_classimg = null;
    target.tv_title = null;
    target.tv_classtype = null;
    target.h5ly = null;
    target.h5 = null;
    target.weixinly = null;
    target.weixin = null;
    target.yuely = null;
    target.yue = null;
    target.zhifubaoly = null;
    target.zhifubao = null;
    target.tv_price = null;
    target.tv_couponsnum = null;
    target.tv_markprice = null;
    target.tv_couponsnum1 = null;
    target.tv_totalprice = null;
    target.tv_preferential = null;
    target.keyongyue = null;

    // Listeners are removed as well as references dropped, because each one captures target and
    // would otherwise keep the activity reachable from its views.
    h5lyView.setOnClickListener(null);
    h5lyView = null;
    weixinlyView.setOnClickListener(null);
    weixinlyView = null;
    yuelyView.setOnClickListener(null);
    yuelyView = null;
    zhifubaolyView.setOnClickListener(null);
    zhifubaolyView = null;
    clickPayView.setOnClickListener(null);
    clickPayView = null;
    clickCouponsView.setOnClickListener(null);
    clickCouponsView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    clickAgreementView.setOnClickListener(null);
    clickAgreementView = null;
  }
}
