/*
 * Activity that shows one WebView, with the content chosen by the intent extra "WebType". Types 1
 * and 2 fetch text from common/content. Type 3 shows HTML passed in the intent, type 100 fetches a
 * message body by id, and types 101 and 102 load a URL directly. All server or intent HTML goes
 * through `showHtml`, which loads it against `Const.BaseUrl`. The title comes from the intent,
 * from the server data, or from the page itself while the title is still empty. Back steps through
 * web history before it closes the screen.
 */
package com.selbelor.beerepair_worker.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.model.ContentDataM;
import com.selbelor.beerepair_worker.model.MsgDetailM;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.share.Const;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.yanzhenjie.nohttp.rest.CacheMode;

import org.json.JSONObject;

/**
 * 网页界面，按 WebType：
 * 1 注册协议，2 关于我们（common/content）；3 帮助文章（Web_Title、Web_Content）；
 * 100 消息详情（Web_ID，user_home/messageDetail）；101 广告/推送链接，102 订单协议（WebUrl）
 */
public class BaseWeb_A extends BaseActivity {

    private WebView mWebBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        mWebBase = (WebView) findViewById(R.id.web_base);
        // Settings and clients must be in place before the first load below, or the first page
        // would load without JavaScript or the custom clients.
        initWeb();

        // The default is 0, which matches no case, so a missing or unknown type leaves a blank
        // page and sets no title.
        int type = getIntent().getIntExtra("WebType", 0);
        switch (type) {
            case 1:
                init_title("用户注册协议");
                getContent(1);
                break;
            case 2:
                init_title("关于我们");
                getContent(2);
                break;
            case 3:
                init_title(getIntent().getStringExtra("Web_Title"));
                showHtml(getIntent().getStringExtra("Web_Content"));
                break;
            case 100:
                init_title("消息详情");
                getMsgDetail(getIntent().getStringExtra("Web_ID"));
                break;
            case 101:
            case 102:
                // Type 101 gets an empty title on purpose, so `onReceivedTitle` later fills it
                // from the loaded page.
                init_title(type == 102 ? "服务协议" : "");
                String str_url = getIntent().getStringExtra("WebUrl");
                // A missing or empty URL loads nothing and leaves the page blank.
                if (!TextUtils.isEmpty(str_url)) {
                    mWebBase.loadUrl(str_url);
                }
                break;
        }
    }

    private void initWeb() {
        WebSettings s = mWebBase.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setLoadWithOverviewMode(true);
        s.setUseWideViewPort(true);
        mWebBase.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebBase.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //网页链接没有给标题，用网页自己的
                if (TextUtils.isEmpty(mTvBaseTitle.getText()) && !TextUtils.isEmpty(title)) {
                    init_title(title);
                }
            }
        });
    }

    private void showHtml(String html) {
        // A null body becomes an empty page. Using `Const.BaseUrl` as the base lets relative image
        // and link paths in the HTML resolve.
        mWebBase.loadDataWithBaseURL(Const.BaseUrl, html == null ? "" : html, "text/html", "utf-8", null);
    }

    //协议、关于我们的内容
    private void getContent(final int type) {
        // The cache key includes the type, so types 1 and 2 keep separate copies. When the network
        // request fails, the last cached copy for that key is read instead.
        mRequest_GetData02 = GetData("common/content");
        mRequest_GetData02.add("type", type);
        mRequest_GetData02.setCacheKey("common/content" + type);
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<ContentDataM>(baseContext, true, ContentDataM.class) {
            @Override
            public void doWork(ContentDataM data, String code) {
                // Only the first entry is shown. A null or empty list leaves the page and title
                // unchanged.
                if (data.getData() != null && data.getData().size() > 0) {
                    ContentDataM.DataBean bean = data.getData().get(0);
                    if (!TextUtils.isEmpty(bean.getTitle())) {
                        init_title(bean.getTitle());
                    }
                    showHtml(bean.getContent());
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                // Runs for both success and failure; `showFailMsg` shows a toast only in the
                // failure case.
                showFailMsg(obj, isSucceed);
            }
        }, true, true);
    }

    //消息详情（同时标记为已读）
    private void getMsgDetail(String web_id) {
        // Cached per message id, so each message falls back to its own last cached body when
        // offline.
        mRequest_GetData02 = GetData("user_home/messageDetail");
        mRequest_GetData02.add("message_id", web_id);
        mRequest_GetData02.setCacheKey("user_home/messageDetail" + web_id);
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<MsgDetailM>(baseContext, true, MsgDetailM.class) {
            @Override
            public void doWork(MsgDetailM data, String code) {
                // A null data object leaves the page blank; a missing title keeps "消息详情".
                if (data.getData() != null) {
                    if (!TextUtils.isEmpty(data.getData().getTitle())) {
                        init_title(data.getData().getTitle());
                    }
                    showHtml(data.getData().getContent());
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                showFailMsg(obj, isSucceed);
            }
        }, true, true);
    }

    private void showFailMsg(JSONObject obj, boolean isSucceed) {
        if (!isSucceed) {
            // `optString` yields an empty string when "msg" is absent, so a failure without a
            // message shows an empty toast.
            LUtils.showToask(baseContext, obj.optString("msg"));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks back through pages opened inside the WebView, and closes the activity
        // only at the first page.
        if (mWebBase.canGoBack()) {
            mWebBase.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before `super.onDestroy` to release its resources while the
        // activity is still finishing.
        mWebBase.destroy();
        super.onDestroy();
    }
}
