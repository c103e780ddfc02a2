/*
 * Keeps an outer scrolling parent from taking over gestures that start on the map inside this
 * container. The parent is set with setScrollView; until then the container behaves like a plain
 * RelativeLayout.
 */
package com.selbelor.beerepair_worker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 放地图的容器：手指在地图上时不让外层的滚动布局抢走滑动事件
 */
public class MapContainer extends RelativeLayout {

    private ViewGroup scrollView;

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(ViewGroup scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollView != null) {
            int action = ev.getActionMasked();
            // Down and move events block the parent from intercepting; up and cancel release it,
            // so the next gesture outside the map scrolls normally.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                scrollView.requestDisallowInterceptTouchEvent(false);
            } else {
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        }
        // The default result is returned, so touches still reach the map.
        return super.onInterceptTouchEvent(ev);
    }
}
