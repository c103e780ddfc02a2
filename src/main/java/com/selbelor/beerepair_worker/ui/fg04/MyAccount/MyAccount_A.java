/*
 * Shows the worker's account balance and lets them recharge it, withdraw, or open an account list.
 * Recharging reads an amount, opens a bottom PayDialog to pick one of two payment methods, then
 * posts "worker/recharge" and passes the returned order data to the Alipay SDK on a background
 * thread or to WeChat's IWXAPI. The Alipay result comes back through mHandler on the main thread.
 * WeChat success and withdrawals arrive as EventBus messages. Each success path ends in
 * getUserInfo, which re-fetches the user center, stores the new balance in preferences and redraws
 * it. Both requests reuse the inherited mRequest_GetData02 field.
 */
package com.selbelor.beerepair_worker.ui.fg04.MyAccount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.model.PayMoneyM;
import com.selbelor.beerepair_worker.model.UserCenterM;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.ui.fg04.Setting.ChangePayPWS1_A;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.LgU;
import com.selbelor.beerepair_worker.utils.MyWatcher;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.rest.CacheMode;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyAccount_A extends BaseActivity {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title_ld)
    TextView tvTitleLd;
    @BindView(R.id.img_back_ld)
    ImageView imgBackLd;
    @BindView(R.id.lay_toobar_ld)
    RelativeLayout layToobarLd;
    @BindView(R.id.tv_money_ma)
    TextView tvMoneyMa;
    @BindView(R.id.et_money_ma)
    EditText etMoneyMa;
    @BindView(R.id.btn_recharge_ma)
    Button btnRechargeMa;
    @BindView(R.id.btn_getmoney_ma)
    Button btnGetmoneyMa;
    @BindView(R.id.tv_right_ma)
    TextView tvRightMa;
    @BindView(R.id.tv_note_ma)
    TextView tvNoteMa;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the flag is already set when the base activity's
        // onCreate runs.
        ISShowToolBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setToolbarVisibility(false);// 隐藏Toolbar
        mImmersionBar.statusBarView(statusBarView).init();

        etMoneyMa.addTextChangedListener(new MyWatcher(9, 3));

        // The balance shown at start is the cached "UserAccount" preference, or an empty string if
        // none was stored. getUserInfo later overwrites both the preference and this text.
        String str_money=PreferencesUtils.getString(baseContext,"UserAccount","");
        tvMoneyMa.setText(str_money);

        // The note is shown only when a non-empty "GetMoney" preference exists; otherwise the
        // layout's own text stays.
        String str_note=PreferencesUtils.getString(baseContext,"GetMoney");
        if(!TextUtils.isEmpty(str_note)){
            tvNoteMa.setText("温馨提示\n"+str_note);
        }
    }

    @OnClick({R.id.img_back_ld, R.id.btn_recharge_ma, R.id.btn_getmoney_ma, R.id.tv_right_ma})
    public void onViewClicked(View view) {
        // Branches that don't navigate leave this null, and the final check starts an activity
        // only when a branch set it.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.img_back_ld:
                finish();
                break;
            case R.id.btn_getmoney_ma:
                // An empty or absent "PayPass" preference leads to the prompt dialog instead of
                // Withdraw_A.
                String str_paypw=PreferencesUtils.getString(baseContext,"PayPass","");
                if(TextUtils.isEmpty(str_paypw)){
                    final NormalDialog dialog = new NormalDialog(baseContext)
                            .content("您还未设置提现密码，是否立即设置？");
                    dialog.style(NormalDialog.STYLE_TWO)
                            .titleTextColor(Color.parseColor("#1a88f7"))
                            .widthScale(0.8f)
                            .showAnim(DialogIn)
                            .dismissAnim(DialogOut)
                            .btnText("忽略", "确定").show();
                    // The first button only dismisses. The second opens ChangePayPWS1_A with
                    // PayPWType 1 and then dismisses.
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    Intent intent = new Intent(baseContext, ChangePayPWS1_A.class);
                                    intent.putExtra("PayPWType", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                    // Returning here skips the startActivity at the end, so Withdraw_A is not
                    // opened without a stored pay password.
                    return;

                }

                intent = new Intent(baseContext, Withdraw_A.class);
                break;
            case R.id.btn_recharge_ma:
                String str_money = etMoneyMa.getText().toString().trim();
                // An empty field becomes "0", so it reaches the toast below instead of parsing an
                // empty string. For example, "" becomes 0.0 and shows the toast, while "12.5"
                // becomes 12.5 and opens the dialog with that amount.
                if (TextUtils.isEmpty(str_money)) str_money = "0";
                double d_money = Double.parseDouble(str_money);

                if (d_money <= 0) {
                    LUtils.showToask(baseContext, "请输入充值金额！");
                    return;
                }
                payD = new PayDialog(baseContext, d_money);
                payD.show();
                break;
            case R.id.tv_right_ma:
                intent = new Intent(baseContext, AccountList_A.class);
                intent.putExtra("AccountType", 1);
                break;
        }

        if (intent != null) startActivity(intent);
    }


    /**
     * Bottom sheet that shows the amount and lets the user toggle between two payment styles.
     * Confirming calls the enclosing activity's PayMoney2S with the amount and the chosen style,
     * then dismisses.
     */
    public class PayDialog extends BottomBaseDialog<PayDialog> {

        private FrameLayout mImgCloseDialogp;
        private TextView mTvMoneyDialogp;
        private LinearLayout mLayZfbDialogp;
        private ImageView mImgZfbDialogp;
        private LinearLayout mLayWxDialogp;
        private ImageView mImgWxDialogp;
        private Button mBtnPayDialogp;
        private int PayStyle = 1;// 1支付宝  2微信
        private double dMoney = 0;

        /**
         * The amount is fixed for the dialog's lifetime and is sent unchanged to PayMoney2S.
         */
        public PayDialog(Context context,double d_money) {
            super(context);
            dMoney = d_money;
        }

        @Override
        public View onCreateView() {
            // The view lookups here must run before setUiBeforShow, which wires listeners onto
            // these fields.
            View inflate = View.inflate(baseContext, R.layout.dialog_paymoney, null);

            mImgCloseDialogp = (FrameLayout) inflate.findViewById(R.id.img_close_dialogp);
            mTvMoneyDialogp = (TextView) inflate.findViewById(R.id.tv_money_dialogp);
            mLayZfbDialogp = (LinearLayout) inflate.findViewById(R.id.lay_zfb_dialogp);
            mImgZfbDialogp = (ImageView) inflate.findViewById(R.id.img_zfb_dialogp);
            mLayWxDialogp = (LinearLayout) inflate.findViewById(R.id.lay_wx_dialogp);
            mImgWxDialogp = (ImageView) inflate.findViewById(R.id.img_wx_dialogp);
            mBtnPayDialogp = (Button) inflate.findViewById(R.id.btn_pay_dialogp);

            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // Java's double-to-string conversion is used, so 12.5 shows as "12.5" and 100 shows as
            // "100.0".
            mTvMoneyDialogp.setText("" + dMoney);

            mImgCloseDialogp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            mLayZfbDialogp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayStyle = 1;
                    initPayLayout();
                }
            });

            mLayWxDialogp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayStyle = 2;
                    initPayLayout();
                }
            });

            mBtnPayDialogp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 充值
                    PayMoney2S(dMoney, PayStyle);
                    // The dialog closes right after the request is queued; the outcome is handled
                    // by the request callbacks, not by the dialog.
                    dismiss();
                }
            });
        }

        /**
         * The selected style gets ico_mfxx_12 and the other gets ico_mfxx_15. Until the first tap,
         * the icons are whatever the layout defines.
         */
        private void initPayLayout() {
            if (PayStyle == 1) {
                mImgZfbDialogp.setImageResource(R.mipmap.ico_mfxx_12);
                mImgWxDialogp.setImageResource(R.mipmap.ico_mfxx_15);
            } else {
                mImgZfbDialogp.setImageResource(R.mipmap.ico_mfxx_15);
                mImgWxDialogp.setImageResource(R.mipmap.ico_mfxx_12);
            }
        }

    }


    // 获取支付订单(充值)
    private void PayMoney2S(double dMoney, final int payStyle) {
        // The amount and pay_type (1 or 2) are sent. payStyle is final so the callback below can
        // still choose the SDK after the response arrives.
        mRequest_GetData02 = GetData("worker/recharge");
        mRequest_GetData02.add("amount", dMoney);
        mRequest_GetData02.add("pay_type", payStyle);

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02,
                new CustomHttpListener<PayMoneyM>(baseContext, true, PayMoneyM.class) {
                    @Override
                    public void doWork(PayMoneyM data, String code) {
                        // The SDK is chosen by the style the user picked, not by the reply. Style
                        // 1 uses alipay_info, and any other value uses wxpay_info.
                        if (payStyle == 1) {
                            PayByZFB(data.getData().getAlipay_info());
                        } else {
                            payByWx(data.getData().getWxpay_info());
                        }
                    }

                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                        super.onFinally(obj, code, isSucceed);
                        try {
                            String str_msg = obj.getString("msg");
                            if (!TextUtils.isEmpty(str_msg) && !isSucceed) {
                                LUtils.showExitToask(baseContext, str_msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, true, true);
    }


    /**
     * The what code that tags Alipay result messages for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Holds the most recently opened recharge dialog.
     */
    private PayDialog payD;

    private void PayByZFB(final String str_result) {
        // payV2 runs on a new thread because it blocks until the Alipay flow ends. Its result map
        // is handed to mHandler instead of touching views from this thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(baseContext);
                    Map<String, String> result = alipay.payV2(str_result, true);
                    LgU.d("AliPay", result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    LgU.d("AlipayError", e.toString());
                    e.printStackTrace();
                }
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Created in a field initializer during construction on the main thread, so handleMessage runs
     * on the main looper and may update views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    String resultStatus = payResult.get("resultStatus");
                    // TextUtils.equals tolerates a null status. Only "9000" refreshes the balance;
                    // any other value, including null, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 获取个人信息
                        getUserInfo();
                    } else {
                        LUtils.showToask(baseContext, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };


    /**
     * Builds a PayReq from the server's fields with packageValue fixed to "Sign=WXPay". No result
     * returns here; this activity refreshes on the "EB_WXPaySuccess" event instead.
     */
    private void payByWx(PayMoneyM.DataBean.WxpayInfoBean wxpay_res) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        msgApi.registerApp(wxpay_res.getAppid());

        PayReq request = new PayReq();

        request.appId = wxpay_res.getAppid();
        request.partnerId = wxpay_res.getPartnerid();
        request.prepayId = wxpay_res.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxpay_res.getNoncestr();
        request.timeStamp = wxpay_res.getTimestamp();
        request.sign = wxpay_res.getSign();
        try {
            // The checkArgs result is only logged, and sendReq is called whether it passes or not.
            Log.i("CheckArgs", "Check=" + request.checkArgs());
            msgApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
            LgU.d("e" + e.getMessage());
        }

    }


    private void getUserInfo() {
        mRequest_GetData02 = GetData("worker/userCenter");
        // The network is tried first, and the response cached under this key is read only if the
        // network request fails.
        mRequest_GetData02.setCacheKey("worker/userCenter");
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<UserCenterM>(baseContext, true, UserCenterM.class) {

            @Override
            public void doWork(UserCenterM data, String code) {
                // The balance is stored first and then read back, so the TextView and the value
                // initView shows on the next launch agree.
                PreferencesUtils.putString(baseContext, "UserAccount", data.getData().getAccount());
                tvMoneyMa.setText(PreferencesUtils.getString(baseContext, "UserAccount", ""));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg) && !isSucceed) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }



    /**
     * Runs on the main thread. A null or empty name, or any name other than the two checked, is
     * ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        if (!TextUtils.isEmpty(strname)) {
            if (strname.equals("EB_WXPaySuccess") || strname.equals("EB_TiXian")) {
                // 支付或提现后刷新余额
                getUserInfo();
            }
        }
    }


}
