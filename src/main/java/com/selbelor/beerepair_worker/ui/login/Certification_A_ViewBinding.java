/*
 * Connects a Certification_A screen to its layout. The constructor looks up each required view by
 * id under a root view, casts it and stores it in a field of the target. Eight of those views also
 * get a click listener that passes each click to target.onViewClicked, so that one method must
 * tell the views apart by the view it receives. The clickable views are also kept in private
 * fields here so that unbind can later detach their listeners. unbind may run once: it nulls every
 * bound field on the target and throws on a second call.
 */
package com.selbelor.beerepair_worker.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selbelor.beerepair_worker.R;

public class Certification_A_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled in. It is set to null by unbind, and that null is the only
   * marker that the bindings are already cleared.
   */
  private Certification_A target;

  /**
   * Each of the eight view fields holds one clickable view. unbind needs these handles to remove
   * the listener, because it nulls the target's own fields first.
   */
  private View view2131296531;

  private View view2131296504;

  private View view2131296485;

  private View view2131296483;

  private View view2131296447;

  private View view2131296448;

  private View view2131296440;

  private View view2131296307;

  /**
   * Uses the window's decor view as the lookup root. The screen's content view must already be
   * set, or the required lookups below find nothing and throw.
   */
  @UiThread
  public Certification_A_ViewBinding(Certification_A target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Certification_A_ViewBinding(final Certification_A target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view between its lookup, its cast and its
    // listener setup.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // description only feeds that error message.
    target.etNameC = Utils.findRequiredViewAsType(source, R.id.et_name_c, "field 'etNameC'", EditText.class);
    target.etIdnumC = Utils.findRequiredViewAsType(source, R.id.et_idnum_c, "field 'etIdnumC'", EditText.class);
    target.imgPersonC = Utils.findRequiredViewAsType(source, R.id.img_person_c, "field 'imgPersonC'", ImageView.class);
    // Lookup and cast are split here so that the uncast view can also be stored in a private field
    // and given a listener. castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.lay_person_c, "field 'layPersonC' and method 'onViewClicked'");
    target.layPersonC = Utils.castView(view, R.id.lay_person_c, "field 'layPersonC'", LinearLayout.class);
    view2131296531 = view;
    // Butter Knife's DebouncingOnClickListener ignores rapid repeat clicks. Its anonymous subclass
    // captures target, so the view keeps the screen reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCompanyC = Utils.findRequiredViewAsType(source, R.id.img_company_c, "field 'imgCompanyC'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_company_c, "field 'layCompanyC' and method 'onViewClicked'");
    target.layCompanyC = Utils.castView(view, R.id.lay_company_c, "field 'layCompanyC'", LinearLayout.class);
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same lookup, cast, store and listener pattern, here with a FrameLayout. Each clickable view
    // below differs only in id and type.
    view = Utils.findRequiredView(source, R.id.lay_addSType_c, "field 'layAddSTypeC' and method 'onViewClicked'");
    target.layAddSTypeC = Utils.castView(view, R.id.lay_addSType_c, "field 'layAddSTypeC'", FrameLayout.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerViews are only bound and get no listener from this class.
    target.rlvSTypeC = Utils.findRequiredViewAsType(source, R.id.rlv_SType_c, "field 'rlvSTypeC'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lay_addSArea_c, "field 'layAddSAreaC' and method 'onViewClicked'");
    target.layAddSAreaC = Utils.castView(view, R.id.lay_addSArea_c, "field 'layAddSAreaC'", FrameLayout.class);
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvAddSAreaC = Utils.findRequiredViewAsType(source, R.id.rlv_addSArea_c, "field 'rlvAddSAreaC'", RecyclerView.class);
    // The three RoundedImageView lookups each expect that library type. A plain ImageView under
    // these ids would make castView throw.
    view = Utils.findRequiredView(source, R.id.img_id01_c, "field 'imgId01C' and method 'onViewClicked'");
    target.imgId01C = Utils.castView(view, R.id.img_id01_c, "field 'imgId01C'", RoundedImageView.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id02_c, "field 'imgId02C' and method 'onViewClicked'");
    target.imgId02C = Utils.castView(view, R.id.img_id02_c, "field 'imgId02C'", RoundedImageView.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_companyid_c, "field 'imgCompanyidC' and method 'onViewClicked'");
    target.imgCompanyidC = Utils.castView(view, R.id.img_companyid_c, "field 'imgCompanyidC'", RoundedImageView.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvZiZhiC = Utils.findRequiredViewAsType(source, R.id.rlv_ZiZhi_c, "field 'rlvZiZhiC'", RecyclerView.class);
    target.tvNoteZZC = Utils.findRequiredViewAsType(source, R.id.tv_note_ZZ_c, "field 'tvNoteZZC'", TextView.class);
    target.rlvBaoXianC = Utils.findRequiredViewAsType(source, R.id.rlv_BaoXian_c, "field 'rlvBaoXianC'", RecyclerView.class);
    // The apply button is the last of the eight clickable views. Its clicks reach the same
    // onViewClicked as the others.
    view = Utils.findRequiredView(source, R.id.btn_apply_c, "field 'btnApplyC' and method 'onViewClicked'");
    target.btnApplyC = Utils.castView(view, R.id.btn_apply_c, "field 'btnApplyC'", Button.class);
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound without listeners, so their order among themselves does not
    // matter.
    target.layPerimgC = Utils.findRequiredViewAsType(source, R.id.lay_perimg_c, "field 'layPerimgC'", LinearLayout.class);
    target.layCompanyimgC = Utils.findRequiredViewAsType(source, R.id.lay_companyimg_c, "field 'layCompanyimgC'", LinearLayout.class);
    target.tvNameC = Utils.findRequiredViewAsType(source, R.id.tv_name_c, "field 'tvNameC'", TextView.class);
    target.tvIdnumC = Utils.findRequiredViewAsType(source, R.id.tv_idnum_c, "field 'tvIdnumC'", TextView.class);
    target.layPersoninfoC = Utils.findRequiredViewAsType(source, R.id.lay_personinfo_c, "field 'layPersoninfoC'", LinearLayout.class);
    target.etCompanynameC = Utils.findRequiredViewAsType(source, R.id.et_companyname_c, "field 'etCompanynameC'", EditText.class);
    target.etCompanyidnumC = Utils.findRequiredViewAsType(source, R.id.et_companyidnum_c, "field 'etCompanyidnumC'", EditText.class);
    target.layCompanyinfoC = Utils.findRequiredViewAsType(source, R.id.lay_companyinfo_c, "field 'layCompanyinfoC'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Certification_A target = this.target;
    // A second unbind, or unbind after a failed clear, fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field-nulling below, so the guard above rejects any later call.
    this.target = null;

    // Dropping the screen's references lets the view hierarchy be released even while the screen
    // object lives on.
    target.etNameC = null;
    target.etIdnumC = null;
    target.imgPersonC = null;
    target.layPersonC = null;
    target.imgCompanyC = null;
    target.layCompanyC = null;
    target.layAddSTypeC = null;
    target.rlvSTypeC = null;
    target.layAddSAreaC = null;
    target.rlvAddSAreaC = null;
    target.imgId01C = null;
    target.imgId02C = null;
    target.imgCompanyidC = null;
    target.rlvZiZhiC = null;
    target.tvNoteZZC = null;
    target.rlvBaoXianC = null;
    target.btnApplyC = null;
    target.layPerimgC = null;
    target.layCompanyimgC = null;
    target.tvNameC = null;
    target.tvIdnumC = null;
    target.layPersoninfoC = null;
    target.etCompanynameC = null;
    target.etCompanyidnumC = null;
    target.layCompanyinfoC = null;

    // Removing each listener breaks the view-to-listener-to-screen reference chain. The view field
    // is then nulled so this binding holds no views either.
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
  }
}
