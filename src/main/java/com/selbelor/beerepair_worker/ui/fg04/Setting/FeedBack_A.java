/*
 * Lets the user send written feedback to the server. The submit button reads and trims the text
 * and rejects it if it is blank. Otherwise it posts the text to user_common/feedback as the
 * content field. The reply's msg is shown whatever the outcome, and the screen closes only when
 * the request succeeded.
 */
package com.selbelor.beerepair_worker.ui.fg04.Setting;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.utils.LUtils;

import org.json.JSONObject;

public class FeedBack_A extends BaseActivity {


    @BindView(R.id.et_fb)
    EditText etFb;
    @BindView(R.id.rlv_fb)
    RecyclerView rlvFb;
    @BindView(R.id.btn_submit_fb)
    Button btnSubmitFb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        init_title("意见反馈");
        // Turns on the immersion bar's keyboard handling for the feedback text box; the chained
        // settings are applied by init.
        mImmersionBar
                .keyboardEnable(true)
                .init();
    }



    @OnClick(R.id.btn_submit_fb)
    public void onViewClicked() {
        // Trimming first means input made only of spaces, such as "   ", becomes empty and is
        // rejected with a prompt instead of being sent.
        String str_feedback = etFb.getText().toString().trim();
        if (TextUtils.isEmpty(str_feedback)) {
            LUtils.showToask(baseContext, "请填写您的问题和建议");
        } else {
           sendFeedback(str_feedback);
        }
    }

    private void sendFeedback(String str_feedback) {
        mRequest_GetData02 = GetData("user_common/feedback");
        mRequest_GetData02.add("content", str_feedback);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject data, String code) {

            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    // getString throws if the reply has no msg key, and the catch below swallows
                    // it, so then no toast is shown and the screen stays open even after a
                    // success.
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                    // Only a successful request closes the screen, so after a failure the typed
                    // text stays in place for another try.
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
