/*
 * Butter Knife binding for AddPhotoA. It binds two RecyclerViews, an EditText and a submit button
 * into the activity, and sends submit clicks to onViewClicked. unbind clears the activity fields
 * and the button listener, and may run only once.
 */
package com.selbelor.beerepair_worker.ui.fg03;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;

public class AddPhotoA_ViewBinding implements Unbinder {
  private AddPhotoA target;

  /**
   * Kept so unbind can remove the submit listener.
   */
  private View btnSubmitView;

  @UiThread
  public AddPhotoA_ViewBinding(final AddPhotoA target, View source) {
    this.target = target;

    View view;
    target.rlvScontentOd = Utils.findRequiredViewAsType(source, R.id.rlv_scontent_od, "field 'rlvScontentOd'", RecyclerView.class);
    target.rlvSclearOd = Utils.findRequiredViewAsType(source, R.id.rlv_sclear_od, "field 'rlvSclearOd'", RecyclerView.class);
    // Throws at once when the layout lacks btn_submit or it is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, because submit is the only clickable view bound here.
        target.onViewClicked();
      }
    });
    // Note the field name etUserMoney_od, which differs from the id spelling et_usermoney_od; the
    // binding goes by the id.
    target.etUserMoney_od = Utils.findRequiredViewAsType(source, R.id.et_usermoney_od, "field 'etUserMoney_od'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPhotoA target = this.target;
    // Repeating unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvScontentOd = null;
    target.rlvSclearOd = null;
    target.btnSubmit = null;
    target.etUserMoney_od = null;

    // Detaching the listener drops its reference to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
