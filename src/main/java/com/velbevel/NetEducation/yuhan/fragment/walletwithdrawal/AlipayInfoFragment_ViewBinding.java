/*
 * Connects AlipayInfoFragment's @BindView fields and its confirm click to views under a given root
 * view, and undoes the connection. The constructor looks up each view by id with the required-view
 * helpers, which fail if one is missing. It wraps the click_confirm listener in a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind clears the fields and the
 * listener and may succeed only once; a second call throws IllegalStateException.
 */
package com.velbevel.NetEducation.yuhan.fragment.walletwithdrawal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class AlipayInfoFragment_ViewBinding implements Unbinder {
  private AlipayInfoFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view2131230958;

  @UiThread
  public AlipayInfoFragment_ViewBinding(final AlipayInfoFragment target, View source) {
    this.target = target;

    View view;
    target.tv_deliveryStaffWithdrawalCommission = Utils.findRequiredViewAsType(source, R.id.tv_deliveryStaffWithdrawalCommission, "field 'tv_deliveryStaffWithdrawalCommission'", TextView.class);
    target.et_alipayname = Utils.findRequiredViewAsType(source, R.id.et_alipayname, "field 'et_alipayname'", EditText.class);
    target.et_alipaynum = Utils.findRequiredViewAsType(source, R.id.et_alipaynum, "field 'et_alipaynum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.click_confirm, "method 'onViewClicked'");
    view2131230958 = view;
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
    AlipayInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_deliveryStaffWithdrawalCommission = null;
    target.et_alipayname = null;
    target.et_alipaynum = null;

    view2131230958.setOnClickListener(null);
    view2131230958 = null;
  }
}
