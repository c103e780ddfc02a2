/*
 * Binds `AccountListBeansM` records into list rows. Type 1 is the financial detail list and any
 * other value is the withdrawal list. The sign and colour of the amount come from `add_sub`, and
 * the last column shows either the balance after the entry or the withdrawal status with its
 * reason. Tapping a row opens `AccountDetail_A` with the whole record and the list type.
 */
package com.selbelor.beerepair_worker.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.model.AccountListBeansM;
import com.selbelor.beerepair_worker.ui.fg04.MyAccount.AccountDetail_A;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 财务明细(type 1) / 提现明细(type 2) 的记录列表，点击进入详情
 */
public class AdapterAccount extends CommonAdapter<AccountListBeansM> {

    private Activity baseContext;
    /**
     * 1 shows the balance column; any other value shows the withdrawal status.
     */
    private int type;

    public AdapterAccount(Activity context, int layoutId, List<AccountListBeansM> datas, int type) {
        super(context, layoutId, datas);
        this.baseContext = context;
        this.type = type;
    }

    /**
     * Swaps the backing list without notifying the adapter, so the caller must call
     * `notifyDataSetChanged` for rows to refresh.
     */
    public void setMlist(List<AccountListBeansM> list) {
        mDatas = list;
    }

    @Override
    protected void convert(ViewHolder holder, final AccountListBeansM item, int position) {
        holder.setText(R.id.tv_type_itemal, item.getOpt_type());
        holder.setText(R.id.tv_time_itemal, item.getCreate_time());
        //金额 收入为+（橙色） 支出为-（蓝色）
        TextView tv_money = holder.getView(R.id.tv_money_itemal);
        // Only the exact string "1" counts as income. Null or any other value shows as an expense:
        // for example, add_sub "0" with amount "20" shows "-20元" in blue.
        if (TextUtils.equals(item.getAdd_sub(), "1")) {
            tv_money.setTextColor(baseContext.getResources().getColor(R.color.base_org));
            tv_money.setText("+" + item.getAmount() + "元");
        } else {
            tv_money.setTextColor(baseContext.getResources().getColor(R.color.text_blue));
            tv_money.setText("-" + item.getAmount() + "元");
        }
        if (type == 1) {
            holder.setText(R.id.tv_state_itemal, "余额：" + item.getAccount_left());
        } else {
            //提现状态，失败时带上原因
            String str_state = item.getW_status() == null ? "" : item.getW_status();
            if (!TextUtils.isEmpty(item.getCause())) {
                str_state = str_state + "（" + item.getCause() + "）";
            }
            holder.setText(R.id.tv_state_itemal, str_state);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(baseContext, AccountDetail_A.class);
                // Passing the record as an extra works because `AccountListBeansM` is
                // Serializable.
                intent.putExtra("DataInfo", item);
                intent.putExtra("Type", type);
                baseContext.startActivity(intent);
            }
        });
    }
}
