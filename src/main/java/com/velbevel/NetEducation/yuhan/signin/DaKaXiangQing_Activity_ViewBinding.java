/*
 * Binds eleven views of DaKaXiangQing_Activity by resource id and releases them again. The base
 * binding runs first so its own views are set up. Each lookup uses findRequiredViewAsType, which
 * fails when the id is missing from the view tree or the view has a different type. unbind clears
 * the target reference before nulling the fields, so a second call throws instead of running
 * twice, and it hands over to the base class last.
 */
package com.velbevel.NetEducation.yuhan.signin;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity_ViewBinding;

public class DaKaXiangQing_Activity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  /**
   * Set while bound and null after unbind; that null is how a repeated unbind is detected.
   */
  private DaKaXiangQing_Activity target;

  @UiThread
  public DaKaXiangQing_Activity_ViewBinding(DaKaXiangQing_Activity target) {
    // With no explicit root, the window's decor view is searched, and it holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaKaXiangQing_Activity_ViewBinding(DaKaXiangQing_Activity target, View source) {
    super(target, source);

    this.target = target;

    target.titleTouxiangImg = Utils.findRequiredViewAsType(source, R.id.wq_touxiang_img, "field 'titleTouxiangImg'", ImageView.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContentshangcheng, "field 'titleContent'", TextView.class);
    target.dakaxqTitleText = Utils.findRequiredViewAsType(source, R.id.dakaxq_title_text, "field 'dakaxqTitleText'", TextView.class);
    target.dakaxqNeirongText = Utils.findRequiredViewAsType(source, R.id.dakaxq_neirong_text, "field 'dakaxqNeirongText'", TextView.class);
    target.dakaxq_imglist_recyclerview = Utils.findRequiredViewAsType(source, R.id.dakaxq_imglist_recyclerview, "field 'dakaxq_imglist_recyclerview'", RecyclerView.class);
    target.dakaxqTimeText = Utils.findRequiredViewAsType(source, R.id.dakaxq_time_text, "field 'dakaxqTimeText'", TextView.class);
    target.dakaxqUsertouxiangImg = Utils.findRequiredViewAsType(source, R.id.dakaxq_usertouxiang_img, "field 'dakaxqUsertouxiangImg'", ImageView.class);
    target.dakaxqPinlunEdittext = Utils.findRequiredViewAsType(source, R.id.dakaxq_pinlun_edittext, "field 'dakaxqPinlunEdittext'", EditText.class);
    target.dakaxq_fasong_button = Utils.findRequiredViewAsType(source, R.id.dakaxq_fasong_button, "field 'dakaxq_fasong_button'", Button.class);
    target.dakaxq_pinglun_linearlayout = Utils.findRequiredViewAsType(source, R.id.dakaxq_pinglun_linearlayout, "field 'dakaxq_pinglun_linearlayout'", LinearLayout.class);
    target.kecheng_shengchengkapian_text = Utils.findRequiredViewAsType(source, R.id.kecheng_shengchengkapian_text, "field 'kecheng_shengchengkapian_text'", TextView.class);
  }

  @Override
  public void unbind() {
    DaKaXiangQing_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTouxiangImg = null;
    target.titleContent = null;
    target.dakaxqTitleText = null;
    target.dakaxqNeirongText = null;
    target.dakaxq_imglist_recyclerview = null;
    target.dakaxqTimeText = null;
    target.dakaxqUsertouxiangImg = null;
    target.dakaxqPinlunEdittext = null;
    target.dakaxq_fasong_button = null;
    target.dakaxq_pinglun_linearlayout = null;
    target.kecheng_shengchengkapian_text = null;

    super.unbind();
  }
}
