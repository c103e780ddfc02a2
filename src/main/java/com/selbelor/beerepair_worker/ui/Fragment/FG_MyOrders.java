/*
 * Shows the worker's orders as five swipeable pages with a tab strip above them. initView builds
 * one Fg_OrderList per title, hands them to CustomAdapter, and links the TabLayout to the
 * ViewPager so tabs and pages follow each other. mTitles and list_fragments share index order, so
 * entry i of one matches entry i of the other. The Handler switches the tab strip between fixed
 * and scrollable layout when messages arrive, and getTabView reaches the view behind a tab through
 * reflection. ButterKnife bindings made in onCreateView are released in onDestroyView.
 */
package com.selbelor.beerepair_worker.ui.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Description:功能：我的订单页
 */
public class FG_MyOrders extends BaseFragment {

    @BindView(R.id.tablayout_myorders)
    TabLayout tablayoutMyorders;
    @BindView(R.id.vp_myorders)
    ViewPager vpMyorders;
    Unbinder unbinder;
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
     * Filled in initView with one entry per mTitles entry, so CustomAdapter's count and titles
     * line up by index.
     */
    private ArrayList<Fg_OrderList> list_fragments = new ArrayList<>();
    private final String[] mTitles = {
            "待确认", "待服务", "完成待确认", "已完成", "已取消"
    };

    //what为0时标签固定，否则可滚动
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                if (msg.what == 0) {
                    tablayoutMyorders.setTabMode(TabLayout.MODE_FIXED);
                } else {
                    tablayoutMyorders.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
            }
            // Returning false leaves the message unconsumed, so the Handler's own handleMessage
            // may still receive it.
            return false;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fg_my_orders, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

        getData(true);
    }

    private void initView() {
        initIMM();
        tvTitleMain.setText("我的订单");

        // initView runs each time the view is created, for example when coming back from the back
        // stack, so clearing first keeps the list at five entries instead of growing by five each
        // time.
        list_fragments.clear();
        for (int i = 0; i < mTitles.length; i++) {
            // The first argument is the tab index plus 3 as text, so tab 0 ("待确认") gets "3" and
            // tab 4 ("已取消") gets "7"; the second argument is empty.
            list_fragments.add(Fg_OrderList.getInstance(""+(i+3),""));
            tablayoutMyorders.addTab(tablayoutMyorders.newTab().setText(mTitles[i]));
        }
        // Scrollable by default so the five titles are not squeezed; the Handler can later switch
        // it to fixed.
        tablayoutMyorders.setTabMode(TabLayout.MODE_SCROLLABLE);
        vpMyorders.setAdapter(new CustomAdapter(getChildFragmentManager(), baseContext));
        // Keeps up to three pages on each side of the current one alive; from the middle page
        // (index 2) all five stay loaded.
        vpMyorders.setOffscreenPageLimit(3);

        // setupWithViewPager clears the tabs added above and rebuilds them from
        // CustomAdapter.getPageTitle, then keeps tab selection and page swipes in sync.
        tablayoutMyorders.setupWithViewPager(vpMyorders);
    }

    /**
     * 通过反射取得指定位置tab的容器view。
     *
     * @param posttion
     */
    /*
        通过TabLayout.Tab得到私有的容器view，因为要调用这个容器
        的私有化字段，这个容器在TabLayout.Tab中，所以要通过Java反射机制来得到。

     */
    public View getTabView(int posttion) {
        TabLayout.Tab tab = tablayoutMyorders.getTabAt(posttion);
        Field field = null;
        View view = null;
        try {
            field = TabLayout.Tab.class.getDeclaredField("mView");//mView是私有化的内容，是拿到container对象，不是TabLayout
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        field.setAccessible(true);
        try {
            // Reads the private field from the requested tab; if access fails the exception is
            // printed and null is returned.
            view = (View) field.get(tab);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return view;
    }

    private void getData(boolean b) {
    }

    private void initIMM() {
        // Uses the base class's ImmersionBar to pad the title bar below the status bar, then asks
        // for dark status-bar text.
        mImmersionBar.titleBar(layBaseTotalc).init();
        ImmersionBar.with(baseContext).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; bound fields must not be used after the view is
        // destroyed.
        unbinder.unbind();
    }


    /**
     * Serves pages straight from list_fragments; FragmentPagerAdapter keeps each fragment in the
     * child FragmentManager after its first getItem, so getItem runs only for positions not yet
     * created.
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
            // Titles are read by the same index as list_fragments, so both must keep the same
            // order and length.
            return mTitles[position];
        }
    }
}
