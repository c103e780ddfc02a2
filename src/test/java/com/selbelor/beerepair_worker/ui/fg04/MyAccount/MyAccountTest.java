package com.selbelor.beerepair_worker.ui.fg04.MyAccount;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbelor.beerepair_worker.AppHarness;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyAccountTest extends AppHarness {

    /** Logs in, opens the 我的 tab of the main screen, taps a row and gives what it starts. */
    public static Intent fromMine(int row, Class<?> cls) {
        login(PHONE, PASSWORD);
        MainActivity main = launch(MainActivity.class, started(MainActivity.class));
        click(main, R.id.rb_main_check_04);
        click(main, row);
        return started(cls);
    }

    /** The next started screen of this class (other starts, such as permission requests, are passed over). */
    public static Intent started(Class<?> cls) {
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view showing this text inside the latest dialog. */
    public static void tapInDialog(String label) {
        View v = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        assertNotNull(label, v);
        v.performClick();
        settle();
    }

    private static View withText(View v, String label) {
        if (v instanceof TextView && v.hasOnClickListeners() && label.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The pay dialog last shown (the Alipay SDK shows its own loading dialog from its thread meanwhile). */
    private static Dialog payDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof MyAccount_A.PayDialog) return shown.get(i);
        }
        throw new AssertionError("no pay dialog");
    }

    private static void recharge(MyAccount_A a, String amount, boolean wechat) {
        type(a, R.id.et_money_ma, amount);
        click(a, R.id.btn_recharge_ma);
        if (wechat) payDialog().findViewById(R.id.lay_wx_dialogp).performClick();
        payDialog().findViewById(R.id.btn_pay_dialogp).performClick();
        settle();
    }

    /** The main looper runs until this toast shows (the Alipay SDK answers on its own thread). */
    private static void awaitToast(String toast) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (toast.equals(ShadowToast.getTextOfLatestToast())) return;
        }
        throw new AssertionError("no toast " + toast + ", last " + ShadowToast.getTextOfLatestToast());
    }

    /** E1: the balance; recharge checks; Alipay answers unpaid; a WeChat payment made paid reloads the balance. */
    @Test
    public void fundsRechargeByAlipayAndWechat() throws Exception {
        MyAccount_A a = launch(MyAccount_A.class, fromMine(R.id.lay_allmoney_fg04, MyAccount_A.class));
        assertEquals("350.00", text(a, R.id.tv_money_ma));
        assertTrue(text(a, R.id.tv_note_ma).startsWith("温馨提示\n"));

        click(a, R.id.btn_recharge_ma);
        assertEquals("请输入充值金额！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        type(a, R.id.et_money_ma, "20");
        click(a, R.id.btn_recharge_ma);
        assertEquals("20.0", ((TextView) payDialog().findViewById(R.id.tv_money_dialogp)).getText());
        payDialog().findViewById(R.id.btn_pay_dialogp).performClick();   // 支付宝, the default
        settle();
        awaitToast("支付失败");
        assertEquals("350.00", text(a, R.id.tv_money_ma));

        recharge(a, "30", true);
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
        assertTrue(launch(WXPayEntryActivity.class, started(WXPayEntryActivity.class)).isFinishing());
        assertEquals("380.00", text(a, R.id.tv_money_ma));
        assertEquals("380.00", server.workerState(PHONE).get("account").getAsBigDecimal().setScale(2).toPlainString());
    }

    /** E2 and E5: the checks, the pay-password dialog, worker/withdraw, the balance reloaded, 提现进度 and the records. */
    @Test
    public void withdrawWithPayPassword() {
        MyAccount_A a = launch(MyAccount_A.class, fromMine(R.id.lay_allmoney_fg04, MyAccount_A.class));
        click(a, R.id.btn_getmoney_ma);
        Withdraw_A w = launch(Withdraw_A.class, started(Withdraw_A.class));
        assertEquals("可提余额：350.00元", text(w, R.id.tv_allowmoney_wd));
        assertEquals("1、到账时间以财务为准\n2、最低提现金额为50.0元", text(w, R.id.tv_note_wd));

        String[][] steps = {{"", "", "", "请输入支付宝账户！"}, {"a@b.cn", "", "", "请输入支付宝认证姓名！"},
                {"a@b.cn", "张三", "", "请输入合法的金额!"}, {"a@b.cn", "张三", "10", "最低提现金额为50.0元!"},
                {"a@b.cn", "张三", "400", "不满足提现条件"}};
        for (String[] s : steps) {
            type(w, R.id.et_account_wd, s[0]);
            type(w, R.id.et_name_wd, s[1]);
            type(w, R.id.et_money_wd, s[2]);
            click(w, R.id.btn_getmoney_wd);
            assertEquals(s[3], ShadowToast.getTextOfLatestToast());
        }
        type(w, R.id.et_money_wd, "100");
        for (String pin : new String[]{"111111", "123456"}) {
            click(w, R.id.btn_getmoney_wd);
            for (char c : pin.toCharArray()) tapInDialog("" + c);
            if (pin.equals("111111")) {
                assertEquals("提现密码错误", ShadowToast.getTextOfLatestToast());
                assertFalse(w.isFinishing());
            }
        }
        assertEquals("提现申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(w.isFinishing());
        assertEquals("250.00", text(a, R.id.tv_money_ma));

        WithdrawResult_A r = launch(WithdrawResult_A.class, started(WithdrawResult_A.class));
        assertEquals("提现进度", text(r, R.id.tv_base_title_wi));
        click(r, R.id.btn_detail_wr);
        assertEquals("查看明细！", ShadowToast.getTextOfLatestToast());
        click(r, R.id.btn_ok_wr);
        assertEquals("我知道了！", ShadowToast.getTextOfLatestToast());

        click(w, R.id.tv_base_right);
        AccountList_A list = launch(AccountList_A.class, started(AccountList_A.class));
        assertEquals("提现明细", text(list, R.id.tv_base_title_wi));
        View row = row(list, 0);
        assertEquals("-100.00元", ((TextView) row.findViewById(R.id.tv_money_itemal)).getText());
        assertEquals("审核中", ((TextView) row.findViewById(R.id.tv_state_itemal)).getText());
    }

    private static View row(AccountList_A list, int pos) {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rlv_al);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    /** E3 and E4: records by page (refresh and load more), an item's detail, and the empty withdrawal list. */
    @Test
    public void recordsByPageAndDetail() throws Exception {
        MyAccount_A a = launch(MyAccount_A.class, fromMine(R.id.lay_allmoney_fg04, MyAccount_A.class));
        for (int i = 0; i < 9; i++) {                     // 2 seeded records + 9 paid recharges: 2 pages
            recharge(a, "10", false);
            assertTrue(server.markRechargePaid(PHONE));
        }
        click(a, R.id.tv_right_ma);
        AccountList_A list = launch(AccountList_A.class, started(AccountList_A.class));
        assertEquals("财务明细", text(list, R.id.tv_base_title_wi));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rlv_al);
        assertEquals(10, rv.getAdapter().getItemCount());
        for (int expected : new int[]{11, 11}) {
            row(list, 0);                                 // the whole list on screen: pulling up loads more
            swipeUp(list.findViewById(R.id.refresh_al));
            assertEquals(expected, rv.getAdapter().getItemCount());
        }
        View top = row(list, 0);
        assertEquals("充值", ((TextView) top.findViewById(R.id.tv_type_itemal)).getText());
        assertEquals("+10.00元", ((TextView) top.findViewById(R.id.tv_money_itemal)).getText());
        assertEquals("余额：440.00", ((TextView) top.findViewById(R.id.tv_state_itemal)).getText());

        top.performClick();
        AccountDetail_A d = launch(AccountDetail_A.class, started(AccountDetail_A.class));
        assertEquals("消费详情", text(d, R.id.tv_base_title_wi));
        assertEquals("成功", text(d, R.id.tv_state_ad));
        assertEquals("充值", text(d, R.id.tv_type_ad));
        assertEquals("+10.00元", text(d, R.id.tv_payout_ad));
        assertEquals("440.00", text(d, R.id.tv_balance_ad));

        AccountList_A none = launch(AccountList_A.class, new Intent().putExtra("AccountType", 2));
        assertEquals(View.VISIBLE, none.findViewById(R.id.lay_total_empty).getVisibility());
    }

    private static void swipeUp(View v) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {300, 250, 50, 50};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
        }
        settle();
    }
}
