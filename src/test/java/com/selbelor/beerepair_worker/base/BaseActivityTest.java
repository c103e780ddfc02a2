/*
 * Drives the feedback screen through the shared base activity: its title bar text, a rejected
 * empty submit, a sent submit that the server records, and the base back button closing a second
 * instance.
 */
package com.selbelor.beerepair_worker.base;

import android.widget.TextView;

import com.selbelor.beerepair_worker.AppHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.ui.fg04.Setting.FeedBack_A;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BaseActivityTest extends AppHarness {

    /** A plain screen: the base title bar above its content, its back button, and one request with the session. */
    @Test
    public void feedbackScreenSendsThroughTheBase() {
        login(PHONE, PASSWORD);
        FeedBack_A feedback = launch(FeedBack_A.class, null);
        assertEquals("意见反馈", ((TextView) feedback.findViewById(R.id.tv_base_title_wi)).getText().toString());

        // Submitting with the text field empty only shows a toast and keeps the screen open.
        click(feedback, R.id.btn_submit_fb);
        assertEquals("请填写您的问题和建议", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.et_fb, "接单大厅希望能按距离排序");
        click(feedback, R.id.btn_submit_fb);
        assertTrue(feedback.isFinishing());
        // Element 1 of the first recorded feedback entry holds the submitted text.
        assertEquals("接单大厅希望能按距离排序", server.feedback().get(0)[1]);

        FeedBack_A other = launch(FeedBack_A.class, null);
        click(other, R.id.img_base_back);
        assertTrue(other.isFinishing());
    }
}
