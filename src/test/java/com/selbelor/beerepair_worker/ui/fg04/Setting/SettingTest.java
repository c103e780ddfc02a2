/*
 * Covers the settings screen and the password flows it leads to. The first test seeds Glide's disk
 * cache, checks where each row leads, toggles push through JPush, clears the cache, runs the
 * version check against a published update, then logs out. Others change the login password, set a
 * first pay password from the funds screen by SMS code, and open help articles. pref reads the
 * app's stored preference strings.
 */
package com.selbelor.beerepair_worker.ui.fg04.Setting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.selbelor.beerepair_worker.MeHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseWeb_A;
import com.selbelor.beerepair_worker.ui.MainActivity;
import com.selbelor.beerepair_worker.ui.fg04.MyAccount.MyAccount_A;
import com.selbelor.beerepair_worker.ui.fg04.MyAccount.Withdraw_A;
import com.selbelor.beerepair_worker.ui.login.Login_A;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.selbelor.beerepair_worker.ui.fg04.MyAccount.MyAccountTest.funds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingTest extends MeHarness {

    /**
     * Reads a string preference of the application through PreferencesUtils.
     */
    private static String pref(String key) {
        return PreferencesUtils.getString(RuntimeEnvironment.getApplication(), key);
    }

    /** The rows, the push switch, the picture cache, the version check, then logging out (the 接单 switch:
     *  MainActivityTest). */
    @Test
    public void settingsSwitchesCacheVersionAndLogout() throws Exception {
        for (Field f : new Field[]{Glide.class.getDeclaredField("glide"),     // one Glide and one disk cache a process:
                DiskLruCacheWrapper.class.getDeclaredField("wrapper")}) {    // not those of the last test's application
            f.setAccessible(true);
            f.set(null, null);
        }
        // A 2048-byte file in Glide's photo cache makes the cache size non-zero, so it is shown in
        // KB before clearing.
        File cached = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "picture.0");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        click(meTab(PHONE), R.id.lay_setting_fg04);
        Setting_A s = launch(Setting_A.class, opened(Setting_A.class));
        assertEquals("当前版本1.0", text(s, R.id.tv_version_set));
        assertTrue(text(s, R.id.tv_cache_set).endsWith("KB"));     // the pictures shown so far and ours

        // Each row pairs a layout id with the screen its click should open.
        Object[][] rows = {{R.id.lay_loginpw_set, ChangeLoginPW_A.class}, {R.id.lay_paypw_set, ChangePayPWS1_A.class},
                {R.id.lay_aboutus_set, BaseWeb_A.class}, {R.id.lay_feedback_set, FeedBack_A.class},
                {R.id.lay_help_set, HelpCenter_A.class}};
        for (Object[] row : rows) {
            click(s, (Integer) row[0]);
            Intent i = opened((Class<?>) row[1]);
            // The pay-password row opens step one with PayPWType 2, and the about row opens the
            // web screen with WebType 2.
            if (row[1] == ChangePayPWS1_A.class) assertEquals(2, i.getIntExtra("PayPWType", 0));
            if (row[1] == BaseWeb_A.class) assertEquals(2, i.getIntExtra("WebType", 0));
        }

        click(s, R.id.switch_tuisong_set);
        // Push off stores "-1" under UserISJPush and stops JPush; on again stores "1" and resumes
        // it.
        assertEquals("-1", pref("UserISJPush"));
        assertTrue(JPushInterface.isPushStopped(s));
        click(s, R.id.switch_tuisong_set);
        assertEquals("1", pref("UserISJPush"));
        assertFalse(JPushInterface.isPushStopped(s));

        click(s, R.id.lay_clearcache_set);
        tapInDialog("确定");
        // The label reads 0.0B at once, but the file can still exist, so the loop waits up to 5
        // seconds (500 × 10 ms) for it to go.
        assertEquals("0.0B", text(s, R.id.tv_cache_set));
        for (int i = 0; i < 500 && cached.exists(); i++) Thread.sleep(10);
        assertFalse(cached.exists());

        click(s, R.id.lay_version_set);
        // Before an update is published the check reports that the app is up to date.
        assertEquals("恭喜您已经是最新版本了！", ShadowToast.getTextOfLatestToast());
        // Publishes a newer version 1.1 with release notes and a download link.
        server.publishVersion("1.1", false, "<p>修复问题</p>", "http://example.com/worker.apk");
        click(s, R.id.lay_version_set);
        // A newer version shows the tag next to the version row.
        assertEquals(View.VISIBLE, s.findViewById(R.id.img_tag_version_set).getVisibility());
        tapInDialog("立即更新");
        // The update button starts an intent whose data is the published download link.
        assertEquals("http://example.com/worker.apk", nextStarted().getDataString());

        Setting_A again = launch(Setting_A.class, null);
        click(again, R.id.tv_exit_set);
        tapInDialog("确定");
        Intent out = opened(Login_A.class);
        // Logging out opens the login screen with Login_Type "2".
        assertEquals("2", out.getStringExtra("Login_Type"));
        Login_A login = launch(Login_A.class, out);
        assertTrue(again.isFinishing());
        // The token is cleared both in the app's preferences and on the server.
        assertEquals("", pref("Token"));
        assertEquals("", server.workerState(PHONE).get("token").getAsString());
        // The login screen keeps the logged-out phone filled in.
        assertEquals(PHONE, text(login, R.id.et_tel_login));
    }

    /** The checks, user_common/modifyLoginPass, then logged out; the new password logs in. */
    @Test
    public void changeLoginPasswordLogsOut() {
        login(PHONE, PASSWORD);
        ChangeLoginPW_A c = launch(ChangeLoginPW_A.class, null);
        assertEquals("修改登录密码", text(c, R.id.tv_base_title_wi));
        // Each row is old, new and repeated password and the expected toast; the rows run from
        // empty fields through a too-short password (6543), a mismatch and a wrong old password to
        // the success.
        String[][] steps = {{"", "", "", "请输入旧密码"}, {PASSWORD, "", "", "请输入新密码"},
                {PASSWORD, "654321", "", "请再次输入新密码"}, {PASSWORD, "6543", "6543", c.getString(R.string.checkpw)},
                {PASSWORD, "654321", "654320", "两次输入密码不一致"}, {"111111", "654321", "654321", "原密码错误"},
                {PASSWORD, "654321", "654321", "密码修改成功，请重新登录"}};
        for (String[] s : steps) {
            assertFalse(c.isFinishing());
            type(c, R.id.et_pw1_clp, s[0]);
            type(c, R.id.et_pw2_clp, s[1]);
            type(c, R.id.et_pw3_clp, s[2]);
            click(c, R.id.btn_save_clp);
            assertEquals(s[3], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(c.isFinishing());
        // A password change opens the login screen with Login_Type "1", not the "2" of a plain
        // logout.
        assertEquals("1", opened(Login_A.class).getStringExtra("Login_Type"));
        assertEquals("", pref("Token"));
        assertEquals("", server.workerState(PHONE).get("token").getAsString());

        // Only the new password is used here, and opening MainActivity shows that it logs in.
        login(PHONE, "654321");
        opened(MainActivity.class);
    }

    /** From the funds: no pay password yet → set it by a code to the stored phone, then 提现 opens the withdrawal. */
    @Test
    public void setPayPasswordFromFunds() throws Exception {
        // A newly registered worker, who has no pay password yet.
        registerWorker("13900000009");
        MyAccount_A a = funds("13900000009");
        click(a, R.id.btn_getmoney_ma);
        // With no pay password, 提现 asks first, and the confirm opens the pay-password setup.
        tapInDialog("确定");
        ChangePayPWS1_A s1 = launch(ChangePayPWS1_A.class, opened(ChangePayPWS1_A.class));
        assertEquals("设置提现密码", text(s1, R.id.tv_base_title_wi));
        // Step one shows the stored phone masked; the code is sent to that phone.
        assertEquals("139****0009", text(s1, R.id.tv_tel_cpp));

        click(s1, R.id.btn_cpp);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        type(s1, R.id.et_yzm_cpp, "000000");
        click(s1, R.id.btn_cpp);
        assertEquals("验证码不正确！", ShadowToast.getTextOfLatestToast());
        click(s1, R.id.tv_getyzm_cpp);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // After a code is sent, the get-code label counts down from 60 seconds.
        assertEquals("60秒后继续", text(s1, R.id.tv_getyzm_cpp));
        // Idling the main looper for 60 seconds runs the countdown out, and the label returns to
        // 获取验证码.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("获取验证码", text(s1, R.id.tv_getyzm_cpp));

        type(s1, R.id.et_yzm_cpp, server.verifyCode("13900000009", 3));
        click(s1, R.id.btn_cpp);
        ChangePayPWS2_A s2 = launch(ChangePayPWS2_A.class, opened(ChangePayPWS2_A.class));
        assertEquals("设置提现密码", text(s2, R.id.tv_base_title_wi));
        // An empty PIN and a five-digit PIN do not complete the setup; only the six-digit 654321
        // does.
        for (String pin : new String[]{"", "65432", "654321"}) {
            type(s2, R.id.lay_pw2_cpp, pin);
            click(s2, R.id.btn_next_pps);
        }
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        // Both setup screens finish after success.
        assertTrue(s2.isFinishing());
        assertTrue(s1.isFinishing());
        assertEquals("654321", server.workerState("13900000009").get("pay_pass").getAsString());
        assertEquals("1", pref("PayPass"));                         // a marker, not the password

        // With a pay password set, 提现 now opens the withdrawal directly.
        click(a, R.id.btn_getmoney_ma);
        opened(Withdraw_A.class);
    }

    /** Articles from common/content (type 3); a tap opens it in BaseWeb_A (type 3). */
    @Test
    public void helpCentreOpensArticles() {
        login(PHONE, PASSWORD);
        HelpCenter_A h = launch(HelpCenter_A.class, null);
        RecyclerView rv = (RecyclerView) h.findViewById(R.id.rlv_help);
        // The help list holds the three articles of content type 3.
        assertEquals(3, rv.getAdapter().getItemCount());
        tapInList(rv, "如何提现？");
        Intent web = opened(BaseWeb_A.class);
        assertEquals(3, web.getIntExtra("WebType", 0));
        // The tapped article's title and content travel to the web screen in the intent, which
        // shows the title in its bar.
        assertEquals("如何提现？", web.getStringExtra("Web_Title"));
        assertFalse(web.getStringExtra("Web_Content").isEmpty());
        assertEquals("如何提现？", text(launch(BaseWeb_A.class, web), R.id.tv_base_title_wi));
    }
}
