/*
 * Butter Knife binding for ChangePayPWS1_A: the constructor looks up the phone text, the code
 * input, the get-code text and the confirm button by id and stores them on the target, then routes
 * clicks on the last two to target.onViewClicked(View). Each lookup fails if the layout lacks that
 * id. unbind nulls the target's four fields and removes both listeners, so the target must not use
 * them afterward.
 */
package com.selbelor.beerepair_worker.ui.fg04.Setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;

public class ChangePayPWS1_A_ViewBinding implements Unbinder {
  private ChangePayPWS1_A target;

  private View tvGetyzmCppView;

  private View btnCppView;

  @UiThread
  public ChangePayPWS1_A_ViewBinding(final ChangePayPWS1_A target, View source) {
    this.target = target;

    View view;
    target.tvTelCpp = Utils.findRequiredViewAsType(source, R.id.tv_tel_cpp, "field 'tvTelCpp'", TextView.class);
    target.etYzmCpp = Utils.findRequiredViewAsType(source, R.id.et_yzm_cpp, "field 'etYzmCpp'", EditText.class);
    // One lookup serves both the field and the listener, and castView checks that the found view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_getyzm_cpp, "field 'tvGetyzmCpp' and method 'onViewClicked'");
    target.tvGetyzmCpp = Utils.castView(view, R.id.tv_getyzm_cpp, "field 'tvGetyzmCpp'", TextView.class);
    tvGetyzmCppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cpp, "field 'btnCpp' and method 'onViewClicked'");
    target.btnCpp = Utils.castView(view, R.id.btn_cpp, "field 'btnCpp'", Button.class);
    btnCppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePayPWS1_A target = this.target;
    // Guards against a second unbind, which would otherwise reach the listener views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTelCpp = null;
    target.etYzmCpp = null;
    target.tvGetyzmCpp = null;
    target.btnCpp = null;

    tvGetyzmCppView.setOnClickListener(null);
    tvGetyzmCppView = null;
    btnCppView.setOnClickListener(null);
    btnCppView = null;
  }
}
