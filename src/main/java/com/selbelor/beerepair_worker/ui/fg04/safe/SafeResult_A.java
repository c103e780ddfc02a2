/*
 * Shows a result screen whose layout holds an icon and text tag, success and failure sections, a
 * reason text and a resubmit button. onCreate inflates the layout, attaches the annotated fields
 * through ButterKnife, then sets the title. A resubmit tap is routed to onViewClicked, which shows
 * a toast.
 */
package com.selbelor.beerepair_worker.ui.fg04.safe;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.utils.LUtils;

public class SafeResult_A extends BaseActivity {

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_result);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout and a missing required id throws.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The title string goes to the helper inherited from BaseActivity.
        init_title("保险认证");
    }

    @OnClick(R.id.btn_resubmit_acr)
    public void onViewClicked() {
        // baseContext comes from BaseActivity and is passed as the context for the toast.
        LUtils.showToask(baseContext, "重新提交");
    }
}
