/*
 * Runs the first step of setting or changing the withdrawal password. It shows the stored phone
 * number in masked form and asks the server to send a verification code to it. It opens
 * ChangePayPWS2_A only when the typed code matches the code the server returned. The mode read
 * from the launching intent picks the title and is passed on to the next step. After a successful
 * code request, a one-second Handler loop counts the request button down from 60 and keeps it
 * disabled. An EventBus message closes this screen.
 */
package com.selbelor.beerepair_worker.ui.fg04.Setting;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePayPWS1_A extends BaseActivity {


    @BindView(R.id.tv_tel_cpp)
    TextView tvTelCpp;
    @BindView(R.id.et_yzm_cpp)
    EditText etYzmCpp;
    @BindView(R.id.tv_getyzm_cpp)
    TextView tvGetyzmCpp;
    @BindView(R.id.btn_cpp)
    Button btnCpp;

    /**
     * Mode taken from the "PayPWType" extra. The value 1 selects the set-password title and any
     * other value selects the change-password title. It is forwarded unchanged to step two.
     */
    private int ChangType = 1;


    /**
     * Holds the code returned by the last successful request. It stays empty until then and is
     * cleared again if the response cannot be parsed.
     */
    private String yzmcode = "";
    /**
     * Seconds left before another code can be requested. It is reset to 60 when it reaches zero,
     * so every new request counts down a full minute.
     */
    private int timer = 60;
    private Handler handler_time = new Handler();
    /**
     * Each run lowers timer by one and schedules itself again a second later. For example,
     * starting from 60 it shows 59, 58 and so on. The run that reaches 0 stops rescheduling, makes
     * the button clickable and restores its label and background.
     */
    private Runnable runnable = new Runnable() {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void run() {
            timer--;
            if (timer == 0) {
                tvGetyzmCpp.setClickable(true);
                tvGetyzmCpp.setText("获取验证码");
                tvGetyzmCpp.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_y));
                timer = 60;
            } else {
                handler_time.postDelayed(this, 1000);
                tvGetyzmCpp.setText(timer + "秒后继续");
                tvGetyzmCpp.setClickable(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pay_pw);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            ChangType = bundle.getInt("PayPWType");
        }

        initView();
    }

    @Override
    protected void onDestroy() {
        // Removes any pending tick so the runnable does not touch the views of a destroyed
        // activity.
        handler_time.removeCallbacks(runnable);
        super.onDestroy();
    }


    private void initView() {
        init_title(ChangType == 1 ? "设置提现密码" : "修改提现密码");
        tvTelCpp.setText(LUtils.HideTel(PreferencesUtils.getString(baseContext, "UserTel")));
    }

    @OnClick({R.id.tv_getyzm_cpp, R.id.btn_cpp})
    public void onViewClicked(View view) {
        // The number comes from preferences, not from a field on this screen, so both branches
        // check it before use.
        String str_phone = PreferencesUtils.getString(baseContext, "UserTel");
        switch (view.getId()) {
            case R.id.tv_getyzm_cpp:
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

            case R.id.btn_cpp:
                String str_yzm = etYzmCpp.getText().toString().trim();
                if (TextUtils.isEmpty(str_phone)) {
                    LUtils.showToask(baseContext, "请输入您的电话号码！");
                    return;
                }
                if (TextUtils.isEmpty(str_yzm)) {
                    LUtils.showToask(baseContext, "请输入验证码！");
                    return;
                }
                // The typed code must equal yzmcode exactly. Before any successful request yzmcode
                // is empty, but empty input is already rejected above, so submitting cannot pass
                // until a code has been fetched.
                if (!TextUtils.equals(str_yzm, yzmcode)) {
                    LUtils.showToask(baseContext, "验证码不正确！");
                    return;
                }
                Intent intent = new Intent(baseContext, ChangePayPWS2_A.class);
                // The trimmed code and the mode go to step two together.
                intent.putExtra("YZMCode", etYzmCpp.getText().toString().trim());
                intent.putExtra("PayPWType", ChangType);
                startActivity(intent);
                break;
        }
    }

    @SuppressLint("NewApi")
    private void GetCheckNum(String str_phone) {
        mRequest_GetData02 = GetData("common/getVerifyCode");
        mRequest_GetData02.add("type", 3);
        mRequest_GetData02.add("mobile", str_phone);
        mRequest_GetData02.add("terminal_type", 2);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                try {
                    JSONObject object = data.getJSONObject("data");
                    yzmcode = object.getString("code");
                    // In debug builds the returned code is filled in automatically, so the check
                    // passes without typing it.
                    if (Const.ISDebug) {
                        etYzmCpp.setText(yzmcode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    yzmcode = "";
                }
                // These lines sit outside the try, so the countdown starts even when parsing the
                // code failed.
                tvGetyzmCpp.setText(timer + "秒后继续");
                tvGetyzmCpp.setClickable(false);
                handler_time.postDelayed(runnable, 1000);
                tvGetyzmCpp.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_g));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    // Shows the server's message, if there is one, whatever the outcome. A missing
                    // "msg" key or a null response throws, and that exception is caught and only
                    // logged.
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
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        if (!TextUtils.isEmpty(strname)) {
            // Only this event name closes the screen. Other messages are ignored.
            if (strname.equals("EB_ChangePayPW")) {
                LgU.d("收到更换支付密码！通知");
                finish();
            }
        }
    }
}
