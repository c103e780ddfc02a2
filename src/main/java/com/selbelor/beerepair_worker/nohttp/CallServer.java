/*
 * Sends every API request through one shared NoHttp queue and turns the raw responses into
 * CustomHttpListener calls. GetData builds a POST request to the base address plus a path and
 * attaches the saved token. add then queues the request with a per-request HttpResponseListener.
 * That listener shows an optional loading dialog while the request runs, hides it on every
 * outcome, and forwards the body or the exception to the callback.
 */
package com.selbelor.beerepair_worker.nohttp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.selbelor.beerepair_worker.share.Const;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 请求队列：发送接口请求，把返回交给 CustomHttpListener
 */
public class CallServer {

    /**
     * Lazily created singleton that is shared by the whole app.
     */
    private static CallServer callServer;

    private RequestQueue requestQueue;

    private CallServer() {
        // Up to three requests run at once; any further requests wait in the queue.
        requestQueue = NoHttp.newRequestQueue(3);
    }

    /**
     * Synchronized, so two threads that call this first at the same moment cannot create two
     * queues.
     */
    public synchronized static CallServer getRequestInstance() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    /**
     * 接口请求：POST 到 服务器地址 + path，带上保存的 Token
     */
    public static Request<String> GetData(Context context, String path) {
        // Every request made this way is a POST that returns a String, whatever the endpoint is.
        Request<String> request = NoHttp.createStringRequest(Const.BaseUrl + path, RequestMethod.POST);
        String token = PreferencesUtils.getString(context, "Token");
        // The token parameter is skipped when no token is saved (null or empty), as it is before
        // login.
        if (token != null && !token.isEmpty()) {
            request.add("token", token);
        }
        return request;
    }

    /**
     * 添加一个请求到队列
     *
     * @param canCancel 加载框能否取消（取消即取消请求）
     * @param isLoading 请求时是否显示加载框
     */
    public <T> void add(Context context, int what, Request<String> request, CustomHttpListener<T> callback,
                        boolean canCancel, boolean isLoading) {
        // NoHttp is initialized again on every add, which keeps it ready even when add is the
        // first NoHttp use in the process.
        NoHttp.initialize(context);
        // The what value is only passed through to the listener callbacks; the listener ignores
        // it.
        requestQueue.add(what, request, new HttpResponseListener<>(context, request, callback, canCancel, isLoading));
    }

    /**
     * One instance is made per request, so the dialog and the cancel hook belong to that request
     * alone.
     */
    private static class HttpResponseListener<T> implements OnResponseListener<String> {

        private Context context;
        private Request<String> request;
        private CustomHttpListener<T> callback;
        private boolean canCancel;
        private boolean isLoading;
        private ProgressDialog mWaitDialog;

        HttpResponseListener(Context context, Request<String> request, CustomHttpListener<T> callback,
                             boolean canCancel, boolean isLoading) {
            this.context = context;
            this.request = request;
            this.callback = callback;
            this.canCancel = canCancel;
            this.isLoading = isLoading;
        }

        @Override
        public void onStart(int what) {
            // The dialog is shown only when it was asked for and the context is a live Activity,
            // because a dialog cannot be attached to a non-Activity context or to a finishing one.
            if (isLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
                mWaitDialog = new ProgressDialog(context);
                mWaitDialog.setMessage("加载中...");
                // With canCancel false, the back key cannot close the dialog, so the request runs
                // until it finishes.
                mWaitDialog.setCancelable(canCancel);
                mWaitDialog.setCanceledOnTouchOutside(false);
                mWaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Closing the dialog cancels the request itself, not just the dialog.
                        request.cancel();
                    }
                });
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            dismissDialog();
            // Passes the raw body; the callback parses it and decides between success and failure.
            callback.onSucceed(response.get());
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            dismissDialog();
            // Only the exception is passed on; the callback builds its own error object from it.
            callback.onFailed(response.getException());
        }

        @Override
        public void onFinish(int what) {
            // The dialog is dismissed again here as a safety net; dismissDialog is harmless to
            // repeat because it clears mWaitDialog.
            dismissDialog();
        }

        private void dismissDialog() {
            // The Activity cast is reached only when mWaitDialog is not null, which only happens
            // when onStart found an Activity, so a non-Activity context never gets this far.
            if (mWaitDialog != null && mWaitDialog.isShowing() && !((Activity) context).isFinishing()) {
                mWaitDialog.dismiss();
            }
            // Cleared in all cases, so a second call does nothing.
            mWaitDialog = null;
        }
    }
}
