/*
 * First-run guide screen: onCreate sets up a full-screen window with no title or toolbar. initView
 * then builds one full-screen text page per entry in guideTexts and hands them to the ViewPager
 * through GuideAdapter. The pages are created once and reused, so the adapter only attaches and
 * detaches them. Tapping the last page opens Login_A and closes the guide.
 */
package com.selbelor.beerepair_worker.ui.guide;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.ui.login.Login_A;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次运行的引导页，最后一页点击进入登录
 */
public class MyGuide_A extends BaseActivity {

    @BindView(R.id.in_viewpager)
    ViewPager inViewpager;

    private final String[] guideTexts = {"海量维修订单\n就近接单", "平台派单\n收入有保障", "蜜蜂修修师傅\n点击立即体验"};
    private final List<View> list_pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it is already in place when the base class's onCreate runs.
        ISShowToolBar = false;
        // The window feature and flags are applied before setContentView, which Android requires
        // for requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_guide);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setToolbarVisibility(false);
        // With the three texts this makes three pages, and the \n in each text splits it into two
        // centered lines.
        for (int i = 0; i < guideTexts.length; i++) {
            TextView page = new TextView(baseContext);
            page.setText(guideTexts[i]);
            page.setGravity(Gravity.CENTER);
            page.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            page.setTextColor(Color.WHITE);
            page.setBackgroundColor(getResources().getColor(R.color.base_org));
            list_pages.add(page);
        }
        // 最后一页进入登录
        list_pages.get(list_pages.size() - 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(baseContext, Login_A.class);
                intent.putExtra("Login_Type", "1");
                startActivity(intent);
                // Finishing the guide keeps the back key from returning to it from the login
                // screen.
                finish();
            }
        });
        inViewpager.setAdapter(new GuideAdapter());
    }

    private class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list_pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page itself as the key, so an identity check matches
            // each page to its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = list_pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
