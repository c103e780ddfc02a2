/*
 * Butter Knife binding for ADFlash_A: it finds the flash image, the timer frame and the timer text
 * by id, stores them on the target, and gives all three the same click path into
 * target.onViewClicked(View). Because each listener passes its own view, the handler must branch
 * on the view or its id to know which one was tapped. unbind nulls the three fields, removes all
 * three listeners and then refuses a second call.
 */
package com.selbelor.beerepair_worker.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;

public class ADFlash_A_ViewBinding implements Unbinder {
  private ADFlash_A target;

  /**
   * The three View fields mirror the clickable views only so unbind can still reach them after the
   * target's fields are cleared.
   */
  private View imgFlashView;

  private View layTimeFlashView;

  private View tvTimeFlashView;

  @UiThread
  public ADFlash_A_ViewBinding(final ADFlash_A target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_flash, "field 'imgFlash' and method 'onViewClicked'");
    target.imgFlash = Utils.castView(view, R.id.img_flash, "field 'imgFlash'", ImageView.class);
    imgFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_time_flash, "field 'layTimeFlash' and method 'onViewClicked'");
    target.layTimeFlash = Utils.castView(view, R.id.lay_time_flash, "field 'layTimeFlash'", FrameLayout.class);
    layTimeFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The timer text also gets a listener, so a tap on it or on the timer frame ends up in the
    // same handler.
    view = Utils.findRequiredView(source, R.id.tv_time_flash, "field 'tvTimeFlash' and method 'onViewClicked'");
    target.tvTimeFlash = Utils.castView(view, R.id.tv_time_flash, "field 'tvTimeFlash'", TextView.class);
    tvTimeFlashView = view;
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
    ADFlash_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFlash = null;
    target.layTimeFlash = null;
    target.tvTimeFlash = null;

    imgFlashView.setOnClickListener(null);
    imgFlashView = null;
    layTimeFlashView.setOnClickListener(null);
    layTimeFlashView = null;
    tvTimeFlashView.setOnClickListener(null);
    tvTimeFlashView = null;
  }
}
