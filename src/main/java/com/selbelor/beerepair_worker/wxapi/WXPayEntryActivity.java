/*
 * Receives WeChat's payment result. handleIntent, called from onCreate or onNewIntent, dispatches
 * to onReq or onResp. The activity finishes either at once, when handleIntent returns false, or
 * after onResp. A successful payment response is posted on the default EventBus as a MessageEvent
 * named EB_WXPaySuccess with value 1; every other outcome is only logged.
 */
package com.selbelor.beerepair_worker.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.utils.LgU;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调（类名和包名由微信 SDK 规定）：支付成功时通知 EB_WXPaySuccess，然后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent rather than the one that started the
        // activity.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LgU.d("微信支付结果：" + resp.errCode);
        // errCode 0 支付成功，-1 错误，-2 用户取消
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new MessageEvent("EB_WXPaySuccess", 1));
        }
        // The activity finishes after any response, so nothing stays on screen once the result has
        // been handled.
        finish();
    }
}
