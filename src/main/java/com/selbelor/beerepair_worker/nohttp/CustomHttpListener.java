/*
 * Base callback that turns a raw response body into one of three outcomes: success, forced logout,
 * or other failure. onSucceed parses the body as JSON and makes sure it has msg. On the success
 * code it builds the data, either through Gson or as the raw JSONObject, and calls doWork. On the
 * offline code it opens the login screen. onFinally always runs last with the JSON, the code and
 * whether doWork ran, and it also runs for unreadable bodies and network failures through a small
 * error object.
 */
package com.selbelor.beerepair_worker.nohttp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selbelor.beerepair_worker.share.Const;
import com.selbelor.beerepair_worker.ui.login.Login_A;
import com.selbelor.beerepair_worker.utils.LgU;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口回调：返回 {"code","msg","data"}，code 1 成功，0 失败，-1 登录失效。
 * 成功时 doWork 收到 Gson 解析出的 T（dataClass 为 null 时收到原始 JSONObject）；
 * 每次返回后都调用 onFinally，obj 中一定有 msg。
 */
public abstract class CustomHttpListener<T> {

    private Context context;
    /**
     * This is only used together with dataClass; both must be set for Gson parsing to happen.
     */
    private boolean isGson;
    /**
     * When this is null, T has to be JSONObject, because the raw object is then passed through an
     * unchecked cast.
     */
    private Class<T> dataClass;

    public CustomHttpListener(Context context, boolean isGson, Class<T> dataClass) {
        this.context = context;
        this.isGson = isGson;
        this.dataClass = dataClass;
    }

    /**
     * 成功时调用
     */
    public abstract void doWork(T data, String code);

    /**
     * 每次返回后调用（在 doWork 之后）
     */
    public void onFinally(JSONObject obj, String code, boolean isSucceed) {
    }

    /**
     * 服务器有返回（或读到缓存）
     */
    @SuppressWarnings("unchecked")
    void onSucceed(String body) {
        JSONObject obj;
        try {
            obj = new JSONObject(body);
            // Adds an empty msg when the field is missing, so onFinally handlers can call
            // optString("msg") without checking first.
            if (!obj.has("msg")) {
                obj.put("msg", "");
            }
        } catch (JSONException e) {
            LgU.e("返回数据不是 JSON：" + body);
            // A body that is not JSON skips doWork and reaches onFinally as a failure with a local
            // message.
            onFinally(errorObject("数据解析失败"), Const.CODE_FAIL, false);
            return;
        }
        // When the code is absent, this gives an empty string that matches no branch, so only
        // onFinally runs, with isSucceed false.
        String code = obj.optString("code");
        boolean isSucceed = false;
        if (Const.CODE_SUCCESS.equals(code)) {
            T data = null;
            try {
                // Example: PersonInfo_A passes isGson true and dataClass null, so its doWork
                // receives the JSONObject itself and reads data.optJSONObject("data").
                data = isGson && dataClass != null ? new Gson().fromJson(body, dataClass) : (T) obj;
                isSucceed = true;
            } catch (JsonParseException e) {
                LgU.e("数据解析失败：" + e.getMessage());
            }
            if (isSucceed) {
                // When Gson throws, doWork is skipped, and onFinally then gets the success code
                // with isSucceed false.
                doWork(data, code);
            }
        } else if (Const.CODE_OFFLINE.equals(code)) {
            //帐号在别的设备登录，被迫下线
            Intent intent = new Intent(context, Login_A.class);
            // Tells the login screen why it was opened; the value is read there.
            intent.putExtra("Login_Type", "3");
            // A non-Activity context cannot start an activity without a new task, so the flag is
            // added only in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        // This runs after doWork on success and also on the offline path or any other code, so
        // handlers that show msg here cover every outcome.
        onFinally(obj, code, isSucceed);
    }

    /**
     * 网络连接失败（且没有缓存）
     */
    void onFailed(Exception exception) {
        LgU.e("网络连接失败：" + exception);
        // A network error reaches handlers the same way as a failure code, with the code set to
        // Const.CODE_FAIL and a local msg.
        onFinally(errorObject("网络连接失败"), Const.CODE_FAIL, false);
    }

    private static JSONObject errorObject(String msg) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("code", Const.CODE_FAIL);
            obj.put("msg", msg);
        } catch (JSONException e) {
            // put with a non-null String key and value does not throw here, so this exception only
            // wraps the checked one.
            throw new IllegalStateException(e);
        }
        return obj;
    }
}
