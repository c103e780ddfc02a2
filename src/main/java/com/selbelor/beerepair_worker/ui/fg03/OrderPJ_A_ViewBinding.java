/*
 * Binds the OrderPJ_A activity's views to its fields with Butter Knife, routes the confirm
 * button's clicks to onViewClicked, and later clears all of it. The constructor looks up each
 * required view by id under a source view, which is the window's decor view by default. Any view
 * that is missing or of the wrong type fails there. unbind reverses the binding and may run only
 * once.
 */
package com.selbelor.beerepair_worker.ui.fg03;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;
import com.willy.ratingbar.ScaleRatingBar;

public class OrderPJ_A_ViewBinding implements Unbinder {
  private OrderPJ_A target;

  /**
   * Keeps the button view so unbind can remove its click listener.
   */
  private View view2131296322;

  @UiThread
  public OrderPJ_A_ViewBinding(OrderPJ_A target) {
    // Searching from the decor view means the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPJ_A_ViewBinding(final OrderPJ_A target, View source) {
    this.target = target;

    View view;
    target.ratbar01Op = Utils.findRequiredViewAsType(source, R.id.ratbar01_op, "field 'ratbar01Op'", ScaleRatingBar.class);
    target.ratbar02Op = Utils.findRequiredViewAsType(source, R.id.ratbar02_op, "field 'ratbar02Op'", ScaleRatingBar.class);
    target.ratbar03Op = Utils.findRequiredViewAsType(source, R.id.ratbar03_op, "field 'ratbar03Op'", ScaleRatingBar.class);
    target.etNoteOp = Utils.findRequiredViewAsType(source, R.id.et_note_op, "field 'etNoteOp'", EditText.class);
    target.rlvNoteOp = Utils.findRequiredViewAsType(source, R.id.rlv_note_op, "field 'rlvNoteOp'", RecyclerView.class);
    target.rlvPhotoOp = Utils.findRequiredViewAsType(source, R.id.rlv_photo_op, "field 'rlvPhotoOp'", RecyclerView.class);
    // Found as a plain View first, so one reference is both cast into the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_ok_op, "field 'btnOkOp' and method 'onViewClicked'");
    target.btnOkOp = Utils.castView(view, R.id.btn_ok_op, "field 'btnOkOp'", Button.class);
    view2131296322 = view;
    // The debouncing listener drops further clicks until a reset it posts to the main thread runs,
    // so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layStarallOp = Utils.findRequiredViewAsType(source, R.id.lay_starall_op, "field 'layStarallOp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPJ_A target = this.target;
    // this.target is nulled next, so any second call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratbar01Op = null;
    target.ratbar02Op = null;
    target.ratbar03Op = null;
    target.etNoteOp = null;
    target.rlvNoteOp = null;
    target.rlvPhotoOp = null;
    target.btnOkOp = null;
    target.layStarallOp = null;

    // Removing the listener releases the anonymous class's hold on the activity.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
  }
}
