/* Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), which no registry serves: sets the window's status and
   navigation bar colours, lets the content run under a transparent status bar and pads the title bar view down by
   the status bar's height (statusBarView instead gets that height), dark status bar icons on request, and with
   keyboardEnable(true) lifts the content above the soft keyboard. The settings of one activity (or fragment) are
   kept between with() calls until destroy(), as in 2.x. */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    /** Settings kept per activity or fragment. */
    private static class BarParams {
        int statusBarColor = Color.TRANSPARENT;
        int navigationBarColor = Color.BLACK;
        boolean darkFont;
        float statusBarAlpha;
        View titleBarView;
        View statusBarView;
        boolean keyboardEnable;
        ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    }

    private static final Map<Object, BarParams> PARAMS = new WeakHashMap<>();
    /** Each title bar's own top padding and height, before the status bar height was added. */
    private static final Map<View, int[]> TITLE_BAR_ORIGINS = new WeakHashMap<>();

    private final Activity mActivity;
    private final Window mWindow;
    private final Object mKey;
    private final BarParams mBarParams;

    private ImmersionBar(Activity activity, Object key) {
        mActivity = activity;
        mWindow = activity.getWindow();
        mKey = key;
        BarParams params = PARAMS.get(key);
        if (params == null) {
            params = new BarParams();
            PARAMS.put(key, params);
        }
        mBarParams = params;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity(), fragment);
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        mBarParams.statusBarColor = ContextCompat.getColor(mActivity, statusBarColor);
        return this;
    }

    public ImmersionBar navigationBarColor(@ColorRes int navigationBarColor) {
        mBarParams.navigationBarColor = ContextCompat.getColor(mActivity, navigationBarColor);
        return this;
    }

    /** Dark status bar icons; statusAlpha darkens the bar instead where the system cannot show dark icons. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mBarParams.darkFont = isDarkFont;
        mBarParams.statusBarAlpha = isDarkFont ? statusAlpha : 0;
        return this;
    }

    public ImmersionBar titleBar(View view) {
        mBarParams.titleBarView = view;
        return this;
    }

    public ImmersionBar statusBarView(View view) {
        mBarParams.statusBarView = view;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mBarParams.keyboardEnable = enable;
        return this;
    }

    public void init() {
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = mWindow.getDecorView();
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (mBarParams.darkFont) {
            uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(uiFlags);
        mWindow.setStatusBarColor(mBarParams.statusBarColor);
        mWindow.setNavigationBarColor(mBarParams.navigationBarColor);

        int statusBarHeight = getStatusBarHeight(mActivity);
        View titleBar = mBarParams.titleBarView;
        if (titleBar != null) {
            int[] origin = TITLE_BAR_ORIGINS.get(titleBar);
            if (origin == null) {
                ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
                origin = new int[]{titleBar.getPaddingTop(), lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height};
                TITLE_BAR_ORIGINS.put(titleBar, origin);
            }
            titleBar.setPadding(titleBar.getPaddingLeft(), origin[0] + statusBarHeight,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            if (origin[1] > 0) {
                titleBar.getLayoutParams().height = origin[1] + statusBarHeight;
                titleBar.requestLayout();
            }
        }
        View statusBarView = mBarParams.statusBarView;
        if (statusBarView != null) {
            ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
            if (lp != null) {
                lp.height = statusBarHeight;
                statusBarView.setLayoutParams(lp);
            }
            statusBarView.setBackgroundColor(
                    ColorUtils.blendARGB(mBarParams.statusBarColor, Color.BLACK, mBarParams.statusBarAlpha));
        }
        setKeyboardListener(mBarParams.keyboardEnable);
    }

    /** Pads the content's bottom by the height that the soft keyboard covers, while it is shown. */
    private void setKeyboardListener(boolean enable) {
        final View decorView = mWindow.getDecorView();
        if (mBarParams.keyboardListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(mBarParams.keyboardListener);
            mBarParams.keyboardListener = null;
        }
        if (!enable) {
            return;
        }
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final View content = mActivity.findViewById(android.R.id.content);
        mBarParams.keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decorView.getWindowVisibleDisplayFrame(visible);
                int covered = decorView.getHeight() - visible.bottom;
                int keyboardHeight = covered > decorView.getHeight() / 5 ? covered : 0;
                if (content.getPaddingBottom() != keyboardHeight) {
                    content.setPadding(content.getPaddingLeft(), content.getPaddingTop(),
                            content.getPaddingRight(), keyboardHeight);
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(mBarParams.keyboardListener);
    }

    /** Forgets this activity's (or fragment's) settings and stops following the keyboard. */
    public void destroy() {
        setKeyboardListener(false);
        PARAMS.remove(mKey);
    }

    private static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
