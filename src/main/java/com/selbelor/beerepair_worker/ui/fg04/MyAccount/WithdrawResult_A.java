/*
 * Shows the result of a withdrawal, with the amount taken from the "Money" double extra. One
 * button opens AccountList_A with AccountType 2, and the other closes this screen.
 */
package com.selbelor.beerepair_worker.ui.fg04.MyAccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.utils.LUtils;

public class WithdrawResult_A extends BaseActivity {

    @BindView(R.id.btn_detail_wr)
    Button btnDetailWr;
    @BindView(R.id.btn_ok_wr)
    Button btnOkWr;
    @BindView(R.id.tv_money_wr)
    TextView tvMoneyWr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_result);
        // Binding has to follow setContentView so the views exist, and initView runs afterwards so
        // that tvMoneyWr is not null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        init_title("提现进度");
        // A missing extra defaults to 0 and shows as "0.0元". Doubles print in Java's default form,
        // so 100 shows as "100.0元" and 12.5 as "12.5元".
        tvMoneyWr.setText(getIntent().getDoubleExtra("Money", 0) + "元");
    }


    @OnClick({R.id.btn_detail_wr, R.id.btn_ok_wr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_detail_wr:
                Intent intent = new Intent(baseContext, AccountList_A.class);
                intent.putExtra("AccountType", 2);
                startActivity(intent);
                break;
            case R.id.btn_ok_wr:
                finish();
                break;
        }
    }
}
