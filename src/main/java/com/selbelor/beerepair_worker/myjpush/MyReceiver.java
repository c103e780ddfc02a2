/*
 * Handles JPush broadcasts by dispatching on the intent action. It logs registration IDs, custom
 * messages, rich-push callbacks and connection changes. When a notification arrives, it posts an
 * EventBus event and rebuilds the notification locally with a custom sound and a tap target. When
 * a notification is tapped, it parses the extra JSON and opens the matching screen. Both paths
 * share one routing rule: a user counts as logged in when the stored "UserID" is non-empty and not
 * "0". Then msg_type "1" leads to BaseWeb_A with Web_ID and "2" leads to OrderDetail_A with
 * OrderNo; a logged-out user is sent to Login_A.
 */
package com.selbelor.beerepair_worker.myjpush;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseWeb_A;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.ui.fg01.OrderDetail_A;
import com.selbelor.beerepair_worker.ui.login.Login_A;
import com.selbelor.beerepair_worker.utils.ActivityStack;
import com.selbelor.beerepair_worker.utils.LgU;
import com.selbelor.beerepair_worker.utils.NotificationsUtils;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Holds the JPush notification ID of the most recently received notification on this receiver
     * instance.
     */
    int notifactionId = 0;
    /**
     * These hold values parsed from a tapped notification's extra JSON. A key missing from the
     * JSON leaves the previous value in place, initially "".
     */
    String msg_type = "";
    String direct_id = "";
    String order_status = "";
    String reason = "";
    private int Flag;
    private int idOrder;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // This check runs on every broadcast, whatever its action. If notifications are disabled,
        // the system settings screen is opened each time.
        if (NotificationsUtils.isNotificationEnabled(context)) {
            //已开启
            Log.e(TAG, "onCreate: 通知权限 已开启");
        } else {
            Log.e(TAG, "onCreate: 通知权限 未开启");
            Intent intentds = new Intent(Settings.ACTION_SETTINGS);
            // NEW_TASK is required because a receiver's context is not an Activity.
            intentds.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentds);
        }

        LgU.d("bundle\n" + bundle.toString());
        Log.d(TAG, intent.getAction() + ", extras: " + printBundle(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);

            Log.d(TAG, "---------2-------------------[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "======================3========  [MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "======================4 =========  [MyReceiver] 接收到推送下来的通知");
            notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "----------5------------------[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            // The event is posted before the extra JSON is parsed, so subscribers hear about the
            // push even if processCustomMessage throws.
            EventBus.getDefault().post(new MessageEvent("EB_ReceiveJpush", 1));
            try {
                // A JSONException from invalid extra JSON is only printed, and no local
                // notification is posted.
                processCustomMessage(context, bundle);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "-----------6-----------------[MyReceiver] 用户点击打开了通知");
            LgU.d("JPush", "bundle\n" + bundle.toString());


            bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String uid = PreferencesUtils.getString(context, "UserID", "0");

            Intent intent1 = null;
            // A missing preference defaults to "0", so both an empty and a default UserID take the
            // login branch.
            if (!TextUtils.isEmpty(uid) && !uid.equals("0")) {

                try {
                    JSONObject jsonObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    LgU.d("JPush", "--------------0 openNotification--------------  ||" + jsonObject.toString());
                    if (jsonObject.has("msg_type")) {
                        msg_type = jsonObject.getString("msg_type");
                    }
                    if (jsonObject.has("direct_id")) {
                        direct_id = jsonObject.getString("direct_id");
                    }
                    if (jsonObject.has("order_status")) {
                        order_status = jsonObject.getString("order_status");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_type = "0";
                    direct_id = "0";
                    order_status = "0";
                }

                // For example, extra {"msg_type":"2","direct_id":"A7"} selects case "2" and opens
                // OrderDetail_A with OrderNo "A7". An empty or unknown msg_type builds no intent.
                switch (msg_type) {
                    default:

                        break;
                    case "0":

                        break;
                    case "1":
                        intent1 = new Intent(context, BaseWeb_A.class);
                        intent1.putExtra("WebType", 100);
                        intent1.putExtra("Web_ID", direct_id);
                        // If a BaseWeb_A is already on top, it is finished so that the newly
                        // started one replaces it rather than stacking a second copy.
                        if (BaseWeb_A.class.isInstance(ActivityStack.getScreenManager().currentActivity()))
                            ActivityStack.getScreenManager().currentActivity().finish();

                        break;
                    case "2":
                        intent1 = new Intent(context, OrderDetail_A.class);
                        intent1.putExtra("OrderNo", direct_id);
                        if (OrderDetail_A.class.isInstance(ActivityStack.getScreenManager().currentActivity()))
                            ActivityStack.getScreenManager().currentActivity().finish();
                        break;

                }
                // The intent stays null for msg_type "0" and for unknown types, and then no
                // activity is started.
                if (intent1 != null) {
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }
            } else {
                intent1 = new Intent();
                intent1.setClass(context, Login_A.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Activity currentactivity = ActivityStack.getScreenManager().currentActivity();
                // An on-top Login_A is finished first, so the new login screen replaces it.
                if (Login_A.class.isInstance(currentactivity))
                    ActivityStack.getScreenManager().currentActivity().finish();
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent1);
            }


        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "------------7----------------[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));


        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // This defaults to false when the broadcast carries no connection-state extra.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "-------------8---------------[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "--------------9--------------[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each key is read with the getter matching its stored type: an int for the notification
        // ID, a boolean for the connection flag, and a string otherwise. The extra JSON is
        // expanded into one line per inner key.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                LgU.d("JPush", "--------------10--------------  ||" + sb.toString());
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
                LgU.d("JPush", "--------------11--------------  ||" + sb.toString());
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra string is logged and skipped, since it cannot be parsed as JSON.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    LgU.d("JPush", "--------------12--------------  ||" + json.toString());
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // For example, extra {"msg_type":"2"} adds a line of the form "key:<extra
                        // key>, value: [msg_type - 2]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                        LgU.d("JPush", "--------------13--------------  ||" + json.toString());
                    }

                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
                LgU.d("JPush", "--------------14--------------  ||" + sb.toString());
            }
        }
        return sb.toString();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void sound(Context mContext) {
        // Builds a single-stream SoundPool on the alarm stream type, so it plays at alarm volume.
        SoundPool.Builder spb = new SoundPool.Builder();
        spb.setMaxStreams(1);
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_ALARM);
        spb.setAudioAttributes(attrBuilder.build());
        SoundPool mSoundPool = spb.build();
        // Loading is asynchronous, so playback has to start inside the load-complete callback. It
        // plays once at nearly full volume on both channels, with no loop and at normal rate.
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (status == 0) {  //0表示成功
                    soundPool.play(sampleId, 0.99f, 0.99f, 0, 0, 1);
                }
            }
        });
        mSoundPool.load(mContext, R.raw.order_alarm, 2000);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private boolean processCustomMessage(Context context, Bundle bundle) throws JSONException {
        boolean isNotified = false;
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setAutoCancel(true)
                .setSmallIcon(R.mipmap.logo_r)
        ;
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);

        // This parsing matches the notification-opened path, except that the values go into locals
        // and shared fields are not touched.
        JSONObject jsonObject = new JSONObject(extra);
        String t_msg_type = "";
        String t_order_status = "";
        String t_direct_id = "";
        if (jsonObject.has("msg_type")) {
            t_msg_type = jsonObject.getString("msg_type");
        }
        if (jsonObject.has("order_status")) {
            t_order_status = jsonObject.getString("order_status");
        }
        if (jsonObject.has("direct_id")) {
            t_direct_id = jsonObject.getString("direct_id");
        }

        String uid = PreferencesUtils.getString(context, "UserID", "0");
        Intent intent1 = null;
        // The routing here mirrors the notification-opened path, but the intent is wrapped in a
        // PendingIntent instead of being started now.
        if (!TextUtils.isEmpty(uid) && !uid.equals("0")) {
            switch (t_msg_type) {
                default:

                    break;
                case "0":

                    break;
                case "1":
                    intent1 = new Intent(context, BaseWeb_A.class);
                    intent1.putExtra("WebType", 100);
                    intent1.putExtra("Web_ID", t_direct_id);
                    break;
                case "2":
                    intent1 = new Intent(context, OrderDetail_A.class);
                    intent1.putExtra("OrderNo", t_direct_id);
                    break;
            }
            // no target screen for this message type, so no notification is shown
            if (intent1 == null) {
                return false;
            }
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        } else {
            // When logged out, tapping the notification opens Login_A whatever the message type.
            intent1 = new Intent();
            intent1.setClass(context, Login_A.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        }
        // Posting with JPush's own notification ID means a later notification with the same ID
        // replaces this one.
        int i = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        // The request code is a random value from 0 to 9999. This makes it unlikely that two
        // notifications match the same PendingIntent, which would otherwise be reused with the
        // older extras since the flags are 0.
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) (Math.random() * 10000), intent1, 0);
        mBuilder.setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setContentText(message);
        // This fallback title is used when the push carries no title.
        if (TextUtils.isEmpty(title)) title = "您有新的订单消息！";
        mBuilder.setContentTitle(title)
                .setSmallIcon(R.mipmap.logo_r);

        // Only msg_type "2" with order_status "1" is posted, with the order_notice sound. For
        // example, msg_type "2" with order_status "3" builds the notification but never posts it,
        // and returns false.
        if (!TextUtils.isEmpty(t_msg_type) && !TextUtils.isEmpty(t_order_status)) {
            if (TextUtils.equals(t_msg_type, "2") && TextUtils.equals(t_order_status, "1")) {
                mBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.order_notice));
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(i, mBuilder.build());
                isNotified = true;
            }
        }
        return isNotified;

    }
}
