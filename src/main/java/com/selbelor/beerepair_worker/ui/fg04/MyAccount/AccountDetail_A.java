/*
 * Shows the detail screen for one account record. onCreate sets the layout, binds the views, and
 * reads the record and a type flag from the launching intent's extras. initView then sets the
 * title and fills the text views. The record's add/sub flag chooses the sign and colour of the
 * amount.
 */
package com.selbelor.beerepair_worker.ui.fg04.MyAccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.model.AccountListBeansM;

/*
  **************************************************************************************
   * @Description: 我的账户 - 消费/提现详情
 **************************************************************************************
*/
public class AccountDetail_A extends BaseActivity {

    @BindView(R.id.tv_state_ad)
    TextView tvStateAd;
    @BindView(R.id.tv_type_ad)
    TextView tvTypeAd;
    @BindView(R.id.tv_payout_ad)
    TextView tvPayoutAd;
    @BindView(R.id.tv_payfrom_ad)
    TextView tvPayfromAd;
    @BindView(R.id.tv_paytime_ad)
    TextView tvPaytimeAd;
    @BindView(R.id.tv_balance_ad)
    TextView tvBalanceAd;

    private AccountListBeansM DataInfo = null;
    /**
     * A value of 1 selects the first title and any other value selects the second. If the extras
     * lack a "Type" key, getInt returns 0, which gives the second title.
     */
    private int type = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        // Binding must come after setContentView so that the bound ids already exist in the view
        // tree.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            DataInfo = (AccountListBeansM) intent.getExtras().getSerializable("DataInfo");
            type = intent.getExtras().getInt("Type");
        }
        initView();
    }

    private void initView() {
        init_title(type==1?"消费详情":"提现详情");
        // The blue colour is set before the null check, so the amount keeps it even when no record
        // arrived.
        tvPayoutAd.setTextColor(baseContext.getResources().getColor(R.color.text_blue));
        if (DataInfo != null) {
            tvStateAd.setText(DataInfo.getW_status());
            tvTypeAd.setText(DataInfo.getOpt_type());
            String str_tag_money ;
            // Only the exact string "1" counts as an addition. For example, "1" with amount 12.5
            // shows "+12.5元" in base_org. A null, empty or other value shows a minus sign in blue.
            if(!TextUtils.isEmpty(DataInfo.getAdd_sub())&&DataInfo.getAdd_sub().equals("1")){
                tvPayoutAd.setTextColor(baseContext.getResources().getColor(R.color.base_org));
                str_tag_money = "+";
            }else{
                tvPayoutAd.setTextColor(baseContext.getResources().getColor(R.color.text_blue));
                str_tag_money = "-";
            }
            tvPayoutAd.setText(str_tag_money+ DataInfo.getAmount() +"元");
            tvPaytimeAd.setText(DataInfo.getCreate_time());
            // Concatenating with an empty string turns the balance into a String, whatever its
            // type.
            tvBalanceAd.setText(""+DataInfo.getAccount_left());
        }
    }

}
