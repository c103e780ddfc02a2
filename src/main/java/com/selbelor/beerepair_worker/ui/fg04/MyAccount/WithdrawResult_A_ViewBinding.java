/*
 * Butter Knife binding for WithdrawResult_A. It binds two buttons and the amount text into the
 * activity. Both buttons share onViewClicked(View), which tells them apart by the clicked view.
 * unbind reverses the binding and may run only once.
 */
package com.selbelor.beerepair_worker.ui.fg04.MyAccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;

public class WithdrawResult_A_ViewBinding implements Unbinder {
  private WithdrawResult_A target;

  /**
   * Raw button views kept for detaching listeners in unbind.
   */
  private View btnDetailWrView;

  private View btnOkWrView;

  @UiThread
  public WithdrawResult_A_ViewBinding(final WithdrawResult_A target, View source) {
    this.target = target;

    View view;
    // Both buttons are required; the lookup throws when either id is missing or is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_detail_wr, "field 'btnDetailWr' and method 'onViewClicked'");
    target.btnDetailWr = Utils.castView(view, R.id.btn_detail_wr, "field 'btnDetailWr'", Button.class);
    btnDetailWrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves both buttons; it branches on the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok_wr, "field 'btnOkWr' and method 'onViewClicked'");
    target.btnOkWr = Utils.castView(view, R.id.btn_ok_wr, "field 'btnOkWr'", Button.class);
    btnOkWrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A display-only field with no listener.
    target.tvMoneyWr = Utils.findRequiredViewAsType(source, R.id.tv_money_wr, "field 'tvMoneyWr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawResult_A target = this.target;
    // Repeating unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDetailWr = null;
    target.btnOkWr = null;
    target.tvMoneyWr = null;

    // Each listener captures target, so removing both lets the activity be collected.
    btnDetailWrView.setOnClickListener(null);
    btnDetailWrView = null;
    btnOkWrView.setOnClickListener(null);
    btnOkWrView = null;
  }
}
