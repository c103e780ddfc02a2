/*
 * Second step of changing the account phone: the user types a new number, requests an SMS code for
 * it, and submits both to the server. GetCheckNum and its 60-second countdown work as in
 * ChangePhoneS1_A, through handler_time, runnable and the shared timer field. ChangeNewTel sends
 * the number and code. On a reply it stores the new number under "UserTel" and posts EB_ChangeTel,
 * which closes ChangePhoneS1_A. When the request succeeds, this screen then finishes too.
 */
package com.selbelor.beerepair_worker.ui.fg04.PersonInfo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import com.selbelor.beerepair_worker.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneS2_A extends BaseActivity {


    @BindView(R.id.et_tel_cp1)
    EditText etTelCp1;
    @BindView(R.id.et_yzm_cp1)
    EditText etYzmCp1;
    @BindView(R.id.tv_getyzm_cp1)
    TextView tvGetyzmCp1;
    @BindView(R.id.btn_cp1)
    Button btnCp1;

    /**
     * Remaining countdown seconds. Reset to 60 by runnable when it reaches zero, so each new
     * request starts a full minute.
     */
    private int timer = 60;

    private Handler handler_time = new Handler();
    /**
     * Ticks once per second and reposts itself until timer reaches zero. At zero it re-enables the
     * link with the active background. For example, 60 becomes 59 on the first tick and 0 on the
     * sixtieth.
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
        setContentView(R.layout.activity_change_phone_s2);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending tick so runnable cannot fire after the activity is gone.
        handler_time.removeCallbacks(runnable);
        super.onDestroy();
    }


    private void initView() {
        init_title("换绑手机");
    }


    @OnClick({R.id.tv_getyzm_cp1, R.id.btn_cp1})
    public void onViewClicked(View view) {
        // Here the phone comes from the input field. It is read and trimmed on every click, so the
        // code request and the submit each use what is typed at that moment.
        String str_phone = etTelCp1.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_getyzm_cp1:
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
                // The submit checks only that both fields are non-empty. The code is not compared
                // on the client; it is sent as verify_code, and the number is not rechecked with
                // isMobileNumber here.
                if (TextUtils.isEmpty(str_phone)) {
                    LUtils.showToask(baseContext, "请输入您的电话号码！");
                } else if (TextUtils.isEmpty(str_yzm)) {
                    LUtils.showToask(baseContext, "请输入您的短信验证码！");
                } else {
                    ChangeNewTel(str_phone, str_yzm);
                }
                break;
        }
    }


    /**
     * str_phone is final because the anonymous listener reads it to store the new number after the
     * reply.
     */
    private void ChangeNewTel(final String str_phone, String str_yzm) {
        mRequest_GetData02 = GetData("user_common/modifyMobile");
        mRequest_GetData02.add("new_mobile", str_phone);
        mRequest_GetData02.add("verify_code", str_yzm);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02,
                new CustomHttpListener<JSONObject>(baseContext, true, null) {
                    @Override
                    public void doWork(JSONObject data, String code) {
                        // The preference is written before the event is posted, so any later read
                        // of "UserTel", such as step one's masked display, sees the new number.
                        PreferencesUtils.putString(baseContext, "UserTel", str_phone);
                        EventBus.getDefault().post(new MessageEvent("EB_ChangeTel", "1"));
                    }

                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                        super.onFinally(obj, code, isSucceed);
                        // An exception, such as a missing msg key, is printed and also skips the
                        // finish call below.
                        try {
                            String str_msg = obj.getString("msg");
                            if (!TextUtils.isEmpty(str_msg)) {
                                LUtils.showExitToask(baseContext, str_msg);
                            }
                            // Finishes only on success, so after a failure the typed number and
                            // code stay in place for another try.
                            if (isSucceed) {
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, true, true);
    }


    @SuppressLint("NewApi")
    private void GetCheckNum(String str_phone) {
        // Requests a code for the typed number with the same parameters as step one (type 4,
        // terminal_type 2).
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
                            // Unlike step one, the returned code is kept only in this local and
                            // used just to prefill the field when Const.ISDebug is set; it is
                            // never compared on the client.
                            String yzmcode = object.getString("code");
                            if (Const.ISDebug) {
                                etYzmCp1.setText(yzmcode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The countdown starts even if the reply's code could not be parsed, and
                        // the link stays unclickable until timer reaches zero.
                        tvGetyzmCp1.setText(timer + "秒后继续");
                        tvGetyzmCp1.setClickable(false);
                        handler_time.postDelayed(runnable, 1000);
                        tvGetyzmCp1.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_g));
                    }

                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                        super.onFinally(obj, code, isSucceed);
                        try {
                            // A non-empty msg is shown as a toast; a missing msg key is only
                            // printed.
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


}
