/* Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp), which no registry serves: runs requests on worker threads
 * (form POST over HttpURLConnection) and delivers the outcome on the main thread. */
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.NoHttp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {

    private static final int TIMEOUT_MS = 10 * 1000;

    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CacheStore cacheStore = new CacheStore();
    /** Requests added and not yet delivered, for a host (or test) that waits for the network to settle. */
    public static final AtomicInteger IN_FLIGHT = new AtomicInteger();

    public RequestQueue(int threadPoolSize) {
        // The pool is never shut down: NoHttp's RequestQueue has stop() and cancelAll(), but this
        // stub has neither, so its daemon threads stay for the life of the process.
        executor = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "NoHttp");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        IN_FLIGHT.incrementAndGet();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(what);
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Response<T> response = execute(request);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!request.isCanceled()) {
                            if (response.getException() == null) {
                                listener.onSucceed(what, response);
                            } else {
                                listener.onFailed(what, response);
                            }
                        }
                        listener.onFinish(what);
                        IN_FLIGHT.decrementAndGet();
                    }
                });
            }
        });
    }

    private <T> Response<T> execute(Request<T> request) {
        boolean useCache = request.getCacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
        String key = request.getCacheKey();
        try {
            byte[] body = post(request);
            if (useCache) {
                cacheStore.put(NoHttp.getContext(), key, body);
            }
            return new Response<>(request.parseResponse(body), null);
        } catch (IOException e) {
            byte[] cached = useCache ? cacheStore.get(NoHttp.getContext(), key) : null;
            if (cached != null) {
                return new Response<>(request.parseResponse(cached), null);
            }
            return new Response<T>(null, e);
        }
    }

    /** Sends the parameters as an application/x-www-form-urlencoded UTF-8 body; a status other than 2xx fails. */
    private static byte[] post(Request<?> request) throws IOException {
        StringBuilder form = new StringBuilder();
        for (String[] param : request.params) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param[0], "UTF-8")).append('=').append(URLEncoder.encode(param[1], "UTF-8"));
        }
        byte[] out = form.toString().getBytes(StandardCharsets.UTF_8);

        HttpURLConnection connection = (HttpURLConnection) new URL(request.url()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(request.getRequestMethod().name());
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setFixedLengthStreamingMode(out.length);
            OutputStream os = connection.getOutputStream();
            os.write(out);
            os.close();

            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + request.url());
            }
            InputStream is = connection.getInputStream();
            byte[] body = readAll(is);
            is.close();
            return body;
        } finally {
            connection.disconnect();
        }
    }

    static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = is.read(buffer)) != -1) {
            body.write(buffer, 0, n);
        }
        return body.toByteArray();
    }
}
