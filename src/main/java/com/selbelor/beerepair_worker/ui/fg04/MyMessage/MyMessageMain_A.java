/*
 * Shows the worker's messages as two tabs, "消息" and "通知", in a ViewPager. initView creates one
 * Fg_Messageg per title, sets up the pager adapter and links the tab layout to the pager. initData
 * then posts a sticky event carrying the saved message count.
 */
package com.selbelor.beerepair_worker.ui.fg04.MyMessage;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.ui.fg04.MyMessage.child.Fg_Messageg;
import com.selbelor.beerepair_worker.utils.LUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的消息
 */
public class MyMessageMain_A extends BaseActivity {

    @BindView(R.id.tablayout_mmm)
    TabLayout tablayoutMmm;
    @BindView(R.id.vp_mmm)
    ViewPager vpMmm;

    /**
     * Filled in the same order as mTitles, so an adapter position selects both the fragment and
     * its title.
     */
    private ArrayList<Fg_Messageg> list_fragments = new ArrayList<>();
    private final String[] mTitles = {
            "消息", "通知"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message_main);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Posted sticky so subscribers that register later still receive the saved message count,
        // sent as a string.
        EventBus.getDefault().postSticky(new MessageEvent("EB_NewMsg", 0, LUtils.GetSaveMsgCounts(baseContext) + ""));
    }


    /**
     * 初始化控件
     */
    private void initView() {
        init_title("我的消息");

        for (int i = 0; i < mTitles.length; i++) {
            // i + 1 is added before the string concatenation, so the fragments get "1" and "2".
            list_fragments.add(Fg_Messageg.newInstance(i + 1 + "", ""));
            tablayoutMmm.addTab(tablayoutMmm.newTab().setText(mTitles[i]));
        }
        // 设置tab之间的距离
        LinearLayout linearLayout = (LinearLayout) tablayoutMmm.getChildAt(0);
        linearLayout.setDividerPadding(LUtils.dp2px(baseContext, 15));


        vpMmm.setAdapter(new CustomAdapter(getSupportFragmentManager(), baseContext));

        LUtils.reflex(tablayoutMmm, 50);
        // 设置缓存数目
        vpMmm.setOffscreenPageLimit(2);
        // setupWithViewPager rebuilds the tabs from the adapter, so visible titles come from
        // getPageTitle rather than the tabs added in the loop.
        tablayoutMmm.setupWithViewPager(vpMmm);

    }


    /**
     * 设置adapter
     */
    private class CustomAdapter extends FragmentPagerAdapter {

        public CustomAdapter(FragmentManager fm, Context applicationContext) {
            super(fm);
        }

        /**
         * Returns the prebuilt instances instead of creating new fragments.
         */
        @Override
        public Fragment getItem(int position) {
            return list_fragments.get(position);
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
