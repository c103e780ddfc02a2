/*
 * Runs the worker login screen: phone-and-password login, WeChat and QQ login through ShareSDK,
 * and Alipay login through AuthTask. All four paths end in Login2S, which posts to "worker/login",
 * copies the returned user profile into preferences, and then opens either MainActivity or the
 * phone-binding screen. On entry, the "Login_Type" intent extra chooses what happens first: "3"
 * shows a forced-offline dialog, "2" logs out, and "1" may carry a link to open. Third-party
 * results are produced on worker threads and handed to the main thread through two Handler fields,
 * mHandler and handler, before reaching Login2S.
 */
package com.selbelor.beerepair_worker.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.AuthTask;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.base.BaseWeb_A;
import com.selbelor.beerepair_worker.model.LoginM;
import com.selbelor.beerepair_worker.model.ServeZoneBean;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.ui.MainActivity;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.LgU;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.selbelor.beerepair_worker.utils.jiami.MD5Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:登录页
 */
public class Login_A extends BaseActivity {
    /**
     * Password visibility state; false means the field is masked, and each tap on lay_pw_show
     * flips it.
     */
    private boolean isShowPW = false;
    @BindView(R.id.lay_back_login)
    FrameLayout layBackLogin;
    @BindView(R.id.et_tel_login)
    EditText etTelLogin;
    @BindView(R.id.img_pw_show)
    ImageView imgPwShow;
    @BindView(R.id.et_pw_login)
    EditText etPwLogin;
    @BindView(R.id.lay_pw_show)
    FrameLayout layPwShow;
    @BindView(R.id.tv_resetpw_login)
    TextView tvResetpwLogin;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register_login)
    TextView tvRegisterLogin;
    @BindView(R.id.lay_toptitle_login)
    LinearLayout layToptitleLogin;
    @BindView(R.id.lay_wx_login)
    LinearLayout layWxLogin;
    @BindView(R.id.lay_qq_login)
    LinearLayout layQqLogin;
    @BindView(R.id.lay_alipay_login)
    LinearLayout layAlipayLogin;
    @BindView(R.id.lay_otherlogin_login)
    LinearLayout layOtherloginLogin;
    /**
     * Value of the "Login_Type" extra; it defaults to "1" and is forced back to "1" if reading the
     * extras throws.
     */
    private String str_type = "1";
    private NormalDialog dialog_other;
    /**
     * Target link, read from the extras only when the type is "1"; initView passes it to
     * MainActivity or to the web page.
     */
    private String str_Link="";
    /**
     * Static, so it is shared by every instance; each listener callback compares it with "login"
     * to choose between its login branch and its share branch.
     */
    public static String type = "login";
    /**
     * Message code used between the Alipay auth thread and mHandler.
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Mobile number from the latest login response; onFinally checks it to decide whether a
     * success message is shown, and it stays empty when the account has no phone bound.
     */
    private String str_tel_get = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ISShowToolBar = false;//隐藏标题栏
        // requestWindowFeature has to be called before any content is added, so it comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去除顶部信息栏，全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);//绑定

        Intent intent = getIntent();
        if (intent != null) {
            // getExtras() returns null when the intent carries no extras, so the getString call
            // throws; the catch then restores the defaults of type "1" and an empty link.
            try {
                str_type = intent.getExtras().getString("Login_Type");
                if (!TextUtils.isEmpty(str_type) && str_type.equals("1")) {
                    //来源于服务器未登录
                    str_Link = intent.getExtras().getString("LinkUrl");
                }
            } catch (Exception e) {
                e.printStackTrace();
                str_type = "1";
                str_Link="";
            }
            // Type "3" clears local login state and shows a one-button notice that the account
            // went offline because of a login elsewhere; type "2" also calls ExitLogin before
            // clearing local state.
            if (!TextUtils.isEmpty(str_type) && str_type.equals("3")) {
                //别的手机登录，被强制退出
                ExitLoginSet();
                dialog_other = new NormalDialog(baseContext).content("您的帐号在别的设备上登录，您被迫下线！");
                dialog_other.titleTextColor(Color.parseColor("#1a88f7")).widthScale(0.8f).btnNum(1)
                        .btnText("我知道了")
                        .showAnim(DialogIn)//mBasIn
                        .dismissAnim(DialogOut)
                        .show();
                dialog_other.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog_other.dismiss();
                    }
                });
            } else if (!TextUtils.isEmpty(str_type) && str_type.equals("2")) {
                //注销账户接口，退出登录
                ExitLogin();
                ExitLoginSet();
            }
        }
        // initView runs in every case, so the already-logged-in check also runs after the logout
        // branches above.
        initView();
    }

    /*
        表头布局，底部导航样式
     */
    private void initView() {
        setToolbarVisibility(false);
        ImmersionBar.with(baseContext).init();
        mImmersionBar.navigationBarColor(R.color.black)//状态栏颜色
                .keyboardEnable(false)
                .init();

        // A stored login skips this screen: MainActivity gets Type 3 plus the link, and this
        // activity finishes. Without a login, a type "1" entry with a non-empty link opens
        // BaseWeb_A (WebType 101) on top, leaving the login form underneath.
        if (LUtils.isLogin(baseContext)) {
            Intent intent = new Intent(baseContext, MainActivity.class);
            intent.putExtra("Type", 3);
            intent.putExtra("LinkUrl",str_Link);
            startActivity(intent);
            finish();
        }else{
            if (!TextUtils.isEmpty(str_type) && TextUtils.equals(str_type,"1") ) {
                if(!TextUtils.isEmpty(str_Link)){
                    Intent intent = new Intent(baseContext, BaseWeb_A.class);
                    intent.putExtra("WebUrl", str_Link);
                    intent.putExtra("WebType", 101);
                    startActivity(intent);
                }
            }
        }

        // Prefills the phone field with the last number saved by a successful login or by
        // registration.
        String str_tel = PreferencesUtils.getString(baseContext, "UserTel");
        if (!TextUtils.isEmpty(str_tel)) {
            etTelLogin.setText(str_tel);
        }
    }

    /**
     * One click handler serves all bound views; branches that only navigate set intent and it is
     * started at the end, while the other branches act directly and leave intent null.
     */
    @OnClick({R.id.lay_back_login, R.id.tv_resetpw_login, R.id.btn_login,
            R.id.lay_pw_show, R.id.tv_register_login, R.id.lay_wx_login, R.id.lay_qq_login
            , R.id.lay_alipay_login})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.lay_back_login:
                finish();
                break;
            case R.id.tv_resetpw_login:
                intent = new Intent(baseContext, ResetPW_A.class);
                break;
            case R.id.btn_login:
                // Checks run in a fixed order: empty phone, empty password, then the LUtils.isPW
                // format check; the first failure shows a toast and returns, so no request is
                // sent.
                String str_tel = etTelLogin.getText().toString().trim();
                String str_pw = etPwLogin.getText().toString().trim();
                if (TextUtils.isEmpty(str_tel)) {
                    LUtils.showToask(baseContext, "请输入您的手机号！");
                    return;
                }
                if (TextUtils.isEmpty(str_pw)) {
                    LUtils.showToask(baseContext, "请输入您的登录密码！");
                    return;
                }

                if (!LUtils.isPW(str_pw)) {
                    LUtils.showToask(baseContext, getString(R.string.checkpw));
                    return;
                }
                // Login type 1 means phone and password; the third-party arguments are left empty.
                Login2S(str_tel, str_pw, 1,"","","","");
                break;
            case R.id.lay_pw_show:
                // HideReturnsTransformationMethod displays the password as plain text, and
                // PasswordTransformationMethod masks it again.
                isShowPW = isShowPW ? false : true;
                if (isShowPW) {
                    imgPwShow.setImageResource(R.mipmap.ico_mfxx_11);
                    etPwLogin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    imgPwShow.setImageResource(R.mipmap.ico_mfxx_10);
                    etPwLogin.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 切换后将EditText光标置于末尾
                CharSequence charSequence = etPwLogin.getText();
                // Changing the transformation method resets the cursor, so it is moved back to the
                // end of the text.
                etPwLogin.setSelection(charSequence.length());
                break;
            case R.id.tv_register_login:
                intent = new Intent(baseContext, Register_A.class);
                break;
            case R.id.lay_wx_login://微信登录
                loginByOther(Wechat.NAME);
                break;
            case R.id.lay_qq_login://QQ登录
                loginByOther(QQ.NAME);
                break;
            case R.id.lay_alipay_login://支付宝登录

                GetZFBLoginInfo();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 获取支付宝登录信息
     */
    private void GetZFBLoginInfo() {
        // Alipay login has two stages: this request fetches the authorization info string,
        // returned in "data", and LoginByZFB uses it; if "data" is missing or empty, nothing
        // further happens.
        mRequest_GetData02 = GetData("common/aliLogin");
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {

            @Override
            public void doWork(JSONObject jsonObject, String code) {
                String str_token = "";
                try {
                    if (jsonObject.has("data")) {
                        str_token = jsonObject.getString("data");
                    }
                    if (!TextUtils.isEmpty(str_token)) {
                        LoginByZFB(str_token);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean isSucceed) {
                super.onFinally(jsonObject, code, isSucceed);
                try {
                    String str_msg = jsonObject.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    /**
     * authV2 is run on a new thread, and its result map is posted to mHandler under SDK_AUTH_FLAG.
     * If it throws, the error is only logged and no message is sent, so the user sees no response.
     */
    private void LoginByZFB(final String str_token) {
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    AuthTask alipay = new AuthTask(baseContext);
                    Map<String, String> result = alipay.authV2(str_token, true);
                    LgU.d("AliPay", result.toString());

                    Message msg = new Message();
                    msg.what = SDK_AUTH_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    LgU.d("LoginByZFB", e.toString());
                    e.printStackTrace();
                }
            }
        };
        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * 处理支付宝授权结果
     */
    Handler mHandler = new Handler() {
        // Created by a field initializer on the thread that constructs the activity, so this
        // Handler uses that thread's looper, and handleMessage runs on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_AUTH_FLAG:
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    // Only resultStatus "9000" counts as success; every other status, including a
                    // null one, leads to the "登录失败" toast.
                    String resultStatus = map.get("resultStatus");

                    // resultStatus 为“9000”表示授权成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        String str_result = map.get("result");

                        // The "result" string is split into key/value pairs by LUtils.URLRequest;
                        // its user_id and auth_code are then sent as login type 4.
                        Map<String, String> map_result = LUtils.URLRequest(str_result);
                        String user_id = map_result.get("user_id");
                        String auth_code = map_result.get("auth_code");
                        LgU.d(user_id + "  " + auth_code);
                        Login2S("", "", 4,"","",user_id,auth_code);
                    } else {
                        LUtils.showToask(baseContext, "登录失败");
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 通过ShareSDK进行第三方授权登录
     */
    private void loginByOther(final String name) {
        // Starts a thread that looks up the named platform, registers mPlatformActionListener, and
        // calls showUser(null) to authorize and fetch the user; the outcome arrives in that
        // listener.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Platform mPlatform = ShareSDK.getPlatform(name);
                mPlatform.setPlatformActionListener(mPlatformActionListener);
                mPlatform.showUser(null);
            }
        }.start();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 10086 carries a third-party profile posted by onComplete, and code 2 closes the
            // activity.
            if (msg.what == 10086) {
                Bundle bundle = msg.getData();
                String str_userid = bundle.getString("UserID");
                String str_username = bundle.getString("UserName");
                String str_userimg = bundle.getString("UserImg");
                String str_logintype = bundle.getString("LoginType");
                LgU.d("str_userid " + str_userid + " str_username " + str_username + " str_userimg " + str_userimg + "  str_logintype  " + str_logintype);
                // A result without a user id is dropped, and no message is shown.
                if (!TextUtils.isEmpty(str_userid)) {
                    int login_type;
                    // Platform name "QQ" maps to login type 3; any other name, Wechat included,
                    // maps to 2.
                    if(str_logintype.equals("QQ")){
                        login_type = 3;
                    }else{
                        login_type= 2;
                    }
                    LgU.d("SubmitInfo2S---------------------------2");
                    //登录
                    Login2S( "", "",login_type, str_userimg, str_username, str_userid,"");
                }
            } else if (msg.what == 2) {
                finish();
            }
        }
    };

    /**
     * 授权与回调
     */
    public PlatformActionListener mPlatformActionListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // In login mode, a failure clears the cached QQ and WeChat authorizations through
            // initShareSDK so that the next attempt starts fresh, then tells the user to retry.
            Log.e("onError", "" + throwable.toString());
            if (type.equals("login")) {
                initShareSDK();
                Log.e("onError", "登录失败" + "  " + throwable.toString());
                LUtils.showToask(baseContext, "登录失败,请退出后重新登录！");
            } else {
                Log.e("onError", "分享失败" + throwable.toString());
            }
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // The profile fields are copied into a Bundle on this Message so that handler can read
            // them on the main thread and pass them to Login2S.
            Message message = Message.obtain();
            message.what = 10086;
            if (type.equals("login")) {
                Log.e("onComplete", "登录成功");
                Log.e("openid", platform.getDb().getUserId());
                Log.e("username", platform.getDb().getUserName());
                Log.e("userimg", platform.getDb().getUserIcon());
                Log.e("getName", platform.getName());
                Log.e("getId", "" + platform.getId());//ShareSDK中使用的Id
                Log.e("getSortId", "" + platform.getSortId());//排序用Id
                //这里写登录逻辑
                String str_userid = platform.getDb().getUserId();
                String str_username = platform.getDb().getUserName();
                String str_userimg = platform.getDb().getUserIcon();
                String str_logintype = platform.getName();
                Bundle bundle = new Bundle();
                bundle.putString("UserID", str_userid);
                bundle.putString("UserName", str_username);
                bundle.putString("UserImg", str_userimg);
                bundle.putString("LoginType", str_logintype);
                message.setData(bundle);
                handler.sendMessage(message);
                LgU.d("SubmitInfo2S---------------------------1");
            } else {
                Log.e("onComplete", "成功");
            }
            // Removes the platform's stored account after every completion, in both login and
            // share mode, so the next tap authorizes again instead of reusing the cached account.
            platform.removeAccount(true);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            // A cancelled login also clears the cached authorizations, the same as an error does.
            if (type.equals("login")) {
                initShareSDK();
                Log.e("onCancel", "登录取消");
            } else {
                Log.e("onCancel", "分享取消");
            }
        }
    };

    /**
     * 初始化ShareSDK-用于清除已登录TOKEN
     */
    private void initShareSDK() {
        // For both QQ and WeChat, the account is removed only when isAuthValid reports a current
        // authorization.
        Platform qzone = ShareSDK.getPlatform(QQ.NAME);
        if (qzone.isAuthValid()) {
            qzone.removeAccount(true);
        }
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        if (wx.isAuthValid()) {
            wx.removeAccount(true);
        }
    }

    @Override
    protected void onResume() {
        // Only defers to the base class.
        super.onResume();
    }

    /**
     * Builds the "worker/login" request by logintype: 1 sends mobile and the MD5 password, 2 sends
     * wechat_id, 3 sends qq_id (both with logo and nickname), and 4 sends alipay_id and auth_code.
     * Arguments not used by the chosen type are ignored, and any other type sends no login fields.
     */
    private void Login2S(final String str_tel, String str_pw, final int logintype, final String logo, final String name, String OtherID,final String zfbCode) {
        mRequest_GetData02 = GetData("worker/login");
        switch (logintype){
            case 1:
                mRequest_GetData02.add("mobile", str_tel);
                // The password is hashed with MD5Utils.md5Password before it is added, so the
                // plain text is not placed in the request.
                mRequest_GetData02.add("password", MD5Utils.md5Password(str_pw));
                break;
            case 2:
                mRequest_GetData02.add("wechat_id", OtherID);
                mRequest_GetData02.add("logo", logo);
                mRequest_GetData02.add("nickname", name);
                break;
            case 3:
                mRequest_GetData02.add("qq_id", OtherID);
                mRequest_GetData02.add("logo", logo);
                mRequest_GetData02.add("nickname", name);
                break;
            case 4:
                mRequest_GetData02.add("alipay_id", OtherID);
                mRequest_GetData02.add("auth_code", zfbCode);
                break;
        }


        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02,
                new CustomHttpListener<LoginM>(baseContext, true, LoginM.class) {
                    @Override
                    public void doWork(LoginM data, String code) {

                        // Copies user_info into preferences; UserTel is read back by initView and
                        // onEventBus, and the other keys hold the session token and profile state.
                        PreferencesUtils.putString(baseContext, "UserTel", data.getData().getUser_info().getMobile());
                        PreferencesUtils.putString(baseContext, "UserID", data.getData().getUser_info().getId() + "");
                        PreferencesUtils.putString(baseContext, "Token", data.getData().getUser_info().getToken());
                        PreferencesUtils.putInt(baseContext, "ISBan", data.getData().getUser_info().getIs_ban());

                        PreferencesUtils.putString(baseContext, "UserImg", data.getData().getUser_info().getLogo());
                        PreferencesUtils.putString(baseContext, "UserNickName", data.getData().getUser_info().getNickname());
                        PreferencesUtils.putString(baseContext, "UserRealName", data.getData().getUser_info().getReal_name());
                        PreferencesUtils.putInt(baseContext, "UserSex", data.getData().getUser_info().getGender());
                        PreferencesUtils.putInt(baseContext, "Stars", data.getData().getUser_info().getRating());
                        PreferencesUtils.putInt(baseContext, "UserLevel", data.getData().getUser_info().getUser_type());
                        PreferencesUtils.putInt(baseContext, "Auth_Status", data.getData().getUser_info().getAuth_status());
                        PreferencesUtils.putString(baseContext, "CauseStatus", data.getData().getUser_info().getCause());
                        PreferencesUtils.putInt(baseContext, "BaoXianStatus", data.getData().getUser_info().getInsurance_status());

                        PreferencesUtils.putInt(baseContext, "ISCompany", data.getData().getUser_info().getIs_company());
                        PreferencesUtils.putString(baseContext, "CompanyName", data.getData().getUser_info().getCompany_name());
                        PreferencesUtils.putString(baseContext, "CompanyNo", data.getData().getUser_info().getLicense_num());
                        PreferencesUtils.putString(baseContext, "CompanyImg", data.getData().getUser_info().getLicense());

                        PreferencesUtils.putString(baseContext, "PayPass", data.getData().getUser_info().getPay_pass());

                        // Service types arrive as one comma-separated string: "1,3" becomes the
                        // list ["1","3"], stored as UserServiceType. An empty or null string
                        // leaves any previously stored list in place.
                        String strst = data.getData().getUser_info().getService_type();
                        if (!TextUtils.isEmpty(strst)) {
                            String[] strings = strst.split(",");
                            List<String> list_servicetype = Arrays.asList(strings);
                            if(list_servicetype.size()>0){
                                PreferencesUtils.putList2(baseContext, "UserServiceType", list_servicetype);
                            }
                        }
                        // The zone list is stored only when it is non-empty, so an empty response
                        // keeps the old zones; the read-back below only logs the count.
                        if (data.getData().getUser_info().getServe_zone().size()> 0) {
                            PreferencesUtils.putList2(baseContext, "UserServiceZone", data.getData().getUser_info().getServe_zone());
                        }
                        List<ServeZoneBean> list_zone = PreferencesUtils.getList2(baseContext, "UserServiceZone");
                        LgU.d("" + list_zone.size());

                        // An empty mobile, such as a third-party account with no phone, opens
                        // BindTel_A with the login type and keeps this screen open until EB_BindOK
                        // arrives. Otherwise MainActivity opens and this screen finishes.
                        str_tel_get = data.getData().getUser_info().getMobile();
                        if (TextUtils.isEmpty(str_tel_get)) {//绑定手机
                            Intent intent = new Intent(baseContext, BindTel_A.class);
                            intent.putExtra("LoginType", logintype);
                            startActivity(intent);
                        } else {//成功
                            Intent intent = new Intent(baseContext, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }

                    @Override
                    public void onFinally(JSONObject jsonObject, String code, boolean isSucceed) {
                        super.onFinally(jsonObject, code, isSucceed);
                        try {
                            String str_msg = jsonObject.getString("msg");
                            if (isSucceed) {
                                if (!TextUtils.isEmpty(str_msg) && !TextUtils.isEmpty(str_tel_get)) {
                                    LUtils.showExitToask(baseContext, str_msg);
                                }
                            } else {
                                LUtils.showExitToask(baseContext, str_msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, true, true);
    }

    //注册成功或绑定成功后发送过来的信息
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        // Runs on the main thread. RegisterSuccess refills the phone field from the freshly saved
        // UserTel, and EB_BindOK closes this screen because binding completes the login.
        String strname = message.name;
        if (!TextUtils.isEmpty(strname)) {
            if (strname.equals("RegisterSuccess")) {
                String str_tel = PreferencesUtils.getString(baseContext, "UserTel");
                if (!TextUtils.isEmpty(str_tel)) {
                    etTelLogin.setText(str_tel);
                }
            } else if (strname.equals("EB_BindOK")) {
                finish();
            }
        }
    }
}
