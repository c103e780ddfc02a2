/*
 * Links AccountDetail_A's TextView fields to views found under a root view. The constructor looks
 * up each id and casts it to TextView. unbind clears the fields again. The one-argument
 * constructor uses the activity window's decor view as the root.
 */
package com.selbelor.beerepair_worker.ui.fg04.MyAccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;

public class AccountDetail_A_ViewBinding implements Unbinder {
  private AccountDetail_A target;

  @UiThread
  public AccountDetail_A_ViewBinding(AccountDetail_A target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDetail_A_ViewBinding(AccountDetail_A target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView. The quoted field name
    // is used in that error message.
    target.tvStateAd = Utils.findRequiredViewAsType(source, R.id.tv_state_ad, "field 'tvStateAd'", TextView.class);
    target.tvTypeAd = Utils.findRequiredViewAsType(source, R.id.tv_type_ad, "field 'tvTypeAd'", TextView.class);
    target.tvPayoutAd = Utils.findRequiredViewAsType(source, R.id.tv_payout_ad, "field 'tvPayoutAd'", TextView.class);
    target.tvPayfromAd = Utils.findRequiredViewAsType(source, R.id.tv_payfrom_ad, "field 'tvPayfromAd'", TextView.class);
    target.tvPaytimeAd = Utils.findRequiredViewAsType(source, R.id.tv_paytime_ad, "field 'tvPaytimeAd'", TextView.class);
    target.tvBalanceAd = Utils.findRequiredViewAsType(source, R.id.tv_balance_ad, "field 'tvBalanceAd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetail_A target = this.target;
    // Since the first unbind nulls target, any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity or its views.
    this.target = null;

    target.tvStateAd = null;
    target.tvTypeAd = null;
    target.tvPayoutAd = null;
    target.tvPayfromAd = null;
    target.tvPaytimeAd = null;
    target.tvBalanceAd = null;
  }
}
