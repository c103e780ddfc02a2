/*
 * Checks the Me tab for a certified worker. It covers the profile, balance and certification texts
 * loaded from the server and the message badge clearing when messages open. It also checks the
 * screen each row opens, the row that opens nothing, and the confirm dialog that dials the service
 * number.
 */
package com.selbelor.beerepair_worker.ui.Fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.selbelor.beerepair_worker.MeHarness;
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

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class FG_MineTest extends MeHarness {

    /** The certified worker's profile from worker/userCenter, the message badge, each row's screen, the service phone. */
    @Test
    public void profileAndRows() {
        MainActivity main = meTab(PHONE);
        View mine = null;
        // Finds the root view of the FG_Mine tab among the attached fragments; the last FG_Mine
        // found wins.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            mine = tab instanceof FG_Mine ? tab.getView() : mine;
        }
        assertEquals("张师傅", text(main, R.id.tv_name_fg04));
        assertEquals("已认证", text(main, R.id.tv_myinfo_fg04));
        assertEquals("已认证", text(main, R.id.tv_bao_fg04));
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_bao_fg04).getVisibility());
        assertEquals("350.00", text(main, R.id.tv_allmoney_fg04));
        assertEquals("10.00", text(main, R.id.tv_mymoney_fg04));
        // The badge id also exists on other tabs, so it is looked up inside this tab's view, not
        // the whole activity.
        assertEquals("3", text(mine, R.id.tv_counts_itemmsg));
        click(main, R.id.lay_mymsg_fg04);
        opened(MyMessageMain_A.class);
        // Opening the messages hides this tab's badge.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_counts_itemmsg).getVisibility());

        // rows and screens are parallel: the row at index i must open the screen at the same
        // index.
        int[] rows = {R.id.lay_allmoney_fg04, R.id.lay_mymoney_fg04, R.id.lay_Complaint_fg04, R.id.lay_share_fg04,
                R.id.lay_pinfo_fg04, R.id.lay_setting_fg04, R.id.lay_myinfo_fg04};
        Class<?>[] screens = {MyAccount_A.class, MyShareMoney_A.class, MyComplaint_A.class, SharePhoto_A.class,
                PersonInfo_A.class, Setting_A.class, ChangeCertification_A.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            opened(screens[i]);
        }
        click(main, R.id.lay_bx_fg04);
        // lay_bx_fg04 starts no activity.
        assertNull(nextStarted());

        click(main, R.id.lay_tel_fg04);
        assertNotNull(withText(dialog(), "是否联系平台？\n400-800-1234"));
        tapInDialog("拨打");
        // Tapping 拨打 starts a dial intent carrying the dialog's number as a tel: URI.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }
}
