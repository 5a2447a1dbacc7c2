/*
 * Fills ShengHeZhong_Activity's three labels and its finish button from a source view and routes
 * the button's click to onViewClicked; unbind undoes all of it. It has no base binding class, so
 * it implements Unbinder itself.
 */
package com.velbevel.NetEducation.yuhan.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class ShengHeZhong_Activity_ViewBinding implements Unbinder {
  private ShengHeZhong_Activity target;

  private View shenheWanchengView;

  @UiThread
  public ShengHeZhong_Activity_ViewBinding(ShengHeZhong_Activity target) {
    // The decor view spans the whole window, so every id in the activity's layout can be reached
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShengHeZhong_Activity_ViewBinding(final ShengHeZhong_Activity target, View source) {
    this.target = target;

    target.shenheJineText = Utils.findRequiredViewAsType(source, R.id.shenhe_jine_text, "field 'shenheJineText'", TextView.class);
    target.shenheFangshiText = Utils.findRequiredViewAsType(source, R.id.shenhe_fangshi_text, "field 'shenheFangshiText'", TextView.class);
    target.shenheShijianText = Utils.findRequiredViewAsType(source, R.id.shenhe_shijian_text, "field 'shenheShijianText'", TextView.class);
    View view;
    // A missing id throws at bind time, with a message naming the field and the method that needed
    // the view.
    view = Utils.findRequiredView(source, R.id.shenhe_wancheng_button, "field 'shenheWanchengButton' and method 'onViewClicked'");
    target.shenheWanchengButton = Utils.castView(view, R.id.shenhe_wancheng_button, "field 'shenheWanchengButton'", Button.class);
    shenheWanchengView = view;
    // Debounced, so several quick taps call finish only once.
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
    ShengHeZhong_Activity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shenheJineText = null;
    target.shenheFangshiText = null;
    target.shenheShijianText = null;
    target.shenheWanchengButton = null;

    // The listener captures the activity, so removing it leaves the button with no reference to
    // the activity.
    shenheWanchengView.setOnClickListener(null);
    shenheWanchengView = null;
  }
}
