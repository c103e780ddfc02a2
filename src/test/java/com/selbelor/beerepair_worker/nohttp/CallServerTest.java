/*
 * Sends requests through CallServer to the test server with a CustomHttpListener typed to
 * SystemConfigM, recording each callback into calls in the order it arrives. The first test covers
 * a parsed reply, the cached reply once the server is stopped, and a failure for a request with no
 * cache. The second covers a reply that sends the app to the login screen.
 */
package com.selbelor.beerepair_worker.nohttp;

import android.content.Context;

import com.selbelor.beerepair_worker.AppHarness;
import com.selbelor.beerepair_worker.model.SystemConfigM;
import com.selbelor.beerepair_worker.ui.login.Login_A;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.selbelor.beerepair_worker.MeHarness.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CallServerTest extends AppHarness {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    private void send(Request<String> request) {
        CallServer.getRequestInstance().add(context, 0, request,
                new CustomHttpListener<SystemConfigM>(context, true, SystemConfigM.class) {
                    @Override
                    public void doWork(SystemConfigM data, String code) {
                        // Records the code and the first platform phone value, so two doWork lines
                        // are equal only if the parsed data matches.
                        calls.add("doWork " + code + " " + data.getData().getPa_platform_tel().get(0).getValue());
                    }

                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                        calls.add("onFinally " + code + " " + isSucceed + " " + obj.optString("msg"));
                    }
                }, false, false);
        // settle lets the request finish and both callbacks run before the caller reads calls.
        settle();
    }

    private Request<String> sysparam() {
        Request<String> request = CallServer.GetData(context, "common/sysparam");
        request.setCacheKey("common/sysparam");
        // Network first, cache on failure: a successful reply is stored under the key and served
        // when the network fails.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        return request;
    }

    /** A reply parsed into the model for doWork, then onFinally; offline, the cached reply, else a failure with msg. */
    @Test
    public void repliesCacheAndNetworkFailure() {
        send(sysparam());
        assertEquals(2, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("doWork 1 "));
        assertTrue(calls.get(1), calls.get(1).startsWith("onFinally 1 true"));
        String served = calls.get(0);

        server.stop();
        calls.clear();
        send(sysparam());
        // With the server stopped, doWork receives the cached reply, identical to the live one.
        assertEquals(served, calls.get(0));

        calls.clear();
        send(CallServer.GetData(context, "common/version"));
        // common/version has no cache mode or key, so offline it only reaches onFinally, with code
        // 0.
        assertEquals("onFinally 0 false 网络连接失败", calls.get(0));
    }

    /** A reply that the session is no longer valid brings the login screen's forced-offline branch. */
    @Test
    public void invalidSessionOpensLogin() {
        send(CallServer.GetData(context, "worker/userCenter"));
        assertTrue(calls.get(0), calls.get(0).startsWith("onFinally -1 false"));
        assertEquals("3", opened(Login_A.class).getStringExtra("Login_Type"));
    }
}
