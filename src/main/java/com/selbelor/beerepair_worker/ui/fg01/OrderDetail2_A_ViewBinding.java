/*
 * Connects an OrderDetail2_A activity to the 52 views of its order-detail layout and sends taps on
 * 14 of them to one handler, onViewClicked(View). Construction assigns each view to its field on
 * the activity. Each clickable view also gets its own debouncing listener and is kept in a private
 * View field here. The one-argument constructor searches the whole window, while the two-argument
 * one accepts any root. unbind() first sets all 52 fields on the activity to null, then removes
 * the 14 listeners, and can run only once.
 */
package com.selbelor.beerepair_worker.ui.fg01;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.widget.MapContainer;
import com.selbelor.beerepair_worker.widget.bigimg.MessagePicturesLayout;

public class OrderDetail2_A_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind(), and unbind() relies on that to reject a
   * second call.
   */
  private OrderDetail2_A target;

  /**
   * The 14 private View fields mirror the clickable fields on the activity. They survive the
   * nulling of those fields, so unbind() can still reach each view to remove its listener.
   */
  private View imgBaseBackView;

  private View layXyOdView;

  private View tvAdsOdView;

  private View tvPjOdView;

  private View layCallOdView;

  private View btnOfferOdView;

  private View btnChangeofferOdView;

  private View btnReceiptOdView;

  private View btnOverOdView;

  private View btnPjOdView;

  private View btnPjoverOdView;

  private View btnDelOdView;

  private View btnComplainOdView;

  private View btnGetOdView;

  @UiThread
  public OrderDetail2_A_ViewBinding(OrderDetail2_A target) {
    // The decor view is used as the root, so ids resolve anywhere in the activity's window. This
    // must run after setContentView(). Otherwise the first required lookup, tv_base_title_wi,
    // throws because nothing has been inflated yet.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetail2_A_ViewBinding(final OrderDetail2_A target, View source) {
    // The target is stored before any lookup. If a lookup then throws, the fields already assigned
    // stay on the activity. The constructor never returns in that case, so there is no binding on
    // which unbind() could be called.
    this.target = target;

    View view;
    // findRequiredViewAsType names its field in the exception it throws when the id is missing or
    // the view has a different type. An edit that removes or retypes a view in the layout
    // therefore fails at bind time.
    target.tvBaseTitleWi = Utils.findRequiredViewAsType(source, R.id.tv_base_title_wi, "field 'tvBaseTitleWi'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.imgBaseRight = Utils.findRequiredViewAsType(source, R.id.img_base_right, "field 'imgBaseRight'", ImageView.class);
    target.imgBaseRight2 = Utils.findRequiredViewAsType(source, R.id.img_base_right2, "field 'imgBaseRight2'", ImageView.class);
    // Clickable views take two steps. findRequiredView fetches the untyped view for the listener,
    // and castView checks and narrows it for the activity's field. The message names both the
    // field and the handler, so a missing id points at each of them.
    view = Utils.findRequiredView(source, R.id.img_base_back, "field 'imgBaseBack' and method 'onViewClicked'");
    target.imgBaseBack = Utils.castView(view, R.id.img_base_back, "field 'imgBaseBack'", ImageView.class);
    imgBaseBackView = view;
    // All 14 listeners call the same onViewClicked(p0), so the activity must tell the taps apart
    // from the passed view alone. For example, tapping the delete button passes the btn_del_od
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseBack = Utils.findRequiredViewAsType(source, R.id.tv_base_back, "field 'tvBaseBack'", TextView.class);
    target.layTitlebar = Utils.findRequiredViewAsType(source, R.id.lay_titlebar, "field 'layTitlebar'", RelativeLayout.class);
    target.tvBarBottomLine = Utils.findRequiredViewAsType(source, R.id.tv_bar_bottom_line, "field 'tvBarBottomLine'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTagqiyeOd = Utils.findRequiredViewAsType(source, R.id.tv_tagqiye_od, "field 'tvTagqiyeOd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_xy_od, "field 'layXyOd' and method 'onViewClicked'");
    target.layXyOd = Utils.castView(view, R.id.lay_xy_od, "field 'layXyOd'", FrameLayout.class);
    layXyOdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStateOd = Utils.findRequiredViewAsType(source, R.id.tv_state_od, "field 'tvStateOd'", TextView.class);
    target.tvNoumOd = Utils.findRequiredViewAsType(source, R.id.tv_noum_od, "field 'tvNoumOd'", TextView.class);
    target.tvTypeOd = Utils.findRequiredViewAsType(source, R.id.tv_type_od, "field 'tvTypeOd'", TextView.class);
    target.tvNoteOd = Utils.findRequiredViewAsType(source, R.id.tv_note_od, "field 'tvNoteOd'", TextView.class);
    target.tvServicetimeOd = Utils.findRequiredViewAsType(source, R.id.tv_servicetime_od, "field 'tvServicetimeOd'", TextView.class);
    target.tvOrdermoneyOd = Utils.findRequiredViewAsType(source, R.id.tv_ordermoney_od, "field 'tvOrdermoneyOd'", TextView.class);
    target.layOrdermoneyOd = Utils.findRequiredViewAsType(source, R.id.lay_ordermoney_od, "field 'layOrdermoneyOd'", LinearLayout.class);
    target.tvCreattimeOd = Utils.findRequiredViewAsType(source, R.id.tv_creattime_od, "field 'tvCreattimeOd'", TextView.class);
    target.tvOrdertimeOd = Utils.findRequiredViewAsType(source, R.id.tv_ordertime_od, "field 'tvOrdertimeOd'", TextView.class);
    target.layOrdertimeOd = Utils.findRequiredViewAsType(source, R.id.lay_ordertime_od, "field 'layOrdertimeOd'", LinearLayout.class);
    target.tvState2Od = Utils.findRequiredViewAsType(source, R.id.tv_state2_od, "field 'tvState2Od'", TextView.class);
    target.layState2Od = Utils.findRequiredViewAsType(source, R.id.lay_state2_od, "field 'layState2Od'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ads_od, "field 'tvAdsOd' and method 'onViewClicked'");
    target.tvAdsOd = Utils.castView(view, R.id.tv_ads_od, "field 'tvAdsOd'", TextView.class);
    tvAdsOdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the map view's reference is bound here. Nothing in this binding creates, resumes or
    // destroys the map, so that stays with the activity.
    target.mapOd = Utils.findRequiredViewAsType(source, R.id.map_od, "field 'mapOd'", MapView.class);
    target.tvPhotoNoteOd = Utils.findRequiredViewAsType(source, R.id.tv_photoNote_od, "field 'tvPhotoNoteOd'", TextView.class);
    target.layPhotoOrdersOd = Utils.findRequiredViewAsType(source, R.id.lay_photo_orders_od, "field 'layPhotoOrdersOd'", MessagePicturesLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pj_od, "field 'tvPjOd' and method 'onViewClicked'");
    target.tvPjOd = Utils.castView(view, R.id.tv_pj_od, "field 'tvPjOd'", TextView.class);
    tvPjOdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgUserheadOd = Utils.findRequiredViewAsType(source, R.id.img_userhead_od, "field 'imgUserheadOd'", RoundedImageView.class);
    target.tvUsercompanyOd = Utils.findRequiredViewAsType(source, R.id.tv_usercompany_od, "field 'tvUsercompanyOd'", TextView.class);
    target.layStarOd = Utils.findRequiredViewAsType(source, R.id.lay_star_od, "field 'layStarOd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_call_od, "field 'layCallOd' and method 'onViewClicked'");
    target.layCallOd = Utils.castView(view, R.id.lay_call_od, "field 'layCallOd'", FrameLayout.class);
    layCallOdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUsermoneyOd = Utils.findRequiredViewAsType(source, R.id.et_usermoney_od, "field 'etUsermoneyOd'", EditText.class);
    target.rlvOfferphotoOd = Utils.findRequiredViewAsType(source, R.id.rlv_offerphoto_od, "field 'rlvOfferphotoOd'", RecyclerView.class);
    target.layOfferOd = Utils.findRequiredViewAsType(source, R.id.lay_offer_od, "field 'layOfferOd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_offer_od, "field 'btnOfferOd' and method 'onViewClicked'");
    target.btnOfferOd = Utils.castView(view, R.id.btn_offer_od, "field 'btnOfferOd'", Button.class);
    btnOfferOdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_changeoffer_od, "field 'btnChangeofferOd' and method 'onViewClicked'");
    target.btnChangeofferOd = Utils.castView(view, R.id.btn_changeoffer_od, "field 'btnChangeofferOd'", Button.class);
    btnChangeofferOdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Resource ids are case sensitive, so btn_Receipt_od must match the layout id exactly, capital
    // R included.
    view = Utils.findRequiredView(source, R.id.btn_Receipt_od, "field 'btnReceiptOd' and method 'onViewClicked'");
    target.btnReceiptOd = Utils.castView(view, R.id.btn_Receipt_od, "field 'btnReceiptOd'", Button.class);
    btnReceiptOdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_over_od, "field 'btnOverOd' and method 'onViewClicked'");
    target.btnOverOd = Utils.castView(view, R.id.btn_over_od, "field 'btnOverOd'", Button.class);
    btnOverOdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pj_od, "field 'btnPjOd' and method 'onViewClicked'");
    target.btnPjOd = Utils.castView(view, R.id.btn_pj_od, "field 'btnPjOd'", Button.class);
    btnPjOdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pjover_od, "field 'btnPjoverOd' and method 'onViewClicked'");
    target.btnPjoverOd = Utils.castView(view, R.id.btn_pjover_od, "field 'btnPjoverOd'", Button.class);
    btnPjoverOdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del_od, "field 'btnDelOd' and method 'onViewClicked'");
    target.btnDelOd = Utils.castView(view, R.id.btn_del_od, "field 'btnDelOd'", Button.class);
    btnDelOdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complain_od, "field 'btnComplainOd' and method 'onViewClicked'");
    target.btnComplainOd = Utils.castView(view, R.id.btn_complain_od, "field 'btnComplainOd'", Button.class);
    btnComplainOdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layScountphotoOd = Utils.findRequiredViewAsType(source, R.id.lay_scountphoto_od, "field 'layScountphotoOd'", MessagePicturesLayout.class);
    target.layScountOd = Utils.findRequiredViewAsType(source, R.id.lay_scount_od, "field 'layScountOd'", LinearLayout.class);
    target.laySlocalephotoOd = Utils.findRequiredViewAsType(source, R.id.lay_slocalephoto_od, "field 'laySlocalephotoOd'", MessagePicturesLayout.class);
    target.laySlocaleOd = Utils.findRequiredViewAsType(source, R.id.lay_slocale_od, "field 'laySlocaleOd'", LinearLayout.class);
    target.layMapfaterview = Utils.findRequiredViewAsType(source, R.id.lay_mapfaterview, "field 'layMapfaterview'", MapContainer.class);
    target.layScrollOd = Utils.findRequiredViewAsType(source, R.id.lay_scroll_od, "field 'layScrollOd'", NestedScrollView.class);
    target.etOffernoteOd = Utils.findRequiredViewAsType(source, R.id.et_offernote_od, "field 'etOffernoteOd'", EditText.class);
    target.tvDistanceOd = Utils.findRequiredViewAsType(source, R.id.tv_distance_od, "field 'tvDistanceOd'", TextView.class);
    // The last clickable view. Its listener is installed only if every earlier lookup succeeded,
    // so a failure anywhere above leaves it unbound.
    view = Utils.findRequiredView(source, R.id.btn_get_od, "field 'btnGetOd' and method 'onViewClicked'");
    target.btnGetOd = Utils.castView(view, R.id.btn_get_od, "field 'btnGetOd'", Button.class);
    btnGetOdView = view;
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
    OrderDetail2_A target = this.target;
    // The first call leaves this.target null. A second call therefore throws here and touches no
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these 52 assignments, any code in the activity that reads a bound field gets null.
    // Code such as delayed callbacks must not use these fields after unbind().
    target.tvBaseTitleWi = null;
    target.tvBaseRight = null;
    target.imgBaseRight = null;
    target.imgBaseRight2 = null;
    target.imgBaseBack = null;
    target.tvBaseBack = null;
    target.layTitlebar = null;
    target.tvBarBottomLine = null;
    target.toolbar = null;
    target.tvTagqiyeOd = null;
    target.layXyOd = null;
    target.tvStateOd = null;
    target.tvNoumOd = null;
    target.tvTypeOd = null;
    target.tvNoteOd = null;
    target.tvServicetimeOd = null;
    target.tvOrdermoneyOd = null;
    target.layOrdermoneyOd = null;
    target.tvCreattimeOd = null;
    target.tvOrdertimeOd = null;
    target.layOrdertimeOd = null;
    target.tvState2Od = null;
    target.layState2Od = null;
    target.tvAdsOd = null;
    target.mapOd = null;
    target.tvPhotoNoteOd = null;
    target.layPhotoOrdersOd = null;
    target.tvPjOd = null;
    target.imgUserheadOd = null;
    target.tvUsercompanyOd = null;
    target.layStarOd = null;
    target.layCallOd = null;
    target.etUsermoneyOd = null;
    target.rlvOfferphotoOd = null;
    target.layOfferOd = null;
    target.btnOfferOd = null;
    target.btnChangeofferOd = null;
    target.btnReceiptOd = null;
    target.btnOverOd = null;
    target.btnPjOd = null;
    target.btnPjoverOd = null;
    target.btnDelOd = null;
    target.btnComplainOd = null;
    target.layScountphotoOd = null;
    target.layScountOd = null;
    target.laySlocalephotoOd = null;
    target.laySlocaleOd = null;
    target.layMapfaterview = null;
    target.layScrollOd = null;
    target.etOffernoteOd = null;
    target.tvDistanceOd = null;
    target.btnGetOd = null;

    // Each listener captures the activity, so removing it and dropping the stored view lets the
    // activity be collected even if a view outlives it. This step needs the private View fields,
    // because the activity's own fields are already null at this point.
    imgBaseBackView.setOnClickListener(null);
    imgBaseBackView = null;
    layXyOdView.setOnClickListener(null);
    layXyOdView = null;
    tvAdsOdView.setOnClickListener(null);
    tvAdsOdView = null;
    tvPjOdView.setOnClickListener(null);
    tvPjOdView = null;
    layCallOdView.setOnClickListener(null);
    layCallOdView = null;
    btnOfferOdView.setOnClickListener(null);
    btnOfferOdView = null;
    btnChangeofferOdView.setOnClickListener(null);
    btnChangeofferOdView = null;
    btnReceiptOdView.setOnClickListener(null);
    btnReceiptOdView = null;
    btnOverOdView.setOnClickListener(null);
    btnOverOdView = null;
    btnPjOdView.setOnClickListener(null);
    btnPjOdView = null;
    btnPjoverOdView.setOnClickListener(null);
    btnPjoverOdView = null;
    btnDelOdView.setOnClickListener(null);
    btnDelOdView = null;
    btnComplainOdView.setOnClickListener(null);
    btnComplainOdView = null;
    btnGetOdView.setOnClickListener(null);
    // With the last of the 14 listeners removed, the binding holds no references to the activity
    // or its views.
    btnGetOdView = null;
  }
}
