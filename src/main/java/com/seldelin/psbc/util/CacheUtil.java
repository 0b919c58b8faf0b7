/*
 * Reports and clears the app's cache across the internal and external cache directories. Size is
 * found by walking both trees recursively and summing file lengths, then formatted as KB, MB or
 * GB. Clearing deletes every entry inside both directories but leaves the directories themselves
 * in place.
 */
package com.seldelin.psbc.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部和外部 cache 目录）的大小与清除
 */
public class CacheUtil {

    /**
     * 缓存总大小，如 "0.00KB"、"1.25MB"
     */
    public static String getCacheSize(Context context) {
        // getExternalCacheDir can return null, for example when external storage is unavailable,
        // and getFolderSize then counts that side as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAll(Context context) {
        clearFolder(context.getCacheDir());
        clearFolder(context.getExternalCacheDir());
    }

    private static void clearFolder(File dir) {
        // A null directory, or a listing that fails and returns null, leaves nothing to delete.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            FileUtil.deleteRecursively(file);
        }
    }

    /**
     * Recurses through subdirectories; an entry whose listing returns null adds 0.
     */
    private static long getFolderSize(File file) {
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
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        // Example: 1,572,864 bytes is 1536 KB, which is not under 1024, so it becomes 1.5 MB and
        // prints "1.50MB". An empty cache prints "0.00KB".
        double kb = size / 1024d;
        if (kb < 1024) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(mb / 1024d).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
