/*
 * Connects ComplaintDetail_A's seventeen @BindView fields to views in its layout and routes taps
 * on the back arrow to onViewClicked(); unbind undoes both. Every view is required, so a missing
 * id or a wrong view type stops the constructor with an error naming the field. unbind runs once;
 * after that target is null and a second call throws.
 */
package com.selbelor.beerepair_worker.ui.fg04.mycomplaint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.selbelor.beerepair_worker.widget.bigimg.MessagePicturesLayout;

public class ComplaintDetail_A_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null state to reject a repeat call.
   */
  private ComplaintDetail_A target;

  /**
   * Kept apart from target.imgBaseBack so unbind can still remove the listener after that field is
   * nulled.
   */
  private View imgBaseBackView;

  /**
   * Searches the activity's whole window, through its decor view, for each id.
   */
  @UiThread
  public ComplaintDetail_A_ViewBinding(ComplaintDetail_A target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintDetail_A_ViewBinding(final ComplaintDetail_A target, View source) {
    this.target = target;

    View view;
    target.tvTypeCd = Utils.findRequiredViewAsType(source, R.id.tv_type_cd, "field 'tvTypeCd'", TextView.class);
    target.tvOrdernumCd = Utils.findRequiredViewAsType(source, R.id.tv_ordernum_cd, "field 'tvOrdernumCd'", TextView.class);
    target.tvWorkerCd = Utils.findRequiredViewAsType(source, R.id.tv_worker_cd, "field 'tvWorkerCd'", TextView.class);
    target.tvNoteCd = Utils.findRequiredViewAsType(source, R.id.tv_note_cd, "field 'tvNoteCd'", TextView.class);
    target.tvTimeCd = Utils.findRequiredViewAsType(source, R.id.tv_time_cd, "field 'tvTimeCd'", TextView.class);
    target.layPhotoBaojiaCd = Utils.findRequiredViewAsType(source, R.id.lay_photo_baojia_cd, "field 'layPhotoBaojiaCd'", MessagePicturesLayout.class);
    target.tvResultCd = Utils.findRequiredViewAsType(source, R.id.tv_result_cd, "field 'tvResultCd'", TextView.class);
    target.layResultCd = Utils.findRequiredViewAsType(source, R.id.lay_result_cd, "field 'layResultCd'", LinearLayout.class);
    target.tvBaseTitleWi = Utils.findRequiredViewAsType(source, R.id.tv_base_title_wi, "field 'tvBaseTitleWi'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.imgBaseRight = Utils.findRequiredViewAsType(source, R.id.img_base_right, "field 'imgBaseRight'", ImageView.class);
    target.imgBaseRight2 = Utils.findRequiredViewAsType(source, R.id.img_base_right2, "field 'imgBaseRight2'", ImageView.class);
    // Only the back arrow is fetched untyped and given a listener; every other field is a plain
    // typed lookup.
    view = Utils.findRequiredView(source, R.id.img_base_back, "field 'imgBaseBack' and method 'onViewClicked'");
    target.imgBaseBack = Utils.castView(view, R.id.img_base_back, "field 'imgBaseBack'", ImageView.class);
    imgBaseBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ComplaintDetail_A.onViewClicked takes no view argument, so the clicked view is not
        // passed on.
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
    ComplaintDetail_A target = this.target;
    // The check-then-null order makes a second unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeCd = null;
    target.tvOrdernumCd = null;
    target.tvWorkerCd = null;
    target.tvNoteCd = null;
    target.tvTimeCd = null;
    target.layPhotoBaojiaCd = null;
    target.tvResultCd = null;
    target.layResultCd = null;
    target.tvBaseTitleWi = null;
    target.tvBaseRight = null;
    target.imgBaseRight = null;
    target.imgBaseRight2 = null;
    target.imgBaseBack = null;
    target.tvBaseBack = null;
    target.layTitlebar = null;
    target.tvBarBottomLine = null;
    target.toolbar = null;

    // Removing the listener drops the view's path to the activity through the anonymous listener.
    imgBaseBackView.setOnClickListener(null);
    imgBaseBackView = null;
  }
}
