/*
 * Binds a mobile number to the account once the user has logged in. The user enters a phone
 * number, requests an SMS verification code, then submits the number and code together. A
 * successful code request locks the code button and starts a one-second countdown, driven by a
 * Handler and a Runnable that share the timer field. A successful bind saves the returned user
 * profile into preferences, posts a bind event on EventBus, opens either a result screen or the
 * main screen depending on authentication status, and closes this screen.
 */
package com.selbelor.beerepair_worker.ui.login;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.model.BindTelM;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.share.Const;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.ui.MainActivity;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机
 */

public class BindTel_A extends BaseActivity {

    @BindView(R.id.et_tel_bind)
    EditText etTelBind;
    @BindView(R.id.tv_getyzm_bind)
    TextView tvGetyzmBind;
    @BindView(R.id.et_yzm_bind)
    EditText etYzmBind;
    @BindView(R.id.btn_bind)
    Button btnBind;


    /**
     * Login type from the launching Intent, forwarded as the type parameter when binding; onCreate
     * overwrites this 0.
     */
    private int login_type = 0;
    /**
     * The Runnable counts this down and resets it to 60 when it reaches zero, so the next request
     * starts a full minute again.
     */
    private int timer = 60;// 发送验证码倒计时时间
    /**
     * Created while the Activity is constructed on the main thread, so the countdown Runnable runs
     * there and may update views directly.
     */
    private Handler handler_time = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_tel);
        ButterKnife.bind(this);

        // getExtras() returns null when the Intent carries no extras, so callers must supply
        // "LoginType"; Bundle.getInt gives 0 if only that key is missing.
        login_type = getIntent().getExtras().getInt("LoginType");

        initView();
    }

    private void initView() {
        init_title("绑定手机号");

    }

    /**
     * Each run takes one second off timer. Example: the request callback shows 60 and posts this
     * after one second, then successive runs show 59, 58 and so on. The 60th run reaches 0,
     * re-enables the button and does not post again, which ends the loop.
     */
    private Runnable runnable = new Runnable() {

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            timer--;
            if (timer == 0) {
                tvGetyzmBind.setClickable(true);
                tvGetyzmBind.setText("获取验证码");
                tvGetyzmBind.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_y));
                timer = 60;
            } else {
                // Posting itself again is what keeps the countdown going; without it the label
                // would stop at the first value.
                handler_time.postDelayed(this, 1000);
                tvGetyzmBind.setText(timer + "秒后继续");
                tvGetyzmBind.setClickable(false);
            }
        }
    };

    /**
     * Both buttons need the trimmed phone number, so it is read before branching.
     */
    @OnClick({R.id.btn_bind, R.id.tv_getyzm_bind})
    public void onViewClicked(View view) {
        String str_phone = etTelBind.getText().toString().trim();
        switch (view.getId()) {
            // Checks run in the order empty phone, phone format, empty code; the first failure
            // shows a toast and returns without sending any request.
            case R.id.btn_bind://绑定
                String str_checkno = etYzmBind.getText().toString().trim();
                if (TextUtils.isEmpty(str_phone)) {
                    LUtils.showToask(baseContext, "请输入您的电话号码！");
                    return;
                }
                if (!LUtils.isMobileNumber(str_phone)) {
                    LUtils.showToask(baseContext, "请输入正确的电话号码!");
                    return;
                }
                if (TextUtils.isEmpty(str_checkno)) {
                    LUtils.showToask(baseContext, "请输入短信验证码");
                    return;
                }
                BindTel2S(str_phone, str_checkno);

                break;
            // Only the phone is checked here, since requesting a code does not need the code
            // field.
            case R.id.tv_getyzm_bind://获取验证码
                if (TextUtils.isEmpty(str_phone)) {
                    LUtils.showToask(baseContext, "请输入您的电话号码！");
                    return;
                }
                if (!LUtils.isMobileNumber(str_phone)) {
                    LUtils.showToask(baseContext, "请输入正确的电话号码!");
                    return;
                }
                GetCheckNum(str_phone);
                break;
        }
    }

    /**
     * 绑定手机
     * type        登录类型
     * mobile      手机号码
     * verify_code 验证码
     */
    private void BindTel2S(String str_phone, String str_checkno) {
        // The request is kept in the inherited mRequest_GetData02 field, so this replaces whatever
        // request was stored there before.
        mRequest_GetData02 = GetData("worker/bindMobile");
        mRequest_GetData02.add("type", login_type);
        mRequest_GetData02.add("mobile", str_phone);
        mRequest_GetData02.add("verify_code", str_checkno);

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<BindTelM>(baseContext, true, BindTelM.class) {
            @Override
            public void doWork(BindTelM data, String code) {
                // Each profile field from the response is copied into preferences under its own
                // key, where other screens can read the signed-in user; the numeric id is stored
                // as a string.
                PreferencesUtils.putString(baseContext, "UserTel", data.getData().getMobile());

                PreferencesUtils.putString(baseContext, "UserID", data.getData().getId() + "");
                PreferencesUtils.putString(baseContext, "Token", data.getData().getToken());
                PreferencesUtils.putInt(baseContext, "ISCompany", data.getData().getIs_company());
                PreferencesUtils.putInt(baseContext, "ISBan", data.getData().getIs_ban());

                PreferencesUtils.putString(baseContext, "UserImg", data.getData().getLogo());
                PreferencesUtils.putString(baseContext, "UserNickName", data.getData().getNickname());
                PreferencesUtils.putString(baseContext, "UserRealName", data.getData().getReal_name());
                PreferencesUtils.putInt(baseContext, "UserSex", data.getData().getGender());
                PreferencesUtils.putInt(baseContext, "Stars", data.getData().getRating());
                PreferencesUtils.putInt(baseContext, "UserLevel", data.getData().getUser_type());
                PreferencesUtils.putInt(baseContext, "Auth_Status", data.getData().getAuth_status());
                PreferencesUtils.putString(baseContext, "CauseStatus", data.getData().getCause());
                PreferencesUtils.putString(baseContext, "CompanyName", data.getData().getCompany_name());
                PreferencesUtils.putString(baseContext, "CompanyNo", data.getData().getLicense_num());
                PreferencesUtils.putString(baseContext, "CompanyImg", data.getData().getLicense());
                PreferencesUtils.putString(baseContext, "PayPass", data.getData().getPay_pass());

                // Posted before navigating, so subscribers hear about the bind even though this
                // screen finishes right after.
                EventBus.getDefault().post(new MessageEvent("EB_BindOK", 1));

                int auth_status = data.getData().getAuth_status();
                // An auth_status of 0 opens BindResult_A with Type 1; any other value goes
                // straight to MainActivity.
                if (auth_status == 0) {//去实名认证
                    Intent intent = new Intent(baseContext, BindResult_A.class);
                    intent.putExtra("Type", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(baseContext, MainActivity.class);
                    startActivity(intent);
                }
                // Finishing takes this screen off the back stack, so Back does not return to the
                // bind form.
                finish();
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showToask(baseContext, str_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    /**
     * 获取验证码
     */
    @SuppressLint("NewApi")
    private void GetCheckNum(String str_phone) {
        // The type and terminal_type values are sent to the code endpoint exactly as written.
        mRequest_GetData02 = GetData("common/getVerifyCode");
        mRequest_GetData02.add("type", 4);
        mRequest_GetData02.add("mobile", str_phone);
        mRequest_GetData02.add("terminal_type", 2);

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                try {
                    // When Const.ISDebug is set, the code returned by the server is filled
                    // straight into the code field; otherwise it is read and not used.
                    String yzmcode = data.getJSONObject("data").getString("code");
                    if (Const.ISDebug) {
                        etYzmBind.setText(yzmcode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The countdown starts even if reading the code failed, because the catch falls
                // through to here; the label shows the full value before the first tick.
                tvGetyzmBind.setText(timer + "秒后继续");
                tvGetyzmBind.setClickable(false);
                handler_time.postDelayed(runnable, 1000);
                tvGetyzmBind.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_g));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showToask(baseContext, str_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the Runnable does not touch the views of a destroyed
        // Activity.
        handler_time.removeCallbacks(runnable);
    }
}
