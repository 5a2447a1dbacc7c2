/*
 * Connects ShareImgActivity's views and clicks for as long as the binding lives. The constructor
 * fills two view fields and puts a debounced listener on each of four views, all routed to
 * onViewClicked. unbind clears the fields and removes exactly those listeners.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

/**
 * Binds ShareImgActivity's card image and back view, and sends clicks on back, click_share,
 * click_save and click_shareimg to its onViewClicked.
 */
public class ShareImgActivity_ViewBinding implements Unbinder {
  private ShareImgActivity target;

  private View[] clickable;

  @UiThread
  public ShareImgActivity_ViewBinding(ShareImgActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareImgActivity_ViewBinding(final ShareImgActivity target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    int[] ids = {R.id.back, R.id.click_share, R.id.click_save, R.id.click_shareimg};
    // Keeps the four views so that unbind can detach the same listeners later.
    clickable = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickable[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // DebouncingOnClickListener drops taps that follow another too quickly, so a double tap
      // reaches onViewClicked once.
      clickable[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareImgActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.back = null;
    for (View view : clickable) {
      view.setOnClickListener(null);
    }
    clickable = null;
  }
}
