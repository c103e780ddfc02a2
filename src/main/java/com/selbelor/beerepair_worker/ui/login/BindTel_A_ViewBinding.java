/*
 * Butter Knife binding for BindTel_A: the constructor stores the phone input, get-code text, code
 * input and bind button on the target, and routes clicks on the get-code text and the bind button
 * to target.onViewClicked(View). Lookups run in this order and stop at the first missing id.
 * unbind nulls all four fields and removes both listeners, and it throws if called again.
 */
package com.selbelor.beerepair_worker.ui.login;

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

public class BindTel_A_ViewBinding implements Unbinder {
  private BindTel_A target;

  private View tvGetyzmBindView;

  private View btnBindView;

  @UiThread
  public BindTel_A_ViewBinding(final BindTel_A target, View source) {
    this.target = target;

    View view;
    // The two EditText fields get no listener, so they need no private View field and unbind only
    // nulls them on the target.
    target.etTelBind = Utils.findRequiredViewAsType(source, R.id.et_tel_bind, "field 'etTelBind'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getyzm_bind, "field 'tvGetyzmBind' and method 'onViewClicked'");
    target.tvGetyzmBind = Utils.castView(view, R.id.tv_getyzm_bind, "field 'tvGetyzmBind'", TextView.class);
    tvGetyzmBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etYzmBind = Utils.findRequiredViewAsType(source, R.id.et_yzm_bind, "field 'etYzmBind'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onViewClicked'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    btnBindView = view;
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
    BindTel_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above.
    this.target = null;

    target.etTelBind = null;
    target.tvGetyzmBind = null;
    target.etYzmBind = null;
    target.btnBind = null;

    tvGetyzmBindView.setOnClickListener(null);
    tvGetyzmBindView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
