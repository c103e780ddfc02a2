/*
 * Drives an insurance resubmission from start to end. The fake server marks the worker's insurance
 * refused with a cause, the Me tab leads to the result screen showing that cause, and its resubmit
 * button opens the insurance form in resubmit mode. The saved photo is deleted to reach the
 * empty-photo check, then new pictures are added and submitted before they finish loading. The
 * server state and the reopened result screen confirm the application is under review again.
 */
package com.selbelor.beerepair_worker.ui.fg04.safe;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.selbelor.beerepair_worker.MeHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.ui.MainActivity;
import com.selbelor.beerepair_worker.ui.login.ApplyCompanyResult_A;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SafeApplyTest extends MeHarness {

    /** Insurance refused: its cause, resubmit with the saved photos changed, then under review again. */
    @Test
    public void resubmitInsurance() throws Exception {
        // false marks the review refused; the string is the cause the result screen must show.
        server.reviewInsurance(PHONE, false, "保单已过期");
        MainActivity main = meTab(PHONE);
        click(main, R.id.lay_bx_fg04);
        ApplyCompanyResult_A result = launch(ApplyCompanyResult_A.class, opened(ApplyCompanyResult_A.class));
        assertEquals("保险认证", text(result, R.id.tv_base_title_wi));
        assertEquals("审核未通过", text(result, R.id.tv_tag_acr));
        assertEquals("保单已过期", text(result, R.id.tv_reason_acr));
        click(result, R.id.btn_resubmit_acr);
        Intent next = opened(SafeApply_A.class);
        // Resubmitting passes Type 2, while the first application from the Me tab gets 1, as
        // CertificationTest checks.
        assertEquals(2, next.getIntExtra("Type", 0));

        SafeApply_A apply = launch(SafeApply_A.class, next);
        ViewGroup photos = apply.findViewById(R.id.rlv_bx);
        itemWith(photos, null);
        photos.getChildAt(0).findViewById(R.id.img_del_gridimg).performClick();
        picturesRead();
        click(apply, R.id.btn_submit);
        // Deleting the saved photo left none, so submit stops at this check.
        assertEquals("请上传保险照片！", ShadowToast.getTextOfLatestToast());
        galleryPicture(apply, "policy1.png");
        galleryPicture(apply, "policy2.png");
        bigPicture(apply);
        tapInList(photos, null);
        click(apply, R.id.btn_submit);                   // at once, while the pictures are still being read

        JsonObject worker = server.workerState(PHONE);
        assertEquals(1, worker.get("insurance_status").getAsInt());
        // Three images reach the server even though submit was tapped early.
        assertEquals(3, worker.getAsJsonArray("insurance_img").size());
        assertTrue(apply.isFinishing());
        result = launch(ApplyCompanyResult_A.class, opened(ApplyCompanyResult_A.class));
        assertEquals("审核中...", text(result, R.id.tv_tag_acr));
    }
}
