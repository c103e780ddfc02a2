/*
 * Reports and clears Glide's image cache through a lazily created singleton. getCacheSize walks
 * the photo cache directory recursively and formats the byte total. clearImageAllCache empties the
 * memory cache on the calling thread and the disk cache on a new thread.
 */
package com.selbelor.beerepair_worker.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Glide 图片缓存：大小与清除
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    public static synchronized GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * 磁盘缓存大小，如 "0.0B"、"12.50KB"、"3.21MB"
     */
    public String getCacheSize(Context context) {
        return formatSize(folderSize(Glide.getPhotoCacheDir(context)));
    }

    /**
     * 清除内存缓存（须在主线程）和磁盘缓存（在子线程）
     */
    public void clearImageAllCache(Context context) {
        final Context appContext = context.getApplicationContext();
        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // the work is split.
        Glide.get(appContext).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearDiskCache();
            }
        }).start();
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    private static String formatSize(double size) {
        if (size < 1024) {
            return size + "B";
        }
        // Example: 1536 bytes divides once to 1.5 with unit 0, giving "1.50KB"; below 1024 the
        // double prints as, for example, "512.0B".
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // The loop stops at TB, so larger sizes stay above 1024 with the TB unit.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
