/*
 * Produces lowercase 32-character hexadecimal MD5 digests of UTF-8 text, optionally digesting the
 * hex output again. The one-argument form makes a single pass; times below 1 still gives one pass,
 * and a null password is digested as the empty string.
 */
package com.selbelor.beerepair_worker.utils.jiami;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要（32 位小写十六进制），登录等接口的密码以此提交
 */
public class MD5Utils {

    public static String md5Password(String password) {
        return md5Password(password, 1);
    }

    /**
     * @param times 连续摘要的次数（把上一次的十六进制结果再做 MD5），至少 1 次
     */
    public static String md5Password(String password, int times) {
        String result = password == null ? "" : password;
        for (int i = 0; i < Math.max(1, times); i++) {
            result = md5(result);
        }
        return result;
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff gives the byte as 0..255, and %02x prints exactly two digits,
                // e.g. 10 becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
