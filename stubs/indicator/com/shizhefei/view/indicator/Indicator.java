/* Stand-in for shizhefei ViewPagerIndicator 1.1.x (com.shizhefei.view.indicator), which no registry serves:
   the part of its Indicator interface that ScrollIndicatorView and IndicatorViewPager use. */
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener);

    void setCurrentItem(int item);

    /** The pager is between page position and position + 1 (positionOffset 0..1). */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    interface OnTransitionListener {
        /** selectPercent: 1 = the tab is the selected one, 0 = not selected, in between while the pager moves. */
        void onTransition(View view, int position, float selectPercent);
    }

    abstract class IndicatorAdapter {

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);
    }
}
