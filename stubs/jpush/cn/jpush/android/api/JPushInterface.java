/* Stand-in for the JPush Android client's cn.jpush.android.api.JPushInterface, which no registry serves. There is
   no push service here: the stand-in keeps what the app sets with the service (alias, tags, stopped) in its own
   preferences and answers the settings as the service does (code 0 done; 6012 while push is stopped), the old API
   through the TagAliasCallback on the main thread, the sequence API through a broadcast to the app's
   JPushMessageReceiver. A test's own calls read what was set (getRecordedAlias / getRecordedTags), make the next
   alias setting fail with a service code (failNextAliasOperation, e.g. 6002 = timeout) and deliver the push
   broadcasts the service would send to the app's receivers (deliver). The action and extra names are the client's
   own. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    /** The broadcast (and its extras) that carries a sequence-API result to the app's JPushMessageReceiver. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_RESULT_TAGS = "cn.jpush.android.TAGS";
    public static final String EXTRA_RESULT_CODE = "cn.jpush.android.ERROR_CODE";
    public static final String EXTRA_RESULT_SEQUENCE = "cn.jpush.android.SEQUENCE";

    private static final int CODE_PUSH_STOPPED = 6012;
    private static final String PREFS = "cn.jpush.android.standin";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";
    private static final String KEY_STOPPED = "stopped";
    private static final String KEY_NEXT_ALIAS_ERROR = "next_alias_error";

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    /** Old API: sets the alias ("" clears it). */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        answer(callback, operate(context, alias, null), alias, null);
    }

    /** Old API: sets the alias and, when tags is not null, the tags (an empty set clears them). */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        answer(callback, operate(context, alias, tags), alias, tags);
    }

    /** Sequence API: sets the tags (an empty set clears them); the result goes to the JPushMessageReceiver. */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        int code = operate(context, null, tags);
        Intent intent = appIntent(context, ACTION_RECEIVE_MESSAGE);
        intent.putStringArrayListExtra(EXTRA_RESULT_TAGS, new ArrayList<>(tags));
        intent.putExtra(EXTRA_RESULT_CODE, code);
        intent.putExtra(EXTRA_RESULT_SEQUENCE, sequence);
        context.sendBroadcast(intent);
    }

    /** A test's own call: the alias the app set with the service, null when none was set. */
    public static String getRecordedAlias(Context context) {
        return prefs(context).getString(KEY_ALIAS, null);
    }

    /** A test's own call: the tags the app set with the service, null when none were set. */
    public static Set<String> getRecordedTags(Context context) {
        return prefs(context).getStringSet(KEY_TAGS, null);
    }

    /** A test's own call: the service answers the next alias setting (not a tags-only one) with this error code. */
    public static void failNextAliasOperation(Context context, int errorCode) {
        prefs(context).edit().putInt(KEY_NEXT_ALIAS_ERROR, errorCode).apply();
    }

    /** A test's own call: sends the app's receivers a push broadcast as the service does (not while push is stopped). */
    public static void deliver(Context context, String action, Bundle extras) {
        if (isPushStopped(context)) {
            return;
        }
        Intent intent = appIntent(context, action);
        intent.putExtras(extras != null ? extras : new Bundle());
        context.sendBroadcast(intent);
    }

    private static int operate(Context context, String alias, Set<String> tags) {
        SharedPreferences prefs = prefs(context);
        int aliasError = alias != null ? prefs.getInt(KEY_NEXT_ALIAS_ERROR, 0) : 0;
        if (aliasError != 0) {
            prefs.edit().remove(KEY_NEXT_ALIAS_ERROR).apply();
            return aliasError;
        }
        if (prefs.getBoolean(KEY_STOPPED, false)) {
            return CODE_PUSH_STOPPED;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (alias != null) {
            editor.putString(KEY_ALIAS, alias);
        }
        if (tags != null) {
            editor.putStringSet(KEY_TAGS, new LinkedHashSet<>(tags));
        }
        editor.apply();
        return 0;
    }

    private static void answer(final TagAliasCallback callback, final int code, final String alias, final Set<String> tags) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, alias, tags);
            }
        });
    }

    private static Intent appIntent(Context context, String action) {
        Intent intent = new Intent(action);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        return intent;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
