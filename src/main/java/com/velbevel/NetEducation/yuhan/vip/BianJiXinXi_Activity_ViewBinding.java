/*
 * Connects BianJiXinXi_Activity's annotated fields and its onViewClicked handler to the views in
 * its layout. The constructor looks up every view, assigns the fields and attaches a debouncing
 * click listener to the save button. unbind undoes this, clearing the fields and the listener, and
 * may be called only once.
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

public class BianJiXinXi_Activity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is set to null by unbind.
   */
  private BianJiXinXi_Activity target;

  /**
   * Kept so that unbind can still remove the listener after the target's button field has been
   * nulled.
   */
  private View bianjiBaocunView;

  @UiThread
  public BianJiXinXi_Activity_ViewBinding(BianJiXinXi_Activity target) {
    // Searches from the window's decor view, so the views must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BianJiXinXi_Activity_ViewBinding(final BianJiXinXi_Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.bianjiDizhiEdittext = Utils.findRequiredViewAsType(source, R.id.bianji_dizhi_edittext, "field 'bianjiDizhiEdittext'", EditText.class);
    target.bianjiMenpaihaoEdittext = Utils.findRequiredViewAsType(source, R.id.bianji_menpaihao_edittext, "field 'bianjiMenpaihaoEdittext'", EditText.class);
    target.bianjiLianxirenEdittext = Utils.findRequiredViewAsType(source, R.id.bianji_lianxiren_edittext, "field 'bianjiLianxirenEdittext'", EditText.class);
    target.bianjiShoujihaoEdittext = Utils.findRequiredViewAsType(source, R.id.bianji_shoujihao_edittext, "field 'bianjiShoujihaoEdittext'", EditText.class);
    // Looked up once as a plain View, so the same reference serves both the field cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.bianji_baocun_button, "field 'bianjiBaocunButton' and method 'onViewClicked'");
    target.bianjiBaocunButton = Utils.castView(view, R.id.bianji_baocun_button, "field 'bianjiBaocunButton'", Button.class);
    bianjiBaocunView = view;
    // The debouncing listener ignores clicks that follow another click too closely, so a double
    // tap cannot run setResult and finish twice.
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
    BianJiXinXi_Activity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bianjiDizhiEdittext = null;
    target.bianjiMenpaihaoEdittext = null;
    target.bianjiLianxirenEdittext = null;
    target.bianjiShoujihaoEdittext = null;
    target.bianjiBaocunButton = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    bianjiBaocunView.setOnClickListener(null);
    bianjiBaocunView = null;
  }
}
