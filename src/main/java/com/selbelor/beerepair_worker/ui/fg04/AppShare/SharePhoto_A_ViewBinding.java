/*
 * Looks up the views of the SharePhoto_A screen by id and stores them in that activity's fields.
 * Clicks on the close, share and save containers go to its onViewClicked method. The one-argument
 * constructor searches from the window's decor view. Later, unbind nulls every bound field and
 * detaches the three click listeners, and it may run only once per binding.
 */
package com.selbelor.beerepair_worker.ui.fg04.AppShare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selbelor.beerepair_worker.R;

public class SharePhoto_A_ViewBinding implements Unbinder {
    /**
     * Held until unbind; setting it to null is what marks the bindings as cleared.
     */
    private SharePhoto_A target;

    /**
     * Only the three clickable views are kept, so unbind can detach their listeners later.
     */
    private View layCloseSpView;
    private View layShareSpView;
    private View laySaveSpView;

    @UiThread
    public SharePhoto_A_ViewBinding(SharePhoto_A target) {
        // The search covers the whole window, so the activity's content view must already be set
        // or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SharePhoto_A_ViewBinding(final SharePhoto_A target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description string goes into that
        // error message.
        view = Utils.findRequiredView(source, R.id.lay_close_sp, "field 'layCloseSp' and method 'onViewClicked'");
        target.layCloseSp = Utils.castView(view, R.id.lay_close_sp, "field 'layCloseSp'", FrameLayout.class);
        layCloseSpView = view;
        // The debouncing listener filters out rapid repeated taps, so a quick double tap does not
        // run the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three containers share this handler, so onViewClicked must tell them apart
                // by the clicked view, for example by its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_share_sp, "field 'layShareSp' and method 'onViewClicked'");
        target.layShareSp = Utils.castView(view, R.id.lay_share_sp, "field 'layShareSp'", FrameLayout.class);
        layShareSpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views only display data, so they get no listener and no saved reference.
        target.imgHeadSp = Utils.findRequiredViewAsType(source, R.id.img_head_sp, "field 'imgHeadSp'", RoundedImageView.class);
        target.tvNameSp = Utils.findRequiredViewAsType(source, R.id.tv_name_sp, "field 'tvNameSp'", TextView.class);
        target.tvTelSp = Utils.findRequiredViewAsType(source, R.id.tv_tel_sp, "field 'tvTelSp'", TextView.class);
        target.imgQrcodeSp = Utils.findRequiredViewAsType(source, R.id.img_qrcode_sp, "field 'imgQrcodeSp'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.lay_save_sp, "field 'laySaveSp' and method 'onViewClicked'");
        target.laySaveSp = Utils.castView(view, R.id.lay_save_sp, "field 'laySaveSp'", LinearLayout.class);
        laySaveSpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layCenterSp = Utils.findRequiredViewAsType(source, R.id.lay_center_sp, "field 'layCenterSp'", LinearLayout.class);
        target.tvNoteSp = Utils.findRequiredViewAsType(source, R.id.tv_note_sp, "field 'tvNoteSp'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SharePhoto_A target = this.target;
        // A second unbind throws here instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layCloseSp = null;
        target.layShareSp = null;
        target.imgHeadSp = null;
        target.tvNameSp = null;
        target.tvTelSp = null;
        target.imgQrcodeSp = null;
        target.laySaveSp = null;
        target.layCenterSp = null;
        target.tvNoteSp = null;

        // Removing the listeners drops their captured reference to target, so views that outlive
        // the activity do not keep it reachable.
        layCloseSpView.setOnClickListener(null);
        layCloseSpView = null;
        layShareSpView.setOnClickListener(null);
        layShareSpView = null;
        laySaveSpView.setOnClickListener(null);
        laySaveSpView = null;
    }
}
