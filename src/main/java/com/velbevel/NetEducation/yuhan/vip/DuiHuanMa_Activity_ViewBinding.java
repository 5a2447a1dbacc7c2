/*
 * Connects DuiHuanMa_Activity's input field, confirm button and onViewClicked handler to its
 * layout views. The constructor assigns the fields and attaches a debouncing click listener.
 * unbind clears the fields and the listener, and may be called only once.
 */
package com.velbevel.NetEducation.yuhan.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class DuiHuanMa_Activity_ViewBinding implements Unbinder {
  private DuiHuanMa_Activity target;

  /**
   * Kept so that unbind can remove the listener after the button field has been nulled.
   */
  private View duanhuanmaQuerenView;

  @UiThread
  public DuiHuanMa_Activity_ViewBinding(DuiHuanMa_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuiHuanMa_Activity_ViewBinding(final DuiHuanMa_Activity target, View source) {
    this.target = target;

    View view;
    target.duanhuanmaShuruEdittext = Utils.findRequiredViewAsType(source, R.id.duanhuanma_shuru_edittext, "field 'duanhuanmaShuruEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.duanhuanma_queren_button, "field 'duanhuanmaQuerenButton' and method 'onViewClicked'");
    target.duanhuanmaQuerenButton = Utils.castView(view, R.id.duanhuanma_queren_button, "field 'duanhuanmaQuerenButton'", Button.class);
    duanhuanmaQuerenView = view;
    // Clicks that follow another click too closely are dropped, so one quick double tap sends only
    // one redeem request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DuiHuanMa_Activity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.duanhuanmaShuruEdittext = null;
    target.duanhuanmaQuerenButton = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    duanhuanmaQuerenView.setOnClickListener(null);
    duanhuanmaQuerenView = null;
  }
}
