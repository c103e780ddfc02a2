/* Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp), which no registry serves: the outcome of a request. */
package com.yanzhenjie.nohttp.rest;

public class Response<T> {

    private final Request<T> request;
    private final T result;
    private final boolean fromCache;
    private final Exception exception;

    Response(Request<T> request, T result, boolean fromCache, Exception exception) {
        this.request = request;
        this.result = result;
        this.fromCache = fromCache;
        this.exception = exception;
    }

    public Request<T> request() {
        return request;
    }

    /** The parsed reply; null when the request failed. */
    public T get() {
        return result;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    /** Why the request failed; null on success. */
    public Exception getException() {
        return exception;
    }
}
