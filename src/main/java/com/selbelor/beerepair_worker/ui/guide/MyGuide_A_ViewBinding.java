/*
 * Binds the in_viewpager view from a source view to the target activity's inViewpager field, and
 * sets that field back to null on unbind. The one-argument constructor uses the window's decor
 * view as the source.
 */
package com.selbelor.beerepair_worker.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;

public class MyGuide_A_ViewBinding implements Unbinder {
  private MyGuide_A target;

  @UiThread
  public MyGuide_A_ViewBinding(MyGuide_A target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGuide_A_ViewBinding(MyGuide_A target, View source) {
    this.target = target;

    target.inViewpager = Utils.findRequiredViewAsType(source, R.id.in_viewpager, "field 'inViewpager'", ViewPager.class
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGuide_A target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inViewpager = null;
  }
}
