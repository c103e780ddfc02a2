/*
 * Connects ChangeLoginPW_A's annotated fields and click handler to views found under a source
 * view: the three password EditTexts, three eye-icon ImageViews, three toggle FrameLayouts and the
 * save Button. The four clickable views get DebouncingOnClickListeners that pass clicks to
 * target.onViewClicked, and their references are kept so unbind can detach them. unbind sets every
 * bound target field to null, removes the listeners and may run only once per binding.
 */
package com.selbelor.beerepair_worker.ui.fg04.Setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;

public class ChangeLoginPW_A_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already released.
   */
  private ChangeLoginPW_A target;

  /**
   * These views are kept apart from the target's fields so that unbind can still reach them to
   * remove their listeners after it has set the target's fields to null.
   */
  private View layShow1ClpView;

  private View layShow2ClpView;

  private View layShow3ClpView;

  private View btnSaveClpView;

  @UiThread
  public ChangeLoginPW_A_ViewBinding(ChangeLoginPW_A target) {
    // Uses the activity's decor view as the search root, so every id bound below has to be in the
    // window's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLoginPW_A_ViewBinding(final ChangeLoginPW_A target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw when an id is missing or the view has the wrong
    // type. The quoted string names the field and method for that error message.
    target.etPw1Clp = Utils.findRequiredViewAsType(source, R.id.et_pw1_clp, "field 'etPw1Clp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lay_show1_clp, "field 'layShow1Clp' and method 'onViewClicked'");
    target.layShow1Clp = Utils.castView(view, R.id.lay_show1_clp, "field 'layShow1Clp'", FrameLayout.class);
    layShow1ClpView = view;
    // Each click is debounced: a click arriving while ButterKnife is still blocking clicks after
    // an earlier one is dropped. Otherwise onViewClicked receives the clicked view and switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPw2Clp = Utils.findRequiredViewAsType(source, R.id.et_pw2_clp, "field 'etPw2Clp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lay_show2_clp, "field 'layShow2Clp' and method 'onViewClicked'");
    target.layShow2Clp = Utils.castView(view, R.id.lay_show2_clp, "field 'layShow2Clp'", FrameLayout.class);
    layShow2ClpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPw3Clp = Utils.findRequiredViewAsType(source, R.id.et_pw3_clp, "field 'etPw3Clp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lay_show3_clp, "field 'layShow3Clp' and method 'onViewClicked'");
    target.layShow3Clp = Utils.castView(view, R.id.lay_show3_clp, "field 'layShow3Clp'", FrameLayout.class);
    layShow3ClpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_clp, "field 'btnSaveClp' and method 'onViewClicked'");
    target.btnSaveClp = Utils.castView(view, R.id.btn_save_clp, "field 'btnSaveClp'", Button.class);
    btnSaveClpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The eye icons are only assigned to fields and get no listener, so no View reference is kept
    // for them.
    target.imgShow1Clp = Utils.findRequiredViewAsType(source, R.id.img_show1_clp, "field 'imgShow1Clp'", ImageView.class);
    target.imgShow2Clp = Utils.findRequiredViewAsType(source, R.id.img_show2_clp, "field 'imgShow2Clp'", ImageView.class);
    target.imgShow3Clp = Utils.findRequiredViewAsType(source, R.id.img_show3_clp, "field 'imgShow3Clp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLoginPW_A target = this.target;
    // A second call finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPw1Clp = null;
    target.layShow1Clp = null;
    target.etPw2Clp = null;
    target.layShow2Clp = null;
    target.etPw3Clp = null;
    target.layShow3Clp = null;
    target.btnSaveClp = null;
    target.imgShow1Clp = null;
    target.imgShow2Clp = null;
    target.imgShow3Clp = null;

    // The listeners are anonymous classes that hold the activity, so each is removed and its view
    // reference released.
    layShow1ClpView.setOnClickListener(null);
    layShow1ClpView = null;
    layShow2ClpView.setOnClickListener(null);
    layShow2ClpView = null;
    layShow3ClpView.setOnClickListener(null);
    layShow3ClpView = null;
    btnSaveClpView.setOnClickListener(null);
    btnSaveClpView = null;
  }
}
