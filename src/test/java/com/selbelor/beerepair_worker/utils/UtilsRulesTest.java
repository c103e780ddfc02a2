/*
 * Checks rules the app code relies on. VersionUtils.compareVersions gives 1 only when the second,
 * server version is newer. LUtils.isPW accepts passwords of six to sixteen letters or digits.
 * PreferencesUtils.putList2 and getList2 round-trip bean or string lists under a key.
 * MD5Utils.md5Password gives a lowercase hex digest, applied one or more times. Robolectric
 * supplies the application Context that the preference checks need.
 */
package com.selbelor.beerepair_worker.utils;

import android.content.Context;

import com.selbelor.beerepair_worker.model.ServeZoneBean;
import com.selbelor.beerepair_worker.utils.jiami.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 各业务所依赖的规则：版本比较、密码格式、本地列表的存取、登录密码的摘要
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void compareVersions_isOneOnlyWhenTheServerIsNewer() {
        assertEquals(1, VersionUtils.compareVersions("1.0", "1.1"));
        // Segments compare as numbers, not text: 9 is less than 10, so 1.10 is newer than 1.9.
        assertEquals(1, VersionUtils.compareVersions("1.9", "1.10"));
        assertEquals(1, VersionUtils.compareVersions("1.0", "1.0.1"));
        // A missing segment counts as zero, so 1.0 and 1.0.0 are equal.
        assertEquals(0, VersionUtils.compareVersions("1.0", "1.0.0"));
        assertEquals(-1, VersionUtils.compareVersions("2.0.1", "2.0"));
        //服务器没给版本号时不提示更新
        assertFalse(VersionUtils.compareVersions("1.0", null) == 1);
    }

    @Test
    public void isPW_acceptsSixToSixteenDigitsOrLetters() {
        assertTrue(LUtils.isPW("123456"));
        assertTrue(LUtils.isPW("abcDEF123456xyz9"));
        // Five and seventeen characters fall just outside the 6 to 16 range.
        assertFalse(LUtils.isPW("12345"));
        assertFalse(LUtils.isPW("abcDEF123456xyz90"));
        assertFalse(LUtils.isPW("abc 123"));
        assertFalse(LUtils.isPW("密码123456"));
        assertFalse(LUtils.isPW(null));
    }

    @Test
    public void list2_roundTripKeepsElementTypesAndIsNeverNull() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing is stored under this key yet, so getList2 must give an empty list rather than
        // null.
        List<ServeZoneBean> never = PreferencesUtils.getList2(context, "UserServiceZone");
        assertNotNull(never);
        assertTrue(never.isEmpty());

        PreferencesUtils.putList2(context, "UserServiceZone", Arrays.asList(
                new ServeZoneBean("广东省", "深圳市"), new ServeZoneBean("北京市", "北京市")));
        List<ServeZoneBean> zones = PreferencesUtils.getList2(context, "UserServiceZone");
        assertEquals(2, zones.size());
        assertEquals("广东省", zones.get(0).getProvince());
        assertEquals("深圳市", zones.get(0).getCity());
        assertEquals("北京市", zones.get(1).getCity());

        // The explicit type argument is needed because assertEquals takes Objects and so gives
        // getList2 no target type.
        PreferencesUtils.putList2(context, "UserServiceType", Arrays.asList("家电维修,水电维修".split(",")));
        assertEquals(Arrays.asList("家电维修", "水电维修"), PreferencesUtils.<String>getList2(context, "UserServiceType"));

        //退出登录时存入空列表
        PreferencesUtils.putList2(context, "UserServiceZone", new ArrayList<>());
        assertTrue(PreferencesUtils.getList2(context, "UserServiceZone").isEmpty());
    }

    @Test
    public void md5Password_isTheLowerCaseHexMd5TheLoginSends() {
        assertEquals("e14fcd72fc01736928c70c08a0328de5", MD5Utils.md5Password("123456"));
        // A count of 1 means one round, the same as the one-argument form. A count of 2 hashes the
        // hex digest of round one again.
        assertEquals(MD5Utils.md5Password("123456"), MD5Utils.md5Password("123456", 1));
        assertEquals(MD5Utils.md5Password("e14fcd72fc01736928c70c08a0328de5"), MD5Utils.md5Password("123456", 2));
    }
}
