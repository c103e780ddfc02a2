/*
 * Connects an FG_SystemOrder fragment to the views of its layout and sends taps on one container
 * to the fragment's onViewClicked(). The constructor looks up every view under the given root,
 * stores each one in a field on the fragment and installs the single click listener. unbind()
 * later clears those same fields and that listener. After unbind() the binding cannot be used
 * again, so it must be called at most once.
 */
package com.selbelor.beerepair_worker.ui.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FG_SystemOrder_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null once unbind() has run, which is how a repeat call is
   * detected.
   */
  private FG_SystemOrder target;

  /**
   * A separate reference to the clickable container, so unbind() can still reach it to detach its
   * listener after the fragment's own field is set to null.
   */
  private View layMsgMainView;

  @UiThread
  public FG_SystemOrder_ViewBinding(final FG_SystemOrder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
    // under source or the view has another type. A layout change that removes or retypes a view
    // therefore fails here, not later as a null field.
    target.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitleMain'", TextView.class);
    target.layCityMain = Utils.findRequiredViewAsType(source, R.id.lay_city_main, "field 'layCityMain'", LinearLayout.class);
    target.imgMsgtagMain = Utils.findRequiredViewAsType(source, R.id.img_msgtag_main, "field 'imgMsgtagMain'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_msg_main, "field 'layMsgMain' and method 'onViewClicked'");
    target.layMsgMain = Utils.castView(view, R.id.lay_msg_main, "field 'layMsgMain'", FrameLayout.class);
    layMsgMainView = view;
    // The debouncing listener ignores further taps until the main thread has run its queued reset,
    // so a quick double tap calls onViewClicked() once. The tapped view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layTitlebar = Utils.findRequiredViewAsType(source, R.id.lay_titlebar, "field 'layTitlebar'", RelativeLayout.class);
    target.tvBarBottomLine = Utils.findRequiredViewAsType(source, R.id.tv_bar_bottom_line, "field 'tvBarBottomLine'", TextView.class);
    target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", Toolbar.class);
    target.layBaseTotal = Utils.findRequiredViewAsType(source, R.id.lay_base_totalc, "field 'layBaseTotal'", LinearLayout.class);
    target.rlvFgso = Utils.findRequiredViewAsType(source, R.id.rlv_fgso, "field 'rlvFgso'", RecyclerView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvEmptyClick = Utils.findRequiredViewAsType(source, R.id.tv_empty_click, "field 'tvEmptyClick'", TextView.class);
    target.layTotalEmpty = Utils.findRequiredViewAsType(source, R.id.lay_total_empty, "field 'layTotalEmpty'", LinearLayout.class);
    target.refreshFgso = Utils.findRequiredViewAsType(source, R.id.refresh_fgso, "field 'refreshFgso'", SmartRefreshLayout.class);
    target.tvCountsItemmsg = Utils.findRequiredViewAsType(source, R.id.tv_counts_itemmsg, "field 'tvCountsItemmsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FG_SystemOrder target = this.target;
    // The first call leaves this.target null, so any repeat call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleMain = null;
    target.layCityMain = null;
    target.imgMsgtagMain = null;
    target.layMsgMain = null;
    target.layTitlebar = null;
    target.tvBarBottomLine = null;
    target.toolbarMain = null;
    target.layBaseTotal = null;
    target.rlvFgso = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyClick = null;
    target.layTotalEmpty = null;
    target.refreshFgso = null;
    target.tvCountsItemmsg = null;

    // The anonymous listener holds the fragment through the captured final target. Removing it
    // stops the view tree from keeping the fragment reachable.
    layMsgMainView.setOnClickListener(null);
    layMsgMainView = null;
  }
}
