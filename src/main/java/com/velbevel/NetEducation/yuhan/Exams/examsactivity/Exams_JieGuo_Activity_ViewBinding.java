/*
 * Wires Exams_JieGuo_Activity to its layout on top of the base recycler activity's bindings. The
 * superclass binds the base views first, then this class assigns eight text labels and three
 * clickable views. Each of the three clickable views sends its taps to onViewClicked. unbind
 * clears this class's fields and listeners before calling the superclass.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsactivity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity_ViewBinding;

public class Exams_JieGuo_Activity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  /**
   * Kept separately from the superclass's own reference and cleared by unbind.
   */
  private Exams_JieGuo_Activity target;

  /**
   * These three views are kept only so that unbind can remove their listeners.
   */
  private View chongxinImgView;

  private View chakandaanImgView;

  private View titleLeftView;

  @UiThread
  public Exams_JieGuo_Activity_ViewBinding(Exams_JieGuo_Activity target) {
    // The content view must already be set, because lookups start from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Exams_JieGuo_Activity_ViewBinding(final Exams_JieGuo_Activity target, View source) {
    // The base class's views are bound before this class's, so both sets are ready by the time any
    // tap arrives.
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is missing or has a different type, so the layout must
    // contain every one of these views.
    target.examsjieguoTileText = Utils.findRequiredViewAsType(source, R.id.examsjieguo_tile_text, "field 'examsjieguoTileText'", TextView.class);
    target.examsjieguoZongfenText = Utils.findRequiredViewAsType(source, R.id.examsjieguo_zongfen_text, "field 'examsjieguoZongfenText'", TextView.class);
    target.examsjieguoFenshuText = Utils.findRequiredViewAsType(source, R.id.examsjieguo_fenshu_text, "field 'examsjieguoFenshuText'", TextView.class);
    target.examsjieguoZongshijianText = Utils.findRequiredViewAsType(source, R.id.examsjieguo_zongshijian_text, "field 'examsjieguoZongshijianText'", TextView.class);
    target.examsjieguoFenText = Utils.findRequiredViewAsType(source, R.id.examsjieguo_fen_text, "field 'examsjieguoFenText'", TextView.class);
    target.examsjieguoMiaoText = Utils.findRequiredViewAsType(source, R.id.examsjieguo_miao_text, "field 'examsjieguoMiaoText'", TextView.class);
    target.examsjieguoJiaojuanshijianText = Utils.findRequiredViewAsType(source, R.id.examsjieguo_jiaojuanshijian_text, "field 'examsjieguoJiaojuanshijianText'", TextView.class);
    target.examsjieguoMypaimingText = Utils.findRequiredViewAsType(source, R.id.examsjieguo_mypaiming_text, "field 'examsjieguoMypaimingText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.examsjieguo_chongxin_img, "field 'examsjieguoChongxinImg' and method 'onViewClicked'");
    target.examsjieguoChongxinImg = Utils.castView(view, R.id.examsjieguo_chongxin_img, "field 'examsjieguoChongxinImg'", ImageView.class);
    chongxinImgView = view;
    // The retake button, the answers button and back (below) all use the same debounced route into
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.examsjieguo_chakandaan_img, "field 'examsjieguoChakandaanImg' and method 'onViewClicked'");
    target.examsjieguoChakandaanImg = Utils.castView(view, R.id.examsjieguo_chakandaan_img, "field 'examsjieguoChakandaanImg'", ImageView.class);
    chakandaanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleLeft, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.titleLeft, "field 'titleLeft'", LinearLayout.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Exams_JieGuo_Activity target = this.target;
    // A second unbind throws here, before the superclass is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examsjieguoTileText = null;
    target.examsjieguoZongfenText = null;
    target.examsjieguoFenshuText = null;
    target.examsjieguoZongshijianText = null;
    target.examsjieguoFenText = null;
    target.examsjieguoMiaoText = null;
    target.examsjieguoJiaojuanshijianText = null;
    target.examsjieguoMypaimingText = null;
    target.examsjieguoChongxinImg = null;
    target.examsjieguoChakandaanImg = null;
    target.titleLeft = null;

    // Listeners are removed before the references are dropped, so the views no longer point at the
    // activity.
    chongxinImgView.setOnClickListener(null);
    chongxinImgView = null;
    chakandaanImgView.setOnClickListener(null);
    chakandaanImgView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    // The superclass is cleared last, reversing the order used during construction.
    super.unbind();
  }
}
