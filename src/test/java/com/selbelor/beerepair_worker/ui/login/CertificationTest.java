package com.selbelor.beerepair_worker.ui.login;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.selbelor.beerepair_worker.MeHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.ui.MainActivity;
import com.selbelor.beerepair_worker.ui.fg04.safe.SafeApply_A;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CertificationTest extends MeHarness {

    private static final String NEW = "13800000066";

    /** A new worker certifies as a person; refused with a cause, resubmits as a company; once certified, insurance. */
    @Test
    public void certifyRefusedAndResubmit() throws Exception {
        registerWorker(NEW);
        MainActivity main = meTab(NEW);
        assertEquals("未认证", text(main, R.id.tv_myinfo_fg04));
        click(main, R.id.lay_bx_fg04);
        // Before certification, the insurance entry shows a dialog instead of the form, and its
        // 去认证 button leads to Certification_A.
        tapInDialog("去认证");
        Certification_A cert = launch(Certification_A.class, opened(Certification_A.class));
        // The gallery picture's file is kept so it can answer the ID and licence pickers below.
        File id = galleryPicture(cert, "id.png");
        type(cert, R.id.et_name_c, "李四");
        type(cert, R.id.et_idnum_c, "440301199202021234");
        click(cert, R.id.btn_apply_c);
        // With name and ID number filled, the toasts that follow show the order of the form's
        // checks: skills, then areas, then ID photos.
        assertEquals("请选择擅长技能！", ShadowToast.getTextOfLatestToast());
        click(cert, R.id.lay_addSType_c);
        tapInList(dialog().findViewById(R.id.rlv_dialogst), "保洁");
        tapInList(dialog().findViewById(R.id.rlv_dialogst), "开锁换锁");
        dialog().findViewById(R.id.lay_ok_dialogst).performClick();
        click(cert, R.id.btn_apply_c);
        assertEquals("请选择服务区域！", ShadowToast.getTextOfLatestToast());
        for (String zone : new String[]{"广东省/深圳市", "广东省/广州市", "浙江省/杭州市"}) {
            click(cert, R.id.lay_addSArea_c);
            pickZone(zone);
        }
        // With three areas already chosen, a fourth tap is answered by the limit toast.
        click(cert, R.id.lay_addSArea_c);
        assertEquals("服务区域最多选择三个！", ShadowToast.getTextOfLatestToast());
        click(cert, R.id.btn_apply_c);
        assertEquals("请上传身份证照片！", ShadowToast.getTextOfLatestToast());
        pick(cert, R.id.img_id01_c, id);
        pick(cert, R.id.img_id02_c, id);
        // The first ID side is taken again by camera, so both picture paths are exercised.
        shoot(cert, R.id.img_id01_c, id);
        tapInList(cert.findViewById(R.id.rlv_ZiZhi_c), null);
        // This first submission waits until the pictures are read, unlike the company resubmission
        // below.
        picturesRead();
        click(cert, R.id.btn_apply_c);

        JsonObject worker = server.workerState(NEW);
        assertEquals(1, worker.get("auth_status").getAsInt());
        assertEquals("李四", worker.get("real_name").getAsString());
        // Skills are sent joined by a comma, in the order they were ticked.
        assertEquals("保洁,开锁换锁", worker.get("service_type").getAsString());
        assertEquals(3, worker.getAsJsonArray("serve_zone").size());
        assertEquals(1, worker.getAsJsonArray("quanlification").size());
        assertTrue(cert.isFinishing());
        ApplyCompanyResult_A result = launch(ApplyCompanyResult_A.class, opened(ApplyCompanyResult_A.class));
        assertEquals("审核中...", text(result, R.id.tv_tag_acr));

        server.reviewCertification(NEW, false, "身份证照片不清晰");
        // Refreshing the Me tab loads the refused status before its entry is tapped.
        pull(main.findViewById(R.id.refrsh_mine), false);
        click(main, R.id.lay_myinfo_fg04);
        result = launch(ApplyCompanyResult_A.class, opened(ApplyCompanyResult_A.class));
        assertEquals("审核未通过", text(result, R.id.tv_tag_acr));
        assertEquals("身份证照片不清晰", text(result, R.id.tv_reason_acr));
        click(result, R.id.btn_resubmit_acr);
        assertTrue(result.isFinishing());
        cert = launch(Certification_A.class, opened(Certification_A.class));
        // The reopened form is filled from the earlier submission.
        assertEquals("李四", text(cert, R.id.et_name_c));
        click(cert, R.id.lay_company_c);
        type(cert, R.id.et_companyname_c, "深圳修修科技有限公司");
        type(cert, R.id.et_companyidnum_c, "91440300MA5XXXXXX1");
        click(cert, R.id.btn_apply_c);
        // Switching to company adds the licence photo to the required items.
        assertEquals("请上传营业执照照片！", ShadowToast.getTextOfLatestToast());
        pick(cert, R.id.img_companyid_c, id);
        bigPicture(cert);
        tapInList(cert.findViewById(R.id.rlv_ZiZhi_c), null);
        click(cert, R.id.btn_apply_c);                   // at once, while the pictures are still being read
        worker = server.workerState(NEW);
        // There are three qualification pictures now, against one in the first submission.
        assertEquals(3, worker.getAsJsonArray("quanlification").size());
        assertEquals(2, worker.get("is_company").getAsInt());
        assertEquals("深圳修修科技有限公司", worker.get("company_name").getAsString());

        // Approval comes with an empty cause; after a refresh, the insurance entry opens the form
        // directly.
        server.reviewCertification(NEW, true, "");
        pull(main.findViewById(R.id.refrsh_mine), false);
        click(main, R.id.lay_bx_fg04);
        // Type 1 marks a first insurance application, while SafeApplyTest's resubmission gets 2.
        assertEquals(1, opened(SafeApply_A.class).getIntExtra("Type", 0));
    }

    /** An ID or licence photo: the sheet's 上传图片, then the gallery's answer. */
    private static void pick(Activity cert, int photo, File file) {
        click(cert, photo);
        tapInDialog("上传图片");
        Intent pick;
        // Other activities may be started for result before the gallery intent, so they are
        // skipped until an ACTION_PICK comes up.
        do {
            pick = shadowOf(cert).getNextStartedActivityForResult().intent;
        } while (!Intent.ACTION_PICK.equals(pick.getAction()));
        shadowOf(cert).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    /** An ID photo from the camera: it writes into the app's own folder, and the photo is gone once it is read. */
    private static void shoot(Activity cert, int photo, File picture) throws Exception {
        // The provider is registered under the media store's authority before the tap, so calls
        // made to it during the capture reach this class.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        click(cert, photo);
        tapInDialog("拍照");
        Intent camera;
        do {
            camera = shadowOf(cert).getNextStartedActivityForResult().intent;
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction()));
        // The app chose where the photo goes and passed it in EXTRA_OUTPUT; the test reads that
        // path back.
        File out = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertTrue(out.getPath(), out.getPath().startsWith(cert.getExternalFilesDir(null).getPath()));
        // The folder may not exist yet, and the copy below needs it.
        out.getParentFile().mkdirs();
        // Plays the camera's part by writing the test picture to the path the app asked for.
        Files.copy(picture.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // No data intent is sent: with EXTRA_OUTPUT, the app has to read the file itself.
        shadowOf(cert).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
        assertFalse(out.exists());
    }

    /** The system's media store, which Android asks to list a camera's file:// output: here, at that same file. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Returning true marks the provider ready; the query, type and write methods answer null
         * or zero, and only call returns data.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
    }
}
