/*
 * Draws a five-star rating row in a LinearLayout, rebuilding its children on every call. Each star
 * is the platform's star_big_on drawable recoloured with SRC_IN, so one image serves lit and unlit
 * stars. getInstance hands out one lazily created shared instance; it keeps no per-call state, so
 * calls do not affect each other.
 */
package com.selbelor.beerepair_worker.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selbelor.beerepair_worker.R;

/**
 * 星级显示：在 LinearLayout 里排 5 颗星，前 stars 颗（四舍五入）点亮
 */
public class StarUtil {

    private static final int MAX_STARS = 5;
    private static StarUtil instance;

    public static synchronized StarUtil getInstance() {
        if (instance == null) {
            instance = new StarUtil();
        }
        return instance;
    }

    public void showStat(Context context, LinearLayout layout, float stars, int sizeDp, int spacingDp) {
        showStat(context, layout, stars, sizeDp, spacingDp, 1);
    }

    /**
     * @param sizeDp    每颗星的大小
     * @param spacingDp 星之间的间距
     * @param style     1 橙色星（浅色底上），2 白色星（橙色底上）
     */
    public void showStat(Context context, LinearLayout layout, float stars, int sizeDp, int spacingDp, int style) {
        layout.removeAllViews();
        int colorOn = style == 2 ? Color.WHITE : ContextCompat.getColor(context, R.color.base_org);
        int colorOff = style == 2 ? 0x66FFFFFF : ContextCompat.getColor(context, R.color.line);
        // The rating is clamped to 0..5 and then rounded half up: 3.5 gives 4, 3.4 gives 3, 7
        // gives 5, and -1 gives 0.
        int lit = Math.round(Math.max(0, Math.min(MAX_STARS, stars)));
        int size = LUtils.dp2px(context, sizeDp);
        for (int i = 0; i < MAX_STARS; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(android.R.drawable.star_big_on);
            // SRC_IN keeps the star's shape and replaces its colour.
            star.setColorFilter(i < lit ? colorOn : colorOff, PorterDuff.Mode.SRC_IN);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // The gap goes only between stars, not before the first one.
            if (i > 0) {
                params.leftMargin = LUtils.dp2px(context, spacingDp);
            }
            layout.addView(star, params);
        }
    }
}
