/*
 * Receives JPush's results for tag and alias requests and only writes them to the error log;
 * nothing is stored, returned or retried. Each override calls the superclass handler before
 * logging.
 */
package com.selbelor.beerepair_worker.myjpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushMessage extends JPushMessageReceiver {

    private static final String TAG = "MyJPushMessageReceiver";

    @Override//查询后返回的结果
    public void onTagOperatorResult(Context context, cn.jpush.android.api.JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        Log.e(TAG, "onTagOperatorResult查询得到的别名: " + jPushMessage.getAlias());
        Log.e(TAG, "onTagOperatorResult查询得到的标签: " + jPushMessage.getTags());
        Log.e(TAG, "onTagOperatorResult错误码 0为成功: " + jPushMessage.getErrorCode());
        // The sequence lets this log line be matched to the request that produced it.
        Log.e(TAG, "onTagOperatorResult传入的标示: " + jPushMessage.getSequence());
    }

    @Override
    public void onCheckTagOperatorResult(Context context, cn.jpush.android.api.JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        // Only the error code is logged here; the outcome of the tag check itself is not.
        Log.e(TAG, "onCheckTagOperatorResult错误码 0为成功: " + jPushMessage.getErrorCode());
    }

    @Override
    public void onAliasOperatorResult(Context context, cn.jpush.android.api.JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        // Likewise, the alias itself is not logged, only the error code.
        Log.e(TAG, "onAliasOperatorResult错误码 0为成功: " + jPushMessage.getErrorCode());
    }
}
