/*
 * Binds SchoolListActivity's own views on top of the base recycler binding. The super constructor
 * first binds the fields of the base class. This class then looks up the search box, the dropdown
 * button, the mask and the dropdown column in source. unbind nulls these four fields, can run only
 * once, and then calls the base unbind.
 */
package com.velbevel.NetEducation.yuhan.activity.school;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity_ViewBinding;

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

public class SchoolListActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private SchoolListActivity target;

  @UiThread
  public SchoolListActivity_ViewBinding(SchoolListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolListActivity_ViewBinding(SchoolListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", DropdownButton.class);
    // mask is kept as a plain View, so it is looked up without a cast.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", DropdownColumnView.class);
  }

  @Override
  public void unbind() {
    SchoolListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.btn1 = null;
    target.mask = null;
    target.lv1 = null;

    // The subclass fields are cleared first, then the base class clears its own fields.
    super.unbind();
  }
}
