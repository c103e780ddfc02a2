/*
 * Lets a worker withdraw account balance to an Alipay account. initView reads the balance, minimum
 * amount and fee rate from preferences to fill the labels, and wires the password dialog. The
 * withdraw button checks account, name and amount against the minimum and the stored balance,
 * stores the amount in d_money, then shows the dialog. Finishing the password calls WithDrawMoney,
 * which posts "worker/withdraw" with that stored amount. On success it broadcasts an EventBus
 * event and opens the result screen, and onFinally shows the server message and closes this screen
 * when the call succeeded.
 */
package com.selbelor.beerepair_worker.ui.fg04.MyAccount;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.selbelor.beerepair_worker.utils.MyWatcher;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.selbelor.beerepair_worker.widget.walletpayview.InputPwdView;
import com.selbelor.beerepair_worker.widget.walletpayview.MyInputPwdUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 提现
 */
public class Withdraw_A extends BaseActivity {


    @BindView(R.id.et_account_wd)
    TextInputEditText etAccountWd;
    @BindView(R.id.et_name_wd)
    TextInputEditText etNameWd;
    @BindView(R.id.et_money_wd)
    EditText etMoneyWd;
    @BindView(R.id.lay_clear_wd)
    FrameLayout layClearWd;
    @BindView(R.id.tv_allowmoney_wd)
    TextView tvAllowmoneyWd;
    @BindView(R.id.btn_getmoney_wd)
    Button btnGetmoneyWd;
    @BindView(R.id.lay_ti1_wd)
    TextInputLayout layTi1Wd;
    @BindView(R.id.lay_ti2_wd)
    TextInputLayout layTi2Wd;
    @BindView(R.id.tv_note_wd)
    TextView tvNoteWd;
    /**
     * Read once in initView from "MinWithDraw"; an empty preference gives 0, so only the
     * positive-amount check then limits input.
     */
    private double d_minmoney = 0;
    /**
     * Set by the withdraw click handler before the password dialog opens, and read later by
     * WithDrawMoney for the request and the result screen, so it must be assigned first.
     */
    private double d_money = 0;
    private MyInputPwdUtil myInputPwdUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        init_title("提现", "提现记录");
        mTvBaseRight.setTextColor(getResources().getColor(R.color.text3));
        // The right-hand title text opens the records list as AccountList_A with AccountType 2.
        mTvBaseRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(baseContext, AccountList_A.class);
                intent.putExtra("AccountType",2);
                startActivity(intent);
            }
        });
        etMoneyWd.addTextChangedListener(new MyWatcher(9, 3));

        // 余额
        tvAllowmoneyWd.setText("可提余额：" + PreferencesUtils.getString(baseContext, "UserAccount")+"元");
        // 最低提现
        String strmin = PreferencesUtils.getString(baseContext, "MinWithDraw");
        // An empty preference is replaced by "0" because Double.parseDouble throws on an empty
        // string.
        if (TextUtils.isEmpty(strmin))strmin="0";
        d_minmoney = Double.parseDouble(strmin);

        myInputPwdUtil = new MyInputPwdUtil(this);
        myInputPwdUtil.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);

        // The dialog hands the entered password to finishPwd, which is the only path that sends
        // the request; forgetPwd does nothing.
        myInputPwdUtil.setListener(new InputPwdView.InputPwdListener() {
            @Override
            public void hide() {
                myInputPwdUtil.hide();
            }

            @Override
            public void finishPwd(String txtPwd) {
                myInputPwdUtil.hide();
                WithDrawMoney(txtPwd);
            }

            @Override
            public void forgetPwd() {

            }
        });
        String str_rate=PreferencesUtils.getString(baseContext,"WithDrawRate");
        if (TextUtils.isEmpty(str_rate))str_rate="0";
        String  str_note="";
        // With a rate of 0 or less the note has two lines; with "0.6" a third line shows "0.6%".
        // d_minmoney prints as a double, so a stored "10" appears as "10.0".
        if (Double.parseDouble(str_rate)<=0){
            str_note="1、到账时间以财务为准\n2、最低提现金额为"+d_minmoney+"元";
        }else {
            str_note="1、到账时间以财务为准\n2、最低提现金额为"+d_minmoney+"元\n3、提现费率为"+str_rate+"%";
        }
        tvNoteWd.setText(str_note);


    }

    @OnClick({R.id.btn_getmoney_wd, R.id.lay_clear_wd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getmoney_wd:
                String str_account = etAccountWd.getText().toString().trim();
                String str_name = etNameWd.getText().toString().trim();
                String str_money = etMoneyWd.getText().toString().trim();
                if (TextUtils.isEmpty(str_account)) {
                    LUtils.showToask(baseContext, "请输入支付宝账户！");
                    return;
                }
                if (TextUtils.isEmpty(str_name)) {
                    LUtils.showToask(baseContext, "请输入支付宝认证姓名！");
                    return;
                }
                // An empty amount becomes "0" so it hits the "invalid amount" toast below instead
                // of failing to parse.
                if (TextUtils.isEmpty(str_money)) {
                    str_money = "0";
                }
                d_money = Double.parseDouble(str_money);
                if (d_money <= 0) {
                    LUtils.showToask(baseContext, "请输入合法的金额!");
                    return;
                }
                // Example: with a minimum of 10, an input of 5 shows the minimum toast and stops.
                if (d_money < d_minmoney) {
                    LUtils.showToask(baseContext, "最低提现金额为" + d_minmoney + "元!");
                    return;
                }
                // The balance is read again at click time; an empty value counts as 0, so any
                // positive amount is then refused, and 100 against a balance of 80 is refused too.
                String str_myaccount = PreferencesUtils.getString(baseContext, "UserAccount");
                if (TextUtils.isEmpty(str_myaccount)) str_myaccount = "0";
                double d_allmoney = Double.parseDouble(str_myaccount);
                if (d_money > d_allmoney) {
                    LUtils.showToask(baseContext, "不满足提现条件");
                    return;
                }

                myInputPwdUtil.show();

                break;
            case R.id.lay_clear_wd:
                etMoneyWd.setText("");
                break;
        }
    }

    /**
     * 提现
     */
    private void WithDrawMoney(String pwd) {
        // The request carries the amount, the Alipay account and real name read again from the
        // fields, and the password from the dialog.
        mRequest_GetData02 = GetData("worker/withdraw");
        mRequest_GetData02.add("amount",d_money);
        mRequest_GetData02.add("alipay_account", etAccountWd.getText().toString().trim());
        mRequest_GetData02.add("alipay_real_name", etNameWd.getText().toString().trim());
        mRequest_GetData02.add("pay_pass", pwd);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {


            @Override
            public void doWork(JSONObject data, String code) {
                // Tells subscribers that a withdrawal went through, then opens WithdrawResult_A
                // with the amount as "Money".
                EventBus.getDefault().post(new MessageEvent("EB_TiXian",1));
                startActivity(new Intent(baseContext, WithdrawResult_A.class).putExtra("Money", d_money));
            }


            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                // Shows the response's non-empty "msg" and closes this screen on success; if
                // reading "msg" throws, the exception is printed and finish() is not reached.
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg=obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)){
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
