package com.selbelor.beerepair_worker.ui.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class FG_MyOrders2_ViewBinding implements Unbinder {
    private FG_MyOrders2 target;

    @UiThread
    public FG_MyOrders2_ViewBinding(FG_MyOrders2 target, View source) {
        this.target = target;

        target.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitleMain'", TextView.class);
        target.layCityMain = Utils.findRequiredViewAsType(source, R.id.lay_city_main, "field 'layCityMain'", LinearLayout.class);
        target.imgMsgtagMain = Utils.findRequiredViewAsType(source, R.id.img_msgtag_main, "field 'imgMsgtagMain'", ImageView.class);
        target.layMsgMain = Utils.findRequiredViewAsType(source, R.id.lay_msg_main, "field 'layMsgMain'", FrameLayout.class);
        target.layTitlebar = Utils.findRequiredViewAsType(source, R.id.lay_titlebar, "field 'layTitlebar'", RelativeLayout.class);
        target.tvBarBottomLine = Utils.findRequiredViewAsType(source, R.id.tv_bar_bottom_line, "field 'tvBarBottomLine'", TextView.class);
        target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", Toolbar.class);
        target.layBaseTotalc = Utils.findRequiredViewAsType(source, R.id.lay_base_totalc, "field 'layBaseTotalc'", LinearLayout.class);
        target.vpMyorders = Utils.findRequiredViewAsType(source, R.id.vp_myorders, "field 'vpMyorders'", ViewPager.class);
        target.scrollviewMyorders = Utils.findRequiredViewAsType(source, R.id.scrollview_myorders, "field 'scrollviewMyorders'", ScrollIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FG_MyOrders2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitleMain = null;
        target.layCityMain = null;
        target.imgMsgtagMain = null;
        target.layMsgMain = null;
        target.layTitlebar = null;
        target.tvBarBottomLine = null;
        target.toolbarMain = null;
        target.layBaseTotalc = null;
        target.vpMyorders = null;
        target.scrollviewMyorders = null;
    }
}
