/*
 * Shows the same five order-status pages in a ViewPager, but with a ScrollIndicatorView tab strip
 * instead of a TabLayout. initView styles the indicator (underline bar, selected and unselected
 * text colors, auto-split widths), then joins it to the pager through IndicatorViewPager.
 * MyAdapter supplies both the tab views and the page fragments. The inflater field is set before
 * MyAdapter is attached, since getViewForTab depends on it. ButterKnife bindings made in
 * onCreateView are released in onDestroyView.
 */
package com.selbelor.beerepair_worker.ui.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseFragment;
import com.selbelor.beerepair_worker.ui.fg03.child.Fg_OrderList;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

/**
 * Description:功能：我的订单页,使用indicator实现标签
 */
public class FG_MyOrders2 extends BaseFragment {

    Unbinder unbinder;

    @BindView(R.id.scrollview_myorders)
    ScrollIndicatorView scrollviewMyorders;
    @BindView(R.id.vp_myorders)
    ViewPager vpMyorders;
    @BindView(R.id.tv_title_main)
    TextView tvTitleMain;
    @BindView(R.id.img_msgtag_main)
    ImageView imgMsgtagMain;
    @BindView(R.id.lay_msg_main)
    FrameLayout layMsgMain;
    @BindView(R.id.lay_titlebar)
    RelativeLayout layTitlebar;
    @BindView(R.id.toolbar_main)
    Toolbar toolbarMain;
    @BindView(R.id.lay_base_totalc)
    LinearLayout layBaseTotalc;

    @BindView(R.id.lay_city_main)
    LinearLayout layCityMain;
    @BindView(R.id.tv_bar_bottom_line)
    TextView tvBarBottomLine;

    /**
     * Joins scrollviewMyorders to vpMyorders and is created once per view in initView.
     */
    private IndicatorViewPager indicatorViewPager;
    private int unSelectTextColor;//非选中状态颜色
    /**
     * Set in initView from baseContext; getViewForTab inflates each tab view with it.
     */
    private LayoutInflater inflate;

    private ArrayList<Fg_OrderList> list_fragments = new ArrayList<>();

    private final String[] mTitles = {
            "待确认", "待服务", "完成待确认", "已完成", "已取消"
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fg_my_orders2, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        initIMM();

        tvTitleMain.setText("我的订单");


        vpMyorders.setAdapter(new CustomAdapter(getChildFragmentManager(), baseContext));

        // Keeps up to three pages on each side of the current one loaded, so from the middle of
        // the five pages all stay loaded.
        vpMyorders.setOffscreenPageLimit(3);

        // The underline uses the same color as the selected tab text, and its 2 dp height is
        // converted to pixels for the screen's density.
        scrollviewMyorders.setScrollBar(new ColorBar(baseContext, 0XFFFF8B03, LUtils.dp2px(baseContext, 2)));//那个下划线的高度

        unSelectTextColor = 0xff000000;//非选中状态颜色
        // Selected tabs get 0XFFFF8B03 text and the others get the opaque black held in
        // unSelectTextColor.
        scrollviewMyorders.setOnTransitionListener(new OnTransitionTextListener().setColor(0XFFFF8B03, unSelectTextColor));//这个设置标签文字状态
        scrollviewMyorders.setSplitAuto(true);//自动分配标签大小

        indicatorViewPager = new IndicatorViewPager(scrollviewMyorders,vpMyorders);
        // Assigned before MyAdapter is attached, so the inflater exists by the time tab views are
        // built.
        inflate = LayoutInflater.from(baseContext);
        indicatorViewPager.setAdapter(new MyAdapter(getChildFragmentManager()));


    }

    private void initIMM() {
        mImmersionBar.titleBar(layBaseTotalc).init();
        ImmersionBar.with(baseContext).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; bound fields must not be used after this.
        unbinder.unbind();
    }

    /**
     * Feeds IndicatorViewPager: the tab count comes from mTitles, each tab is a TextView inflated
     * from tab_top, and each page is a newly built Fg_OrderList.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses convertView when the indicator passes one back and inflates tab_top only when
            // none is given; the cast below needs tab_top's root to be a TextView.
            if(convertView==null){
                convertView= inflate.inflate(R.layout.tab_top,container,false);
            }
            TextView textView= (TextView) convertView;
            // getCount equals mTitles.length, so the modulo leaves any valid position unchanged
            // (position 4 stays 4).
            textView.setText(mTitles[position%mTitles.length]);
            // 10 dp, converted to pixels, is used as both the left and right padding.
            int paddingright= LUtils.dp2px(baseContext,10);
            textView.setPadding(paddingright,0,paddingright,0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Builds a new fragment with the position plus 3 as text, so page 0 gets "3" and page
            // 4 gets "7", the same codes FG_MyOrders uses.
            return Fg_OrderList.getInstance(""+(position+3),"");
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as stale on notifyDataSetChanged, so pages
            // are rebuilt instead of kept.
            return PagerAdapter.POSITION_NONE;
        }
    }




    /**
     * Returns list_fragments entries by index; its count is the list's size and its titles come
     * from mTitles by the same index.
     */
    private class CustomAdapter extends FragmentPagerAdapter {

        public CustomAdapter(FragmentManager supportFragmentManager, Context applicationContext) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return list_fragments.get(i);
        }

        @Override
        public int getCount() {
            return list_fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
