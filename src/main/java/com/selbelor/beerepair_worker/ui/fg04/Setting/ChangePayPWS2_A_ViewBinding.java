/*
 * Binds the views of a ChangePayPWS2_A activity through ButterKnife. The constructor looks up each
 * view by id in the given root, stores it in the activity's field, and routes clicks on the next
 * button to the activity's onViewClicked. unbind reverses both steps and may run only once.
 */
package com.selbelor.beerepair_worker.ui.fg04.Setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.widget.PasswordInputView;

public class ChangePayPWS2_A_ViewBinding implements Unbinder {
  private ChangePayPWS2_A target;

  /**
   * Held apart from the activity's field so that unbind can still detach the click listener after
   * it has nulled that field.
   */
  private View btnNextPpsView;

  @UiThread
  public ChangePayPWS2_A_ViewBinding(ChangePayPWS2_A target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePayPWS2_A_ViewBinding(final ChangePayPWS2_A target, View source) {
    this.target = target;

    View view;
    target.layPw2Cpp = Utils.findRequiredViewAsType(source, R.id.lay_pw2_cpp, "field 'layPw2Cpp'", PasswordInputView.class);
    target.tvNote1Cpp = Utils.findRequiredViewAsType(source, R.id.tv_note1_cpp, "field 'tvNote1Cpp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_pps, "field 'btnNextPps' and method 'onViewClicked'");
    target.btnNextPps = Utils.castView(view, R.id.btn_next_pps, "field 'btnNextPps'", Button.class);
    btnNextPpsView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread has handled
    // the previous one, so a fast double tap runs onViewClicked only once.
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
    ChangePayPWS2_A target = this.target;
    // A second unbind finds target null and fails here instead of silently clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layPw2Cpp = null;
    target.tvNote1Cpp = null;
    target.btnNextPps = null;

    btnNextPpsView.setOnClickListener(null);
    btnNextPpsView = null;
  }
}
