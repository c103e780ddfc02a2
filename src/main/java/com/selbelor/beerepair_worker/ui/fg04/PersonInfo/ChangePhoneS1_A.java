/*
 * First step of changing the account phone: shows the stored phone number masked, requests an SMS
 * verification code for it, and opens ChangePhoneS2_A only when the typed code equals the code
 * kept from the server reply. Clicks on the code link and on the next button both go to
 * onViewClicked. GetCheckNum fills yzmcode and starts a 60-second countdown run by handler_time
 * and runnable, which share the timer field. The screen closes itself when an EB_ChangeTel event
 * arrives, so the user is not left on step one after step two succeeds.
 */
package com.selbelor.beerepair_worker.ui.fg04.PersonInfo;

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
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.share.Const;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.LgU;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneS1_A extends BaseActivity {


    @BindView(R.id.tv_tel_cp1)
    TextView tvTelCp1;
    @BindView(R.id.et_yzm_cp1)
    EditText etYzmCp1;
    @BindView(R.id.tv_getyzm_cp1)
    TextView tvGetyzmCp1;
    @BindView(R.id.btn_cp1)
    Button btnCp1;
    /**
     * Holds the code from the last parsed getVerifyCode reply. It stays empty until then and is
     * reset to empty on a parse failure, so while it is empty every non-empty input fails the
     * comparison on the next button.
     */
    private String yzmcode = "";
    /**
     * Seconds left on the resend countdown. runnable counts it down and sets it back to 60 at
     * zero, so the next countdown starts full.
     */
    private int timer = 60;

    private Handler handler_time = new Handler();
    /**
     * Each run takes one second off. While time is left, it reposts itself one second later and
     * shows the remaining seconds. At zero it stops reposting and makes the link clickable again
     * with the active background. For example, the first tick after a request turns 60 into 59,
     * and the sixtieth tick reaches 0 and restores the link.
     */
    private Runnable runnable = new Runnable() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            timer--;
            if (timer == 0) {
                tvGetyzmCp1.setClickable(true);
                tvGetyzmCp1.setText("获取验证码");
                tvGetyzmCp1.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_y));
                timer = 60;
            } else {
                handler_time.postDelayed(this, 1000);
                tvGetyzmCp1.setText(timer + "秒后继续");
                tvGetyzmCp1.setClickable(false);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phones1);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Removes any pending tick so runnable does not run against the views after the activity
        // is destroyed.
        handler_time.removeCallbacks(runnable);
        super.onDestroy();
    }


    private void initView() {
        init_title("换绑手机");
        // The shown number is the "UserTel" preference, passed through LUtils.HideTel;
        // ChangePhoneS2_A overwrites this preference after a successful change.
        tvTelCp1.setText(LUtils.HideTel(PreferencesUtils.getString(baseContext, "UserTel")));
    }


    @OnClick({R.id.tv_getyzm_cp1, R.id.btn_cp1})
    public void onViewClicked(View view) {
        // Both branches use the stored number rather than typed input, because this step confirms
        // the current phone.
        String str_phone = PreferencesUtils.getString(baseContext, "UserTel");
        switch (view.getId()) {
            case R.id.tv_getyzm_cp1:
                // An empty or malformed stored number stops here with a toast, and no request is
                // sent.
                if (TextUtils.isEmpty(str_phone)) {
                    LUtils.showToask(baseContext, "请输入您的电话号码！");
                } else {
                    if (!LUtils.isMobileNumber(str_phone)) {
                        LUtils.showToask(baseContext, "请输入正确的电话号码!");
                    } else {
                        GetCheckNum(str_phone);
                    }
                }
                break;
            case R.id.btn_cp1:
                String str_yzm = etYzmCp1.getText().toString().trim();
                if (TextUtils.isEmpty(str_yzm)) {
                    LUtils.showToask(baseContext, "请输入验证码！");
                } else if (!TextUtils.equals(str_yzm, yzmcode)) {
                    LUtils.showToask(baseContext, "验证码不正确！");
                } else {
                    Intent intent = new Intent(baseContext, ChangePhoneS2_A.class);
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * Posts to common/getVerifyCode with type 4, the phone and terminal_type 2. On a reply, doWork
     * keeps data.code in yzmcode and, when Const.ISDebug is set, also types it into the code
     * field.
     */
    @SuppressLint("NewApi")
    private void GetCheckNum(String str_phone) {
        mRequest_GetData02 = GetData("common/getVerifyCode");
        mRequest_GetData02.add("type", 4);
        mRequest_GetData02.add("mobile", str_phone);
        mRequest_GetData02.add("terminal_type", 2);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02,
                new CustomHttpListener<JSONObject>(baseContext, true, null) {
                    @Override
                    public void doWork(JSONObject data, String code) {
                        try {
                            JSONObject object = data.getJSONObject("data");
                            yzmcode = object.getString("code");
                            if (Const.ISDebug) {
                                etYzmCp1.setText(yzmcode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            yzmcode = "";
                        }
                        // The countdown starts whether or not the code parsed. The link stays
                        // greyed and unclickable until runnable brings timer to zero.
                        tvGetyzmCp1.setText(timer + "秒后继续");
                        tvGetyzmCp1.setClickable(false);
                        handler_time.postDelayed(runnable, 1000);
                        tvGetyzmCp1.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_g));
                    }

                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                        super.onFinally(obj, code, isSucceed);
                        // Any non-empty server msg is shown as a toast. An exception, such as a
                        // missing msg key, is only printed.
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


    //通知接收区域
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(MessageEvent message) {
        // Runs on the main thread. Only a message named EB_ChangeTel finishes this screen;
        // ChangePhoneS2_A posts that event after a successful change. Other names and a null or
        // empty name are ignored.
        String strname = message.name;
        if (!TextUtils.isEmpty(strname) && strname.equals("EB_ChangeTel")) {
            LgU.d("收到换绑手机号！通知");
            finish();
        }
    }
}
