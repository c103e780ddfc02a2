package com.selbelor.beerepair_worker.ui.Fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.selbelor.beerepair_worker.AppHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.ui.MainActivity;
import com.selbelor.beerepair_worker.ui.fg04.AppShare.SharePhoto_A;
import com.selbelor.beerepair_worker.ui.fg04.ChangeCertification_A;
import com.selbelor.beerepair_worker.ui.fg04.MyAccount.MyAccount_A;
import com.selbelor.beerepair_worker.ui.fg04.MyMessage.MyMessageMain_A;
import com.selbelor.beerepair_worker.ui.fg04.MyShareMoney_A;
import com.selbelor.beerepair_worker.ui.fg04.PersonInfo.PersonInfo_A;
import com.selbelor.beerepair_worker.ui.fg04.Setting.Setting_A;
import com.selbelor.beerepair_worker.ui.fg04.mycomplaint.MyComplaint_A;
import com.selbelor.beerepair_worker.ui.fg04.safe.SafeApply_A;
import com.selbelor.beerepair_worker.ui.login.ApplyCompanyResult_A;
import com.selbelor.beerepair_worker.ui.login.Certification_A;

import org.junit.Test;

import static com.selbelor.beerepair_worker.MeSteps.dialog;
import static com.selbelor.beerepair_worker.MeSteps.pull;
import static com.selbelor.beerepair_worker.MeSteps.registerWorker;
import static com.selbelor.beerepair_worker.MeSteps.tapInDialog;
import static com.selbelor.beerepair_worker.MeSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class FG_MineTest extends AppHarness {

    /** The Me tab of the main screen the login opens. */
    private static View mine(String phone) {
        login(phone, PASSWORD);
        MainActivity.mIndex = 0;
        MainActivity main = launch(MainActivity.class, nextStarted());
        click(main, R.id.rb_main_check_04);
        while (nextStarted() != null) {
            // the main screen's own requests (location permission) are not the Me tab's
        }
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FG_Mine) {
                return tab.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    private static String text(View main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void click(View main, int id) {
        main.findViewById(id).performClick();
        settle();
    }

    private static void opens(View main, int row, Class<?> screen, Integer type) {
        click(main, row);
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (type != null) {
            assertEquals((int) type, next.getIntExtra("Type", 0));
        }
    }

    /** The certified worker's profile from worker/userCenter, each row's screen, the badge and the service phone. */
    @Test
    public void profileAndRows() {
        View main = mine(PHONE);
        assertEquals("张师傅", text(main, R.id.tv_name_fg04));
        assertEquals("已认证", text(main, R.id.tv_myinfo_fg04));
        assertEquals("已认证", text(main, R.id.tv_bao_fg04));
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_bao_fg04).getVisibility());
        assertEquals("350.00", text(main, R.id.tv_allmoney_fg04));
        assertEquals("10.00", text(main, R.id.tv_mymoney_fg04));
        assertEquals("3", text(main, R.id.tv_counts_itemmsg));

        opens(main, R.id.lay_mymsg_fg04, MyMessageMain_A.class, null);
        assertEquals(View.GONE, main.findViewById(R.id.tv_counts_itemmsg).getVisibility());
        opens(main, R.id.lay_allmoney_fg04, MyAccount_A.class, null);
        opens(main, R.id.lay_mymoney_fg04, MyShareMoney_A.class, null);
        opens(main, R.id.lay_Complaint_fg04, MyComplaint_A.class, null);
        opens(main, R.id.lay_share_fg04, SharePhoto_A.class, null);
        opens(main, R.id.lay_pinfo_fg04, PersonInfo_A.class, null);
        opens(main, R.id.lay_setting_fg04, Setting_A.class, null);
        opens(main, R.id.lay_myinfo_fg04, ChangeCertification_A.class, null);
        click(main, R.id.lay_bx_fg04);
        assertNull(nextStarted());

        click(main, R.id.lay_tel_fg04);
        assertNotNull(withText(dialog(), "是否联系平台？\n400-800-1234"));
        tapInDialog("拨打");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        server.reviewInsurance(PHONE, false, "保单已过期");
        pull(main.findViewById(R.id.refrsh_mine), false);
        assertEquals("认证失败", text(main, R.id.tv_bao_fg04));
        opens(main, R.id.lay_bx_fg04, ApplyCompanyResult_A.class, 2);
        server.reviewCertification(PHONE, false, "身份证照片不清晰");
        pull(main.findViewById(R.id.refrsh_mine), false);
        assertEquals("认证失败", text(main, R.id.tv_myinfo_fg04));
        opens(main, R.id.lay_myinfo_fg04, ApplyCompanyResult_A.class, 1);
    }

    /** Not yet certified: certification opens the form; insurance first asks to certify, then goes there. */
    @Test
    public void uncertifiedWorker() throws Exception {
        registerWorker(server, "13800000077");
        View main = mine("13800000077");
        assertEquals("未认证", text(main, R.id.tv_myinfo_fg04));
        opens(main, R.id.lay_myinfo_fg04, Certification_A.class, 1);

        click(main, R.id.lay_bx_fg04);
        assertNotNull(withText(dialog(), "您还未完成实名认证，是否立即去认证？"));
        tapInDialog("去认证");
        assertEquals(Certification_A.class.getName(), nextStarted().getComponent().getClassName());
        server.reviewCertification("13800000077", true, "");
        pull(main.findViewById(R.id.refrsh_mine), false);
        opens(main, R.id.lay_bx_fg04, SafeApply_A.class, 1);
    }
}
