/*
 * Binds the views of a PingJiaList_A screen to that activity's fields, wires the back image's
 * click to its onViewClicked method, and undoes all of it on unbind. The constructor must run
 * after the activity's layout is set, because each lookup by id is required and fails when the
 * view is missing. The binding holds the activity and the back image view as shared state. Unbind
 * clears both, so a second unbind throws.
 */
package com.selbelor.beerepair_worker.ui.fg01;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PingJiaList_A_ViewBinding implements Unbinder {
  private PingJiaList_A target;

  /**
   * Kept apart from the target's field so that unbind can still detach the click listener after
   * the target's references are cleared.
   */
  private View viewImgBaseBack;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * hierarchy.
   */
  @UiThread
  public PingJiaList_A_ViewBinding(PingJiaList_A target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingJiaList_A_ViewBinding(final PingJiaList_A target, View source) {
    this.target = target;

    View view;
    target.rlvPjl = Utils.findRequiredViewAsType(source, R.id.rlv_pjl, "field 'rlvPjl'", RecyclerView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvEmptyClick = Utils.findRequiredViewAsType(source, R.id.tv_empty_click, "field 'tvEmptyClick'", TextView.class);
    target.layTotalEmpty = Utils.findRequiredViewAsType(source, R.id.lay_total_empty, "field 'layTotalEmpty'", LinearLayout.class);
    target.refreshPjl = Utils.findRequiredViewAsType(source, R.id.refresh_pjl, "field 'refreshPjl'", SmartRefreshLayout.class);
    target.tvBaseTitleWi = Utils.findRequiredViewAsType(source, R.id.tv_base_title_wi, "field 'tvBaseTitleWi'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.imgBaseRight = Utils.findRequiredViewAsType(source, R.id.img_base_right, "field 'imgBaseRight'", ImageView.class);
    target.imgBaseRight2 = Utils.findRequiredViewAsType(source, R.id.img_base_right2, "field 'imgBaseRight2'", ImageView.class);
    // Looked up as a plain View first so that the same reference can be cast into the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.img_base_back, "field 'imgBaseBack' and method 'onViewClicked'");
    target.imgBaseBack = Utils.castView(view, R.id.img_base_back, "field 'imgBaseBack'", ImageView.class);
    viewImgBaseBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on back does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBaseBack = Utils.findRequiredViewAsType(source, R.id.tv_base_back, "field 'tvBaseBack'", TextView.class);
    target.layTitlebar = Utils.findRequiredViewAsType(source, R.id.lay_titlebar, "field 'layTitlebar'", RelativeLayout.class);
    target.tvBarBottomLine = Utils.findRequiredViewAsType(source, R.id.tv_bar_bottom_line, "field 'tvBarBottomLine'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingJiaList_A target = this.target;
    // Nulling this.target just below is what lets this guard catch a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvPjl = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyClick = null;
    target.layTotalEmpty = null;
    target.refreshPjl = null;
    target.tvBaseTitleWi = null;
    target.tvBaseRight = null;
    target.imgBaseRight = null;
    target.imgBaseRight2 = null;
    target.imgBaseBack = null;
    target.tvBaseBack = null;
    target.layTitlebar = null;
    target.tvBarBottomLine = null;
    target.toolbar = null;

    // Removing the listener drops the anonymous class's captured reference to the target, so the
    // view no longer keeps the activity reachable.
    viewImgBaseBack.setOnClickListener(null);
    viewImgBaseBack = null;
  }
}
