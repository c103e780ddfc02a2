/*
 * Butter Knife binding for SafeApply_A: it stores the required RecyclerView and submit button on
 * the target and forwards submit clicks to the no-argument target.onViewClicked(), so the handler
 * gets no view and serves only this one button. unbind clears both fields and the listener, and
 * only once.
 */
package com.selbelor.beerepair_worker.ui.fg04.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;

public class SafeApply_A_ViewBinding implements Unbinder {
  private SafeApply_A target;

  private View btnSubmitView;

  @UiThread
  public SafeApply_A_ViewBinding(final SafeApply_A target, View source) {
    this.target = target;

    View view;
    target.rlvBx = Utils.findRequiredViewAsType(source, R.id.rlv_bx, "field 'rlvBx'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a fast double tap reaches the handler once.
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
    SafeApply_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvBx = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
