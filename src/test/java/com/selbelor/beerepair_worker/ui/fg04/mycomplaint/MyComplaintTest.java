package com.selbelor.beerepair_worker.ui.fg04.mycomplaint;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selbelor.beerepair_worker.AppHarness;
import com.selbelor.beerepair_worker.R;

import org.junit.Test;

import static com.selbelor.beerepair_worker.MeSteps.itemWith;
import static org.junit.Assert.assertEquals;

public class MyComplaintTest extends AppHarness {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** My complaints from worker/complainList, with the platform's reply; an item opens its detail. */
    @Test
    public void complaintsAndDetail() {
        login(PHONE, PASSWORD);
        MyComplaint_A list = launch(MyComplaint_A.class, null);
        View item = itemWith(list.findViewById(R.id.rlv_mc), "BR20250420009");
        assertEquals("王先生", text(item, R.id.tv_worker_itemc));
        assertEquals("平台已联系用户处理，感谢您的反馈", text(item, R.id.tv_result_itemc));
        item.performClick();
        Intent next = nextStarted();
        assertEquals(ComplaintDetail_A.class.getName(), next.getComponent().getClassName());

        ComplaintDetail_A detail = launch(ComplaintDetail_A.class, next);
        View page = detail.getWindow().getDecorView();
        assertEquals("投诉详情", text(page, R.id.tv_base_title_wi));
        assertEquals("家电维修", text(page, R.id.tv_type_cd));
        assertEquals("用户迟迟不确认完成", text(page, R.id.tv_note_cd));
        assertEquals("平台已联系用户处理，感谢您的反馈", text(page, R.id.tv_result_cd));
    }
}
