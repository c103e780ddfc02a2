/* Stand-in for shizhefei ViewPagerIndicator 1.1.x (com.shizhefei.view.indicator.slidebar.ScrollBar), which no
   registry serves: the bar an indicator draws under its selected tab. */
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {

    /** Draws the bar under the tab area from left to right, whose bottom edge is bottom (tab row coordinates). */
    void draw(Canvas canvas, float left, float right, int bottom);
}
