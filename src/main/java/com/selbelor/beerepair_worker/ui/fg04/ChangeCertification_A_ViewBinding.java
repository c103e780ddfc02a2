/*
 * Connects the views of a ChangeCertification_A screen to that object's fields, sends clicks on
 * three of them to its onViewClicked method, and later undoes both. The constructor looks up each
 * required view by id under a source view, casts it to the field's type and assigns it. The three
 * clickable views are also kept in this object, so their listeners can be removed later. unbind
 * may be called only once after construction, because it clears the target reference first and
 * throws on any later call.
 */
package com.selbelor.beerepair_worker.ui.fg04;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;

public class ChangeCertification_A_ViewBinding implements Unbinder {
  private ChangeCertification_A target;

  private View layAddSTypeCcView;
  private View layAddSAreaCcView;
  private View btnChangeCcView;

  @UiThread
  public ChangeCertification_A_ViewBinding(ChangeCertification_A target) {
    // Uses the window's decor view as the root of the search, so views anywhere in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeCertification_A_ViewBinding(final ChangeCertification_A target, View source) {
    this.target = target;

    target.tvNote1Cc = Utils.findRequiredViewAsType(source, R.id.tv_note1_cc, "field 'tvNote1Cc'", TextView.class);
    target.tvNameCc = Utils.findRequiredViewAsType(source, R.id.tv_name_cc, "field 'tvNameCc'", TextView.class);
    target.tvNote2Cc = Utils.findRequiredViewAsType(source, R.id.tv_note2_cc, "field 'tvNote2Cc'", TextView.class);
    target.tvNumCc = Utils.findRequiredViewAsType(source, R.id.tv_num_cc, "field 'tvNumCc'", TextView.class);
    target.tvTypenameCc = Utils.findRequiredViewAsType(source, R.id.tv_typename_cc, "field 'tvTypenameCc'", TextView.class);
    // The lookup and the cast are separate steps so the view itself can be stored and given a
    // listener; the description string names both the field and the method for the error raised if
    // the id is missing.
    View view = Utils.findRequiredView(source, R.id.lay_addSType_cc, "field 'layAddSTypeCc' and method 'onViewClicked'");
    target.layAddSTypeCc = Utils.castView(view, R.id.lay_addSType_cc, "field 'layAddSTypeCc'", FrameLayout.class);
    layAddSTypeCcView = view;
    // A debounced listener, so a burst of taps is handled once; it passes the tapped view on to
    // the shared onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvSTypeCc = Utils.findRequiredViewAsType(source, R.id.rlv_SType_cc, "field 'rlvSTypeCc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lay_addSArea_cc, "field 'layAddSAreaCc' and method 'onViewClicked'");
    target.layAddSAreaCc = Utils.castView(view, R.id.lay_addSArea_cc, "field 'layAddSAreaCc'", FrameLayout.class);
    layAddSAreaCcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvAddSAreaCc = Utils.findRequiredViewAsType(source, R.id.rlv_addSArea_cc, "field 'rlvAddSAreaCc'", RecyclerView.class);
    target.rlvZiZhiCc = Utils.findRequiredViewAsType(source, R.id.rlv_ZiZhi_cc, "field 'rlvZiZhiCc'", RecyclerView.class);
    target.tvNoteZZCc = Utils.findRequiredViewAsType(source, R.id.tv_note_ZZ_cc, "field 'tvNoteZZCc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_cc, "field 'btnChangeCc' and method 'onViewClicked'");
    target.btnChangeCc = Utils.castView(view, R.id.btn_change_cc, "field 'btnChangeCc'", Button.class);
    btnChangeCcView = view;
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
    ChangeCertification_A target = this.target;
    // The target is nulled before any field is cleared, so a repeated unbind fails here without
    // touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNote1Cc = null;
    target.tvNameCc = null;
    target.tvNote2Cc = null;
    target.tvNumCc = null;
    target.tvTypenameCc = null;
    target.layAddSTypeCc = null;
    target.rlvSTypeCc = null;
    target.layAddSAreaCc = null;
    target.rlvAddSAreaCc = null;
    target.rlvZiZhiCc = null;
    target.tvNoteZZCc = null;
    target.btnChangeCc = null;

    // The anonymous listeners hold the target, so they are detached to stop the views from keeping
    // it reachable.
    layAddSTypeCcView.setOnClickListener(null);
    layAddSTypeCcView = null;
    layAddSAreaCcView.setOnClickListener(null);
    layAddSAreaCcView = null;
    btnChangeCcView.setOnClickListener(null);
    btnChangeCcView = null;
  }
}
