/*
 * Wires a ResetPW_A screen to its layout. The constructor looks up ten required views by id and
 * stores them in the screen's fields. It also attaches debouncing click listeners to four of them,
 * and all four forward to the single target.onViewClicked method. The clicked views are also kept
 * here so unbind can detach their listeners later; unbind clears the screen's view fields and
 * those listeners, and a second call throws.
 */
package com.selbelor.beerepair_worker.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;

public class ResetPW_A_ViewBinding implements Unbinder {
  /**
   * Screen being bound; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ResetPW_A target;

  /**
   * These hold the clickable views so unbind can remove their listeners even after target's fields
   * are nulled.
   */
  private View view2131296848;
  private View view2131296540;
  private View view2131296543;
  private View view2131296330;

  @UiThread
  public ResetPW_A_ViewBinding(ResetPW_A target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPW_A_ViewBinding(final ResetPW_A target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.etTelRp = Utils.findRequiredViewAsType(source, R.id.et_tel_rp, "field 'etTelRp'", EditText.class);
    target.etYzmRp = Utils.findRequiredViewAsType(source, R.id.et_yzm_rp, "field 'etYzmRp'", EditText.class);
    // This view is both stored and clickable, so it is fetched once untyped, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_getyzm_rp, "field 'tvGetyzmRp' and method 'onViewClicked'");
    target.tvGetyzmRp = Utils.castView(view, R.id.tv_getyzm_rp, "field 'tvGetyzmRp'", TextView.class);
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.etPw1Rp = Utils.findRequiredViewAsType(source, R.id.et_pw1_rp, "field 'etPw1Rp'", EditText.class);
    target.imgPw1ShowRp = Utils.findRequiredViewAsType(source, R.id.img_pw1_show_rp, "field 'imgPw1ShowRp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_pw1_show_rp, "field 'layPw1ShowRp' and method 'onViewClicked'");
    target.layPw1ShowRp = Utils.castView(view, R.id.lay_pw1_show_rp, "field 'layPw1ShowRp'", FrameLayout.class);
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPw2Rp = Utils.findRequiredViewAsType(source, R.id.et_pw2_rp, "field 'etPw2Rp'", EditText.class);
    target.imgPw2ShowRp = Utils.findRequiredViewAsType(source, R.id.img_pw2_show_rp, "field 'imgPw2ShowRp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_pw2_show_rp, "field 'layPw2ShowRp' and method 'onViewClicked'");
    target.layPw2ShowRp = Utils.castView(view, R.id.lay_pw2_show_rp, "field 'layPw2ShowRp'", FrameLayout.class);
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reg, "field 'btnReg' and method 'onViewClicked'");
    target.btnReg = Utils.castView(view, R.id.btn_reg, "field 'btnReg'", Button.class);
    view2131296330 = view;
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
    ResetPW_A target = this.target;
    // A second call fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding already reads as unbound.
    this.target = null;

    target.etTelRp = null;
    target.etYzmRp = null;
    target.tvGetyzmRp = null;
    target.etPw1Rp = null;
    target.imgPw1ShowRp = null;
    target.layPw1ShowRp = null;
    target.etPw2Rp = null;
    target.imgPw2ShowRp = null;
    target.layPw2ShowRp = null;
    target.btnReg = null;

    // Removing each listener drops the anonymous class's reference to target, so the views no
    // longer keep the screen reachable.
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
  }
}
