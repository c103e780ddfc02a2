/*
 * Compares dotted version strings numerically, one segment at a time, treating missing segments as
 * 0.
 */
package com.selbelor.beerepair_worker.utils;

/**
 * 版本号比较
 */
public class VersionUtils {

    /**
     * 按"."分段逐段比较数字（"1.10" 比 "1.9" 新，"1.0" 与 "1.0.0" 相同）
     *
     * @return 1 服务器版本较新（需要更新），0 相同，-1 本地版本较新
     */
    public static int compareVersions(String localVersion, String serverVersion) {
        String[] local = localVersion == null ? new String[0] : localVersion.trim().split("\\.");
        String[] server = serverVersion == null ? new String[0] : serverVersion.trim().split("\\.");
        int n = Math.max(local.length, server.length);
        // "1.9" against "1.10": 9 < 10 at index 1, so 1 is returned; "1.0" against "1.0.0"
        // compares 0 with the padded 0 and returns 0.
        for (int i = 0; i < n; i++) {
            long l = i < local.length ? number(local[i]) : 0;
            long s = i < server.length ? number(server[i]) : 0;
            if (s != l) {
                return s > l ? 1 : -1;
            }
        }
        return 0;
    }

    //一段里开头的数字，没有数字为 0（"2beta" → 2）
    private static long number(String part) {
        int end = 0;
        // At most 18 leading digits are read, which keeps Long.parseLong within the long range.
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }
}
