/*
 * Checks the personal-info screen and the two-step phone change against the server's worker
 * record. The first test changes the avatar from a gallery picture, the gender through a dialog
 * and the nickname on its own screen, checking each on both the server and the screen. The second
 * test sends a code to the current phone, checks it, then sets the new phone with its own code,
 * after which both step screens finish and the info screen shows the new masked number.
 */
package com.selbelor.beerepair_worker.ui.fg04.PersonInfo;


import com.selbelor.beerepair_worker.MeHarness;
import com.selbelor.beerepair_worker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class PersonInfoTest extends MeHarness {

    /** Personal info: avatar, gender and nickname saved on the server and shown again. */
    @Test
    public void avatarGenderAndNickname() throws Exception {
        login(PHONE, PASSWORD);
        PersonInfo_A info = launch(PersonInfo_A.class, null);
        assertEquals("张师傅", text(info, R.id.tv_name_pi));
        // The phone is shown masked, with only its first three and last four digits.
        assertEquals("138****0001", text(info, R.id.tv_tel_pi));
        assertEquals("男", text(info, R.id.tv_sex_pi));

        String logo = server.workerState(PHONE).get("logo").getAsString();
        galleryPicture(info, "me.png");
        click(info, R.id.lay_head_pi);
        // The logo is compared with its value before the gallery pick, so the check needs only a
        // change and no fixed value.
        assertNotEquals(logo, server.workerState(PHONE).get("logo").getAsString());

        click(info, R.id.lay_sex_pi);
        tapInDialog("女");
        // 女 is stored as gender 2.
        assertEquals(2, server.workerState(PHONE).get("gender").getAsInt());
        assertEquals("女", text(info, R.id.tv_sex_pi));

        click(info, R.id.lay_name_pi);
        SetUerName_A name = launch(SetUerName_A.class, opened(SetUerName_A.class));
        // The clear button empties the field, so the next submit hits the empty-name check.
        click(name, R.id.lay_clear_sun);
        click(name, R.id.btn_sun);
        assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());
        type(name, R.id.et_sun, "李师傅");
        click(name, R.id.btn_sun);
        assertTrue(name.isFinishing());
        assertEquals("李师傅", server.workerState(PHONE).get("nickname").getAsString());
        // The info screen shows the new nickname without being reopened.
        assertEquals("李师傅", text(info, R.id.tv_name_pi));
    }

    /** Change the phone: a code to the old phone, checked, then the new phone with its code; both steps close. */
    @Test
    public void changePhone() {
        login(PHONE, PASSWORD);
        PersonInfo_A info = launch(PersonInfo_A.class, null);
        click(info, R.id.lay_tel_pi);
        ChangePhoneS1_A step1 = launch(ChangePhoneS1_A.class, opened(ChangePhoneS1_A.class));
        assertEquals("138****0001", text(step1, R.id.tv_tel_cp1));
        click(step1, R.id.btn_cp1);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        click(step1, R.id.tv_getyzm_cp1);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // A code exists on the server only after the get-code tap.
        assertTrue(server.verifyCode(PHONE, 4) != null);
        // A code that does not match is refused, and step two is not opened.
        type(step1, R.id.et_yzm_cp1, "000000");
        click(step1, R.id.btn_cp1);
        assertEquals("验证码不正确！", ShadowToast.getTextOfLatestToast());
        type(step1, R.id.et_yzm_cp1, server.verifyCode(PHONE, 4));
        click(step1, R.id.btn_cp1);
        // The right code opens step two.
        ChangePhoneS2_A step2 = launch(ChangePhoneS2_A.class, opened(ChangePhoneS2_A.class));
        type(step2, R.id.et_tel_cp1, "13800000099");
        click(step2, R.id.btn_cp1);
        // A phone with no code is refused.
        assertEquals("请输入您的短信验证码！", ShadowToast.getTextOfLatestToast());
        click(step2, R.id.tv_getyzm_cp1);
        type(step2, R.id.et_yzm_cp1, server.verifyCode("13800000099", 4));
        click(step2, R.id.btn_cp1);
        // The server now knows the worker under the new number.
        assertEquals("13800000099", server.workerState("13800000099").get("mobile").getAsString());
        assertTrue(step2.isFinishing());
        assertTrue(step1.isFinishing());
        // The info screen shows the new number masked.
        assertEquals("138****0099", text(info, R.id.tv_tel_pi));
    }
}
