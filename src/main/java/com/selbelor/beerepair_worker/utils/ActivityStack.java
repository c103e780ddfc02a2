/*
 * Process-wide register of open activities. A lazily created singleton holds them in a Stack:
 * pushActivity adds on top and popActivity removes a given activity from anywhere. currentActivity
 * reads the top without removing it, and the pop-all methods finish every registered activity
 * except an optional one that is kept.
 */
package com.selbelor.beerepair_worker.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 打开着的界面（BaseActivity 创建时压入、销毁时移除）
 */
public class ActivityStack {

    private static ActivityStack instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized ActivityStack getScreenManager() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 界面已销毁，从栈里移除
     */
    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 最上面的界面，没有时为 null
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 关闭所有界面（退出程序）
     */
    public void popAllActivitys() {
        popAllActivityExcept(null);
    }

    /**
     * 关闭除 keep 以外的所有界面
     */
    public void popAllActivityExcept(Activity keep) {
        // Iterates over a copy because the loop removes from activityStack, which would otherwise
        // throw ConcurrentModificationException.
        List<Activity> list = new ArrayList<>(activityStack);
        for (Activity activity : list) {
            if (activity != keep) {
                activityStack.remove(activity);
                // Activities that are already finishing are only dropped from the stack, not
                // finished a second time.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
