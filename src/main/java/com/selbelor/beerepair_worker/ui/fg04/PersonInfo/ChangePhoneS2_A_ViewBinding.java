/*
 * Connects the views of a ChangePhoneS2_A screen to its fields using ButterKnife's Utils lookups,
 * and sends clicks on two of those views to the screen's onViewClicked. The two-argument
 * constructor does all the wiring and must run on the UI thread before the screen reads any field.
 * unbind reverses the wiring: it nulls the fields, detaches the listeners, and throws
 * IllegalStateException on a second call.
 */
package com.selbelor.beerepair_worker.ui.fg04.PersonInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;

public class ChangePhoneS2_A_ViewBinding implements Unbinder {
  /**
   * Holds the screen being bound and also acts as the bound flag: unbind sets it to null, and a
   * later unbind detects that.
   */
  private ChangePhoneS2_A target;

  private View view2131296845;

  private View view2131296312;

  @UiThread
  public ChangePhoneS2_A_ViewBinding(ChangePhoneS2_A target) {
    // Views are searched from the window's decor view, so the screen's content must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneS2_A_ViewBinding(final ChangePhoneS2_A target, View source) {
    this.target = target;

    View view;
    target.etTelCp1 = Utils.findRequiredViewAsType(source, R.id.et_tel_cp1, "field 'etTelCp1'", EditText.class);
    target.etYzmCp1 = Utils.findRequiredViewAsType(source, R.id.et_yzm_cp1, "field 'etYzmCp1'", EditText.class);
    // Each clickable view is looked up once and then cast for its field, so the field and the
    // listener share one instance.
    view = Utils.findRequiredView(source, R.id.tv_getyzm_cp1, "field 'tvGetyzmCp1' and method 'onViewClicked'");
    target.tvGetyzmCp1 = Utils.castView(view, R.id.tv_getyzm_cp1, "field 'tvGetyzmCp1'", TextView.class);
    view2131296845 = view;
    // DebouncingOnClickListener uses one shared enabled flag that is reset by a posted task, so a
    // quick second tap is dropped instead of reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onViewClicked, which has to tell the sources apart by the
        // id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cp1, "field 'btnCp1' and method 'onViewClicked'");
    target.btnCp1 = Utils.castView(view, R.id.btn_cp1, "field 'btnCp1'", Button.class);
    view2131296312 = view;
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
    ChangePhoneS2_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTelCp1 = null;
    target.etYzmCp1 = null;
    target.tvGetyzmCp1 = null;
    target.btnCp1 = null;

    // The private references are needed here because the target's own fields were already set to
    // null above.
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
  }
}
