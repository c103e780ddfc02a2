/* Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp), which no registry serves: the reply cache, in memory and in
 * files under the app's cache dir (nohttp_cache/, one file per cache key). */
package com.yanzhenjie.nohttp.rest;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class CacheStore {

    private final Map<String, byte[]> memory = new ConcurrentHashMap<>();

    void put(Context context, String key, byte[] body) {
        memory.put(key, body);
        File file = file(context, key);
        if (file == null) {
            return;
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            os.write(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The kept reply, or null. */
    byte[] get(Context context, String key) {
        byte[] body = memory.get(key);
        if (body != null) {
            return body;
        }
        File file = file(context, key);
        if (file == null || !file.isFile()) {
            return null;
        }
        try (FileInputStream is = new FileInputStream(file)) {
            body = RequestQueue.readAll(is);
            memory.put(key, body);
            return body;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The file of a key, or null before NoHttp.initialize. */
    private static File file(Context context, String key) {
        if (context == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(new File(context.getCacheDir(), "nohttp_cache"), String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
