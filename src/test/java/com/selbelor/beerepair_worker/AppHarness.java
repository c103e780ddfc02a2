package com.selbelor.beerepair_worker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.lang.reflect.Field;

import com.selbelor.beerepair_worker.server.BeeServer;
import com.selbelor.beerepair_worker.share.Const;
import com.selbelor.beerepair_worker.ui.MainActivity;
import com.selbelor.beerepair_worker.ui.login.Login_A;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as its screens see it: the server stand-in on 127.0.0.1 for each test, the app's server setting pointed at
 * it, and the main looper run until the app's requests have come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    /** The seeded worker of the server stand-in. */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    protected BeeServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        // a fresh process: no screen of an earlier test hears the app's events, the main screen opens on its first tab
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // mIndex is static and would otherwise carry the last test's tab.
        MainActivity.mIndex = 0;
        // Port 0 lets the system pick a free port.
        server = BeeServer.start(0);
        // Set before any screen starts, so every request built through GetData goes to this
        // server.
        Const.BaseUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until no request is in flight and nothing is left to run now. */
    public static void settle() {
        // Gives up after 15 seconds of requests still pending.
        long end = System.currentTimeMillis() + 15000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // Runs the looper once more and checks again. Callbacks run by the first idle can
            // start new requests.
            if (RequestQueue.IN_FLIGHT.get() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (RequestQueue.IN_FLIGHT.get() == 0) {
                    return;
                }
            }
            try {
                // Gives the network threads time to finish before the next round.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("requests still in flight");
    }

    /** Starts an activity as its caller would, and lets its first requests come back. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        // setup() takes the screen through create, start and resume, as a real launch would.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** The next screen the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs in through the login screen, as a worker would; the app stores the session itself. */
    public static Login_A login(String phone, String password) {
        // Login_Type "1" is what ExitLoginSet passes when it opens this screen.
        Login_A login = launch(Login_A.class, new Intent().putExtra("Login_Type", "1"));
        type(login, R.id.et_tel_login, phone);
        type(login, R.id.et_pw_login, password);
        click(login, R.id.btn_login);
        return login;
    }
}
