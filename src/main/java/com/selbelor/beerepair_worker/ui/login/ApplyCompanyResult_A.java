/*
 * Shows the review result of a real-name certification (type 1) or an insurance certification (any
 * other type), reading the status and the rejection reason from preferences. The Type extra
 * chooses the title, which preference keys are read and which screen the resubmit button opens.
 * Status 1 shows the pending layout. Status 3 shows the failure layout with the reason and the
 * resubmit button. Any other status leaves the layout as inflated.
 */
package com.selbelor.beerepair_worker.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.ui.fg04.safe.SafeApply_A;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;

public class ApplyCompanyResult_A extends BaseActivity {
    @BindView(R.id.img_tag_acr)
    ImageView imgTagAcr;
    @BindView(R.id.tv_tag_acr)
    TextView tvTagAcr;
    @BindView(R.id.lay_success_acr)
    LinearLayout laySuccessAcr;
    @BindView(R.id.tv_reason_acr)
    TextView tvReasonAcr;
    @BindView(R.id.lay_fail_acr)
    LinearLayout layFailAcr;
    @BindView(R.id.btn_resubmit_acr)
    Button btnResubmitAcr;

    private int type = 1;  //type 1为实名认证   2为保险认证

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_company_result);
        ButterKnife.bind(this);
        // getExtras() must be non-null here. A missing Type key reads as 0, which is handled as
        // insurance.
        type = getIntent().getExtras().getInt("Type");

        initView();
    }

    private void initView() {
        init_title(type == 1 ? "实名认证" : "保险认证");
        int auth_states = 0;
        String str_cause = "";
        if (type == 1) {
            auth_states = PreferencesUtils.getInt(baseContext, "Auth_Status");
            str_cause = PreferencesUtils.getString(baseContext, "CauseStatus");
        } else {
            auth_states = PreferencesUtils.getInt(baseContext, "BaoXianStatus");
            str_cause = PreferencesUtils.getString(baseContext, "BaoXianCause");
        }
        // For example, type 1 with Auth_Status 3 shows the failure layout, the rejected icon and
        // the stored CauseStatus text.
        switch (auth_states) {
            case 1:
                laySuccessAcr.setVisibility(View.VISIBLE);
                layFailAcr.setVisibility(View.GONE);
                imgTagAcr.setImageResource(R.mipmap.ico_mfxx_62);
                tvTagAcr.setText("审核中...");
                btnResubmitAcr.setVisibility(View.GONE);
                break;
            case 3:
                imgTagAcr.setImageResource(R.mipmap.ico_mfxx_63);
                laySuccessAcr.setVisibility(View.GONE);
                layFailAcr.setVisibility(View.VISIBLE);
                tvTagAcr.setText("审核未通过");
                // An empty or missing reason leaves the text view's layout text unchanged.
                if (!TextUtils.isEmpty(str_cause)) {
                    tvReasonAcr.setText(str_cause);
                }
                btnResubmitAcr.setVisibility(View.VISIBLE);
                break;
        }
    }


    @OnClick(R.id.btn_resubmit_acr)
    public void onViewClicked() {
        Intent intent = null;
        // Type 1 reopens Certification_A and any other type opens SafeApply_A; both are started
        // with Type 2.
        if (type == 1) {
            intent = new Intent(baseContext, Certification_A.class);
            intent.putExtra("Type", 2);
        } else {
            intent = new Intent(baseContext, SafeApply_A.class);
            intent.putExtra("Type", 2);
        }
        if (intent != null) {
            startActivity(intent);
            // Finishing removes this result screen, so back from the next screen does not return
            // to it.
            finish();
        }
    }
}
