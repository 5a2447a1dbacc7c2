/*
 * Binds the search-result activity's view fields to the views with matching ids and clears them
 * again. The one-argument constructor searches the activity window's decor view; the two-argument
 * one takes any root. Each Butter Knife lookup throws, naming the field, if the id is missing or
 * the view has another type. unbind nulls every bound field and may run only once.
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

public class SearchforResultActivity_ViewBinding implements Unbinder {
  private SearchforResultActivity target;

  @UiThread
  public SearchforResultActivity_ViewBinding(SearchforResultActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchforResultActivity_ViewBinding(SearchforResultActivity target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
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
    SearchforResultActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of a layout that is being torn
    // down.
    target.editText = null;
    target.textView4 = null;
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
