/*
 * Binds FeedBack_A's text box, list and submit button by id from a root view through ButterKnife,
 * and sends submit clicks to its onViewClicked. unbind nulls those fields and detaches the
 * listener, and it may run only once.
 */
package com.selbelor.beerepair_worker.ui.fg04.Setting;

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

public class FeedBack_A_ViewBinding implements Unbinder {
  private FeedBack_A target;

  /**
   * Held separately so the listener can be removed in unbind after the activity's button field is
   * nulled.
   */
  private View btnSubmitFbView;

  @UiThread
  public FeedBack_A_ViewBinding(FeedBack_A target) {
    // Searches the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBack_A_ViewBinding(final FeedBack_A target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or has the wrong type, rather than leaving a null.
    target.etFb = Utils.findRequiredViewAsType(source, R.id.et_fb, "field 'etFb'", EditText.class);
    target.rlvFb = Utils.findRequiredViewAsType(source, R.id.rlv_fb, "field 'rlvFb'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_fb, "field 'btnSubmitFb' and method 'onViewClicked'");
    target.btnSubmitFb = Utils.castView(view, R.id.btn_submit_fb, "field 'btnSubmitFb'", Button.class);
    btnSubmitFbView = view;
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
    FeedBack_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFb = null;
    target.rlvFb = null;
    target.btnSubmitFb = null;

    btnSubmitFbView.setOnClickListener(null);
    btnSubmitFbView = null;
  }
}
