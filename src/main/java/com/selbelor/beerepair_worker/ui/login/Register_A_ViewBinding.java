/*
 * Looks up the registration screen's views inside a root view, stores them in the target's fields,
 * and sends clicks on four of them to the target's single onViewClicked handler. The constructor
 * must run on the UI thread once the target's views exist, because each lookup is required. unbind
 * reverses every assignment, detaches the listeners, and may succeed only once.
 */
package com.selbelor.beerepair_worker.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;

public class Register_A_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null value is what marks the binding as
   * cleared.
   */
  private Register_A target;

  /**
   * These clickable views are kept apart from the target's fields so that unbind can still remove
   * their listeners after nulling those fields.
   */
  private View tvGetyzmRegView;
  private View layPwShowRegView;
  private View btnRegView;
  private View layProtocolView;

  @UiThread
  public Register_A_ViewBinding(Register_A target) {
    // Searches from the window's decor view, so any view in the whole window can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register_A_ViewBinding(final Register_A target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an EditText; the quoted text names the field
    // in that error.
    target.etTelReg = Utils.findRequiredViewAsType(source, R.id.et_tel_reg, "field 'etTelReg'", EditText.class);
    target.etYzmReg = Utils.findRequiredViewAsType(source, R.id.et_yzm_reg, "field 'etYzmReg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getyzm_reg, "field 'tvGetyzmReg' and method 'onViewClicked'");
    target.tvGetyzmReg = Utils.castView(view, R.id.tv_getyzm_reg, "field 'tvGetyzmReg'", TextView.class);
    tvGetyzmRegView = view;
    // The debouncing listener ignores a repeat click that arrives before the earlier one has been
    // handled, so a quick double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this handler, which must tell them apart by the view
        // passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.etPwReg = Utils.findRequiredViewAsType(source, R.id.et_pw_reg, "field 'etPwReg'", EditText.class);
    target.imgPwShowReg = Utils.findRequiredViewAsType(source, R.id.img_pw_show_reg, "field 'imgPwShowReg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_pw_show_reg, "field 'layPwShowReg' and method 'onViewClicked'");
    target.layPwShowReg = Utils.castView(view, R.id.lay_pw_show_reg, "field 'layPwShowReg'", FrameLayout.class);
    layPwShowRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reg, "field 'btnReg' and method 'onViewClicked'");
    target.btnReg = Utils.castView(view, R.id.btn_reg, "field 'btnReg'", Button.class);
    btnRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_protocol, "field 'layProtocol' and method 'onViewClicked'");
    target.layProtocol = Utils.castView(view, R.id.lay_protocol, "field 'layProtocol'", LinearLayout.class);
    layProtocolView = view;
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
    Register_A target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later call trips the guard above.
    this.target = null;

    target.etTelReg = null;
    target.etYzmReg = null;
    target.tvGetyzmReg = null;
    target.etPwReg = null;
    target.imgPwShowReg = null;
    target.layPwShowReg = null;
    target.btnReg = null;
    target.tvProtocol = null;
    target.layProtocol = null;

    // Removing each listener drops the captured reference to target, so the view tree no longer
    // holds the target through it.
    tvGetyzmRegView.setOnClickListener(null);
    tvGetyzmRegView = null;
    layPwShowRegView.setOnClickListener(null);
    layPwShowRegView = null;
    btnRegView.setOnClickListener(null);
    btnRegView = null;
    layProtocolView.setOnClickListener(null);
    layProtocolView = null;
  }
}
