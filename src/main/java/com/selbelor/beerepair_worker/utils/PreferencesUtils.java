/*
 * Stores app data in one private SharedPreferences file, "BeeRepair_Worker". Plain values go in
 * directly; lists and other objects are Java-serialized, Base64-encoded and saved as strings, and
 * String-to-Integer maps are saved as JSON text. Every write uses apply(), which returns before
 * the disk write finishes, though later reads in the same process already see the new value.
 * Readers fall back to "", 0, null or empty collections instead of throwing, so missing and
 * unreadable data look the same to callers.
 */
package com.selbelor.beerepair_worker.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 本地保存（一个 SharedPreferences 文件）
 * 列表与对象用 Java 序列化后转 Base64 保存，读回来仍是原来的类型（如 ServeZoneBean）
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "BeeRepair_Worker";

    private static SharedPreferences sp(Context context) {
        // MODE_PRIVATE limits the file to this app; the framework returns the same cached instance
        // for the same name.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * 没有保存过时为 ""
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * 没有保存过时为 0
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return sp(context).getInt(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }

    /**
     * 保存列表，元素须可序列化（String、ServeZoneBean ...），null 当作空列表
     */
    public static void putList2(Context context, String key, List<?> list) {
        // Copying into a fresh ArrayList means the stored value is always an ArrayList, whatever
        // List the caller passed.
        putObject(context, key, list == null ? new ArrayList<>() : new ArrayList<>(list));
    }

    /**
     * 读取列表，没有保存过或读不出来时为空列表，不会是 null
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getList2(Context context, String key) {
        // A stored object that is not a List comes back as an empty list; elements are not checked
        // against T, so a wrong T only fails with ClassCastException when an element is used.
        Object object = getObject(context, key);
        if (object instanceof List) {
            return (List<T>) object;
        }
        return new ArrayList<>();
    }

    /**
     * 保存可序列化的对象，null 时删除
     */
    public static void putObject(Context context, String key, Object object) {
        if (object == null) {
            sp(context).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // An object, or any field of it, that is not Serializable throws
            // NotSerializableException here, which is rethrown as IllegalArgumentException below.
            oos.writeObject(object);
            oos.close();
            // NO_WRAP here matches the flag used to decode in getObject.
            putString(context, key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            throw new IllegalArgumentException("不能保存 " + key + "：" + e, e);
        }
    }

    /**
     * 读取 putObject 保存的对象，没有或读不出来时为 null
     */
    public static Object getObject(Context context, String key) {
        String str = getString(context, key);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed text, which is why that
            // exception is caught too.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
            try {
                // A stored class that no longer exists gives ClassNotFoundException, and one
                // changed incompatibly gives InvalidClassException (an IOException); both end in
                // null.
                return ois.readObject();
            } finally {
                ois.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            LgU.e("读取 " + key + " 失败：" + e);
            return null;
        }
    }

    /**
     * 保存 String → Integer 的表（以 JSON 保存）
     */
    public static void putHashMapData(Context context, String key, Map<String, Integer> map) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                // Integer values go through put(String, Object), where a null value leaves the key
                // out; a null key is stored as "null".
                json.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // The whole stored map is replaced, not merged.
        putString(context, key, json.toString());
    }

    /**
     * 读取 putHashMapData 保存的表，没有时为空表
     */
    public static Map<String, Integer> getHashMapData(Context context, String key) {
        Map<String, Integer> map = new HashMap<>();
        String str = getString(context, key);
        if (TextUtils.isEmpty(str)) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(str);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                // getInt also accepts numbers saved as numeric strings; a bad entry throws and
                // ends the loop, and the entries read so far are returned.
                map.put(k, json.getInt(k));
            }
        } catch (JSONException e) {
            LgU.e("读取 " + key + " 失败：" + e);
        }
        return map;
    }
}
