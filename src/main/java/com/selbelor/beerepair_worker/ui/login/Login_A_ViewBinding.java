/*
 * Butter Knife binding for Login_A: the constructor looks up thirteen required views by id and
 * stores each on the target. Eight of them also get a debounced click listener that calls
 * target.onViewClicked(View) with the tapped view. The phone and password inputs, the
 * show-password icon, the title bar and the third-party login container are stored without
 * listeners. For every listener, a matching private View field keeps the view so unbind can detach
 * it. unbind nulls all thirteen target fields first, then removes the eight listeners, and it can
 * run only once.
 */
package com.selbelor.beerepair_worker.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import com.selbelor.beerepair_worker.R;

public class Login_A_ViewBinding implements Unbinder {
  private Login_A target;

  /**
   * Each of the eight View fields holds one clicked view, kept only so unbind can call
   * setOnClickListener(null) on it.
   */
  private View layBackLoginView;

  private View layPwShowView;

  private View tvResetpwLoginView;

  private View btnLoginView;

  private View tvRegisterLoginView;

  private View layWxLoginView;

  private View layQqLoginView;

  private View layAlipayLoginView;

  @UiThread
  public Login_A_ViewBinding(final Login_A target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order, and the first id missing from the layout ends binding with an
    // exception, leaving later fields unset.
    view = Utils.findRequiredView(source, R.id.lay_back_login, "field 'layBackLogin' and method 'onViewClicked'");
    target.layBackLogin = Utils.castView(view, R.id.lay_back_login, "field 'layBackLogin'", FrameLayout.class);
    layBackLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTelLogin = Utils.findRequiredViewAsType(source, R.id.et_tel_login, "field 'etTelLogin'", EditText.class);
    // imgPwShow is stored without a listener; of the password-visibility views, only layPwShow is
    // wired to onViewClicked.
    target.imgPwShow = Utils.findRequiredViewAsType(source, R.id.img_pw_show, "field 'imgPwShow'", ImageView.class);
    target.etPwLogin = Utils.findRequiredViewAsType(source, R.id.et_pw_login, "field 'etPwLogin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lay_pw_show, "field 'layPwShow' and method 'onViewClicked'");
    target.layPwShow = Utils.castView(view, R.id.lay_pw_show, "field 'layPwShow'", FrameLayout.class);
    layPwShowView = view;
    // Every listener in this class calls the same handler, so onViewClicked must tell the eight
    // views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resetpw_login, "field 'tvResetpwLogin' and method 'onViewClicked'");
    target.tvResetpwLogin = Utils.castView(view, R.id.tv_resetpw_login, "field 'tvResetpwLogin'", TextView.class);
    tvResetpwLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView fails if the view found under btn_login is not a Button, so the layout and the
    // field type must agree.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_login, "field 'tvRegisterLogin' and method 'onViewClicked'");
    target.tvRegisterLogin = Utils.castView(view, R.id.tv_register_login, "field 'tvRegisterLogin'", TextView.class);
    tvRegisterLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar and, at the end, the third-party login container are plain fields with no
    // listener.
    target.layToptitleLogin = Utils.findRequiredViewAsType(source, R.id.lay_toptitle_login, "field 'layToptitleLogin'", LinearLayout.class);
    // Each of the three third-party login rows gets its own listener, and the handler, not this
    // class, tells them apart.
    view = Utils.findRequiredView(source, R.id.lay_wx_login, "field 'layWxLogin' and method 'onViewClicked'");
    target.layWxLogin = Utils.castView(view, R.id.lay_wx_login, "field 'layWxLogin'", LinearLayout.class);
    layWxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_qq_login, "field 'layQqLogin' and method 'onViewClicked'");
    target.layQqLogin = Utils.castView(view, R.id.lay_qq_login, "field 'layQqLogin'", LinearLayout.class);
    layQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_alipay_login, "field 'layAlipayLogin' and method 'onViewClicked'");
    target.layAlipayLogin = Utils.castView(view, R.id.lay_alipay_login, "field 'layAlipayLogin'", LinearLayout.class);
    layAlipayLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layOtherloginLogin = Utils.findRequiredViewAsType(source, R.id.lay_otherlogin_login, "field 'layOtherloginLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Login_A target = this.target;
    // A second unbind throws here instead of reaching the listener fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target's view fields are null, so the activity must not touch them once
    // unbind returns.
    target.layBackLogin = null;
    target.etTelLogin = null;
    target.imgPwShow = null;
    target.etPwLogin = null;
    target.layPwShow = null;
    target.tvResetpwLogin = null;
    target.btnLogin = null;
    target.tvRegisterLogin = null;
    target.layToptitleLogin = null;
    target.layWxLogin = null;
    target.layQqLogin = null;
    target.layAlipayLogin = null;
    target.layOtherloginLogin = null;

    // Removing each listener drops the anonymous class's reference to target, which it captured as
    // a final parameter.
    layBackLoginView.setOnClickListener(null);
    layBackLoginView = null;
    layPwShowView.setOnClickListener(null);
    layPwShowView = null;
    tvResetpwLoginView.setOnClickListener(null);
    tvResetpwLoginView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvRegisterLoginView.setOnClickListener(null);
    tvRegisterLoginView = null;
    layWxLoginView.setOnClickListener(null);
    layWxLoginView = null;
    layQqLoginView.setOnClickListener(null);
    layQqLoginView = null;
    layAlipayLoginView.setOnClickListener(null);
    layAlipayLoginView = null;
  }
}
