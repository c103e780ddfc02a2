/*
 * Splash screen that runs full screen, requests splash data from common/splash, and after 1.5
 * seconds opens the guide, an ad screen or the login screen. The network callback and the delayed
 * runnable share dataBean. If the response has not arrived when the runnable runs, dataBean is
 * still null and login is shown. A stored IsFirst flag chooses the guide on the first run and is
 * then set to false. The activity finishes itself after it starts the next screen.
 */
package com.selbelor.beerepair_worker.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.model.FlashM;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.ui.login.Login_A;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;

import org.json.JSONObject;

/**
 * 欢迎界面
 */
public class WelCome_A extends BaseActivity {
    /**
     * Overwritten in initView from preferences, where it defaults to true when IsFirst has never
     * been stored.
     */
    private boolean firstload = true;
    /**
     * First splash entry from the server; stays null until doWork runs, and while null the
     * runnable opens login.
     */
    private FlashM.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ISShowToolBar = false;
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_come);

        getData();
        initView();
    }

    private void getData() {
        Request<String> mRequest_GetData = GetData("common/splash");
        mRequest_GetData.add("type", 2);
        // A fixed cache key with REQUEST_NETWORK_FAILED_READ_CACHE lets a failed network request
        // fall back to the last cached splash response.
        mRequest_GetData.setCacheKey("common/splash2");
        mRequest_GetData.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData, new CustomHttpListener<FlashM>(baseContext, true, FlashM.class) {
            @Override
            public void doWork(FlashM obj, String id) {
                // Only the first entry of the returned list is kept.
                dataBean = obj.getData().get(0);
            }

            @Override
            public void onFinally(JSONObject jsonObject, String s, boolean isNowData) {
                super.onFinally(jsonObject, s, isNowData);
                try {
                    jsonObject.getString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, false);
    }

    private void initView() {
        setToolbarVisibility(false);

        // 获取应用版本
        PreferencesUtils.putString(baseContext, "APP_Version", LUtils.getVersion(baseContext));
        // 判断是否第一次运行
        firstload = PreferencesUtils.getBoolean(baseContext, "IsFirst", true);
        // The 1500 ms delay is the splash time, and it is also the only window in which the splash
        // request can fill dataBean.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (firstload) {
                    startActivity(new Intent(baseContext, MyGuide_A.class));
                    PreferencesUtils.putBoolean(baseContext, "IsFirst", false);
                } else {
                    Intent intent = null;
                    // The ad screen is chosen only when splash data arrived, and that data is
                    // passed as the FlashData extra.
                    if (dataBean != null) {
                        intent = new Intent(baseContext, ADFlash_A.class);
                        intent.putExtra("FlashData", dataBean);
                    } else {
                        intent = new Intent(baseContext, Login_A.class);
                        intent.putExtra("Login_Type", "1");
                    }
                    startActivity(intent);
                }
                // Runs in every branch, so the splash screen never stays on the back stack.
                finish();
            }
        }, 1500);
    }

}
