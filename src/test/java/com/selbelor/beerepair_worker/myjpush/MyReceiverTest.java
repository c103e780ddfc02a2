/*
 * Exercises the push receiver by handing JPush broadcasts to the app through
 * JPushInterface.deliver, then checking the home badge, the notifications posted, the screens
 * opened and the log lines written. push builds the extras JSON each broadcast carries, deliver
 * sends one and lets the main looper settle, and logged searches Robolectric's captured log for a
 * line. The tests cover a received push, an opened push when logged out and logged in, and a
 * received then opened push after every screen has closed.
 */
package com.selbelor.beerepair_worker.myjpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.selbelor.beerepair_worker.AppHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseWeb_A;
import com.selbelor.beerepair_worker.ui.MainActivity;
import com.selbelor.beerepair_worker.ui.MainActivityTest;
import com.selbelor.beerepair_worker.ui.fg01.OrderDetail_A;
import com.selbelor.beerepair_worker.ui.login.Login_A;
import com.selbelor.beerepair_worker.utils.ActivityStack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import cn.jpush.android.api.JPushInterface;

import static com.selbelor.beerepair_worker.MeHarness.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyReceiverTest extends AppHarness {

    /**
     * Values are concatenated into the JSON unescaped, so callers pass plain codes; push("2",
     * "BR20250601001", "1") gives {"msg_type":"2","direct_id":"BR20250601001","order_status":"1"}.
     */
    private static Bundle push(String msgType, String directId, String orderStatus) {
        Bundle b = new Bundle();
        b.putString(JPushInterface.EXTRA_EXTRA, "{\"msg_type\":\"" + msgType + "\",\"direct_id\":\"" + directId
                + "\",\"order_status\":\"" + orderStatus + "\"}");
        return b;
    }

    private static void deliver(String action, Bundle extras) {
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), action, extras);
        // Settling after each delivery lets the receiver's follow-up work on the main looper
        // finish before the test asserts.
        settle();
    }

    private static boolean logged(String tag, String text) {
        // Matches by substring, so the expected text may be any part of a logged message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** A notification received: the home screen reloads the worker's counts; only a new order gets the app's own
     *  notification, with the order sound, opening the order; the other broadcasts are logged. */
    @Test
    public void receivedPushReloadsAndNotifiesNewOrders() {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = MainActivityTest.start();
        TextView badge = main.findViewById(R.id.tv_counts_itemmsg);
        // Reading the badge first keeps the check relative to whatever count the server already
        // holds.
        int before = Integer.parseInt(badge.getText().toString());

        // The server stores the message before the push arrives, so the reload the push triggers
        // finds one more; with 3 before, the badge must show 4.
        server.sendMessage(PHONE, "2", "新订单", "您有新的订单", "<p>新订单</p>", "BR20250601001");
        Bundle order = push("2", "BR20250601001", "1");
        order.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        deliver(JPushInterface.ACTION_NOTIFICATION_RECEIVED, order);
        assertEquals("" + (before + 1), badge.getText().toString());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The app's notification is posted under the id the push carried in EXTRA_NOTIFICATION_ID.
        Notification n = shadowOf(nm).getNotification(7);
        assertNotNull(n);
        assertEquals("您有新的订单消息！", shadowOf(n).getContentTitle().toString());
        // The sound is the raw resource addressed by package name and resource id.
        assertEquals("android.resource://" + app.getPackageName() + "/" + R.raw.order_notice, n.sound.toString());
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(OrderDetail_A.class.getName(), opens.getComponent().getClassName());
        assertEquals("BR20250601001", opens.getStringExtra("OrderNo"));

        Bundle quoted = push("2", "BR20250601001", "3");
        quoted.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, 8);
        deliver(JPushInterface.ACTION_NOTIFICATION_RECEIVED, quoted);
        Bundle message = push("1", "5", "");
        message.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, 9);
        deliver(JPushInterface.ACTION_NOTIFICATION_RECEIVED, message);
        // An order push with order_status 3 and a msg_type 1 push post nothing, so only
        // notification 7 remains.
        assertEquals(1, shadowOf(nm).size());

        Bundle b = new Bundle();
        b.putString(JPushInterface.EXTRA_REGISTRATION_ID, "reg-1a2b");
        deliver(JPushInterface.ACTION_REGISTRATION_ID, b);
        b = new Bundle();
        b.putString(JPushInterface.EXTRA_MESSAGE, "自定义消息");
        deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, b);
        b = new Bundle();
        b.putBoolean(JPushInterface.EXTRA_CONNECTION_CHANGE, true);
        deliver(JPushInterface.ACTION_CONNECTION_CHANGE, b);
        // The registration, custom message and connection broadcasts only write log lines under
        // the JPush tag.
        assertTrue(logged("JPush", "接收Registration Id : reg-1a2b"));
        assertTrue(logged("JPush", "自定义消息: 自定义消息"));
        assertTrue(logged("JPush", "connected state change to true"));
    }

    /** A notification opened: the login screen when logged out; when logged in the order (an open order screen is
     *  closed first, on the tap and not on the push's arrival) or the platform message. */
    @Test
    public void openedPushLeadsToItsScreen() {
        Login_A loggedOut = launch(Login_A.class, new Intent().putExtra("Login_Type", "1"));
        deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, push("2", "BR20250601001", "1"));
        // Logged out, the tap opens Login_A with no extras at all, and the login screen already
        // open finishes.
        assertNull(opened(Login_A.class).getExtras());
        assertTrue(loggedOut.isFinishing());

        login(PHONE, PASSWORD);
        OrderDetail_A open = launch(OrderDetail_A.class, new Intent().putExtra("OrderNo", "BR20250601002"));
        // Drains earlier starts so opened below sees only the start the push causes.
        while (nextStarted() != null) {
        }
        deliver(JPushInterface.ACTION_NOTIFICATION_RECEIVED, push("2", "BR20250601001", "1"));
        // Receiving the push must leave the open order screen alone; it is closed only when the
        // notification is opened.
        assertFalse(open.isFinishing());
        deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, push("2", "BR20250601001", "1"));
        assertEquals("BR20250601001", opened(OrderDetail_A.class).getStringExtra("OrderNo"));
        assertTrue(open.isFinishing());

        deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, push("1", "5", ""));
        Intent next = opened(BaseWeb_A.class);
        // A platform message, msg_type 1, opens BaseWeb_A with WebType 100 and the push's
        // direct_id as Web_ID.
        assertEquals(100, next.getIntExtra("WebType", 0));
        assertEquals("5", next.getStringExtra("Web_ID"));
    }

    /** With no screen open (the main screen left with the double back), a new order still gets its notification with
     *  the order sound, and a tap opens the order. */
    @Test
    public void newOrderPushWithNoScreenOpen() throws Exception {
        login(PHONE, PASSWORD);
        // Clears the activity stack so the main screen built below is the only one it holds.
        ActivityStack.getScreenManager().popAllActivitys();   // the finished login screen, as a phone destroys it
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Two back presses in a row leave the main screen, after which its lifecycle is run
        // through to destroy.
        main.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
        main.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
        main.pause().stop().destroy();
        // The checks below run with no activity on the stack.
        assertNull(ActivityStack.getScreenManager().currentActivity());

        Bundle order = push("2", "BR20250601001", "1");
        order.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, 11);
        deliver(JPushInterface.ACTION_NOTIFICATION_RECEIVED, order);
        Context app = RuntimeEnvironment.getApplication();
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(11);
        assertEquals("android.resource://" + app.getPackageName() + "/" + R.raw.order_notice, n.sound.toString());
        while (nextStarted() != null) {
        }
        // Sending the PendingIntent directly is what a tap on the notification does.
        n.contentIntent.send();
        assertEquals("BR20250601001", opened(OrderDetail_A.class).getStringExtra("OrderNo"));
        // The opened broadcast for the same push leads to the same order screen.
        deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, push("2", "BR20250601001", "1"));
        assertEquals("BR20250601001", opened(OrderDetail_A.class).getStringExtra("OrderNo"));
    }
}
