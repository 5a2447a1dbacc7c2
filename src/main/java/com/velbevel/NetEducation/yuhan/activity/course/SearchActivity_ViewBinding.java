/*
 * Fills SearchActivity's annotated view fields with views looked up by id and clears them again on
 * unbind. The one-argument constructor searches under the activity window's decor view, while the
 * two-argument one accepts any root view. Each lookup goes through Utils.findRequiredViewAsType,
 * which fails when an id is absent or has the wrong type, naming the quoted field in the error.
 * Unbinding works once: it drops the target first, so a second call throws IllegalStateException.
 */
package com.velbevel.NetEducation.yuhan.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the decor view, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // All twenty ids below must exist in the searched layout with a matching view type, or binding
    // fails at that field.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.mHistoryFlowLayout = Utils.findRequiredViewAsType(source, R.id.mHistoryFlowLayout, "field 'mHistoryFlowLayout'", TagFlowLayout.class);
    target.historyLay = Utils.findRequiredViewAsType(source, R.id.historyLay, "field 'historyLay'", LinearLayout.class);
    target.hotLayout = Utils.findRequiredViewAsType(source, R.id.hotLayout, "field 'hotLayout'", LinearLayout.class);
    target.mHotFlowLayout = Utils.findRequiredViewAsType(source, R.id.mHotFlowLayout, "field 'mHotFlowLayout'", TagFlowLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.coursely = Utils.findRequiredViewAsType(source, R.id.coursely, "field 'coursely'", LinearLayout.class);
    target.lv_course = Utils.findRequiredViewAsType(source, R.id.lv_course, "field 'lv_course'", ListView.class);
    target.morecoursely = Utils.findRequiredViewAsType(source, R.id.morecoursely, "field 'morecoursely'", LinearLayout.class);
    target.tv_coursecount = Utils.findRequiredViewAsType(source, R.id.tv_coursecount, "field 'tv_coursecount'", TextView.class);
    target.teacherly = Utils.findRequiredViewAsType(source, R.id.teacherly, "field 'teacherly'", LinearLayout.class);
    target.lv_teacher = Utils.findRequiredViewAsType(source, R.id.lv_teacher, "field 'lv_teacher'", ListView.class);
    target.moreteacherly = Utils.findRequiredViewAsType(source, R.id.moreteacherly, "field 'moreteacherly'", LinearLayout.class);
    target.tv_moreteacher = Utils.findRequiredViewAsType(source, R.id.tv_moreteacher, "field 'tv_moreteacher'", TextView.class);
    target.schoolly = Utils.findRequiredViewAsType(source, R.id.schoolly, "field 'schoolly'", LinearLayout.class);
    target.lv_school = Utils.findRequiredViewAsType(source, R.id.lv_school, "field 'lv_school'", ListView.class);
    target.moreschoolly = Utils.findRequiredViewAsType(source, R.id.moreschoolly, "field 'moreschoolly'", LinearLayout.class);
    target.tv_moreschool = Utils.findRequiredViewAsType(source, R.id.tv_moreschool, "field 'tv_moreschool'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A repeated unbind finds target null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to the bound views after unbinding.
    target.editText = null;
    target.textView4 = null;
    target.delete = null;
    target.mHistoryFlowLayout = null;
    target.historyLay = null;
    target.hotLayout = null;
    target.mHotFlowLayout = null;
    target.back = null;
    target.coursely = null;
    target.lv_course = null;
    target.morecoursely = null;
    target.tv_coursecount = null;
    target.teacherly = null;
    target.lv_teacher = null;
    target.moreteacherly = null;
    target.tv_moreteacher = null;
    target.schoolly = null;
    target.lv_school = null;
    target.moreschoolly = null;
    target.tv_moreschool = null;
  }
}
