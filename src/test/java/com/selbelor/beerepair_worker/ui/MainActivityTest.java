/*
 * Robolectric tests of the main screen. start logs in and launches it, and is reused by other test
 * classes; shown finds which tab fragment is visible. The tests cover the start-up loads, tab
 * switching, the back-twice exit, recreation, the update dialog and the upload of the location
 * fix. feedGps builds a GPS fix carrying the extras the location SDK looks for, pushes it through
 * the shadow LocationManager and drains the main looper. Results are checked in the harness's
 * server and the stored preferences as well as in views.
 */
package com.selbelor.beerepair_worker.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selbelor.beerepair_worker.AppHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.model.ServeZoneBean;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.ui.Fragment.FG_Mine;
import com.selbelor.beerepair_worker.ui.Fragment.FG_MyOrders2;
import com.selbelor.beerepair_worker.ui.Fragment.FG_OrderHall;
import com.selbelor.beerepair_worker.ui.Fragment.FG_SystemOrder;
import com.selbelor.beerepair_worker.ui.fg04.Setting.Setting_A;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppHarness {

    /** Logs in and opens the main screen. */
    public static MainActivity start() {
        login(PHONE, PASSWORD);
        return launch(MainActivity.class, null);
    }

    /** The one tab fragment on show. */
    private static Class<?> shown(MainActivity main) {
        // Collects every fragment in lay_frg_main that is not hidden. Exactly one must pass, so
        // two tabs shown at once, or none, fails.
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.lay_frg_main && !f.isHidden()) shown.add(f.getClass());
        }
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /** Start-up loads (config, the worker's skills and zones, the message badge), the four tabs, EB_TOMyOrders, back twice. */
    @Test
    public void startUpLoadsTabsAndBackTwice() {
        MainActivity main = start();
        // Four stored config values joined with spaces, so a single assert covers them all.
        assertEquals("400-800-1234 50 0 [家电维修, 水电维修]", PreferencesUtils.getString(main, "KeFuTel") + " "
                + PreferencesUtils.getString(main, "MinWithDraw") + " " + PreferencesUtils.getString(main, "WithDrawRate")
                + " " + PreferencesUtils.getList2(main, "UserServiceType"));
        // The rating tags list followed by the size of the ServiceType list, which is 5.
        assertEquals("[爽快守时, 通情达理, 沟通顺畅, 描述准确]5", PreferencesUtils.getList2(main, "PJTags").toString()
                + PreferencesUtils.getList2(main, "ServiceType").size());
        assertEquals("深圳市", ((ServeZoneBean) PreferencesUtils.getList2(main, "UserServiceZone").get(0)).getCity());
        // ISVersionUp stays "0" when the server's version is not newer; the update test below sees
        // "1".
        assertEquals("0", PreferencesUtils.getString(main, "ISVersionUp"));
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_counts_itemmsg)).getText().toString());
        assertEquals(FG_OrderHall.class, shown(main));

        int[] tabs = {R.id.rb_main_check_01, R.id.rb_main_check_02, R.id.rb_main_check_03, R.id.rb_main_check_04};
        Class<?>[] pages = {FG_OrderHall.class, FG_SystemOrder.class, FG_MyOrders2.class, FG_Mine.class};
        // Visits tabs 2 and 4 and then returns to 1 (indices 1, 3, 0). Tab 3 is left for the
        // EB_TOMyOrders event to reach.
        for (int i : new int[]{1, 3, 0}) {
            click(main, tabs[i]);
            assertEquals(pages[i], shown(main));
        }
        // Posting on the default EventBus switches the tab without a click; settle lets the
        // subscriber run.
        EventBus.getDefault().post(new MessageEvent("EB_TOMyOrders", 1));
        settle();
        assertEquals(FG_MyOrders2.class, shown(main));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows a toast and keeps the activity open. The second press,
        // made straight after, finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        // opened again in the same process: the hall alone, whatever tab was last on show
        assertEquals(FG_OrderHall.class, shown(launch(MainActivity.class, null)));
    }

    /** Recreated with its saved state (as on rotation): the restored tab on show, and another tab opens. */
    @Test
    public void recreatedMainScreenSwitchesTabs() {
        login(PHONE, PASSWORD);
        // Built with a controller rather than launch so that recreate can be called; setup runs
        // the lifecycle through resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        click(main.get(), R.id.rb_main_check_04);
        // recreate hands the saved state to a new instance, which must bring FG_Mine back as the
        // only visible tab.
        main.recreate();
        settle();
        assertEquals(FG_Mine.class, shown(main.get()));
        click(main.get(), R.id.rb_main_check_02);
        assertEquals(FG_SystemOrder.class, shown(main.get()));
    }

    /** A newer version shows the update dialog; 立即更新 opens the download; a forced one has no cancel and leaves. */
    @Test
    public void newerVersionAsksToUpdateForcedOneLeaves() {
        // Published before start so the start-up version check sees 1.1 as newer and not forced;
        // the visible cancel button below reflects that.
        server.publishVersion("1.1", false, "<p>修复若干问题</p>", "http://download.example/bee.apk");
        MainActivity main = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_cancle_dialogupdata).getVisibility());
        assertEquals("1", PreferencesUtils.getString(main, "ISVersionUp"));
        // The confirm button opens the download URL with an ACTION_VIEW intent once the looper has
        // run for a second. The dialog then closes and the activity stays open.
        dialog.findViewById(R.id.tv_ok_dialogr).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://download.example/bee.apk", view.getAction() + " " + view.getDataString());
        assertFalse(dialog.isShowing() || main.isFinishing());

        // A forced version hides the cancel button, and dismissing the dialog anyway finishes the
        // activity.
        server.publishVersion("2.0", true, "<p>重要更新</p>", "http://download.example/bee2.apk");
        MainActivity forced = launch(MainActivity.class, null);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancle_dialogupdata).getVisibility());
        dialog.dismiss();
        settle();
        assertTrue(forced.isFinishing());
    }

    /** The location SDK's fix (fed to the system's GPS) is stored and sent; the 接单 switch in settings sends the status. */
    @Test
    public void gpsFixIsUploadedAndOnlineSwitchIsSent() throws Exception {
        // Location permissions are granted before start so that the SDK begins locating.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = start();
        LocationManager lm = (LocationManager) main.getSystemService(android.content.Context.LOCATION_SERVICE);
        // no fix yet (no GPS, no cells or WiFi): the SDK reports a failure, every 10 s
        long end = System.currentTimeMillis() + 30000;
        // The loop sleeps in real time as well as idling the main looper, so work off the main
        // thread can progress. It gives up after 30 s.
        while (!"定位失败".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        end = System.currentTimeMillis() + 30000;
        // Feeds the same fix repeatedly until the server records a latitude, giving up after 30 s.
        while (server.workerState(PHONE).get("lat").getAsString().isEmpty() && System.currentTimeMillis() < end) {
            feedGps(lm, 22.5405, 113.9527);
        }
        String lat = server.workerState(PHONE).get("lat").getAsString();
        // Compared with a tolerance of 0.01 rather than exactly.
        assertEquals(22.54, Double.parseDouble(lat), 0.01);
        // The two pairs are concatenated so one assert shows that the stored lat and lng equal
        // what the server received.
        assertEquals(lat + server.workerState(PHONE).get("lng").getAsString(),
                PreferencesUtils.getString(main, "Location_Lat") + PreferencesUtils.getString(main, "Location_Lng"));

        ActivityController<Setting_A> settings = Robolectric.buildActivity(Setting_A.class).setup();
        // One click of the switch, then the screen is torn down and pending work is drained; after
        // that the server must hold worker_status "2".
        settings.get().findViewById(R.id.switch_online_set).performClick();
        settings.pause().stop().destroy();
        settle();
        assertEquals("2", server.workerState(PHONE).get("worker_status").getAsString());
    }

    /** A GPS fix as the system gives it (satellites, altitude, speed: the location SDK drops bare ones as mocked). */
    public static void feedGps(LocationManager lm, double lat, double lng) throws InterruptedException {
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(lat);
        gps.setLongitude(lng);
        gps.setAltitude(20);
        gps.setSpeed(1);
        // Both the wall-clock time and the elapsed-realtime stamp are set to now so the fix is
        // current.
        gps.setTime(System.currentTimeMillis());
        gps.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 9);
        gps.setExtras(extras);
        shadowOf(lm).simulateLocation(gps);
        // Sleeps and idles as in the test's loop so the SDK can finish handling the fix before the
        // caller checks.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        settle();
    }
}
