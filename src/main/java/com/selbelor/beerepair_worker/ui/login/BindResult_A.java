/*
 * Shows a bind-success or registration-success message chosen by the Type extra. The toolbar back
 * icon, the system back key and the supply button each open MainActivity and finish this screen.
 * Only the supply button passes Type 2 to MainActivity.
 */
package com.selbelor.beerepair_worker.ui.login;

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
import com.selbelor.beerepair_worker.ui.MainActivity;

/**
 * 绑定/注册结果
 */

public class BindResult_A extends BaseActivity {
    @BindView(R.id.tv_note_br)
    TextView tvNoteBr;
    @BindView(R.id.btn_supply_br)
    Button btnSupplyBr;
    private int type = 1; //1为绑定成功  其他为注册成功

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_result);
        ButterKnife.bind(this);
        // A missing Type key reads as 0, which shows the registration texts.
        type = getIntent().getExtras().getInt("Type");
        initView();
    }

    private void initView() {
        init_title(type == 1 ? "绑定成功" : "注册成功");
        tvNoteBr.setText(type == 1 ? "恭喜您绑定成功" : "恭喜您注册成功");
        // Replaces the toolbar back icon's listener from BaseActivity, so the icon opens
        // MainActivity and finishes this screen.
        mImgBaseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(baseContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @OnClick({R.id.btn_supply_br})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_supply_br:
                Intent intent = new Intent(baseContext, MainActivity.class);
                intent.putExtra("Type", 2);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first, and only then is MainActivity started and this screen
        // finished.
        super.onBackPressed();
        Intent intent = new Intent(baseContext, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
