/*
 * Wires Withdraw_A's views for ButterKnife. The constructor looks up each bound field in the
 * source view, checks its type and assigns it to the activity. The clear and withdraw views both
 * route clicks to onViewClicked through debouncing listeners. unbind nulls every field and removes
 * both listeners, and may run only once.
 */
package com.selbelor.beerepair_worker.ui.fg04.MyAccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;

public class Withdraw_A_ViewBinding implements Unbinder {
  private Withdraw_A target;

  /**
   * Kept so unbind can detach the click listener from the clear view.
   */
  private View viewLayClearWd;

  /**
   * Kept so unbind can detach the click listener from the withdraw button.
   */
  private View viewBtnGetmoneyWd;

  @UiThread
  public Withdraw_A_ViewBinding(Withdraw_A target) {
    // Without an explicit source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Withdraw_A_ViewBinding(final Withdraw_A target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes binding fail, and the quoted text names the
    // field in the error.
    target.etAccountWd = Utils.findRequiredViewAsType(source, R.id.et_account_wd, "field 'etAccountWd'", TextInputEditText.class);
    target.etNameWd = Utils.findRequiredViewAsType(source, R.id.et_name_wd, "field 'etNameWd'", TextInputEditText.class);
    target.etMoneyWd = Utils.findRequiredViewAsType(source, R.id.et_money_wd, "field 'etMoneyWd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lay_clear_wd, "field 'layClearWd' and method 'onViewClicked'");
    target.layClearWd = Utils.castView(view, R.id.lay_clear_wd, "field 'layClearWd'", FrameLayout.class);
    viewLayClearWd = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllowmoneyWd = Utils.findRequiredViewAsType(source, R.id.tv_allowmoney_wd, "field 'tvAllowmoneyWd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_getmoney_wd, "field 'btnGetmoneyWd' and method 'onViewClicked'");
    target.btnGetmoneyWd = Utils.castView(view, R.id.btn_getmoney_wd, "field 'btnGetmoneyWd'", Button.class);
    viewBtnGetmoneyWd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layTi1Wd = Utils.findRequiredViewAsType(source, R.id.lay_ti1_wd, "field 'layTi1Wd'", TextInputLayout.class);
    target.layTi2Wd = Utils.findRequiredViewAsType(source, R.id.lay_ti2_wd, "field 'layTi2Wd'", TextInputLayout.class);
    target.tvNoteWd = Utils.findRequiredViewAsType(source, R.id.tv_note_wd, "field 'tvNoteWd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Withdraw_A target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccountWd = null;
    target.etNameWd = null;
    target.etMoneyWd = null;
    target.layClearWd = null;
    target.tvAllowmoneyWd = null;
    target.btnGetmoneyWd = null;
    target.layTi1Wd = null;
    target.layTi2Wd = null;
    target.tvNoteWd = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    viewLayClearWd.setOnClickListener(null);
    viewLayClearWd = null;
    viewBtnGetmoneyWd.setOnClickListener(null);
    viewBtnGetmoneyWd = null;
  }
}
