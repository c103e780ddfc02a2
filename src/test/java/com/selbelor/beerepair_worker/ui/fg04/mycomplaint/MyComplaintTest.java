/*
 * Logs in as the harness's stored worker, opens the complaint list and finds the row with one
 * order number. It checks the worker name and the platform reply on that row, then taps it and
 * checks that the detail screen shows the service type, the note and the same reply.
 */
package com.selbelor.beerepair_worker.ui.fg04.mycomplaint;

import android.view.View;

import com.selbelor.beerepair_worker.MeHarness;
import com.selbelor.beerepair_worker.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyComplaintTest extends MeHarness {

    /** My complaints from worker/complainList, with the platform's reply; an item opens its detail. */
    @Test
    public void complaintsAndDetail() {
        login(PHONE, PASSWORD);
        MyComplaint_A list = launch(MyComplaint_A.class, null);
        View item = itemWith(list.findViewById(R.id.rlv_mc), "BR20250420009");
        assertEquals("王先生", text(item, R.id.tv_worker_itemc));
        assertEquals("平台已联系用户处理，感谢您的反馈", text(item, R.id.tv_result_itemc));
        item.performClick();
        // opened gives the intent the tap started, so the detail screen receives whatever extras
        // the list item passed.
        ComplaintDetail_A detail = launch(ComplaintDetail_A.class, opened(ComplaintDetail_A.class));
        assertEquals("家电维修", text(detail, R.id.tv_type_cd));
        assertEquals("用户迟迟不确认完成", text(detail, R.id.tv_note_cd));
        assertEquals("平台已联系用户处理，感谢您的反馈", text(detail, R.id.tv_result_cd));
    }
}
