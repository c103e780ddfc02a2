/*
 * Attaches SafeResult_A's annotated fields to views under a root view and wires the resubmit
 * button to onViewClicked. The constructor looks up each id, casts it to the field type and stores
 * it on the target. unbind reverses this and must be called at most once. The button is also kept
 * in its own field so its listener can still be removed after the target's fields are cleared.
 */
package com.selbelor.beerepair_worker.ui.fg04.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;

public class SafeResult_A_ViewBinding implements Unbinder {
  private SafeResult_A target;

  /**
   * This holds the button separately from the target so that unbind can detach the listener.
   */
  private View btnResubmitAcrClickView;

  @UiThread
  public SafeResult_A_ViewBinding(SafeResult_A target) {
    // The window's decor view is used as the lookup root, so this constructor only works once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeResult_A_ViewBinding(final SafeResult_A target, View source) {
    this.target = target;

    target.imgTagAcr = Utils.findRequiredViewAsType(source, R.id.img_tag_acr, "field 'imgTagAcr'", ImageView.class);
    target.tvTagAcr = Utils.findRequiredViewAsType(source, R.id.tv_tag_acr, "field 'tvTagAcr'", TextView.class);
    target.laySuccessAcr = Utils.findRequiredViewAsType(source, R.id.lay_success_acr, "field 'laySuccessAcr'", LinearLayout.class);
    target.tvReasonAcr = Utils.findRequiredViewAsType(source, R.id.tv_reason_acr, "field 'tvReasonAcr'", TextView.class);
    target.layFailAcr = Utils.findRequiredViewAsType(source, R.id.lay_fail_acr, "field 'layFailAcr'", LinearLayout.class);
    // This single lookup serves both the field and the click method, so the error text names both.
    View view = Utils.findRequiredView(source, R.id.btn_resubmit_acr, "field 'btnResubmitAcr' and method 'onViewClicked'");
    target.btnResubmitAcr = Utils.castView(view, R.id.btn_resubmit_acr, "field 'btnResubmitAcr'", Button.class);
    btnResubmitAcrClickView = view;
    // The debouncing listener ignores further clicks that come in right after one has been
    // handled, so rapid taps trigger onViewClicked once.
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
    SafeResult_A target = this.target;
    // A null target marks that unbind has already run, so a second call throws instead of touching
    // the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTagAcr = null;
    target.tvTagAcr = null;
    target.laySuccessAcr = null;
    target.tvReasonAcr = null;
    target.layFailAcr = null;
    target.btnResubmitAcr = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    btnResubmitAcrClickView.setOnClickListener(null);
    btnResubmitAcrClickView = null;
  }
}
