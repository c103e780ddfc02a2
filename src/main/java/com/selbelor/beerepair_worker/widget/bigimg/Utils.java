/*
 * Reads the status bar height in pixels from the system dimen status_bar_height, returning 0 when
 * that resource is not found.
 */
package com.selbelor.beerepair_worker.widget.bigimg;

import android.content.Context;

/**
 * 看大图用到的工具
 */
public class Utils {

    /**
     * 状态栏高度（px），ImageWatcher 在非透明状态栏下用它修正点击坐标
     */
    public static int calcStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
