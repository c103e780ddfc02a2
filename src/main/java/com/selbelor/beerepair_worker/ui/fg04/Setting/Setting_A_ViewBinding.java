/*
 * Wires the settings screen's layout into a Setting_A instance. The constructor looks up thirteen
 * views by resource id and stores each in the matching target field. It attaches a click listener
 * to eight of them, all calling the same target.onViewClicked(View). Those eight views are also
 * kept in this object's own fields, because unbind still needs them to detach listeners after the
 * target's fields are cleared. unbind runs once; a second call throws.
 */
package com.selbelor.beerepair_worker.ui.fg04.Setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.widget.SwitchButton;

public class Setting_A_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private Setting_A target;

  /**
   * Own references to the clickable views, separate from the target's fields, so unbind can still
   * reach them to remove their listeners.
   */
  private View layLoginpwSetView;
  private View layPaypwSetView;
  private View layHelpSetView;
  private View layAboutusSetView;
  private View layFeedbackSetView;
  private View layClearcacheSetView;
  private View layVersionSetView;
  private View tvExitSetView;

  /**
   * Binds against the activity's window decor view, so every id below is searched in the whole
   * window content.
   */
  @UiThread
  public Setting_A_ViewBinding(Setting_A target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Setting_A_ViewBinding(final Setting_A target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped first so the same View can be cast into the field,
    // remembered and given a listener. The description string names both the field and the method
    // for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.lay_loginpw_set, "field 'layLoginpwSet' and method 'onViewClicked'");
    target.layLoginpwSet = Utils.castView(view, R.id.lay_loginpw_set, "field 'layLoginpwSet'", LinearLayout.class);
    layLoginpwSetView = view;
    // ButterKnife's DebouncingOnClickListener swallows further clicks until a runnable it posts
    // re-enables them, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners forward the clicked view itself, so Setting_A must tell the rows
        // apart from that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_paypw_set, "field 'layPaypwSet' and method 'onViewClicked'");
    target.layPaypwSet = Utils.castView(view, R.id.lay_paypw_set, "field 'layPaypwSet'", LinearLayout.class);
    layPaypwSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener here; the two switches, the cache
    // and version texts and the version tag image are only assigned to the target.
    target.switchTuisongSet = Utils.findRequiredViewAsType(source, R.id.switch_tuisong_set, "field 'switchTuisongSet'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.lay_help_set, "field 'layHelpSet' and method 'onViewClicked'");
    target.layHelpSet = Utils.castView(view, R.id.lay_help_set, "field 'layHelpSet'", LinearLayout.class);
    layHelpSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_aboutus_set, "field 'layAboutusSet' and method 'onViewClicked'");
    target.layAboutusSet = Utils.castView(view, R.id.lay_aboutus_set, "field 'layAboutusSet'", LinearLayout.class);
    layAboutusSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_feedback_set, "field 'layFeedbackSet' and method 'onViewClicked'");
    target.layFeedbackSet = Utils.castView(view, R.id.lay_feedback_set, "field 'layFeedbackSet'", LinearLayout.class);
    layFeedbackSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCacheSet = Utils.findRequiredViewAsType(source, R.id.tv_cache_set, "field 'tvCacheSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_clearcache_set, "field 'layClearcacheSet' and method 'onViewClicked'");
    target.layClearcacheSet = Utils.castView(view, R.id.lay_clearcache_set, "field 'layClearcacheSet'", LinearLayout.class);
    layClearcacheSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersionSet = Utils.findRequiredViewAsType(source, R.id.tv_version_set, "field 'tvVersionSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_version_set, "field 'layVersionSet' and method 'onViewClicked'");
    target.layVersionSet = Utils.castView(view, R.id.lay_version_set, "field 'layVersionSet'", LinearLayout.class);
    layVersionSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exit entry is a TextView rather than a LinearLayout row, but it goes to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_exit_set, "field 'tvExitSet' and method 'onViewClicked'");
    target.tvExitSet = Utils.castView(view, R.id.tv_exit_set, "field 'tvExitSet'", TextView.class);
    tvExitSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchOnlineSet = Utils.findRequiredViewAsType(source, R.id.switch_online_set, "field 'switchOnlineSet'", SwitchButton.class);
    target.imgTagVersionSet = Utils.findRequiredViewAsType(source, R.id.img_tag_version_set, "field 'imgTagVersionSet'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Setting_A target = this.target;
    // Guards against a second unbind: target is nulled right after this check, so a repeat call
    // sees null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all thirteen target fields drops the activity's references to the view hierarchy;
    // any later use of them in Setting_A would hit null.
    target.layLoginpwSet = null;
    target.layPaypwSet = null;
    target.switchTuisongSet = null;
    target.layHelpSet = null;
    target.layAboutusSet = null;
    target.layFeedbackSet = null;
    target.tvCacheSet = null;
    target.layClearcacheSet = null;
    target.tvVersionSet = null;
    target.layVersionSet = null;
    target.tvExitSet = null;
    target.switchOnlineSet = null;
    target.imgTagVersionSet = null;

    // Listeners are removed before the references are dropped, since each anonymous listener holds
    // the target and would otherwise keep it reachable from the views.
    layLoginpwSetView.setOnClickListener(null);
    layLoginpwSetView = null;
    layPaypwSetView.setOnClickListener(null);
    layPaypwSetView = null;
    layHelpSetView.setOnClickListener(null);
    layHelpSetView = null;
    layAboutusSetView.setOnClickListener(null);
    layAboutusSetView = null;
    layFeedbackSetView.setOnClickListener(null);
    layFeedbackSetView = null;
    layClearcacheSetView.setOnClickListener(null);
    layClearcacheSetView = null;
    layVersionSetView.setOnClickListener(null);
    layVersionSetView = null;
    tvExitSetView.setOnClickListener(null);
    tvExitSetView = null;
  }
}
