package com.selbelor.beerepair_worker.ui.fg04.PersonInfo;

import android.Manifest;
import android.graphics.Color;
import android.widget.TextView;

import com.selbelor.beerepair_worker.AppHarness;
import com.selbelor.beerepair_worker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.selbelor.beerepair_worker.MeSteps.galleryPicture;
import static com.selbelor.beerepair_worker.MeSteps.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonInfoTest extends AppHarness {

    private static String text(PersonInfo_A info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    /** Personal info: avatar, gender and nickname saved on the server and shown again. */
    @Test
    public void avatarGenderAndNickname() throws Exception {
        login(PHONE, PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonInfo_A info = launch(PersonInfo_A.class, null);
        assertEquals("张师傅", text(info, R.id.tv_name_pi));
        assertEquals("138****0001", text(info, R.id.tv_tel_pi));
        assertEquals("男", text(info, R.id.tv_sex_pi));

        String logo = server.workerState(PHONE).get("logo").getAsString();
        galleryPicture(info, "me.png", Color.BLUE);
        click(info, R.id.lay_head_pi);
        assertNotEquals(logo, server.workerState(PHONE).get("logo").getAsString());

        click(info, R.id.lay_sex_pi);
        tapInDialog("女");
        assertEquals(2, server.workerState(PHONE).get("gender").getAsInt());
        assertEquals("女", text(info, R.id.tv_sex_pi));

        click(info, R.id.lay_name_pi);
        assertEquals(SetUerName_A.class.getName(), nextStarted().getComponent().getClassName());
        SetUerName_A name = launch(SetUerName_A.class, null);
        click(name, R.id.lay_clear_sun);
        click(name, R.id.btn_sun);
        assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());
        type(name, R.id.et_sun, "李师傅");
        click(name, R.id.btn_sun);
        assertTrue(name.isFinishing());
        assertEquals("李师傅", server.workerState(PHONE).get("nickname").getAsString());
        assertEquals("李师傅", text(info, R.id.tv_name_pi));
    }

    /** Change the phone: a code to the old phone, then the new phone with its code; both steps close. */
    @Test
    public void changePhone() {
        login(PHONE, PASSWORD);
        PersonInfo_A info = launch(PersonInfo_A.class, null);
        click(info, R.id.lay_tel_pi);
        assertEquals(ChangePhoneS1_A.class.getName(), nextStarted().getComponent().getClassName());
        ChangePhoneS1_A step1 = launch(ChangePhoneS1_A.class, null);
        assertEquals("138****0001", ((TextView) step1.findViewById(R.id.tv_tel_cp1)).getText().toString());
        click(step1, R.id.tv_getyzm_cp1);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(server.verifyCode(PHONE, 4) != null);
        click(step1, R.id.btn_cp1);
        assertEquals(ChangePhoneS2_A.class.getName(), nextStarted().getComponent().getClassName());

        ChangePhoneS2_A step2 = launch(ChangePhoneS2_A.class, null);
        type(step2, R.id.et_tel_cp1, "13800000099");
        click(step2, R.id.btn_cp1);
        assertEquals("请输入您的短信验证码！", ShadowToast.getTextOfLatestToast());
        click(step2, R.id.tv_getyzm_cp1);
        type(step2, R.id.et_yzm_cp1, server.verifyCode("13800000099", 4));
        click(step2, R.id.btn_cp1);
        assertEquals("13800000099", server.workerState("13800000099").get("mobile").getAsString());
        assertTrue(step2.isFinishing());
        assertTrue(step1.isFinishing());
        assertEquals("138****0099", ((TextView) info.findViewById(R.id.tv_tel_pi)).getText().toString());
    }
}
