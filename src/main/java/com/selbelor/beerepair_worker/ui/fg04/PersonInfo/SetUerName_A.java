/*
 * Lets the user edit their nickname. The field starts out filled from the UserNickName preference,
 * and the submit button sends the trimmed text to user_common/modifyNickname. The success callback
 * writes the name back to preferences and posts an EB_UpDataPInfo MessageEvent on the default
 * EventBus. The clear control only empties the field and sends nothing.
 */
package com.selbelor.beerepair_worker.ui.fg04.PersonInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SetUerName_A extends BaseActivity {
    @BindView(R.id.et_sun)
    EditText etSun;
    @BindView(R.id.btn_sun)
    Button btnSun;
    @BindView(R.id.lay_clear_sun)
    FrameLayout layClearSun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_uer_name);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        init_title("设置昵称");
        // The field shows the last nickname saved under UserNickName, and ChangeName updates that
        // same key after a save, so reopening the screen shows the newest name.
        etSun.setText(PreferencesUtils.getString(baseContext,"UserNickName"));
    }

    @OnClick({R.id.btn_sun, R.id.lay_clear_sun})
    public void onViewClicked(View view) {
        // The text is read and trimmed on every click, the clear control included, so input made
        // only of spaces counts as empty. For example, "   " trims to "", so the submit branch
        // shows the prompt toast and returns before any request.
        String str_name = etSun.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_sun:
                if (TextUtils.isEmpty(str_name)) {
                    LUtils.showToask(baseContext, "请输入您的昵称");
                    return;
                }
                ChangeName(str_name);
                break;

            case R.id.lay_clear_sun:
                etSun.setText("");
                break;
        }
    }

    private void ChangeName(String str_name) {
        // Builds the request through the base class's GetData and keeps it in the shared
        // mRequest_GetData02 field, replacing whatever request that field held before. The
        // nickname is the only parameter added here.
        mRequest_GetData02 = GetData("user_common/modifyNickname");
        mRequest_GetData02.add("nickname", str_name);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                // The local copy and the event change only inside doWork, so the stored nickname
                // stays as it was when this callback is not reached.
                PreferencesUtils.putString(baseContext,"UserNickName",str_name);
                EventBus.getDefault().post(new MessageEvent("EB_UpDataPInfo","1"));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                // Base handling runs first. After that, a non-empty msg from the response is
                // shown, and the screen closes only when isSucceed is true. If obj is null or has
                // no msg key, the call throws inside the try and the error is only printed, so
                // neither the toast nor finish happens.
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
