/*
 * Wraps android.util.Log with the fixed "BeeRepair" tag; debug output depends on Const.ISDebug,
 * errors are always written, and a null message is logged as "null".
 */
package com.selbelor.beerepair_worker.utils;

import android.util.Log;

import com.selbelor.beerepair_worker.share.Const;

/**
 * 日志：调试信息只在调试模式（Const.ISDebug）输出，错误总是输出
 */
public class LgU {

    private static final String TAG = "BeeRepair";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (Const.ISDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
