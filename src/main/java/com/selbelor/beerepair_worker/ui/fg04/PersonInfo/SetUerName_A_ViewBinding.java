/*
 * Butter Knife binding for SetUerName_A: the constructor finds the required views by id in source,
 * assigns them to the target's fields, and sends clicks on the button and on the clear frame to
 * target.onViewClicked(View), which can tell them apart by the view passed in. unbind clears those
 * fields and detaches both listeners, and may run only once per binding.
 */
package com.selbelor.beerepair_worker.ui.fg04.PersonInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;

public class SetUerName_A_ViewBinding implements Unbinder {
  private SetUerName_A target;

  /**
   * Kept alongside layClearSunView only so unbind can remove the listeners set in the constructor.
   */
  private View btnSunView;

  private View layClearSunView;

  @UiThread
  public SetUerName_A_ViewBinding(final SetUerName_A target, View source) {
    this.target = target;

    View view;
    target.etSun = Utils.findRequiredViewAsType(source, R.id.et_sun, "field 'etSun'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sun, "field 'btnSun' and method 'onViewClicked'");
    target.btnSun = Utils.castView(view, R.id.btn_sun, "field 'btnSun'", Button.class);
    btnSunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_clear_sun, "field 'layClearSun' and method 'onViewClicked'");
    target.layClearSun = Utils.castView(view, R.id.lay_clear_sun, "field 'layClearSun'", FrameLayout.class);
    layClearSunView = view;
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
    SetUerName_A target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSun = null;
    target.btnSun = null;
    target.layClearSun = null;

    btnSunView.setOnClickListener(null);
    btnSunView = null;
    layClearSunView.setOnClickListener(null);
    layClearSunView = null;
  }
}
