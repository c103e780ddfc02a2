/*
 * Opens the certification-change screen of a worker who is already certified, checks the identity,
 * skill and zone shown, then adds a zone, changes the skills in their dialog, adds qualification
 * pictures and submits, reading the result back from the server's worker record. Picking a zone
 * the worker already has is refused with a toast.
 */
package com.selbelor.beerepair_worker.ui.fg04;


import com.google.gson.JsonObject;
import com.selbelor.beerepair_worker.MeHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChangeCertificationTest extends MeHarness {

    /** Once certified: the saved identity shown, skills, zones and qualifications changed through worker/addUserInfo. */
    @Test
    public void changeSkillsZonesAndQualifications() throws Exception {
        MainActivity main = meTab(PHONE);
        click(main, R.id.lay_myinfo_fg04);
        ChangeCertification_A change = launch(ChangeCertification_A.class, opened(ChangeCertification_A.class));
        assertEquals("张三", text(change, R.id.tv_name_cc));
        assertEquals("个人", text(change, R.id.tv_typename_cc));
        itemWith(change.findViewById(R.id.rlv_SType_cc), "水电维修");
        itemWith(change.findViewById(R.id.rlv_addSArea_cc), "广东省深圳市");

        // The first pick repeats a zone already shown in the list, so it is refused and the list
        // stays as it was.
        click(change, R.id.lay_addSArea_cc);
        pickZone("广东省/深圳市");
        assertEquals("您已添加该区域！", ShadowToast.getTextOfLatestToast());
        click(change, R.id.lay_addSArea_cc);
        // The new zone is appended, so it is the second entry, at index 1 of serve_zone, on the
        // server.
        pickZone("浙江省/杭州市");
        click(change, R.id.lay_addSType_cc);
        // Taps in the skill dialog change the chosen set, and the confirm button below saves it as
        // a comma-joined service_type.
        tapInList(dialog().findViewById(R.id.rlv_dialogst), "水电维修");
        tapInList(dialog().findViewById(R.id.rlv_dialogst), "保洁");
        dialog().findViewById(R.id.lay_ok_dialogst).performClick();
        galleryPicture(change, "cert.png");
        // A gallery picture and a big picture go into the qualification grid; with those the
        // server ends up holding 3 qualification images.
        bigPicture(change);
        tapInList(change.findViewById(R.id.rlv_ZiZhi_cc), null);
        // Submitted at once, so the test also checks that pictures still being read are sent.
        click(change, R.id.btn_change_cc);               // at once, while the pictures are still being read

        JsonObject worker = server.workerState(PHONE);
        assertEquals("家电维修,保洁", worker.get("service_type").getAsString());
        assertEquals("杭州市", worker.getAsJsonArray("serve_zone").get(1).getAsJsonObject().get("city").getAsString());
        assertEquals(3, worker.getAsJsonArray("quanlification").size());
        assertTrue(change.isFinishing());
    }
}
