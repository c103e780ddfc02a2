/* Stand-in for the JPush Android client's cn.jpush.android.service.JPushMessageReceiver, which no registry serves:
   the app's receiver of the sequence-API results, which the stand-in JPushInterface sends as a broadcast
   (JPushInterface.ACTION_RECEIVE_MESSAGE) to the receiver the manifest registers for it. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        ArrayList<String> tags = intent.getStringArrayListExtra(JPushInterface.EXTRA_RESULT_TAGS);
        onTagOperatorResult(context, new JPushMessage(null, tags != null ? new LinkedHashSet<>(tags) : null,
                intent.getIntExtra(JPushInterface.EXTRA_RESULT_CODE, 0),
                intent.getIntExtra(JPushInterface.EXTRA_RESULT_SEQUENCE, 0)));
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
