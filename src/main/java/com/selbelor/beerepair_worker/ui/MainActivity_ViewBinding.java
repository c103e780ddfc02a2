/*
 * Butter Knife binding for MainActivity. It looks up the frame layout, the radio group and four
 * radio buttons in the given view and stores them in the activity's fields. All four buttons
 * forward clicks to the same onViewClicked(View), which tells them apart by the clicked view.
 * unbind clears the activity fields and detaches the listeners, and it may run only once.
 */
package com.selbelor.beerepair_worker.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.widget.MyRadioButton;

/**
 * The constructor does all the binding; unbind undoes it.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The raw button views are kept here so unbind can remove their click listeners after the
   * activity fields are cleared.
   */
  private View rbMainCheck01View;

  private View rbMainCheck02View;

  private View rbMainCheck03View;

  private View rbMainCheck04View;

  /**
   * Must run on the UI thread; a missing id or a view of the wrong type makes the required-view
   * lookups throw at once.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The frame that the main fragments go into.
    target.layFrgMain = Utils.findRequiredViewAsType(source, R.id.lay_frg_main, "field 'layFrgMain'", FrameLayout.class);
    // The description string only appears in the error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.rb_main_check_01, "field 'rbMainCheck01' and method 'onViewClicked'");
    target.rbMainCheck01 = Utils.castView(view, R.id.rb_main_check_01, "field 'rbMainCheck01'", MyRadioButton.class);
    rbMainCheck01View = view;
    // The debouncing listener drops clicks that come too close together, so a quick double tap
    // switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_check_02, "field 'rbMainCheck02' and method 'onViewClicked'");
    target.rbMainCheck02 = Utils.castView(view, R.id.rb_main_check_02, "field 'rbMainCheck02'", MyRadioButton.class);
    rbMainCheck02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_check_03, "field 'rbMainCheck03' and method 'onViewClicked'");
    target.rbMainCheck03 = Utils.castView(view, R.id.rb_main_check_03, "field 'rbMainCheck03'", MyRadioButton.class);
    rbMainCheck03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_check_04, "field 'rbMainCheck04' and method 'onViewClicked'");
    target.rbMainCheck04 = Utils.castView(view, R.id.rb_main_check_04, "field 'rbMainCheck04'", MyRadioButton.class);
    rbMainCheck04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group is bound without a listener; clicks come only from the buttons above.
    target.rgMainCheck = Utils.findRequiredViewAsType(source, R.id.rg_main_check, "field 'rgMainCheck'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the binding no longer holds on to the activity.
    this.target = null;

    target.layFrgMain = null;
    target.rbMainCheck01 = null;
    target.rbMainCheck02 = null;
    target.rbMainCheck03 = null;
    target.rbMainCheck04 = null;
    target.rgMainCheck = null;

    // The listeners must be detached, because each one captures target and would otherwise keep
    // the activity alive.
    rbMainCheck01View.setOnClickListener(null);
    rbMainCheck01View = null;
    rbMainCheck02View.setOnClickListener(null);
    rbMainCheck02View = null;
    rbMainCheck03View.setOnClickListener(null);
    rbMainCheck03View = null;
    rbMainCheck04View.setOnClickListener(null);
    rbMainCheck04View = null;
  }
}
