package com.selbelor.beerepair_worker.ui.fg04;

import android.Manifest;
import android.graphics.Color;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selbelor.beerepair_worker.AppHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.selbelor.beerepair_worker.MeSteps.dialog;
import static com.selbelor.beerepair_worker.MeSteps.galleryPicture;
import static com.selbelor.beerepair_worker.MeSteps.itemWith;
import static com.selbelor.beerepair_worker.MeSteps.picturesRead;
import static com.selbelor.beerepair_worker.MeSteps.tapInList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChangeCertificationTest extends AppHarness {

    /** Once certified: the saved identity shown, skills, zones and qualifications changed through worker/addUserInfo. */
    @Test
    public void changeSkillsZonesAndQualifications() throws Exception {
        login(PHONE, PASSWORD);
        MainActivity.mIndex = 0;
        MainActivity main = launch(MainActivity.class, nextStarted());
        click(main, R.id.rb_main_check_04);
        click(main, R.id.lay_myinfo_fg04);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChangeCertification_A change = launch(ChangeCertification_A.class, nextStarted());
        assertEquals("张三", ((TextView) change.findViewById(R.id.tv_name_cc)).getText().toString());
        assertEquals("个人", ((TextView) change.findViewById(R.id.tv_typename_cc)).getText().toString());
        itemWith(change.findViewById(R.id.rlv_SType_cc), "水电维修");
        itemWith(change.findViewById(R.id.rlv_addSArea_cc), "广东省深圳市");

        for (String zone : new String[]{"广东省/深圳市", "浙江省/杭州市"}) {
            click(change, R.id.lay_addSArea_cc);
            tapInList(dialog().findViewById(R.id.rlv_city), zone.split("/")[0]);
            tapInList(dialog().findViewById(R.id.rlv_city), zone.split("/")[1]);
        }
        assertEquals("您已添加该区域！", ShadowToast.getTextOfLatestToast());
        click(change, R.id.lay_addSType_cc);
        tapInList(dialog().findViewById(R.id.rlv_dialogst), "水电维修");
        tapInList(dialog().findViewById(R.id.rlv_dialogst), "保洁");
        dialog().findViewById(R.id.lay_ok_dialogst).performClick();
        galleryPicture(change, "cert.png", Color.GREEN);
        tapInList(change.findViewById(R.id.rlv_ZiZhi_cc), null);
        picturesRead();
        click(change, R.id.btn_change_cc);

        JsonObject worker = server.workerState(PHONE);
        assertEquals("家电维修,保洁", worker.get("service_type").getAsString());
        assertEquals("杭州市", worker.getAsJsonArray("serve_zone").get(1).getAsJsonObject().get("city").getAsString());
        assertEquals(2, worker.getAsJsonArray("quanlification").size());
        assertTrue(change.isFinishing());
    }
}
