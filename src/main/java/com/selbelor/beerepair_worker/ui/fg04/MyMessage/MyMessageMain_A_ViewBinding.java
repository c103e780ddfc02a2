/*
 * Binds MyMessageMain_A's tab layout and pager by id for ButterKnife; unbind nulls both fields and
 * throws if called a second time.
 */
package com.selbelor.beerepair_worker.ui.fg04.MyMessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;

public class MyMessageMain_A_ViewBinding implements Unbinder {
  private MyMessageMain_A target;

  @UiThread
  public MyMessageMain_A_ViewBinding(MyMessageMain_A target) {
    // Without an explicit source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageMain_A_ViewBinding(MyMessageMain_A target, View source) {
    this.target = target;

    target.tablayoutMmm = Utils.findRequiredViewAsType(source, R.id.tablayout_mmm, "field 'tablayoutMmm'", TabLayout.class);
    target.vpMmm = Utils.findRequiredViewAsType(source, R.id.vp_mmm, "field 'vpMmm'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageMain_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutMmm = null;
    target.vpMmm = null;
  }
}
