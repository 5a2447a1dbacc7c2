/*
 * Looks up seven views of ExamsPaperListActivity in its layout and stores them in its fields: the
 * two dropdown buttons and columns, the mask, the popup anchor and the title text. It also sends
 * clicks on titleLeft to onViewClicked, which closes the activity. unbind clears those fields and
 * the listener and may run only once.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

public class ExamsPaperListActivity_ViewBinding implements Unbinder {
  private ExamsPaperListActivity target;

  private View titleLeftView;

  @UiThread
  public ExamsPaperListActivity_ViewBinding(ExamsPaperListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamsPaperListActivity_ViewBinding(final ExamsPaperListActivity target, View source) {
    this.target = target;

    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", DropdownButton.class);
    // Here the field name differs from the layout id: btn2 is bound from kaoshijiexi_btn2, just as
    // titleContent is bound from titleContentshangcheng below.
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.kaoshijiexi_btn2, "field 'btn2'", DropdownButton.class);
    // mask is bound as a plain View, so no type cast is involved.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.poputitle = Utils.findRequiredViewAsType(source, R.id.poputitle, "field 'poputitle'", LinearLayout.class);
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", DropdownColumnView.class);
    target.lv2 = Utils.findRequiredViewAsType(source, R.id.lv2, "field 'lv2'", DropdownColumnView.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContentshangcheng, "field 'titleContent'", TextView.class);
    // titleLeft has no field in the activity; only the binder keeps it, so that unbind can detach
    // the listener.
    View view = Utils.findRequiredView(source, R.id.titleLeft, "method 'onViewClicked'");
    titleLeftView = view;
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
    ExamsPaperListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn1 = null;
    target.btn2 = null;
    target.mask = null;
    target.poputitle = null;
    target.lv1 = null;
    target.lv2 = null;
    target.titleContent = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
