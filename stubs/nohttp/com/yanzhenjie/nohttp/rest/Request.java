/* Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp), which no registry serves: a request with form parameters,
 * a cache key and a cache mode. RequestQueue sends it. */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

public abstract class Request<T> {

    private final String url;
    private final RequestMethod method;
    final List<String[]> params = new ArrayList<>();
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.DEFAULT;
    private volatile boolean canceled;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /** Adds a form parameter; a null value is left out. */
    public Request<T> add(String key, String value) {
        if (value != null) {
            params.add(new String[]{key, value});
        }
        return this;
    }

    public Request<T> add(String key, int value) {
        return add(key, Integer.toString(value));
    }

    public Request<T> add(String key, double value) {
        return add(key, Double.toString(value));
    }

    public void setCacheKey(String key) {
        cacheKey = key;
    }

    /** The key set with setCacheKey, else the url. */
    public String getCacheKey() {
        return cacheKey == null || cacheKey.isEmpty() ? url : cacheKey;
    }

    public void setCacheMode(CacheMode mode) {
        cacheMode = mode;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    /** The reply of a canceled request is not delivered. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Turns the reply body into the result type. */
    public abstract T parseResponse(byte[] body);
}
