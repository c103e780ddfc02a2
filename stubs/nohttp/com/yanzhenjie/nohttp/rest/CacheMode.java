/* Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp), which no registry serves: the cache modes this app uses. */
package com.yanzhenjie.nohttp.rest;

public enum CacheMode {
    /** Network only; nothing is cached (the stand-in does no HTTP-header caching). */
    DEFAULT,
    /** Network first; a good reply is kept under the cache key and served when the network fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
