/*
 * Looks up the result screen's icon, texts, layouts and resubmit button in a source view, assigns
 * them to ApplyCompanyResult_A's fields, and wires the button to onViewClicked. unbind sets these
 * fields back to null. Every lookup is required, so a missing id or a wrong view type throws while
 * the binding is being built. The button view is kept so unbind can remove its listener.
 */
package com.selbelor.beerepair_worker.ui.login;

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

public class ApplyCompanyResult_A_ViewBinding implements Unbinder {
  private ApplyCompanyResult_A target;

  /**
   * Held only so unbind can clear the click listener set on the resubmit button.
   */
  private View view2131296331;

  @UiThread
  public ApplyCompanyResult_A_ViewBinding(ApplyCompanyResult_A target) {
    // Binds against the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCompanyResult_A_ViewBinding(final ApplyCompanyResult_A target, View source) {
    this.target = target;

    View view;
    target.imgTagAcr = Utils.findRequiredViewAsType(source, R.id.img_tag_acr, "field 'imgTagAcr'", ImageView.class);
    target.tvTagAcr = Utils.findRequiredViewAsType(source, R.id.tv_tag_acr, "field 'tvTagAcr'", TextView.class);
    target.laySuccessAcr = Utils.findRequiredViewAsType(source, R.id.lay_success_acr, "field 'laySuccessAcr'", LinearLayout.class);
    target.tvReasonAcr = Utils.findRequiredViewAsType(source, R.id.tv_reason_acr, "field 'tvReasonAcr'", TextView.class);
    target.layFailAcr = Utils.findRequiredViewAsType(source, R.id.lay_fail_acr, "field 'layFailAcr'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_resubmit_acr, "field 'btnResubmitAcr' and method 'onViewClicked'");
    target.btnResubmitAcr = Utils.castView(view, R.id.btn_resubmit_acr, "field 'btnResubmitAcr'", Button.class);
    view2131296331 = view;
    // The debouncing listener ignores repeated clicks posted within the same frame, so a quick
    // double tap calls onViewClicked once.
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
    ApplyCompanyResult_A target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTagAcr = null;
    target.tvTagAcr = null;
    target.laySuccessAcr = null;
    target.tvReasonAcr = null;
    target.layFailAcr = null;
    target.btnResubmitAcr = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
  }
}
