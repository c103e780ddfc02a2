/*
 * Settings screen for a worker account. It shows the image cache size and the app version, toggles
 * push delivery and an online flag, and sends taps to the password, about, feedback, help and
 * logout screens. Preferences hold the shared state: "UserISJPush" is written as soon as its
 * switch changes, while the online choice stays in str_ISOnline until onDestroy saves it and posts
 * an EventBus notice. A version check calls "common/version", compares the result with the local
 * version and may show AlartDialog, whose forced mode closes the app when it is dismissed.
 */
package com.selbelor.beerepair_worker.ui.fg04.Setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.base.BaseDialog;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.base.BaseWeb_A;
import com.selbelor.beerepair_worker.model.VersionM;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.ui.login.Login_A;
import com.selbelor.beerepair_worker.utils.ActivityStack;
import com.selbelor.beerepair_worker.utils.GlideCacheUtil;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.LgU;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.selbelor.beerepair_worker.utils.VersionUtils;
import com.selbelor.beerepair_worker.widget.SwitchButton;

import hei.permission.PermissionActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class Setting_A extends BaseActivity {

    @BindView(R.id.lay_loginpw_set)
    LinearLayout layLoginpwSet;
    @BindView(R.id.lay_paypw_set)
    LinearLayout layPaypwSet;
    @BindView(R.id.switch_tuisong_set)
    SwitchButton switchTuisongSet;
    @BindView(R.id.switch_online_set)
    SwitchButton switchOnlineSet;
    @BindView(R.id.lay_aboutus_set)
    LinearLayout layAboutusSet;
    @BindView(R.id.lay_clearcache_set)
    LinearLayout layClearcacheSet;
    @BindView(R.id.tv_cache_set)
    TextView tvCacheSet;
    @BindView(R.id.tv_exit_set)
    TextView tvExitSet;
    @BindView(R.id.lay_version_set)
    LinearLayout layVersionSet;
    @BindView(R.id.tv_version_set)
    TextView tvVersionSet;
    @BindView(R.id.lay_feedback_set)
    LinearLayout layFeedbackSet;
    @BindView(R.id.lay_help_set)
    LinearLayout layHelpSet;
    @BindView(R.id.img_tag_version_set)
    ImageView imgTagVersionSet;

    /**
     * Kept as a field so onDestroy can cancel it if it is still showing when the activity is torn
     * down.
     */
    private NormalDialog dialog_Exit;
    //本地版本号
    private String strversion = "";
    /**
     * Pending online choice, "1" for online and "2" for offline. It is reloaded from preferences
     * in initView, and only onDestroy writes it back.
     */
    private String str_ISOnline = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must happen before initView, because initView touches the bound views straight
        // away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        init_title("设置");
        // Shows the Glide cache size as the formatted string the util returns; clearing the cache
        // later overwrites it with "0.0B".
        tvCacheSet.setText(GlideCacheUtil.getInstance().getCacheSize(this));

        strversion = LUtils.getVersion(baseContext);
        tvVersionSet.setText("当前版本" + strversion);

        //推送开关
        String str_isp = PreferencesUtils.getString(baseContext, "UserISJPush", "1");
        // A missing key defaults to "1", so push counts as on until the user turns it off; any
        // other stored value, such as "-1", leaves the switch off.
        if (!TextUtils.isEmpty(str_isp) && str_isp.equals("1")) {
            switchTuisongSet.setChecked(true);
        } else {
            switchTuisongSet.setChecked(false);
        }
        // The listener is attached only after the initial setChecked, so restoring the saved state
        // neither rewrites the preference nor calls stopPush or resumePush.
        switchTuisongSet.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    // The preference and the push service change together at once, unlike the
                    // online switch, which is deferred to onDestroy.
                    PreferencesUtils.putString(baseContext, "UserISJPush", "1");
                    JPushInterface.resumePush(baseContext);
                } else {
                    PreferencesUtils.putString(baseContext, "UserISJPush", "-1");
                    JPushInterface.stopPush(baseContext);
                }
            }
        });
        // Defaults to "1", and only an exact "1" checks the switch; any other stored value shows
        // offline.
        str_ISOnline = PreferencesUtils.getString(baseContext, "ISOnline", "1");
        if (TextUtils.equals(str_ISOnline, "1")) switchOnlineSet.setChecked(true);
        else switchOnlineSet.setChecked(false);
        switchOnlineSet.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Only the field changes here. Switching off and then on again ends with the saved
                // value, so onDestroy writes nothing and posts nothing.
                if (isChecked) {
                    str_ISOnline = "1";
                } else {
                    str_ISOnline = "2";
                }
            }
        });

        // No default is given, so the badge shows only when an earlier version check stored "1".
        String str_isversionup = PreferencesUtils.getString(baseContext, "ISVersionUp");
        if (!TextUtils.isEmpty(str_isversionup) && TextUtils.equals(str_isversionup, "1")) imgTagVersionSet.setVisibility(View.VISIBLE);
        else imgTagVersionSet.setVisibility(View.GONE);

    }

    @OnClick({R.id.lay_loginpw_set, R.id.lay_paypw_set, R.id.lay_clearcache_set, R.id.lay_aboutus_set
                    , R.id.lay_version_set, R.id.lay_feedback_set, R.id.lay_help_set, R.id.tv_exit_set})
    public void onViewClicked(View view) {
        // Cases that open a screen set intent and fall through to the single startActivity at the
        // end. Clear cache, version and exit handle themselves and leave intent null.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.lay_loginpw_set:
                intent = new Intent(baseContext, ChangeLoginPW_A.class);
                break;
            case R.id.lay_paypw_set:
                // An empty or missing PayPass gives PayPWType 1, and a stored one gives 2.
                String str_paypw = PreferencesUtils.getString(baseContext, "PayPass");
                //有paypass则是修改 1-2
                intent = new Intent(baseContext, ChangePayPWS1_A.class);
                intent.putExtra("PayPWType", TextUtils.isEmpty(str_paypw) ? 1 : 2);
                break;
            case R.id.lay_aboutus_set:
                intent = new Intent(baseContext, BaseWeb_A.class);
                intent.putExtra("WebType", 2); // 关于我们
                break;
            case R.id.lay_clearcache_set:
                // The confirmation dialog is built only once the write-external-storage permission
                // check calls back superPermission.
                checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        final NormalDialog dialog = new NormalDialog(baseContext).content("确定要清除所有缓存吗？");
                        dialog.style(NormalDialog.STYLE_TWO).titleTextColor(Color.parseColor("#1a88f7")).widthScale(0.8f)
                                .showAnim(DialogIn)
                                .dismissAnim(DialogOut)
                                .btnText("忽略", "确定")
                                .showAnim(DialogIn)
                                .dismissAnim(DialogOut)
                                .show();
                        //点击事件
                        dialog.setOnBtnClickL(
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                    }
                                },
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        // Clearing runs on the UI thread between showDialog and
                                        // hideDialog. If clearImageAllCache throws, the error is
                                        // only printed and the label keeps the old size, because
                                        // setText is never reached.
                                        showDialog(true, "正在清理~~");
                                        try {
                                            GlideCacheUtil.getInstance().clearImageAllCache(baseContext);
                                            tvCacheSet.setText("0.0B");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            hideDialog();
                                        }
                                        // The confirmation closes in every case, after the finally
                                        // block has hidden the progress dialog.
                                        dialog.dismiss();
                                    }
                                }
                        );
                    }
                }, R.string.sd, "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case R.id.lay_feedback_set:
                intent = new Intent(baseContext, FeedBack_A.class);
                break;
            case R.id.lay_help_set:
                intent = new Intent(baseContext, HelpCenter_A.class);
                break;
            case R.id.lay_version_set:
                GetVersionData();
                break;
            case R.id.tv_exit_set:
                dialog_Exit = new NormalDialog(baseContext).content("是否确定退出登录？");
                dialog_Exit.style(NormalDialog.STYLE_TWO).titleTextColor(Color.parseColor("#1a88f7")).widthScale(0.8f)
                        .showAnim(DialogIn)
                        .dismissAnim(DialogOut)
                        .btnText("忽略", "确定")
                        .showAnim(DialogIn)
                        .dismissAnim(DialogOut)
                        .show();
                dialog_Exit.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog_Exit.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog_Exit.dismiss();
                                // This screen does not finish here; it finishes only if an
                                // "EB_ExitLogin" event reaches onEventBus.
                                Intent intent = new Intent(baseContext, Login_A.class);
                                intent.putExtra("Login_Type", "2");
                                startActivity(intent);
                            }
                        }
                );
                break;
            default:
                break;
        }
        if (null != intent) startActivity(intent);
    }

    //获取版本号
    private void GetVersionData() {
        // The request carries the local version string and type 2; the response is parsed into
        // VersionM before doWork runs.
        mRequest_GetData02 = GetData("common/version");
        mRequest_GetData02.add("version", LUtils.getVersion(baseContext));
        mRequest_GetData02.add("type", 2);

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<VersionM>(baseContext, true, VersionM.class) {
            @Override
            public void doWork(VersionM data, String code) {

                String str_Sversion = data.getData().getVersion();
                // Only a result of 1 shows the update dialog and sets the badge. Any other result,
                // including equal versions, shows the up-to-date toast and clears the badge.
                int tag = VersionUtils.compareVersions(LUtils.getVersion(baseContext), str_Sversion);
                //做比较版本号比较最新的版本号和本地版本号
                if (tag == 1) {
                    // Mandatory_update becomes forceType. A value of 1 hides the cancel button and
                    // closes the app when the dialog is dismissed.
                    AlartDialog alartDialog = new AlartDialog(baseContext,
                            data.getData().getMandatory_update(), data.getData().getDescription(),
                            data.getData().getUrl());
                    alartDialog.show();
                    // Storing "1" keeps the badge visible on later visits, because initView reads
                    // this key.
                    PreferencesUtils.putString(baseContext, "ISVersionUp", "1");
                    imgTagVersionSet.setVisibility(View.VISIBLE);
                } else {
                    LUtils.showToask(baseContext, "恭喜您已经是最新版本了！");
                    PreferencesUtils.putString(baseContext, "ISVersionUp", "0");
                    imgTagVersionSet.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                // Keeps the base listener's finishing behaviour before anything else runs.
                super.onFinally(obj, code, isSucceed);
                try {
                    obj.getString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }


    @Override
    protected Dialog onCreateDialog(int id) {
        return super.onCreateDialog(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling a still-showing exit dialog stops it from outliving the activity's window.
        if (dialog_Exit != null && dialog_Exit.isShowing()) {
            dialog_Exit.cancel();
        }

        //获取保存的在线状态
        String strsaveisonline = PreferencesUtils.getString(baseContext, "ISOnline", "1");
        //在线状态有变化则保存并发出通知
        if (!TextUtils.isEmpty(str_ISOnline) && !TextUtils.equals(str_ISOnline, strsaveisonline)) {
            // For example, a saved "1" with a field value of "2" writes "2" and posts
            // EB_ChangeOnline with 1; equal values write and post nothing.
            PreferencesUtils.putString(baseContext, "ISOnline", str_ISOnline);
            EventBus.getDefault().post(new MessageEvent("EB_ChangeOnline", 1));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(MessageEvent message) {
        // A null or empty name is ignored, and every name except "EB_ExitLogin" has no effect.
        String strname = message.name;
        if (TextUtils.isEmpty(strname)) return;
        if (strname.equals("EB_ExitLogin")) {
            finish();
        }
    }

    //更新提示框
    public class AlartDialog extends BaseDialog {
        /**
         * Used to inflate the dialog layout; it is the context passed in, which Setting_A supplies
         * as baseContext.
         */
        Context context;
        private TextView mTvCancleDialogupdata;
        private TextView mTvOkDialogr;
        private WebView mWebDialogupdata;
        //强制更新类型
        private int forceType = 2;
        //通知内容
        private String str_note = "";
        private String str_url = "";

        public AlartDialog(Context context, int forceType, String str_note, String str_url) {
            super(context);
            this.context = context;
            this.forceType = forceType;
            this.str_note = str_note;
            this.str_url = str_url;
            // Tapping outside does not close the dialog, so only its buttons dismiss it, which
            // matters in forced mode.
            setCanceledOnTouchOutside(false);
        }

        @Override
        public View onCreateView() {
            widthScale(0.85f);
            showAnim(DialogIn);
            dismissAnim(DialogOut);
            View inflate = View.inflate(context, R.layout.dialog_updata, null);

            mWebDialogupdata = (WebView) inflate.findViewById(R.id.web_dialogupdata);
            mTvCancleDialogupdata = (TextView) inflate.findViewById(R.id.tv_cancle_dialogupdata);
            mTvOkDialogr = (TextView) inflate.findViewById(R.id.tv_ok_dialogr);

            // JavaScript, DOM storage and pinch zoom are enabled so the server's HTML release
            // notes render as a page; the on-screen zoom buttons stay hidden.
            mWebDialogupdata.getSettings().setLoadWithOverviewMode(true);
            WebSettings s = mWebDialogupdata.getSettings();
            s.setJavaScriptEnabled(true);//设置支持Javascript
            s.setBuiltInZoomControls(true);//支持手势缩放
            s.setDomStorageEnabled(true);
            s.setDisplayZoomControls(false);//不显示webview缩放按钮
            s.setSupportZoom(true); //支持缩放

            s.setTextSize(WebSettings.TextSize.NORMAL);
            mWebDialogupdata.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            // str_note is rendered as HTML text, not fetched, and relative links in it resolve
            // against the fixed base URL.
            mWebDialogupdata.loadDataWithBaseURL("http://app.worker.example/", str_note, "text/html", "utf-8", "");

            //设置提示框类型
            if (forceType == 1) mTvCancleDialogupdata.setVisibility(View.GONE);
            else mTvCancleDialogupdata.setVisibility(View.VISIBLE);
            // With forceType 1 the cancel button was hidden above, so confirming is the only way
            // out of the dialog.
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // The views looked up in onCreateView must exist by the time this runs, because the
            // listeners are bound to those fields.
            mTvCancleDialogupdata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mTvOkDialogr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        // A null str_url makes Uri.parse throw, and a URL no app can open makes
                        // startActivity throw. Both are caught and shown as a toast.
                        Uri content_url = Uri.parse(str_url);
                        intent.setData(content_url);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LUtils.showToask(baseContext, "地址解析失败，请使用第三方进行更新升级！");
                    }

                    // The dialog is dismissed whether or not the browser opened, so in forced mode
                    // a failed launch still closes the app.
                    dismiss();
                }
            });
        }

        @Override
        public void dismiss() {
            // The web view is destroyed after the dialog has closed, and any error there is only
            // logged so that the forced-update step below still runs.
            super.dismiss();
            try {
                if (mWebDialogupdata != null) {
                    mWebDialogupdata.removeAllViews();
                    mWebDialogupdata.destroy();
                }
            } catch (Exception e) {
                LgU.e(e.toString());
            }
            //强制更新
            if (forceType == 1) {
                // In forced mode this backs out of the settings screen and then asks ActivityStack
                // to pop every activity.
                Setting_A.this.onBackPressed();
                ActivityStack.getScreenManager().popAllActivitys();
            }
        }
    }

    //分享和下载收藏弹框
    public class MoreToolsDialog extends BottomBaseDialog<MoreToolsDialog> {
        /**
         * These fields are filled by onCreateView and used by setUiBeforShow to attach the click
         * handlers.
         */
        private LinearLayout mLayCollectionMd;
        private TextView mTvCollectionMd;
        private LinearLayout mLayDownloadMd;
        private TextView mTvDownloadMd;
        private LinearLayout mLayShareMd;
        private TextView mTvShareMd;
        private TextView mTvCancleMd;

        public MoreToolsDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            // Inflates with the outer activity's baseContext rather than the constructor's
            // context.
            View inflate = View.inflate(baseContext, R.layout.lay_moretools_dialog, null);

            mLayCollectionMd = (LinearLayout) inflate.findViewById(R.id.lay_collection_md);
            mTvCollectionMd = (TextView) inflate.findViewById(R.id.tv_collection_md);
            mLayDownloadMd = (LinearLayout) inflate.findViewById(R.id.lay_download_md);
            mTvDownloadMd = (TextView) inflate.findViewById(R.id.tv_download_md);
            mLayShareMd = (LinearLayout) inflate.findViewById(R.id.lay_share_md);
            mTvShareMd = (TextView) inflate.findViewById(R.id.tv_share_md);
            mTvCancleMd = (TextView) inflate.findViewById(R.id.tv_cancle_md);

            return inflate;
        }

        /**
         * Each option, including cancel, only shows a toast with its label, and none of them
         * dismisses the dialog.
         */
        @Override
        public void setUiBeforShow() {
            //收藏
            mLayCollectionMd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LUtils.showToask(baseContext, "收藏");
                }
            });
            //下载
            mLayDownloadMd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LUtils.showToask(baseContext, "下载");
                }
            });
            //分享
            mLayShareMd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LUtils.showToask(baseContext, "分享");
                }
            });
            //取消
            mTvCancleMd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LUtils.showToask(baseContext, "取消");
                }
            });
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }

        private void initView(View inflate) {
            // Repeats the same view lookups as onCreateView, for a view that has already been
            // inflated.
            mLayCollectionMd = (LinearLayout) inflate.findViewById(R.id.lay_collection_md);
            mTvCollectionMd = (TextView) inflate.findViewById(R.id.tv_collection_md);
            mLayDownloadMd = (LinearLayout) inflate.findViewById(R.id.lay_download_md);
            mTvDownloadMd = (TextView) inflate.findViewById(R.id.tv_download_md);
            mLayShareMd = (LinearLayout) inflate.findViewById(R.id.lay_share_md);
            mTvShareMd = (TextView) inflate.findViewById(R.id.tv_share_md);
            mTvCancleMd = (TextView) inflate.findViewById(R.id.tv_cancle_md);
        }
    }
}
