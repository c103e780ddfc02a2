/* Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp), which no registry serves: only the members this app calls.
 * Requests are POSTed as forms over HttpURLConnection by a RequestQueue; the reply is delivered on the main thread. */
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class NoHttp {

    private static Context sContext;

    private NoHttp() {
    }

    /** Keeps the application context; the reply cache lives under its cache dir. The first call wins. */
    public static synchronized void initialize(Context context) {
        if (sContext == null) {
            sContext = context.getApplicationContext();
        }
    }

    /** The context given to {@link #initialize(Context)}, or null before it. */
    public static synchronized Context getContext() {
        return sContext;
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }

    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }
}
