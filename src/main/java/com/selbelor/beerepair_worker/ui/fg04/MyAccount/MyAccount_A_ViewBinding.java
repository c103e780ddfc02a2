/*
 * Wires the account screen's views into the fields of MyAccount_A and sends clicks on four of them
 * to its onViewClicked method. The constructor finds each required view in the source view by
 * resource id, casting it where the field has a narrower type. It also keeps the four clickable
 * views in fields of its own. unbind undoes this work and can run only once: it clears the
 * target's fields, removes the stored listeners, and throws IllegalStateException if it is called
 * again.
 */
package com.selbelor.beerepair_worker.ui.fg04.MyAccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;

public class MyAccount_A_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  private MyAccount_A target;

  /**
   * These four fields keep the clickable views so unbind can still remove their listeners after
   * the target's fields have been cleared.
   */
  private View view2131296432;
  private View view2131296329;
  private View view2131296317;
  private View view2131296917;

  @UiThread
  public MyAccount_A_ViewBinding(MyAccount_A target) {
    // This form looks up views under the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccount_A_ViewBinding(final MyAccount_A target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the quoted text names the field in that error.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitleLd = Utils.findRequiredViewAsType(source, R.id.tv_title_ld, "field 'tvTitleLd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back_ld, "field 'imgBackLd' and method 'onViewClicked'");
    target.imgBackLd = Utils.castView(view, R.id.img_back_ld, "field 'imgBackLd'", ImageView.class);
    view2131296432 = view;
    // All four clickable views share one handler, so onViewClicked must tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layToobarLd = Utils.findRequiredViewAsType(source, R.id.lay_toobar_ld, "field 'layToobarLd'", RelativeLayout.class);
    target.tvMoneyMa = Utils.findRequiredViewAsType(source, R.id.tv_money_ma, "field 'tvMoneyMa'", TextView.class);
    target.etMoneyMa = Utils.findRequiredViewAsType(source, R.id.et_money_ma, "field 'etMoneyMa'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge_ma, "field 'btnRechargeMa' and method 'onViewClicked'");
    target.btnRechargeMa = Utils.castView(view, R.id.btn_recharge_ma, "field 'btnRechargeMa'", Button.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_getmoney_ma, "field 'btnGetmoneyMa' and method 'onViewClicked'");
    target.btnGetmoneyMa = Utils.castView(view, R.id.btn_getmoney_ma, "field 'btnGetmoneyMa'", Button.class);
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_ma, "field 'tvRightMa' and method 'onViewClicked'");
    target.tvRightMa = Utils.castView(view, R.id.tv_right_ma, "field 'tvRightMa'", TextView.class);
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoteMa = Utils.findRequiredViewAsType(source, R.id.tv_note_ma, "field 'tvNoteMa'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccount_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind fails at the check above.
    this.target = null;

    target.statusBarView = null;
    target.tvTitleLd = null;
    target.imgBackLd = null;
    target.layToobarLd = null;
    target.tvMoneyMa = null;
    target.etMoneyMa = null;
    target.btnRechargeMa = null;
    target.btnGetmoneyMa = null;
    target.tvRightMa = null;
    target.tvNoteMa = null;

    // Removing the listeners stops these views from holding references to the target through the
    // anonymous listeners.
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
  }
}
