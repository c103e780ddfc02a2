/*
 * Finds six views of a MyMessage_A screen by resource id, stores them in its fields, and sets
 * those fields back to null on unbind. The one-argument constructor searches from the window's
 * root view. Unbind works only once per binding.
 */
package com.selbelor.beerepair_worker.ui.fg04.MyMessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMessage_A_ViewBinding implements Unbinder {
  private MyMessage_A target;

  @UiThread
  public MyMessage_A_ViewBinding(MyMessage_A target) {
    // The whole window tree is searched, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessage_A_ViewBinding(MyMessage_A target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is absent or has another view type; the quoted text
    // names the field in that error.
    target.rlvMm = Utils.findRequiredViewAsType(source, R.id.rlv_mm, "field 'rlvMm'", RecyclerView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvEmptyClick = Utils.findRequiredViewAsType(source, R.id.tv_empty_click, "field 'tvEmptyClick'", TextView.class);
    target.layTotalEmpty = Utils.findRequiredViewAsType(source, R.id.lay_total_empty, "field 'layTotalEmpty'", LinearLayout.class);
    target.refreshMm = Utils.findRequiredViewAsType(source, R.id.refresh_mm, "field 'refreshMm'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessage_A target = this.target;
    // A second unbind throws rather than repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer holds the activity.
    this.target = null;

    target.rlvMm = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyClick = null;
    target.layTotalEmpty = null;
    target.refreshMm = null;
  }
}
