/*
 * Binds HelpCenter_A's list, empty-state views and refresh layout by id from a root view through
 * ButterKnife. Unlike the other bindings here, it wires no click handler, so unbind only drops the
 * target reference and nulls those fields. Unbinding twice fails with an IllegalStateException.
 */
package com.selbelor.beerepair_worker.ui.fg04.Setting;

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

public class HelpCenter_A_ViewBinding implements Unbinder {
  private HelpCenter_A target;

  @UiThread
  public HelpCenter_A_ViewBinding(HelpCenter_A target) {
    // With no root given, the decor view is searched, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenter_A_ViewBinding(HelpCenter_A target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type raises an exception naming the field instead of
    // leaving the field null.
    target.rlvHelp = Utils.findRequiredViewAsType(source, R.id.rlv_help, "field 'rlvHelp'", RecyclerView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvEmptyClick = Utils.findRequiredViewAsType(source, R.id.tv_empty_click, "field 'tvEmptyClick'", TextView.class);
    target.layTotalEmpty = Utils.findRequiredViewAsType(source, R.id.lay_total_empty, "field 'layTotalEmpty'", LinearLayout.class);
    target.refreshHelp = Utils.findRequiredViewAsType(source, R.id.refresh_help, "field 'refreshHelp'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenter_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind is caught by the check above.
    this.target = null;

    target.rlvHelp = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyClick = null;
    target.layTotalEmpty = null;
    target.refreshHelp = null;
  }
}
