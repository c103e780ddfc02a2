/*
 * Collects a new withdrawal password on the second step of setting or changing it and submits it
 * together with a verification code passed in from the previous screen. The PasswordInputView
 * callback stores the password once it reaches full length, and the button checks it again before
 * sending. A successful request records the flag locally, broadcasts an EventBus message, shows
 * the server's message and closes the screen.
 */
package com.selbelor.beerepair_worker.ui.fg04.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.selbelor.beerepair_worker.widget.PasswordInputView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ChangePayPWS2_A extends BaseActivity implements PasswordInputView.OnFinishListener {

    @BindView(R.id.lay_pw2_cpp)
    PasswordInputView layPw2Cpp;
    @BindView(R.id.tv_note1_cpp)
    TextView tvNote1Cpp;
    @BindView(R.id.btn_next_pps)
    Button btnNextPps;
    /**
     * Holds the password only after a full-length entry; it stays empty otherwise.
     */
    private String str_paypw = "";

    private String str_yzm = "";
    //支付密码 修改类型 1为设置 其他值为修改
    private int ChangType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pay_pws2);
        ButterKnife.bind(this);

        // The previous step supplies PayPWType and YZMCode; the type only changes the title here.
        Intent intent = getIntent();
        if (intent != null) {
            ChangType = intent.getExtras().getInt("PayPWType");
            str_yzm = intent.getExtras().getString("YZMCode");
        }

        initView();
    }

    private void initView() {
        init_title(ChangType == 1 ? "设置提现密码" : "修改提现密码");
        layPw2Cpp.setOnFinishListener(this);
    }

    @OnClick(R.id.btn_next_pps)
    public void onViewClicked() {
        // Clears a stale value: if the view reached its maximum, say 6, and the user then deleted
        // back to 4 digits, the old 6-digit password would otherwise still be sent.
        if (layPw2Cpp.getOriginText().length() != layPw2Cpp.getMaxPasswordLength()) {
            str_paypw = "";
        }
        if (TextUtils.isEmpty(str_paypw)) {
            LUtils.showToask(baseContext, "请输入支付密码");
        } else {
            ChangePayPWS(str_paypw, str_yzm);
        }
    }

    @Override
    public void setOnPasswordFinished() {
        // The finish callback records the text only when its length equals the view's maximum.
        if (layPw2Cpp.getOriginText().length() == layPw2Cpp.getMaxPasswordLength()) {
            str_paypw = layPw2Cpp.getOriginText();
        }
    }


    private void ChangePayPWS(final String str_paypw, final String str_yzm) {
        // mRequest_GetData02 is not declared here, so it comes from the base class.
        mRequest_GetData02 = GetData("user_common/modifyPayPass");
        mRequest_GetData02.add("pay_pass", str_paypw);
        mRequest_GetData02.add("verify_code", str_yzm);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {

            @Override
            public void doWork(JSONObject data, String code) {
                // Marks PayPass as "1" and posts EB_ChangePayPW so subscribers can react to the
                // new password.
                PreferencesUtils.putString(baseContext, "PayPass", "1");
                EventBus.getDefault().post(new MessageEvent("EB_ChangePayPW", "1"));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                // Any exception while reading msg is caught and printed, which also skips
                // finish(), so the screen stays open.
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                    // Closes only on success so the user can retry after a failure message.
                    if (isSucceed) {
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }
}
