package com.selbelor.beerepair_worker.ui.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FG_OrderHall_ViewBinding implements Unbinder {
    private FG_OrderHall target;

    private View view2131296517;
    private View view2131296487;
    private View view2131296585;

    @UiThread
    public FG_OrderHall_ViewBinding(final FG_OrderHall target, View source) {
        this.target = target;

        target.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitleMain'", TextView.class);
        target.layCityMain = Utils.findRequiredViewAsType(source, R.id.lay_city_main, "field 'layCityMain'", LinearLayout.class);
        target.imgMsgtagMain = Utils.findRequiredViewAsType(source, R.id.img_msgtag_main, "field 'imgMsgtagMain'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.lay_msg_main, "field 'layMsgMain' and method 'onViewClicked'");
        target.layMsgMain = Utils.castView(view, R.id.lay_msg_main, "field 'layMsgMain'", FrameLayout.class);
        view2131296517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layTitlebar = Utils.findRequiredViewAsType(source, R.id.lay_titlebar, "field 'layTitlebar'", RelativeLayout.class);
        target.tvBarBottomLine = Utils.findRequiredViewAsType(source, R.id.tv_bar_bottom_line, "field 'tvBarBottomLine'", TextView.class);
        target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", Toolbar.class);
        target.layBaseTotal = Utils.findRequiredViewAsType(source, R.id.lay_base_totalc, "field 'layBaseTotal'", LinearLayout.class);
        target.tvAdsFgoh = Utils.findRequiredViewAsType(source, R.id.tv_ads_fgoh, "field 'tvAdsFgoh'", TextView.class);
        target.tvAdslineFgoh = Utils.findRequiredViewAsType(source, R.id.tv_adsline_fgoh, "field 'tvAdslineFgoh'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_ads_fgoh, "field 'layAdsFgoh' and method 'onViewClicked'");
        target.layAdsFgoh = Utils.castView(view, R.id.lay_ads_fgoh, "field 'layAdsFgoh'", RelativeLayout.class);
        view2131296487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTypeFgoh = Utils.findRequiredViewAsType(source, R.id.tv_type_fgoh, "field 'tvTypeFgoh'", TextView.class);
        target.tvTypelineFgoh = Utils.findRequiredViewAsType(source, R.id.tv_typeline_fgoh, "field 'tvTypelineFgoh'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_type_fgoh, "field 'layTypeFgoh' and method 'onViewClicked'");
        target.layTypeFgoh = Utils.castView(view, R.id.lay_type_fgoh, "field 'layTypeFgoh'", RelativeLayout.class);
        view2131296585 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlvFgoh = Utils.findRequiredViewAsType(source, R.id.rlv_fgoh, "field 'rlvFgoh'", RecyclerView.class);
        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.tvEmptyClick = Utils.findRequiredViewAsType(source, R.id.tv_empty_click, "field 'tvEmptyClick'", TextView.class);
        target.layTotalEmpty = Utils.findRequiredViewAsType(source, R.id.lay_total_empty, "field 'layTotalEmpty'", LinearLayout.class);
        target.refreshFgoh = Utils.findRequiredViewAsType(source, R.id.refresh_fgoh, "field 'refreshFgoh'", SmartRefreshLayout.class);
        target.tvPopulineFgoh = Utils.findRequiredViewAsType(source, R.id.tv_populine_fgoh, "field 'tvPopulineFgoh'", TextView.class);
        target.tvCountsItemmsg = Utils.findRequiredViewAsType(source, R.id.tv_counts_itemmsg, "field 'tvCountsItemmsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FG_OrderHall target = this.target;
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
        target.layBaseTotal = null;
        target.tvAdsFgoh = null;
        target.tvAdslineFgoh = null;
        target.layAdsFgoh = null;
        target.tvTypeFgoh = null;
        target.tvTypelineFgoh = null;
        target.layTypeFgoh = null;
        target.rlvFgoh = null;
        target.imgEmpty = null;
        target.tvEmpty = null;
        target.tvEmptyClick = null;
        target.layTotalEmpty = null;
        target.refreshFgoh = null;
        target.tvPopulineFgoh = null;
        target.tvCountsItemmsg = null;

        view2131296517.setOnClickListener(null);
        view2131296517 = null;
        view2131296487.setOnClickListener(null);
        view2131296487 = null;
        view2131296585.setOnClickListener(null);
        view2131296585 = null;
    }
}
