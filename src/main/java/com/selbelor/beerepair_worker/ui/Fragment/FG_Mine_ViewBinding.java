/*
 * Binds the views of one inflated layout to fields of an FG_Mine instance, routes clicks on eleven
 * rows to its onViewClicked method, and undoes both in unbind. The constructor finds each view by
 * resource id inside source and writes it into the matching target field, failing at once if a
 * view is absent or of the wrong class. Each clickable row is also kept in this object's own
 * fields, so unbind can detach its listener after the target's fields are cleared. The constructor
 * must finish on the UI thread before the target reads its fields, and unbind may be called only
 * once.
 */
package com.selbelor.beerepair_worker.ui.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.selbelor.beerepair_worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FG_Mine_ViewBinding implements Unbinder {
  /**
   * Fragment being filled. It is set in the constructor and set to null by unbind, which uses that
   * null to detect a second call.
   */
  private FG_Mine target;

  /**
   * Each of these eleven fields holds one clickable view that got a listener in the constructor.
   * The reference lets unbind remove the listener even though the matching target field is already
   * null by then.
   */
  private View view2131296537;

  private View view2131296526;

  private View view2131296489;

  private View view2131296519;

  private View view2131296518;

  private View view2131296520;

  private View view2131296481;

  private View view2131296558;

  private View view2131296574;

  private View view2131296556;

  private View view2131296492;

  /**
   * Each lookup throws IllegalStateException, with its description string in the message, if the
   * id is missing from source or the view is not of the requested class. A layout that drops or
   * retypes a view therefore fails here rather than leaving a null field for later.
   */
  @UiThread
  public FG_Mine_ViewBinding(final FG_Mine target, View source) {
    this.target = target;

    // Plain bindings: the view is only assigned to the target and gets no listener.
    target.imgBaseBack = Utils.findRequiredViewAsType(source, R.id.img_base_back, "field 'imgBaseBack'", ImageView.class);
    target.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitleMain'", TextView.class);
    target.layCityMain = Utils.findRequiredViewAsType(source, R.id.lay_city_main, "field 'layCityMain'", LinearLayout.class);
    target.imgMsgtagMain = Utils.findRequiredViewAsType(source, R.id.img_msgtag_main, "field 'imgMsgtagMain'", ImageView.class);
    target.layMsgMain = Utils.findRequiredViewAsType(source, R.id.lay_msg_main, "field 'layMsgMain'", FrameLayout.class);
    target.layTitlebar = Utils.findRequiredViewAsType(source, R.id.lay_titlebar, "field 'layTitlebar'", RelativeLayout.class);
    target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", Toolbar.class);
    target.layBaseTotalc = Utils.findRequiredViewAsType(source, R.id.lay_base_totalc, "field 'layBaseTotalc'", LinearLayout.class);
    target.imgHeadFg04 = Utils.findRequiredViewAsType(source, R.id.img_head_fg04, "field 'imgHeadFg04'", RoundedImageView.class);
    target.tvNameFg04 = Utils.findRequiredViewAsType(source, R.id.tv_name_fg04, "field 'tvNameFg04'", TextView.class);
    target.layStarFg04 = Utils.findRequiredViewAsType(source, R.id.lay_star_fg04, "field 'layStarFg04'", LinearLayout.class);
    target.imgBaoFg04 = Utils.findRequiredViewAsType(source, R.id.img_bao_fg04, "field 'imgBaoFg04'", ImageView.class);
    target.imgQiFg04 = Utils.findRequiredViewAsType(source, R.id.img_qi_fg04, "field 'imgQiFg04'", ImageView.class);
    // A clickable row takes two steps. findRequiredView returns the untyped view, so the same
    // instance can be cast into the field and also receive the listener. The description names
    // both the field and the method, so an error points at both bindings.
    View view = Utils.findRequiredView(source, R.id.lay_pinfo_fg04, "field 'layPinfoFg04' and method 'onViewClicked'");
    target.layPinfoFg04 = Utils.castView(view, R.id.lay_pinfo_fg04, "field 'layPinfoFg04'", LinearLayout.class);
    // Kept here for unbind, because target.layPinfoFg04 is set to null before listeners are
    // removed.
    view2131296537 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a fast double tap reaches onViewClicked once. Every row forwards to the same
    // target method, which receives the clicked view as its only clue to which row was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrdersFg04 = Utils.findRequiredViewAsType(source, R.id.tv_orders_fg04, "field 'tvOrdersFg04'", TextView.class);
    // The local variable view is reused for each clickable row and copied into that row's own
    // field right after the cast.
    view = Utils.findRequiredView(source, R.id.lay_orders_fg04, "field 'layOrdersFg04' and method 'onViewClicked'");
    target.layOrdersFg04 = Utils.castView(view, R.id.lay_orders_fg04, "field 'layOrdersFg04'", LinearLayout.class);
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllmoneyFg04 = Utils.findRequiredViewAsType(source, R.id.tv_allmoney_fg04, "field 'tvAllmoneyFg04'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_allmoney_fg04, "field 'layAllmoneyFg04' and method 'onViewClicked'");
    target.layAllmoneyFg04 = Utils.castView(view, R.id.lay_allmoney_fg04, "field 'layAllmoneyFg04'", LinearLayout.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMymoneyFg04 = Utils.findRequiredViewAsType(source, R.id.tv_mymoney_fg04, "field 'tvMymoneyFg04'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_mymoney_fg04, "field 'layMymoneyFg04' and method 'onViewClicked'");
    target.layMymoneyFg04 = Utils.castView(view, R.id.lay_mymoney_fg04, "field 'layMymoneyFg04'", LinearLayout.class);
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_myinfo_fg04, "field 'layMyinfoFg04' and method 'onViewClicked'");
    target.layMyinfoFg04 = Utils.castView(view, R.id.lay_myinfo_fg04, "field 'layMyinfoFg04'", LinearLayout.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgMymsgFg04 = Utils.findRequiredViewAsType(source, R.id.img_mymsg_fg04, "field 'imgMymsgFg04'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_mymsg_fg04, "field 'layMymsgFg04' and method 'onViewClicked'");
    target.layMymsgFg04 = Utils.castView(view, R.id.lay_mymsg_fg04, "field 'layMymsgFg04'", LinearLayout.class);
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id lay_Complaint_fg04 differs in case from the field name layComplaintFg04. Only the id
    // drives the lookup; the field name appears only in the error text.
    view = Utils.findRequiredView(source, R.id.lay_Complaint_fg04, "field 'layComplaintFg04' and method 'onViewClicked'");
    target.layComplaintFg04 = Utils.castView(view, R.id.lay_Complaint_fg04, "field 'layComplaintFg04'", LinearLayout.class);
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_share_fg04, "field 'layShareFg04' and method 'onViewClicked'");
    target.layShareFg04 = Utils.castView(view, R.id.lay_share_fg04, "field 'layShareFg04'", LinearLayout.class);
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_tel_fg04, "field 'layTelFg04' and method 'onViewClicked'");
    target.layTelFg04 = Utils.castView(view, R.id.lay_tel_fg04, "field 'layTelFg04'", LinearLayout.class);
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_setting_fg04, "field 'laySettingFg04' and method 'onViewClicked'");
    target.laySettingFg04 = Utils.castView(view, R.id.lay_setting_fg04, "field 'laySettingFg04'", LinearLayout.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup order does not matter, because each call searches source independently. These
    // non-clickable views sit between clickable rows without affecting them.
    target.refrshMine = Utils.findRequiredViewAsType(source, R.id.refrsh_mine, "field 'refrshMine'", SmartRefreshLayout.class);
    target.imgBao2Fg04 = Utils.findRequiredViewAsType(source, R.id.img_bao2_fg04, "field 'imgBao2Fg04'", ImageView.class);
    target.tvBaoFg04 = Utils.findRequiredViewAsType(source, R.id.tv_bao_fg04, "field 'tvBaoFg04'", TextView.class);
    // Last clickable row. Its view field is also the last one cleared in unbind.
    view = Utils.findRequiredView(source, R.id.lay_bx_fg04, "field 'layBxFg04' and method 'onViewClicked'");
    target.layBxFg04 = Utils.castView(view, R.id.lay_bx_fg04, "field 'layBxFg04'", LinearLayout.class);
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyinfoFg04 = Utils.findRequiredViewAsType(source, R.id.tv_myinfo_fg04, "field 'tvMyinfoFg04'", TextView.class);
    target.tvCountsItemmsg = Utils.findRequiredViewAsType(source, R.id.tv_counts_itemmsg, "field 'tvCountsItemmsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FG_Mine target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this object stops referencing the fragment before the field resets below.
    this.target = null;

    // Setting each field to null drops the fragment's references to views of the released layout.
    // Any fragment code that reads these fields afterwards gets null.
    target.imgBaseBack = null;
    target.tvTitleMain = null;
    target.layCityMain = null;
    target.imgMsgtagMain = null;
    target.layMsgMain = null;
    target.layTitlebar = null;
    target.toolbarMain = null;
    target.layBaseTotalc = null;
    target.imgHeadFg04 = null;
    target.tvNameFg04 = null;
    target.layStarFg04 = null;
    target.imgBaoFg04 = null;
    target.imgQiFg04 = null;
    target.layPinfoFg04 = null;
    target.tvOrdersFg04 = null;
    target.layOrdersFg04 = null;
    target.tvAllmoneyFg04 = null;
    target.layAllmoneyFg04 = null;
    target.tvMymoneyFg04 = null;
    target.layMymoneyFg04 = null;
    target.layMyinfoFg04 = null;
    target.imgMymsgFg04 = null;
    target.layMymsgFg04 = null;
    target.layComplaintFg04 = null;
    target.layShareFg04 = null;
    target.layTelFg04 = null;
    target.laySettingFg04 = null;
    target.refrshMine = null;
    target.imgBao2Fg04 = null;
    target.tvBaoFg04 = null;
    target.layBxFg04 = null;
    target.tvMyinfoFg04 = null;
    target.tvCountsItemmsg = null;

    // Listeners are removed through this object's own view references, because the target fields
    // were cleared above. Each listener captured target, so a view left with its listener would
    // keep the fragment reachable.
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296492.setOnClickListener(null);
    // The last of the eleven; clearing it leaves this binding with no remaining references.
    view2131296492 = null;
  }
}
