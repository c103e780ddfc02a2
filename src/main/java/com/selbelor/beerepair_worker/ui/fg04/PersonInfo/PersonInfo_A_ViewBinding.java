/*
 * Connects PersonInfo_A's views to its fields. Each of the head, name, tel and sex rows has a
 * display view plus a clickable LinearLayout, and all four layouts send clicks to the screen's
 * single onViewClicked. Each lookup fails immediately when its id is missing or has the wrong
 * type, so the layout and these bindings must change together. unbind clears every field and
 * listener and can run only once.
 */
package com.selbelor.beerepair_worker.ui.fg04.PersonInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selbelor.beerepair_worker.R;

public class PersonInfo_A_ViewBinding implements Unbinder {
  private PersonInfo_A target;

  /**
   * There is one private reference per clickable layout, kept so unbind can remove each listener
   * after the target's fields are set to null.
   */
  private View view2131296511;

  private View view2131296521;

  private View view2131296575;

  private View view2131296557;

  @UiThread
  public PersonInfo_A_ViewBinding(PersonInfo_A target) {
    // The decor view is the search root here, so this constructor needs the screen's content view
    // to be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfo_A_ViewBinding(final PersonInfo_A target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the type, so the view under this id must be a
    // RoundedImageView and not a plain image view.
    target.imgHeadPi = Utils.findRequiredViewAsType(source, R.id.img_head_pi, "field 'imgHeadPi'", RoundedImageView.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding depends on the missing view.
    view = Utils.findRequiredView(source, R.id.lay_head_pi, "field 'layHeadPi' and method 'onViewClicked'");
    target.layHeadPi = Utils.castView(view, R.id.lay_head_pi, "field 'layHeadPi'", LinearLayout.class);
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display views such as tvNamePi get no listener; only the surrounding LinearLayouts react to
    // taps.
    target.tvNamePi = Utils.findRequiredViewAsType(source, R.id.tv_name_pi, "field 'tvNamePi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_name_pi, "field 'layNamePi' and method 'onViewClicked'");
    target.layNamePi = Utils.castView(view, R.id.lay_name_pi, "field 'layNamePi'", LinearLayout.class);
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTelPi = Utils.findRequiredViewAsType(source, R.id.tv_tel_pi, "field 'tvTelPi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_tel_pi, "field 'layTelPi' and method 'onViewClicked'");
    target.layTelPi = Utils.castView(view, R.id.lay_tel_pi, "field 'layTelPi'", LinearLayout.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSexPi = Utils.findRequiredViewAsType(source, R.id.tv_sex_pi, "field 'tvSexPi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_sex_pi, "field 'laySexPi' and method 'onViewClicked'");
    target.laySexPi = Utils.castView(view, R.id.lay_sex_pi, "field 'laySexPi'", LinearLayout.class);
    view2131296557 = view;
    // All four listeners call one handler, so onViewClicked has to branch on the clicked view's id
    // to tell head, name, tel and sex apart.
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
    PersonInfo_A target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the screen's references to the view hierarchy once it is
    // unbound.
    target.imgHeadPi = null;
    target.layHeadPi = null;
    target.tvNamePi = null;
    target.layNamePi = null;
    target.tvTelPi = null;
    target.layTelPi = null;
    target.tvSexPi = null;
    target.laySexPi = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // screen reachable.
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
  }
}
