package com.selbelor.beerepair_worker.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selbelor.beerepair_worker.AppHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.selbelor.beerepair_worker.MeSteps.dialog;
import static com.selbelor.beerepair_worker.MeSteps.galleryPicture;
import static com.selbelor.beerepair_worker.MeSteps.picturesRead;
import static com.selbelor.beerepair_worker.MeSteps.pull;
import static com.selbelor.beerepair_worker.MeSteps.registerWorker;
import static com.selbelor.beerepair_worker.MeSteps.tapInDialog;
import static com.selbelor.beerepair_worker.MeSteps.tapInList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CertificationTest extends AppHarness {

    private static final String NEW = "13800000066";

    /** A new worker certifies as a person; refused with a cause, resubmits from the result screen as a company. */
    @Test
    public void certifyRefusedAndResubmit() throws Exception {
        registerWorker(server, NEW);
        login(NEW, PASSWORD);
        MainActivity.mIndex = 0;
        MainActivity main = launch(MainActivity.class, nextStarted());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main, R.id.rb_main_check_04);
        click(main, R.id.lay_myinfo_fg04);
        Certification_A cert = launch(Certification_A.class, nextStarted());
        File id = galleryPicture(cert, "id.png", Color.RED);

        type(cert, R.id.et_name_c, "李四");
        click(cert, R.id.btn_apply_c);
        assertEquals("请输入您的身份证号！", ShadowToast.getTextOfLatestToast());
        type(cert, R.id.et_idnum_c, "440301199202021234");
        click(cert, R.id.btn_apply_c);
        assertEquals("请选择擅长技能！", ShadowToast.getTextOfLatestToast());
        click(cert, R.id.lay_addSType_c);
        tapInList(dialog().findViewById(R.id.rlv_dialogst), "保洁");
        tapInList(dialog().findViewById(R.id.rlv_dialogst), "开锁换锁");
        dialog().findViewById(R.id.lay_ok_dialogst).performClick();
        click(cert, R.id.btn_apply_c);
        assertEquals("请选择服务区域！", ShadowToast.getTextOfLatestToast());
        for (String zone : new String[]{"广东省/深圳市", "广东省/广州市", "浙江省/杭州市"}) {
            click(cert, R.id.lay_addSArea_c);
            tapInList(dialog().findViewById(R.id.rlv_city), zone.split("/")[0]);
            tapInList(dialog().findViewById(R.id.rlv_city), zone.split("/")[1]);
        }
        click(cert, R.id.lay_addSArea_c);
        assertEquals("服务区域最多选择三个！", ShadowToast.getTextOfLatestToast());
        click(cert, R.id.btn_apply_c);
        assertEquals("请上传身份证照片！", ShadowToast.getTextOfLatestToast());
        for (int photo : new int[]{R.id.img_id01_c, R.id.img_id02_c}) {
            pick(cert, photo, id);
        }
        tapInList(cert.findViewById(R.id.rlv_ZiZhi_c), null);
        picturesRead();
        click(cert, R.id.btn_apply_c);

        JsonObject worker = server.workerState(NEW);
        assertEquals(1, worker.get("auth_status").getAsInt());
        assertEquals("李四", worker.get("real_name").getAsString());
        assertEquals("保洁,开锁换锁", worker.get("service_type").getAsString());
        assertEquals(3, worker.getAsJsonArray("serve_zone").size());
        assertEquals(1, worker.getAsJsonArray("quanlification").size());
        assertTrue(cert.isFinishing());
        Intent next = nextStarted();
        assertEquals(ApplyCompanyResult_A.class.getName(), next.getComponent().getClassName());
        ApplyCompanyResult_A result = launch(ApplyCompanyResult_A.class, next);
        assertEquals("审核中...", ((TextView) result.findViewById(R.id.tv_tag_acr)).getText().toString());

        server.reviewCertification(NEW, false, "身份证照片不清晰");
        pull(main.findViewById(R.id.refrsh_mine), false);
        click(main, R.id.lay_myinfo_fg04);
        result = launch(ApplyCompanyResult_A.class, nextStarted());
        assertEquals("审核未通过", ((TextView) result.findViewById(R.id.tv_tag_acr)).getText().toString());
        assertEquals("身份证照片不清晰", ((TextView) result.findViewById(R.id.tv_reason_acr)).getText().toString());
        click(result, R.id.btn_resubmit_acr);
        assertTrue(result.isFinishing());
        next = nextStarted();
        assertEquals(2, next.getIntExtra("Type", 0));
        cert = launch(Certification_A.class, next);
        assertEquals("李四", ((TextView) cert.findViewById(R.id.et_name_c)).getText().toString());
        click(cert, R.id.lay_company_c);
        type(cert, R.id.et_companyname_c, "深圳修修科技有限公司");
        type(cert, R.id.et_companyidnum_c, "91440300MA5XXXXXX1");
        click(cert, R.id.btn_apply_c);
        assertEquals("请上传营业执照照片！", ShadowToast.getTextOfLatestToast());
        pick(cert, R.id.img_companyid_c, id);
        click(cert, R.id.btn_apply_c);
        worker = server.workerState(NEW);
        assertEquals(2, worker.get("is_company").getAsInt());
        assertEquals("深圳修修科技有限公司", worker.get("company_name").getAsString());
        assertEquals(1, worker.get("auth_status").getAsInt());
    }

    /** An ID or licence photo: the sheet's 上传图片, then the gallery's answer. */
    private static void pick(Activity cert, int photo, File file) {
        click(cert, photo);
        tapInDialog("上传图片");
        Intent pick;
        do {
            pick = shadowOf(cert).getNextStartedActivityForResult().intent;
        } while (!Intent.ACTION_PICK.equals(pick.getAction()));
        shadowOf(cert).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
    }
}
