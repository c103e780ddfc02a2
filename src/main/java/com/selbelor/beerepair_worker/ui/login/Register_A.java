/*
 * Drives the worker registration screen: it checks the phone, SMS code and password fields, asks
 * the server for an SMS code, and then sends the registration. A successful code request starts a
 * 60-second countdown. During it the "get code" button is disabled, with handler_time re-posting
 * the runnable once a second until timer reaches zero. Both requests reuse the inherited
 * mRequest_GetData02 field and report through CustomHttpListener callbacks. A successful
 * registration saves the phone and token, posts a "RegisterSuccess" event, opens BindResult_A and
 * closes this screen.
 */
package com.selbelor.beerepair_worker.ui.login;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.base.BaseWeb_A;
import com.selbelor.beerepair_worker.model.RegisterM;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.share.Const;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.selbelor.beerepair_worker.utils.jiami.MD5Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class Register_A extends BaseActivity {

    @BindView(R.id.et_tel_reg)
    EditText etTelReg;
    @BindView(R.id.et_yzm_reg)
    EditText etYzmReg;
    @BindView(R.id.tv_getyzm_reg)
    TextView tvGetyzmReg;
    @BindView(R.id.et_pw_reg)
    EditText etPwReg;
    @BindView(R.id.img_pw_show_reg)
    ImageView imgPwShowReg;
    @BindView(R.id.lay_pw_show_reg)
    FrameLayout layPwShowReg;
    @BindView(R.id.btn_reg)
    Button btnReg;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.lay_protocol)
    LinearLayout layProtocol;

    /**
     * Flips on every tap of the eye icon; false means the password field is masked.
     */
    private boolean isShowPW = false;//是否显示密码
    /**
     * Seconds left in the code-request cooldown; only the runnable changes it, and it goes back to
     * 60 when it reaches zero.
     */
    private int timer = 60;
    /**
     * Created with the no-argument constructor while the activity is built, so it posts the
     * countdown to the main looper and the runnable may touch views.
     */
    private Handler handler_time = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must run before initView, because initView and every click handler use the bound view
        // fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        init_title("注册账号");
        // The activity itself is the text watcher for all three inputs, so each edit reaches
        // onTextChanged below.
        etTelReg.addTextChangedListener(this);
        etYzmReg.addTextChangedListener(this);
        etPwReg.addTextChangedListener(this);
    }

    @OnClick({R.id.tv_getyzm_reg, R.id.lay_pw_show_reg, R.id.btn_reg, R.id.lay_protocol})
    public void onViewClicked(View view) {
        // Read once up front because both the code request and the register branch need the
        // trimmed phone.
        String str_phone = etTelReg.getText().toString().trim();
        switch (view.getId()) {

            case R.id.tv_getyzm_reg://获取验证码
                // The empty check comes before the format check so the user gets the more specific
                // message.
                if (TextUtils.isEmpty(str_phone)) {
                    LUtils.showToask(baseContext, "请输入您的电话号码！");
                } else if (!LUtils.isMobileNumber(str_phone)) {
                    LUtils.showToask(baseContext, "请输入正确的电话号码!");
                } else {
                    GetCheckNum(str_phone);
                }
                break;
            case R.id.lay_pw_show_reg://显示密码控制
                isShowPW = !isShowPW;
                if (isShowPW) {
                    imgPwShowReg.setImageResource(R.mipmap.ico_mfxx_10);
                    //显示密码
                    etPwReg.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    imgPwShowReg.setImageResource(R.mipmap.ico_mfxx_11);
                    //隐藏密码
                    etPwReg.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                // Swapping the transformation method can move the cursor, so it is put back after
                // the last character.
                etPwReg.setSelection(etPwReg.getText().length());
                break;
            case R.id.btn_reg://注册
                String str_ps = etPwReg.getText().toString().trim();
                String str_checkno = etYzmReg.getText().toString().trim();

                // Checks run in order: phone present, phone format, code present, password
                // present, password rule. The first failure shows its toast and stops, so the
                // request goes out only when all five pass.
                if (TextUtils.isEmpty(str_phone)) {
                    LUtils.showToask(baseContext, "请输入您的电话号码！");
                } else if (!LUtils.isMobileNumber(str_phone)) {
                    LUtils.showToask(baseContext, "请输入正确的电话号码!");
                } else if (TextUtils.isEmpty(str_checkno)) {
                    LUtils.showToask(baseContext, "请输入短信验证码");
                } else {
                    if (TextUtils.isEmpty(str_ps)) {
                        LUtils.showToask(baseContext, "请输入您的密码");
                    } else {
                        if (!LUtils.isPW(str_ps)) {
                            LUtils.showToask(baseContext, getString(R.string.checkpw));
                        } else {
                            RegisterUser(str_phone, str_ps, str_checkno);
                        }
                    }
                }


                break;
            case R.id.lay_protocol:
                Intent intent = new Intent(baseContext, BaseWeb_A.class);
                intent.putExtra("WebType", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * 注册
     */
    private void RegisterUser(String str_phone, String str_ps, String str_checkno) {
        // Overwrites the shared request field, so this request replaces whatever the code request
        // last stored there.
        mRequest_GetData02 = GetData("worker/register");
        mRequest_GetData02.add("verify_code", str_checkno);
        // Only the MD5 hash of the trimmed password goes into the request, not the typed text.
        mRequest_GetData02.add("password", MD5Utils.md5Password(str_ps));
        mRequest_GetData02.add("mobile", str_phone);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<RegisterM>(baseContext, true, RegisterM.class) {
            @Override
            public void doWork(RegisterM data, String code) {
                PreferencesUtils.putString(baseContext, "UserTel", str_phone);
                PreferencesUtils.putString(baseContext, "Token", data.getData().getUser_info().getToken());
                // Subscribers listening for the "RegisterSuccess" tag with value 1 can react, for
                // example by closing their own login screens.
                EventBus.getDefault().post(new MessageEvent("RegisterSuccess", 1));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    // If the server sends an empty msg, a local success or failure text is used
                    // instead. If the key is missing, getString throws, the catch swallows it, and
                    // no dialog or navigation happens.
                    if (TextUtils.isEmpty(str_msg)) {
                        if (isSucceed) {
                            str_msg = "注册成功";
                        } else {
                            str_msg = "注册失败";
                        }
                    }
                    ShowImgDialog(baseContext, str_msg, isSucceed);

                    // finish() after starting the result screen removes the form from the back
                    // stack, so Back does not return to a completed registration.
                    if (isSucceed) {
                        Intent intent = new Intent(baseContext, BindResult_A.class);
                        intent.putExtra("Type", 2);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        String str_phone = etTelReg.getText().toString().trim();
        String str_yzm = etYzmReg.getText().toString().trim();
        String str_pw = etPwReg.getText().toString().trim();

    }

    /**
     * 获取短信验证码
     */
    @SuppressLint("NewApi")
    private void GetCheckNum(final String str_phone) {
        mRequest_GetData02 = GetData("common/getVerifyCode");
        mRequest_GetData02.add("type", 1);
        mRequest_GetData02.add("mobile", str_phone);
        mRequest_GetData02.add("terminal_type", 2);

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                String yzmcode;
                try {
                    yzmcode = data.getJSONObject("data").getString("code");
                    // Only in debug builds is the code returned by the server typed into the field
                    // automatically.
                    if (Const.ISDebug) {
                        etYzmReg.setText(yzmcode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Shows the starting value (60 on a fresh cycle) at once and disables the button.
                // The first tick comes one second later, so the label reads 60, 59, 58 and so on.
                tvGetyzmReg.setText(timer + "秒后继续");
                tvGetyzmReg.setClickable(false);

                // Only this success path starts the countdown, so a failed code request leaves the
                // button usable.
                handler_time.postDelayed(runnable, 1000);//每隔1s执行

                tvGetyzmReg.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_g));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    // The server message is toasted on both success and failure, but only when it
                    // is non-empty.
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showToask(baseContext, str_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    //倒计时  handler_time + Runnable
    private Runnable runnable = new Runnable() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            //减一秒
            timer--;
            // Worked example: on the tick where timer goes from 1 to 0, nothing is re-posted, the
            // button is re-enabled and gets its yellow background, and timer goes back to 60. The
            // button is therefore locked for about 60 seconds in all.
            if (timer == 0) {//时间为0时
                tvGetyzmReg.setClickable(true);
                tvGetyzmReg.setText("获取验证码");
                tvGetyzmReg.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_y));
                timer = 60;
            } else {
                //this是runnable   延时1s执行
                handler_time.postDelayed(this, 1000);
                tvGetyzmReg.setText(timer + "秒后继续");
                tvGetyzmReg.setClickable(false);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the runnable cannot update the views of a destroyed activity.
        handler_time.removeCallbacks(runnable);
    }
}
