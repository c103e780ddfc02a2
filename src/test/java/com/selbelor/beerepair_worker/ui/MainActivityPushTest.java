/*
 * One Robolectric test checks the push set-up done when the main screen starts, against a
 * JPushInterface that records aliases and tags. The first alias call fails with code 6002. Tags
 * are recorded at once, but the alias appears only after the main looper advances 30 seconds.
 * Setting UserISJPush to "-1" and posting EB_UpDataUserConfig then leaves an empty alias and no
 * tags.
 */
package com.selbelor.beerepair_worker.ui;

import android.content.Context;
import android.os.Looper;

import com.selbelor.beerepair_worker.AppHarness;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityPushTest extends AppHarness {

    /** Push registration on start: alias md_<id> (retried 30 s after a 6002 timeout) and the worker's tags, whose
     *  result the SDK's message receiver logs; with push switched off ("-1") a config update clears both. */
    @Test
    public void startRegistersAliasAndTagsAndPushOffClearsThem() {
        Context app = RuntimeEnvironment.getApplication();
        login(PHONE, PASSWORD);
        // Read after login so the expected alias md_<id> uses the stored user id.
        String uid = PreferencesUtils.getString(app, "UserID");
        // Arranged before launch so that the start-up alias call is the one that fails.
        JPushInterface.failNextAliasOperation(app, 6002);
        launch(MainActivity.class, null);
        assertEquals(new HashSet<>(Arrays.asList("md_worker", "深圳市", "家电维修", "水电维修")),
                JPushInterface.getRecordedTags(app));
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyJPushMessageReceiver")) {
            logged |= item.msg.equals("onTagOperatorResult错误码 0为成功: 0");
        }
        assertTrue(logged);
        // Still null because the retry waits on the main looper, which has not yet advanced.
        assertNull(JPushInterface.getRecordedAlias(app));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("md_" + uid, JPushInterface.getRecordedAlias(app));

        PreferencesUtils.putString(app, "UserISJPush", "-1");
        EventBus.getDefault().post(new MessageEvent("EB_UpDataUserConfig", 2));
        settle();
        // Clearing leaves an empty string recorded as the alias, not null.
        assertEquals("", JPushInterface.getRecordedAlias(app));
        assertTrue(JPushInterface.getRecordedTags(app).isEmpty());
    }
}
