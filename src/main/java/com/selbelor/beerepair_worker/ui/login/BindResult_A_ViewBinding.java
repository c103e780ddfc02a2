/*
 * Looks up BindResult_A's supply button and note text in a source view and routes button clicks to
 * onViewClicked with the clicked view. unbind sets both fields back to null and clears the
 * listener. Required lookups throw when an id is missing or the view has the wrong type.
 */
package com.selbelor.beerepair_worker.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;

public class BindResult_A_ViewBinding implements Unbinder {
  private BindResult_A target;

  /**
   * Kept so unbind can remove the click listener from the supply button.
   */
  private View view2131296336;

  @UiThread
  public BindResult_A_ViewBinding(BindResult_A target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindResult_A_ViewBinding(final BindResult_A target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_supply_br, "field 'btnSupplyBr' and method 'onViewClicked'");
    target.btnSupplyBr = Utils.castView(view, R.id.btn_supply_br, "field 'btnSupplyBr'", Button.class);
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvNoteBr = Utils.findRequiredViewAsType(source, R.id.tv_note_br, "field 'tvNoteBr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindResult_A target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSupplyBr = null;
    target.tvNoteBr = null;

    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
