/*
 * Covers the funds screen: the balance, recharge by Alipay (which reports unpaid) and by WeChat
 * (marked paid on the server, then answered through the WeChat entry screen), withdrawal with its
 * input checks and pay-password dialog, and the paged records with an item's detail. funds opens
 * the screen from the Me tab and is also used by SettingTest. recharge types an amount, picks the
 * pay channel in the pay dialog and pays.
 */
package com.selbelor.beerepair_worker.ui.fg04.MyAccount;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.selbelor.beerepair_worker.MeHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.ui.MainActivity;
import com.selbelor.beerepair_worker.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyAccountTest extends MeHarness {

    /** Logs in and opens 我的资金 from the Me tab. */
    public static MyAccount_A funds(String phone) {
        MainActivity main = meTab(phone);
        click(main, R.id.lay_allmoney_fg04);
        return launch(MyAccount_A.class, opened(MyAccount_A.class));
    }

    /** The pay dialog shown last (the Alipay SDK shows its own loading dialog from its thread meanwhile). */
    private static Dialog payDialog() {
        // Scans the shown dialogs from the newest back and returns the first PayDialog, so dialogs
        // shown after it are skipped; with none found it throws an AssertionError.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof MyAccount_A.PayDialog) return shown.get(i);
        }
        throw new AssertionError("no pay dialog");
    }

    private static void recharge(MyAccount_A a, String amount, boolean wechat) {
        type(a, R.id.et_money_ma, amount);
        click(a, R.id.btn_recharge_ma);
        // Alipay is the default channel, so only WeChat needs a tap in the dialog.
        if (wechat) payDialog().findViewById(R.id.lay_wx_dialogp).performClick();
        payDialog().findViewById(R.id.btn_pay_dialogp).performClick();
        settle();
    }

    /** The balance; recharge checks; Alipay answers unpaid; a WeChat payment made paid reloads the balance. */
    @Test
    public void fundsRechargeByAlipayAndWechat() throws Exception {
        MyAccount_A a = funds(PHONE);
        // The seeded balance is 350.00, so later balances are easy to work out: 380.00 after a 30
        // recharge, 250.00 after a 100 withdrawal.
        assertEquals("350.00", text(a, R.id.tv_money_ma));
        assertTrue(text(a, R.id.tv_note_ma).startsWith("温馨提示\n"));

        click(a, R.id.btn_recharge_ma);
        assertEquals("请输入充值金额！", ShadowToast.getTextOfLatestToast());
        // With no amount, no pay dialog is opened at all.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MyAccount_A.PayDialog);

        type(a, R.id.et_money_ma, "20");
        click(a, R.id.btn_recharge_ma);
        // The dialog shows the amount parsed as a number, so "20" is shown as "20.0".
        assertEquals("20.0", text(payDialog().getWindow().getDecorView(), R.id.tv_money_dialogp));
        payDialog().findViewById(R.id.btn_pay_dialogp).performClick();   // 支付宝, the default
        settle();
        // Polls for up to 15 seconds, idling the main looper every 10 ms, until the 支付失败 toast
        // appears.
        for (long end = System.currentTimeMillis() + 15000; !"支付失败".equals(ShadowToast.getTextOfLatestToast())
                && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();      // the SDK answers on the app's pay thread
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // An unpaid Alipay attempt leaves the balance unchanged.
        assertEquals("350.00", text(a, R.id.tv_money_ma));

        recharge(a, "30", true);
        // Marks the pending recharge as paid on the server, so the reload triggered by the WeChat
        // answer sees 350 + 30 = 380.
        assertTrue(server.markRechargePaid(PHONE));
        PayResp resp = new PayResp();                    // WeChat hands its result back to the app's entry screen
        resp.errCode = PayResp.ErrCode.ERR_OK;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://pay";
        args.bundle = b;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The entry screen finishes itself after handling the result.
        assertTrue(launch(WXPayEntryActivity.class, opened(WXPayEntryActivity.class)).isFinishing());
        assertEquals("380.00", text(a, R.id.tv_money_ma));
    }

    /** The checks, the pay-password dialog, worker/withdraw, the balance reloaded, 提现进度 and the records. */
    @Test
    public void withdrawWithPayPassword() {
        MyAccount_A a = funds(PHONE);
        click(a, R.id.btn_getmoney_ma);
        Withdraw_A w = launch(Withdraw_A.class, opened(Withdraw_A.class));
        assertEquals("可提余额：350.00元", text(w, R.id.tv_allowmoney_wd));
        assertEquals("1、到账时间以财务为准\n2、最低提现金额为50.0元", text(w, R.id.tv_note_wd));

        // Each row is account, name, amount and the expected toast; the rows run from empty fields
        // through an amount under the 50 minimum (10) and one over the 350 balance (400).
        String[][] steps = {{"", "", "", "请输入支付宝账户！"}, {"a@b.cn", "", "", "请输入支付宝认证姓名！"},
                {"a@b.cn", "张三", "", "请输入合法的金额!"}, {"a@b.cn", "张三", "10", "最低提现金额为50.0元!"},
                {"a@b.cn", "张三", "400", "不满足提现条件"}, {"a@b.cn", "张三", "100", "提现密码错误"},
                {"a@b.cn", "张三", "100", "提现申请已提交，请等待审核"}};
        for (String[] s : steps) {
            assertFalse(w.isFinishing());
            type(w, R.id.et_account_wd, s[0]);
            type(w, R.id.et_name_wd, s[1]);
            type(w, R.id.et_money_wd, s[2]);
            click(w, R.id.btn_getmoney_wd);
            // Only the 100 amount reaches the pay-password dialog; the row that expects 提现密码错误
            // enters 111111, and the last row enters the right password.
            if (s[2].equals("100")) {                       // the 6-digit pay password, on the dialog's keys
                for (char c : (s[3].startsWith("提现密码") ? "111111" : "123456").toCharArray()) tapInDialog("" + c);
            }
            assertEquals(s[3], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(w.isFinishing());
        // 350 - 100 = 250, so the funds screen reloads its balance after the withdrawal.
        assertEquals("250.00", text(a, R.id.tv_money_ma));

        WithdrawResult_A r = launch(WithdrawResult_A.class, opened(WithdrawResult_A.class));
        assertEquals("提现进度", text(r, R.id.tv_base_title_wi));
        assertEquals("100.0元", text(r, R.id.tv_money_wr));
        click(r, R.id.btn_detail_wr);
        // The detail button asks for the withdrawal records, which are AccountType 2.
        assertEquals(2, opened(AccountList_A.class).getIntExtra("AccountType", 0));
        click(r, R.id.btn_ok_wr);
        assertTrue(r.isFinishing());

        click(w, R.id.tv_base_right);
        AccountList_A list = launch(AccountList_A.class, opened(AccountList_A.class));
        assertEquals("提现明细", text(list, R.id.tv_base_title_wi));
        // The new withdrawal shows as -100.00元 with the state 审核中.
        assertEquals("审核中", text(itemWith(list.findViewById(R.id.rlv_al), "-100.00元"), R.id.tv_state_itemal));
    }

    /** Records by page (load more), an item's detail, and the empty withdrawal list. */
    @Test
    public void recordsByPageAndDetail() {
        MyAccount_A a = funds(PHONE);
        // 350 + 9 × 10 = 440 is the balance after the last recharge, which picks out the newest
        // record below.
        for (int i = 0; i < 9; i++) {                     // 2 seeded records + 9 paid recharges: 2 pages
            recharge(a, "10", false);
            assertTrue(server.markRechargePaid(PHONE));
        }
        click(a, R.id.tv_right_ma);
        AccountList_A list = launch(AccountList_A.class, opened(AccountList_A.class));
        assertEquals("财务明细", text(list, R.id.tv_base_title_wi));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rlv_al);
        assertEquals(10, rv.getAdapter().getItemCount());
        itemWith(rv, "余额：440.00");                    // all 10 on screen: a pull up loads the next page
        for (int i = 0; i < 2; i++) {
            long t = SystemClock.uptimeMillis();
            // A drag from y 300 up to y 50 at x 100, in 10 ms steps, on the refresh layout is a
            // pull up that loads the next page.
            float[] ys = {300, 250, 50, 50};
            int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            for (int k = 0; k < ys.length; k++) {
                list.findViewById(R.id.refresh_al).dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, actions[k], 100, ys[k], 0));
            }
            settle();
            // Both pulls leave 11 items: the first loads the last record, and the second adds
            // nothing once no more pages remain.
            assertEquals(11, rv.getAdapter().getItemCount());
        }
        View top = itemWith(rv, "余额：440.00");
        assertEquals("充值", text(top, R.id.tv_type_itemal));
        assertEquals("+10.00元", text(top, R.id.tv_money_itemal));

        top.performClick();
        AccountDetail_A d = launch(AccountDetail_A.class, opened(AccountDetail_A.class));
        assertEquals("消费详情", text(d, R.id.tv_base_title_wi));
        assertEquals("成功", text(d, R.id.tv_state_ad));
        assertEquals("充值", text(d, R.id.tv_type_ad));
        assertEquals("+10.00元", text(d, R.id.tv_payout_ad));
        assertEquals("440.00", text(d, R.id.tv_balance_ad));

        // Opened straight with AccountType 2, and the test expects this worker's withdrawal list
        // to be empty, so the empty layout is shown.
        AccountList_A none = launch(AccountList_A.class, new Intent().putExtra("AccountType", 2));
        assertEquals(View.VISIBLE, none.findViewById(R.id.lay_total_empty).getVisibility());
    }
}
