/*
 * Exercises the login screen and the screens it leads to against the fake server. The flows are
 * phone-and-password login, WeChat and QQ sign-in with the user set through
 * ShareSDK.setSignedInUser, Alipay through its real SDK, registration, password reset, phone
 * binding, the bind result screen and forced logout. Each test drives the views, reads the toast
 * or the next started intent, and checks what ended up in preferences or in the server's worker
 * state. Third-party sign-ins run on their own thread, so those taps go through tapAndWait, which
 * polls until something answers.
 */
package com.selbelor.beerepair_worker.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbelor.beerepair_worker.AppHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseWeb_A;
import com.selbelor.beerepair_worker.ui.MainActivity;
import com.selbelor.beerepair_worker.ui.fg04.Setting.FeedBack_A;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.selbelor.beerepair_worker.utils.jiami.MD5Utils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import static com.selbelor.beerepair_worker.MeHarness.text;
import static com.selbelor.beerepair_worker.MeHarness.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppHarness {

    /**
     * Clears both third-party users after each test, so a user set in one test cannot sign in
     * during the next.
     */
    @After
    public void signOutThirdParty() {
        ShareSDK.setSignedInUser(Wechat.NAME, null, null, null);
        ShareSDK.setSignedInUser(QQ.NAME, null, null, null);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types into a field and taps the button; returns the toast that answered. */
    private static String typeAndTap(Activity screen, int field, String text, int button) {
        type(screen, field, text);
        click(screen, button);
        return toast();
    }

    /** The text of BaseActivity.ShowImgDialog's picture toast. */
    private static String imgToast() {
        // The picture toast uses a custom view, and its text sits in the second child of that view
        // group.
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1)).getText().toString();
    }

    private static void assertScreen(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    private static Login_A openLogin() {
        // Login_Type "1" is the ordinary entry; the tests below also use "2" after a logout and
        // see "3" after a forced logout.
        return launch(Login_A.class, new Intent().putExtra("Login_Type", "1"));
    }

    /** Taps a login button whose work runs on its own thread; waits for its toast or next screen. */
    private static Intent tapAndWait(Login_A login, int id) throws InterruptedException {
        // Counts the toasts before the tap, so a new one can be told from one already shown.
        int toasts = ShadowToast.shownToastCount();
        click(login, id);
        // Runs up to 1000 rounds 10 ms apart, about ten seconds, letting the main looper run
        // before each check. It returns the started intent, or null when only a toast came.
        for (int i = 0; i < 1000; i++) {
            settle();
            Intent next = nextStarted();
            if (next != null || ShadowToast.shownToastCount() > toasts) return next;
            Thread.sleep(10);
        }
        throw new AssertionError("no answer");
    }

    /** The checks, a wrong password (the server's msg), then the profile stored and the main screen. */
    @Test
    public void logInWithPhoneAndPassword() {
        Login_A login = openLogin();
        click(login, R.id.btn_login);
        // With both fields empty the phone is checked first, and each later call fills one more
        // field, so the toasts show the checks in order.
        assertEquals("请输入您的手机号！", toast());
        assertEquals("请输入您的登录密码！", typeAndTap(login, R.id.et_tel_login, PHONE, R.id.btn_login));
        // A two-character password gets the checkpw string resource as its message.
        assertEquals(login.getString(R.string.checkpw), typeAndTap(login, R.id.et_pw_login, "12", R.id.btn_login));
        assertEquals("账号或密码错误", typeAndTap(login, R.id.et_pw_login, "654321", R.id.btn_login));
        assertNull(nextStarted());
        assertFalse(LUtils.isLogin(login));

        assertEquals("登录成功", typeAndTap(login, R.id.et_pw_login, PASSWORD, R.id.btn_login));
        assertScreen(MainActivity.class, nextStarted());
        assertTrue(login.isFinishing());
        // The stored token is the one the server issued for this worker.
        assertEquals(server.workerState(PHONE).get("token").getAsString(), PreferencesUtils.getString(login, "Token"));
        assertEquals("1", PreferencesUtils.getString(login, "UserID"));
        assertEquals("张师傅", PreferencesUtils.getString(login, "UserNickName"));
        assertEquals(2, PreferencesUtils.getInt(login, "Auth_Status"));
        // Service types are kept as a list, and this worker's zones as a single entry.
        assertEquals("[家电维修, 水电维修]", PreferencesUtils.getList2(login, "UserServiceType").toString());
        assertEquals(1, PreferencesUtils.getList2(login, "UserServiceZone").size());
    }

    /** A new WeChat user is logged in by the id and asked to bind a phone; nobody signed in to QQ: nothing. */
    @Test
    public void weChatLoginOfANewUserAsksForAPhone() throws Exception {
        Login_A login = openLogin();
        ShareSDK.setSignedInUser(Wechat.NAME, "wx-openid-7", "微信师傅", "https://bee.example/wx.png");
        // The WeChat id is new to the server, so login goes to BindTel_A with LoginType 2 while
        // the login screen stays open.
        Intent bind = tapAndWait(login, R.id.lay_wx_login);
        assertScreen(BindTel_A.class, bind);
        assertEquals(2, bind.getIntExtra("LoginType", 0));
        assertFalse(login.isFinishing());
        assertEquals("微信师傅", PreferencesUtils.getString(login, "UserNickName"));
        // A token is stored even before a phone is bound.
        assertFalse(PreferencesUtils.getString(login, "Token").isEmpty());

        // Nobody is signed in to QQ, so there is no toast or screen to wait for. Instead, the test
        // joins each thread the tap started whose name begins with Thread-, up to 5 s each, then
        // checks that nothing opened.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        click(login, R.id.lay_qq_login);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("Thread-")) t.join(5000);   // the app's sign-in thread
        }
        settle();
        assertNull(nextStarted());
    }

    /** The real Alipay SDK, with no Alipay app here, answers by itself (resultStatus 4000): 登录失败. */
    @Test
    public void alipayLoginFailsWithoutAlipay() throws Exception {
        Login_A login = openLogin();
        // tapAndWait returns null here because the answer is a toast.
        assertNull(tapAndWait(login, R.id.lay_alipay_login));
        assertEquals("登录失败", toast());
        assertFalse(LUtils.isLogin(login));
    }

    /** From the login screen: the checks, the agreement, a wrong code, the code's countdown, then registered. */
    @Test
    public void registerFromTheLoginScreen() {
        Login_A login = openLogin();
        click(login, R.id.tv_register_login);
        Register_A reg = launch(Register_A.class, nextStarted());
        assertEquals("注册账号", text(reg, R.id.tv_base_title_wi));
        click(reg, R.id.lay_protocol);
        Intent web = nextStarted();
        assertScreen(BaseWeb_A.class, web);
        // The agreement opens with WebType 1; the ad link in WelComeTest opens with 101.
        assertEquals(1, web.getIntExtra("WebType", 0));

        click(reg, R.id.tv_getyzm_reg);
        assertEquals("请输入您的电话号码！", toast());
        // Ten digits fail the phone format check.
        assertEquals("请输入正确的电话号码!", typeAndTap(reg, R.id.et_tel_reg, "1290000000", R.id.btn_reg));
        String phone = "13900000003";
        assertEquals("请输入短信验证码", typeAndTap(reg, R.id.et_tel_reg, phone, R.id.btn_reg));
        assertEquals("请输入您的密码", typeAndTap(reg, R.id.et_yzm_reg, "000000", R.id.btn_reg));
        // Five characters fail the password check, and six pass at the next step.
        assertEquals(reg.getString(R.string.checkpw), typeAndTap(reg, R.id.et_pw_reg, "abc12", R.id.btn_reg));
        type(reg, R.id.et_pw_reg, "abc123");
        click(reg, R.id.btn_reg);
        // 000000 is not the code the server issued, so registration is refused and the screen
        // stays open.
        assertEquals("验证码错误", imgToast());
        assertFalse(reg.isFinishing());

        TextView getCode = reg.findViewById(R.id.tv_getyzm_reg);
        click(reg, R.id.tv_getyzm_reg);
        assertEquals("验证码已发送", toast());
        // The button shows a 60 s countdown and stops taking taps; after the looper runs 60 s, it
        // reads 获取验证码 again.
        assertEquals("60秒后继续", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("获取验证码", getCode.getText().toString());

        // The second argument matches the screen: 1 here, 2 in the reset test and 4 when binding.
        type(reg, R.id.et_yzm_reg, server.verifyCode(phone, 1));
        click(reg, R.id.btn_reg);
        assertEquals("注册成功", imgToast());
        Intent result = nextStarted();
        assertScreen(BindResult_A.class, result);
        assertEquals(2, result.getIntExtra("Type", 0));
        assertTrue(reg.isFinishing());
        // Registration hands the phone back to the login screen, which is still open.
        assertEquals(phone, text(login, R.id.et_tel_login));
        // The server stores the password as MD5Utils.md5Password of what was typed.
        assertEquals(MD5Utils.md5Password("abc123"), server.workerState(phone).get("password").getAsString());
    }

    /** After a logout the phone is filled in; the checks, a wrong code, then the new password works, the old not. */
    @Test
    public void resetForgottenPassword() {
        login(PHONE, PASSWORD);
        nextStarted();
        // Login_Type "2" after a logout; the phone stays stored, as the reset form's filled field
        // shows.
        Login_A login = launch(Login_A.class, new Intent().putExtra("Login_Type", "2"));
        click(login, R.id.tv_resetpw_login);
        ResetPW_A reset = launch(ResetPW_A.class, nextStarted());
        assertEquals("忘记密码", text(reset, R.id.tv_base_title_wi));
        assertEquals(PHONE, text(reset, R.id.et_tel_rp));
        click(reset, R.id.btn_reg);
        assertEquals("请输入您的短信验证码！", toast());
        assertEquals("请输入您的新密码！", typeAndTap(reset, R.id.et_yzm_rp, "1", R.id.btn_reg));
        assertEquals("请再次输入您的新密码！", typeAndTap(reset, R.id.et_pw1_rp, "abc123", R.id.btn_reg));
        // Three characters fail the length check before the two entries are compared.
        assertEquals(reset.getString(R.string.checkpw), typeAndTap(reset, R.id.et_pw2_rp, "abc", R.id.btn_reg));
        assertEquals("两次密码不一致！", typeAndTap(reset, R.id.et_pw2_rp, "abc124", R.id.btn_reg));
        // With matching passwords the code is checked next, and "1" is wrong.
        assertEquals("验证码错误", typeAndTap(reset, R.id.et_pw2_rp, "abc123", R.id.btn_reg));
        assertFalse(reset.isFinishing());

        click(reset, R.id.tv_getyzm_rp);
        assertEquals("60秒后继续", text(reset, R.id.tv_getyzm_rp));
        assertEquals("密码重置成功，请重新登录", typeAndTap(reset, R.id.et_yzm_rp, server.verifyCode(PHONE, 2), R.id.btn_reg));
        assertTrue(reset.isFinishing());

        login(PHONE, PASSWORD);
        // The old password is now refused.
        assertEquals("账号或密码错误", toast());
        login(PHONE, "abc123");
        assertScreen(MainActivity.class, nextStarted());
    }

    /** The checks and the code, then a QQ user binds a phone that has an account: its id moves onto it. */
    @Test
    public void bindPhoneAfterQQLogin() throws Exception {
        Login_A login = openLogin();
        ShareSDK.setSignedInUser(QQ.NAME, "qq-42", "QQ师傅", "https://bee.example/qq.png");
        Intent to = tapAndWait(login, R.id.lay_qq_login);
        // QQ sign-in passes LoginType 3, where WeChat passes 2.
        assertEquals(3, to.getIntExtra("LoginType", 0));
        BindTel_A bind = launch(BindTel_A.class, to);
        assertEquals("绑定手机号", text(bind, R.id.tv_base_title_wi));
        click(bind, R.id.tv_getyzm_bind);
        assertEquals("请输入您的电话号码！", toast());
        assertEquals("请输入正确的电话号码!", typeAndTap(bind, R.id.et_tel_bind, "1380000", R.id.btn_bind));
        // A valid phone without a code stops at the code check.
        assertEquals("请输入短信验证码", typeAndTap(bind, R.id.et_tel_bind, PHONE, R.id.btn_bind));

        click(bind, R.id.tv_getyzm_bind);
        assertEquals("60秒后继续", text(bind, R.id.tv_getyzm_bind));
        assertEquals("绑定成功", typeAndTap(bind, R.id.et_yzm_bind, server.verifyCode(PHONE, 4), R.id.btn_bind));
        assertScreen(MainActivity.class, nextStarted());  // the account is certified: no result screen
        assertTrue(bind.isFinishing());
        assertTrue(login.isFinishing());
        // The QQ id now sits on the existing account, user 1, so the next QQ login needs no
        // binding.
        assertEquals("qq-42", server.workerState(PHONE).get("qq_id").getAsString());
        assertEquals("1", PreferencesUtils.getString(bind, "UserID"));

        login = launch(Login_A.class, new Intent().putExtra("Login_Type", "2"));   // logged out, next time by the id
        assertScreen(MainActivity.class, tapAndWait(login, R.id.lay_qq_login));
    }

    /** A new WeChat user binds a new phone → 绑定成功 → completing the profile opens the certification. */
    @Test
    public void bindResultGoesOnToMain() throws Exception {
        ShareSDK.setSignedInUser(Wechat.NAME, "wx-openid-8", "微信师傅", "");
        BindTel_A bind = launch(BindTel_A.class, tapAndWait(openLogin(), R.id.lay_wx_login));
        type(bind, R.id.et_tel_bind, "13900000008");
        click(bind, R.id.tv_getyzm_bind);
        type(bind, R.id.et_yzm_bind, server.verifyCode("13900000008", 4));
        click(bind, R.id.btn_bind);
        Intent to = nextStarted();
        // A newly bound phone gives the result screen Type 1; registration gives it 2.
        assertEquals(1, to.getIntExtra("Type", 0));

        BindResult_A result = launch(BindResult_A.class, to);
        assertEquals("绑定成功", text(result, R.id.tv_base_title_wi));
        assertEquals("恭喜您绑定成功", text(result, R.id.tv_note_br));
        click(result, R.id.btn_supply_br);
        Intent main = nextStarted();
        // Completing the profile opens main with Type 2, and main then starts Certification_A with
        // Type 1.
        assertEquals(2, main.getIntExtra("Type", 0));
        assertTrue(result.isFinishing());
        launch(MainActivity.class, main);
        Intent next;
        while ((next = nextStarted()) != null && next.getComponent() == null) { }   // skips the permission request
        assertScreen(Certification_A.class, next);
        assertEquals(1, next.getIntExtra("Type", 0));

        result = launch(BindResult_A.class, new Intent().putExtra("Type", 2));
        assertEquals("恭喜您注册成功", text(result, R.id.tv_note_br));
        // The title bar's back opens main without a Type extra; the system back also opens main.
        click(result, R.id.img_base_back);
        Intent back = nextStarted();
        assertScreen(MainActivity.class, back);
        assertFalse(back.hasExtra("Type"));
        result = launch(BindResult_A.class, new Intent().putExtra("Type", 2));
        result.onBackPressed();
        assertScreen(MainActivity.class, nextStarted());
    }

    /** Forced offline: the session ends elsewhere; the next reply (-1) brings the login screen, type 3, its dialog. */
    @Test
    public void forcedOfflineBringsLoginWithDialog() {
        login(PHONE, PASSWORD);
        nextStarted();
        // Keeps this device's token, then logs in again with the token cleared, so the server sees
        // a second login for the same account.
        String token = PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "Token");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "Token", "");
        login(PHONE, PASSWORD);                         // the same account logs in on another device
        nextStarted();
        // Puts the old token back, so the next request is made with a session the server has
        // replaced.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "Token", token);   // this phone's session
        FeedBack_A feedback = launch(FeedBack_A.class, null);
        type(feedback, R.id.et_fb, "接单大厅希望能按距离排序");
        click(feedback, R.id.btn_submit_fb);
        Intent offline = nextStarted();
        assertScreen(Login_A.class, offline);
        assertEquals("3", offline.getStringExtra("Login_Type"));

        Login_A login = launch(Login_A.class, offline);
        // The forced-logout notice is a dialog on the login screen, checked by its two texts.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(withText(dialog, "您的帐号在别的设备上登录，您被迫下线！") != null && withText(dialog, "我知道了") != null);
        assertFalse(LUtils.isLogin(login));
        assertTrue(feedback.isFinishing());
        assertEquals(PHONE, text(login, R.id.et_tel_login));
        // The forced-logout login screen opens no further screen on its own.
        assertNull(nextStarted());
    }
}
