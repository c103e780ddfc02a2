/*
 * Binds a ServiceMap_A screen's map, location image and distance text to views found by id under a
 * root view, and sends clicks on the image to onViewClicked. The constructor binds everything at
 * once, and unbind releases the fields and click listener; unbind may succeed only once per
 * binding.
 */
package com.selbelor.beerepair_worker.ui.fg01;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.selbelor.beerepair_worker.R;

public class ServiceMap_A_ViewBinding implements Unbinder {
  private ServiceMap_A target;

  private View imgLocationView;

  @UiThread
  public ServiceMap_A_ViewBinding(ServiceMap_A target) {
    // The window's decor view serves as the root, so the content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceMap_A_ViewBinding(final ServiceMap_A target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail, and the quoted description names the field in that
    // error.
    target.mapOd = Utils.findRequiredViewAsType(source, R.id.map_sm, "field 'mapOd'", MapView.class);
    view = Utils.findRequiredView(source, R.id.img_location, "field 'imgLocation' and method 'onViewClicked'");
    target.imgLocation = Utils.castView(view, R.id.img_location, "field 'imgLocation'", ImageView.class);
    // The view is kept so unbind can still detach its listener after the target's fields are
    // cleared.
    imgLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvDistanceOd = Utils.findRequiredViewAsType(source, R.id.tv_distance_od, "field 'tvDistanceOd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceMap_A target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapOd = null;
    target.imgLocation = null;
    target.tvDistanceOd = null;

    imgLocationView.setOnClickListener(null);
    imgLocationView = null;
  }
}
