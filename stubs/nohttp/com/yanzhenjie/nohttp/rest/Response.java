/* Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp), which no registry serves: the outcome of a request. */
package com.yanzhenjie.nohttp.rest;

public class Response<T> {

    private final T result;
    private final Exception exception;

    Response(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** The parsed reply; null when the request failed. */
    public T get() {
        return result;
    }

    /** Why the request failed; null on success. */
    public Exception getException() {
        return exception;
    }
}
