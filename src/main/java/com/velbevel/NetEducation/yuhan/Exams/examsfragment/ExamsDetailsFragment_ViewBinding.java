/*
 * Looks up twelve views in a fragment's layout, stores each in a field of an ExamsDetailsFragment,
 * and clears those fields again on unbind. The constructor runs on the UI thread with the inflated
 * layout as source. Each lookup goes through Utils.findRequiredViewAsType, so a missing id or a
 * view of another class throws at once instead of leaving a field null. The binding keeps the
 * target until unbind, which empties the fields and drops that reference.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class ExamsDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private ExamsDetailsFragment target;

  @UiThread
  public ExamsDetailsFragment_ViewBinding(ExamsDetailsFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception thrown when a lookup fails, so it need
    // not match the field name, as in the lines below that bind the examsfragment_ ids.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.ll_answer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'll_answer'", LinearLayout.class);
    target.et_answer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'et_answer'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.web_introduce = Utils.findRequiredViewAsType(source, R.id.web_introduce, "field 'web_introduce'", WebView.class);
    target.exams_xuanze_linearlayout = Utils.findRequiredViewAsType(source, R.id.examsfragment_xuanze_linearlayout, "field 'examsfragmentXuanzeLinearlayout'", LinearLayout.class);
    target.exams_userxuanze_text = Utils.findRequiredViewAsType(source, R.id.examsfragment_userxuanze_text, "field 'examsfragmentUserxuanzeText'", TextView.class);
    target.exams_zhengquexuanze_text = Utils.findRequiredViewAsType(source, R.id.examsfragment_zhengquexuanze_text, "field 'examsfragmentZhengquexuanzeText'", TextView.class);
    target.exams_zhengque_linearlayout = Utils.findRequiredViewAsType(source, R.id.examsfragment_zhengque_linearlayout, "field 'examsfragment_zhengque_linearlayout'", LinearLayout.class);
    target.exams_zhengque_text = Utils.findRequiredViewAsType(source, R.id.examsfragment_zhengque_text, "field 'examsfragment_zhengque_text'", TextView.class);
    target.exams_jiexi_linearlayout = Utils.findRequiredViewAsType(source, R.id.examsfragment_jiexi_linearlayout, "field 'examsfragmentJiexiLinearlayout'", LinearLayout.class);
    target.exams_jiexi_text = Utils.findRequiredViewAsType(source, R.id.examsfragment_jiexi_text, "field 'examsfragmentJiexiText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamsDetailsFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_title = null;
    target.ll_answer = null;
    target.et_answer = null;
    target.recyclerView = null;
    target.web_introduce = null;
    target.exams_xuanze_linearlayout = null;
    target.exams_userxuanze_text = null;
    target.exams_zhengquexuanze_text = null;
    target.exams_zhengque_linearlayout = null;
    target.exams_zhengque_text = null;
    target.exams_jiexi_linearlayout = null;
    target.exams_jiexi_text = null;
  }
}
