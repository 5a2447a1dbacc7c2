/*
 * Connects TiXian_Activity's annotated fields to views of its layout and routes clicks on the
 * fill-all text, both checkboxes and the submit button to onViewClicked. The constructor looks up
 * every view by ID under the given root and keeps the four clickable views. unbind then clears the
 * fields, detaches the listeners and releases the target, and it may run only once.
 */
package com.velbevel.NetEducation.yuhan.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class TiXian_Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set. It becomes null after unbind, which marks the binding as
   * cleared.
   */
  private TiXian_Activity target;

  /**
   * The clickable views are kept so unbind can remove their listeners without looking them up
   * again.
   */
  private View view2131232088;

  private View view2131232095;

  private View view2131232093;

  private View view2131232086;

  @UiThread
  public TiXian_Activity_ViewBinding(TiXian_Activity target) {
    // Without a root view the activity's decor view is used, so any view in its window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXian_Activity_ViewBinding(final TiXian_Activity target, View source) {
    this.target = target;

    View view;
    // The Required lookups fail with an error naming the field when the ID is missing from the
    // layout or the view has another type.
    target.tixianJineEdittext = Utils.findRequiredViewAsType(source, R.id.tixian_jine_edittext, "field 'tixianJineEdittext'", EditText.class);
    // A view that has both a field and a click method is found once, cast for the field and kept
    // for the listener. The description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.tixian_quanbutixian_text, "field 'tixianQuanbutixianText' and method 'onViewClicked'");
    target.tixianQuanbutixianText = Utils.castView(view, R.id.tixian_quanbutixian_text, "field 'tixianQuanbutixianText'", TextView.class);
    view2131232088 = view;
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian_zhifubao_checkbox, "field 'tixianZhifubaoCheckbox' and method 'onViewClicked'");
    target.tixianZhifubaoCheckbox = Utils.castView(view, R.id.tixian_zhifubao_checkbox, "field 'tixianZhifubaoCheckbox'", CheckBox.class);
    view2131232095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian_yinhangka_checkbox, "field 'tixianYinhangkaCheckbox' and method 'onViewClicked'");
    target.tixianYinhangkaCheckbox = Utils.castView(view, R.id.tixian_yinhangka_checkbox, "field 'tixianYinhangkaCheckbox'", CheckBox.class);
    view2131232093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Plain fields need no listener, so their views are not kept apart.
    target.tixianNameEdittext = Utils.findRequiredViewAsType(source, R.id.tixian_name_edittext, "field 'tixianNameEdittext'", EditText.class);
    target.tixianXingmingLinearlayout = Utils.findRequiredViewAsType(source, R.id.tixian_xingming_linearlayout, "field 'tixianXingmingLinearlayout'", LinearLayout.class);
    target.tixianZhifubaoEdittext = Utils.findRequiredViewAsType(source, R.id.tixian_zhifubao_edittext, "field 'tixianZhifubaoEdittext'", EditText.class);
    target.tixianZhifubaoLinearlayout = Utils.findRequiredViewAsType(source, R.id.tixian_zhifubao_linearlayout, "field 'tixianZhifubaoLinearlayout'", LinearLayout.class);
    target.tixianYinhangkehaoEdittext = Utils.findRequiredViewAsType(source, R.id.tixian_yinhangkehao_edittext, "field 'tixianYinhangkehaoEdittext'", EditText.class);
    target.tixianKahaoLinearlayout = Utils.findRequiredViewAsType(source, R.id.tixian_kahao_linearlayout, "field 'tixianKahaoLinearlayout'", LinearLayout.class);
    target.tixianShoujihaoEdittext = Utils.findRequiredViewAsType(source, R.id.tixian_shoujihao_edittext, "field 'tixianShoujihaoEdittext'", EditText.class);
    target.tixianShoujihaoLinearlayout = Utils.findRequiredViewAsType(source, R.id.tixian_shoujihao_linearlayout, "field 'tixianShoujihaoLinearlayout'", LinearLayout.class);
    target.tixian_kaihuhang_linearlayout = Utils.findRequiredViewAsType(source, R.id.tixian_kaihuhang_linearlayout, "field 'tixian_kaihuhang_linearlayout'", LinearLayout.class);
    target.tixian_kaihuhang_edittext = Utils.findRequiredViewAsType(source, R.id.tixian_kaihuhang_edittext, "field 'tixian_kaihuhang_edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tixian_lijitixian_button, "field 'tixianLijitixianButton' and method 'onViewClicked'");
    target.tixianLijitixianButton = Utils.castView(view, R.id.tixian_lijitixian_button, "field 'tixianLijitixianButton'", Button.class);
    view2131232086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tixian_zuidijine_text = Utils.findRequiredViewAsType(source, R.id.tixian_zuidijine_text, "field 'tixian_zuidijine_text'", TextView.class);
    target.tixian_shuoming1_text = Utils.findRequiredViewAsType(source, R.id.tixian_shuoming1_text, "field 'tixian_shuoming1_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXian_Activity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object lives on.
    target.tixianJineEdittext = null;
    target.tixianQuanbutixianText = null;
    target.tixianZhifubaoCheckbox = null;
    target.tixianYinhangkaCheckbox = null;
    target.tixianNameEdittext = null;
    target.tixianXingmingLinearlayout = null;
    target.tixianZhifubaoEdittext = null;
    target.tixianZhifubaoLinearlayout = null;
    target.tixianYinhangkehaoEdittext = null;
    target.tixianKahaoLinearlayout = null;
    target.tixianShoujihaoEdittext = null;
    target.tixianShoujihaoLinearlayout = null;
    target.tixian_kaihuhang_linearlayout = null;
    target.tixian_kaihuhang_edittext = null;
    target.tixianLijitixianButton = null;
    target.tixian_zuidijine_text = null;
    target.tixian_shuoming1_text = null;

    // Removing the listeners breaks the link from the views back to the activity through the
    // anonymous listener classes.
    view2131232088.setOnClickListener(null);
    view2131232088 = null;
    view2131232095.setOnClickListener(null);
    view2131232095 = null;
    view2131232093.setOnClickListener(null);
    view2131232093 = null;
    view2131232086.setOnClickListener(null);
    view2131232086 = null;
  }
}
