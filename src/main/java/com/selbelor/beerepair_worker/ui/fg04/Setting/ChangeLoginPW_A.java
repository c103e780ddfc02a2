/*
 * Changes the login password using three fields: the old password, the new password and the new
 * password typed again. Each of three eye controls flips its own isShowPW flag and switches its
 * own field between plain and masked text. Save checks the trimmed inputs in a fixed order, passes
 * each one through MD5Utils.md5Password and posts them to user_common/modifyLoginPass. On doWork
 * it calls the base class's ExitLogin and then ExitLoginSet, and onFinally shows the server
 * message and closes the screen on success.
 */
package com.selbelor.beerepair_worker.ui.fg04.Setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.jiami.MD5Utils;

import org.json.JSONObject;

public class ChangeLoginPW_A extends BaseActivity {
    @BindView(R.id.et_pw1_clp)
    EditText etPw1Clp;
    @BindView(R.id.lay_show1_clp)
    FrameLayout layShow1Clp;
    @BindView(R.id.et_pw2_clp)
    EditText etPw2Clp;
    @BindView(R.id.lay_show2_clp)
    FrameLayout layShow2Clp;
    @BindView(R.id.et_pw3_clp)
    EditText etPw3Clp;
    @BindView(R.id.lay_show3_clp)
    FrameLayout layShow3Clp;
    @BindView(R.id.btn_save_clp)
    Button btnSaveClp;
    @BindView(R.id.img_show1_clp)
    ImageView imgShow1Clp;
    @BindView(R.id.img_show2_clp)
    ImageView imgShow2Clp;
    @BindView(R.id.img_show3_clp)
    ImageView imgShow3Clp;

    /**
     * There is one flag per password field. The first tap on a control flips its flag from false
     * to true, shows that field as plain text and sets the ico_mfxx_11 icon.
     */
    private boolean isShowPW1 = false;
    private boolean isShowPW2 = false;
    private boolean isShowPW3 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_pw);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        init_title("修改登录密码");
    }

    @OnClick({ R.id.lay_show1_clp, R.id.lay_show2_clp, R.id.lay_show3_clp, R.id.btn_save_clp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_show1_clp:
                // The flag is flipped first and then applied. True shows the text through
                // HideReturnsTransformationMethod, and false masks it through
                // PasswordTransformationMethod.
                isShowPW1 = !isShowPW1;
                if (isShowPW1) {
                    imgShow1Clp.setImageResource(R.mipmap.ico_mfxx_11);
                    etPw1Clp.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    imgShow1Clp.setImageResource(R.mipmap.ico_mfxx_10);
                    etPw1Clp.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // After the transformation is swapped, the cursor is put after the last character,
                // so further typing continues at the end of the text.
                etPw1Clp.setSelection(etPw1Clp.getText().length());
                break;
            case R.id.lay_show2_clp:
                isShowPW2 = !isShowPW2;
                if (isShowPW2) {
                    imgShow2Clp.setImageResource(R.mipmap.ico_mfxx_11);
                    etPw2Clp.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    imgShow2Clp.setImageResource(R.mipmap.ico_mfxx_10);
                    etPw2Clp.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPw2Clp.setSelection(etPw2Clp.getText().length());
                break;
            case R.id.lay_show3_clp:
                isShowPW3 = !isShowPW3;
                if (isShowPW3) {
                    imgShow3Clp.setImageResource(R.mipmap.ico_mfxx_11);
                    etPw3Clp.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    imgShow3Clp.setImageResource(R.mipmap.ico_mfxx_10);
                    etPw3Clp.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPw3Clp.setSelection(etPw3Clp.getText().length());
                break;

            case R.id.btn_save_clp:
                // All three values are trimmed, so "  " counts as empty, and " abc123" and
                // "abc123" are treated as the same entry when the two new passwords are compared.
                String str_pw1 = etPw1Clp.getText().toString().trim();
                String str_pw2 = etPw2Clp.getText().toString().trim();
                String str_pw3 = etPw3Clp.getText().toString().trim();

                // The checks run in this order and stop at the first failure, each with its own
                // toast: old password empty, new password empty, repeat empty, then LUtils.isPW on
                // all three, then whether the two new entries are equal.
                if (TextUtils.isEmpty(str_pw1)) {
                    LUtils.showToask(baseContext, "请输入旧密码");
                    return;
                }
                if (TextUtils.isEmpty(str_pw2)) {
                    LUtils.showToask(baseContext, "请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(str_pw3)) {
                    LUtils.showToask(baseContext, "请再次输入新密码");
                    return;
                }
                // The format rule applies to the old password as well, so an old password that
                // LUtils.isPW rejects stops here with the checkpw string resource, and no request
                // is sent.
                if (!LUtils.isPW(str_pw1) || !LUtils.isPW(str_pw2) || !LUtils.isPW(str_pw3)) {
                    LUtils.showToask(baseContext,getString(R.string.checkpw));
                    return;
                }
                // For example, new "abc12345" and repeat "abc123456" reach this check only if isPW
                // accepts both. They differ here, so the mismatch toast shows and nothing is sent.
                if (!TextUtils.equals(str_pw2, str_pw3)) {
                    LUtils.showToask(baseContext, "两次输入密码不一致");
                    return;
                }
                // All three values are passed on, and the repeated one reaches the server as
                // new_pass_again.
                ChangeLoginPW(str_pw1,str_pw2,str_pw3);
                break;
        }
    }

    private void ChangeLoginPW(String str_pw1,String str_pw2,String str_pw3) {
        // Reuses the shared request field from the base class. Each password goes through
        // MD5Utils.md5Password, and only the value it returns is added as old_pass, new_pass or
        // new_pass_again.
        mRequest_GetData02 = GetData("user_common/modifyLoginPass");
        mRequest_GetData02.add("old_pass", MD5Utils.md5Password(str_pw1));
        mRequest_GetData02.add("new_pass",MD5Utils.md5Password(str_pw2));
        mRequest_GetData02.add("new_pass_again",MD5Utils.md5Password(str_pw3));
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                // After the server accepts the change, the base class's ExitLogin runs, followed
                // by ExitLoginSet, in that order.
                ExitLogin();
                ExitLoginSet();
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                // The super call comes first. The server's msg is then shown when it is non-empty,
                // and finish runs only on success. A null obj or a missing msg key is caught and
                // printed, which skips both the toast and finish.
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                    if (isSucceed){
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }
}
