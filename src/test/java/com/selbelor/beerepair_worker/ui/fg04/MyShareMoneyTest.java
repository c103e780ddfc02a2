/*
 * Checks that a commission record from worker/myCommission is shown as an item titled 分享得佣金 with
 * its +10.00元 amount.
 */
package com.selbelor.beerepair_worker.ui.fg04;

import android.view.View;

import com.selbelor.beerepair_worker.MeHarness;
import com.selbelor.beerepair_worker.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyShareMoneyTest extends MeHarness {

    /** Commission records from worker/myCommission. */
    @Test
    public void commissionRecords() {
        login(PHONE, PASSWORD);
        MyShareMoney_A records = launch(MyShareMoney_A.class, null);
        View item = itemWith(records.findViewById(R.id.rlv_sm), "好友138****0099注册成功");
        assertEquals("分享得佣金", text(item, R.id.tv_title_itemcl));
        assertEquals("+10.00元", text(item, R.id.tv_money1_itemcl));
    }
}
