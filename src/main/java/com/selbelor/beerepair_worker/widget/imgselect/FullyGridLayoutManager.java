/*
 * A GridLayoutManager that reports it cannot scroll vertically, so a RecyclerView using it leaves
 * vertical scrolling to its scrolling parent.
 */
package com.selbelor.beerepair_worker.widget.imgselect;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在滚动布局里的网格：高度按全部行测量（RecyclerView 的自动测量），自身不再竖向滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
