package com.selbelor.beerepair_worker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbelor.beerepair_worker.ui.login.Login_A;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The app's start here (Robolectric is its host): `mvn -q test -Dtest=StartApp [-Dphone=.. -Dpassword=..]`.
 * Starts the server stand-in, launches the manifest's launcher activity and follows the screens it opens as a phone
 * would (time passes, the guide is paged through), printing each screen, until it rests on the login screen or,
 * given a phone and password, logs in there and rests on the main screen. Not a test: surefire's default run skips it.
 */
public class StartApp extends AppHarness {

    /**
     * Run on request only; the class comment gives the command.
     */
    @Test
    public void start() throws Exception {
        // Both are optional. Without a phone the run stops on the login screen.
        String phone = System.getProperty("phone"), password = System.getProperty("password");
        int toasts = 0;
        System.out.println("BeeServer at " + server.url());
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (next != null && next.getComponent() != null) {
            Activity screen = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            print(screen);
            if (screen instanceof Login_A && !TextUtils.isEmpty(phone)) {
                type(screen, R.id.et_tel_login, phone);
                type(screen, R.id.et_pw_login, password);
                System.out.println("  (types " + phone + " / " + password + " and taps 登录)");
                click(screen, R.id.btn_login);
                // Cleared so the login is typed only once, even if the login screen comes back.
                phone = null;
            }
            ViewPager guide = screen.findViewById(R.id.in_viewpager);
            if (guide != null) {            // the first-run guide: page to its end and tap it
                // Starts at 1: page 0 is already on screen at launch.
                for (int i = 1; i < guide.getAdapter().getCount(); i++) {
                    guide.setCurrentItem(i, false);
                    settle();
                    print(screen);
                }
                System.out.println("  (taps the last page)");
                for (int i = 0; i < guide.getChildCount(); i++) {
                    View page = guide.getChildAt(i);
                    // The page whose left edge sits at the pager's scroll offset is the one on
                    // screen; after paging to the end, that is the last page.
                    if (page.getLeft() - guide.getScrollX() == 0) page.performClick();
                }
            }
            // Waits up to 10 simulated seconds for the screen to start another; if the loop runs
            // out, next stays null and the run rests here.
            for (int s = 0; s < 10 && (next = nextStarted()) == null; s++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // time passes
                settle();
            }
            // Prints only when the toast count grew since the last screen, and then only the
            // latest toast.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("  (toast: " + ShadowToast.getTextOfLatestToast() + ")");
            }
        }
        System.out.println(next == null ? "(rests here)" : "(rests here; asks the system: " + next.getAction() + ")");
    }

    private static void print(Activity screen) {
        TextView title = screen.findViewById(R.id.tv_base_title_wi);
        System.out.println("== " + screen.getClass().getSimpleName() + " — "
                + (title != null && title.length() > 0 ? title.getText() : screen.getTitle()));
        StringBuilder texts = new StringBuilder();
        walk(screen.getWindow().getDecorView(), texts);
        if (texts.length() > 0) System.out.println("  " + texts.toString().trim());
    }

    /**
     * Collects only texts that are shown and have an on-screen area. Newlines are flattened so
     * each screen prints on one line.
     */
    private static void walk(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            out.append(" | ").append(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) walk(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
