/*
 * Drives a password reset screen: it fills in the stored phone number, asks the server for an SMS
 * code, then sends the phone, code and a hashed new password. A successful code request starts a
 * 60-second countdown on the "get code" label. The countdown is a chain of delayed runnable posts
 * on handler_time that shares the timer field. Both requests reuse the inherited
 * mRequest_GetData02 field. onDestroy drops any pending countdown post.
 */
package com.selbelor.beerepair_worker.ui.login;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.share.Const;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.selbelor.beerepair_worker.utils.jiami.MD5Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPW_A extends BaseActivity {
    @BindView(R.id.et_tel_rp)
    EditText etTelRp;
    @BindView(R.id.et_yzm_rp)
    EditText etYzmRp;
    @BindView(R.id.tv_getyzm_rp)
    TextView tvGetyzmRp;
    @BindView(R.id.et_pw1_rp)
    EditText etPw1Rp;
    @BindView(R.id.img_pw1_show_rp)
    ImageView imgPw1ShowRp;
    @BindView(R.id.lay_pw1_show_rp)
    FrameLayout layPw1ShowRp;
    @BindView(R.id.et_pw2_rp)
    EditText etPw2Rp;
    @BindView(R.id.img_pw2_show_rp)
    ImageView imgPw2ShowRp;
    @BindView(R.id.lay_pw2_show_rp)
    FrameLayout layPw2ShowRp;
    @BindView(R.id.btn_reg)
    Button btnReg;

    private boolean isShowPW1 = false;
    private boolean isShowPW2 = false;
    /**
     * Seconds left in the SMS countdown. It is set back to 60 when it reaches zero, so the next
     * code request starts a full countdown again.
     */
    private int timer = 60;
    private Handler handler_time = new Handler();
    /**
     * Each run takes one second off the timer and posts itself again only while the timer is
     * non-zero, so the chain ends by itself. Starting at 60, the label shows 60 first, then 59
     * down to 1, and on the 60th run it becomes clickable again.
     */
    private Runnable runnable = new Runnable() {
        // View.setBackground exists only from API 16, hence the annotation.
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            timer--;
            if (timer == 0) {
                tvGetyzmRp.setClickable(true);
                tvGetyzmRp.setText("获取验证码");
                // Restores the label's normal background, replacing the one set in GetCheckNum
                // while the countdown runs.
                tvGetyzmRp.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_y));
                timer = 60;
            } else {
                handler_time.postDelayed(this, 1000);
                tvGetyzmRp.setText(timer + "秒后继续");
                tvGetyzmRp.setClickable(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pw);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        init_title("忘记密码");
        // The field is filled only when a non-empty phone number has been saved under "UserTel";
        // otherwise it stays as the layout left it.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(baseContext, "UserTel")))
        etTelRp.setText(PreferencesUtils.getString(baseContext, "UserTel"));
    }

    @OnClick({R.id.tv_getyzm_rp, R.id.lay_pw1_show_rp, R.id.lay_pw2_show_rp, R.id.btn_reg})
    public void onViewClicked(View view) {
        // The trimmed phone is read once for every click, because both the code request and the
        // reset submission need it.
        final String str_phone = etTelRp.getText().toString().trim();
        switch (view.getId()) {

            case R.id.tv_getyzm_rp:  //获取验证码
                // An empty number is reported first, so the format check only ever sees non-empty
                // input.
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
            case R.id.lay_pw1_show_rp:
                // Each field has its own flag, so the two visibility toggles are independent. The
                // flag's new value picks both the icon and the transformation.
                isShowPW1 = !isShowPW1;
                if (isShowPW1) {
                    imgPw1ShowRp.setImageResource(R.mipmap.ico_mfxx_11);//设置显示密码
                    etPw1Rp.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    imgPw1ShowRp.setImageResource(R.mipmap.ico_mfxx_10);//设置不显示密码
                    etPw1Rp.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end of the text after the transformation is
                // swapped, so typing continues after the existing characters.
                etPw1Rp.setSelection(etPw1Rp.getText().length());//指定光标位置
                break;
            case R.id.lay_pw2_show_rp:
                isShowPW2 = !isShowPW2;
                if (isShowPW2) {
                    imgPw2ShowRp.setImageResource(R.mipmap.ico_mfxx_11);//设置显示密码
                    etPw2Rp.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    imgPw2ShowRp.setImageResource(R.mipmap.ico_mfxx_10);//设置不显示密码
                    etPw2Rp.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPw2Rp.setSelection(etPw2Rp.getText().length());//指定光标位置
                break;

            case R.id.btn_reg:  //提交重置密码
                // All three values are trimmed, so leading and trailing spaces never reach the
                // checks or the hash.
                String str_yzm = etYzmRp.getText().toString().trim();
                String str_pw1 = etPw1Rp.getText().toString().trim();
                String str_pw2 = etPw2Rp.getText().toString().trim();

                // The checks run in order and stop at the first failure: code present, both
                // passwords present, both pass LUtils.isPW, then both are equal. Only then is the
                // request sent.
                if (TextUtils.isEmpty(str_yzm)) {
                    LUtils.showToask(baseContext, "请输入您的短信验证码！");
                    return;
                }
                if (TextUtils.isEmpty(str_pw1)) {
                    LUtils.showToask(baseContext, "请输入您的新密码！");
                    return;
                }
                if (TextUtils.isEmpty(str_pw2)) {
                    LUtils.showToask(baseContext, "请再次输入您的新密码！");
                    return;
                }
                if (!(LUtils.isPW(str_pw1) && LUtils.isPW(str_pw2))) {
                    LUtils.showToask(baseContext, getString(R.string.checkpw));
                    return;
                }
                if (!TextUtils.equals(str_pw1, str_pw2)) {
                    LUtils.showToask(baseContext, "两次密码不一致！");
                    return;
                }

                ResetPW(str_phone, str_yzm, str_pw1);
                break;
        }
    }

    private void ResetPW(String str_phone, String str_yzm, String str_pw1) {
        // The new password is sent as the result of MD5Utils.md5Password, never as the typed text.
        mRequest_GetData02 = GetData("worker/forgetPass");
        mRequest_GetData02.add("mobile", str_phone);
        mRequest_GetData02.add("verify_code", str_yzm);
        mRequest_GetData02.add("new_pass", MD5Utils.md5Password(str_pw1));
        // doWork is left empty on purpose, because everything this screen reacts to is handled in
        // onFinally.
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject data, String code) {
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    // A null obj or a missing "msg" key throws here and is caught below. In that
                    // case no toast appears, and the screen does not close even on success, since
                    // finish() comes after this line.
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg))
                        LUtils.showToask(baseContext, str_msg);
                    // The activity closes only when the request succeeded; on failure the form
                    // stays filled so the user can correct it.
                    if (isSucceed) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    //请求短信验证码，成功后开始倒计时
    @SuppressLint("NewApi")
    private void GetCheckNum(String str_phone) {
        mRequest_GetData02 = GetData("common/getVerifyCode");
        mRequest_GetData02.add("type", 2);
        mRequest_GetData02.add("mobile", str_phone);
        mRequest_GetData02.add("terminal_type", 2);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                String yzmcode;
                try {
                    // The code is read from the nested "data" object and copied into the input
                    // only when Const.ISDebug is set.
                    yzmcode = data.getJSONObject("data").getString("code");
                    if (Const.ISDebug)
                        etYzmRp.setText(yzmcode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The label shows the full 60 at once, because the runnable's first tick comes
                // only a second later. This runs even when reading the code failed, since the
                // catch above does not return.
                tvGetyzmRp.setText(timer + "秒后继续");
                // Making the label unclickable keeps a second countdown chain from starting while
                // one is running.
                tvGetyzmRp.setClickable(false);
                handler_time.postDelayed(runnable, 1000);
                tvGetyzmRp.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_g));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    // The server's message is shown whether or not the request succeeded. A null
                    // or message-less response is caught below.
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg))
                        LUtils.showToask(baseContext, str_msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending countdown post so the runnable never updates views after the
        // activity is gone.
        handler_time.removeCallbacks(runnable);
    }
}
