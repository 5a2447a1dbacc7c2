/*
 * Measures and empties the app's internal and external cache directories by walking them
 * recursively; getTotalCacheSize sums file lengths and formats the total, while clearAllCache
 * deletes everything below each directory and keeps the directories themselves.
 */
package com.velbevel.NetEducation.yuhan.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CacheCleanUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir can return null when external storage is unavailable, and folderSize
        // counts that as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder, which is then counted as empty rather
        // than failing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Each child is emptied before it is deleted, since File.delete fails on a
                // non-empty directory; failed deletes are ignored.
                deleteContents(child);
                child.delete();
            }
        }
    }

    /** e.g. 0 gives "0K", 1536 gives "1.50KB", 3145728 gives "3.00MB". */
    static String formatSize(long bytes) {
        // Units are tried from small to large, and the first one whose value is under 1024 is
        // used; under 1024 bytes the result is "0K".
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return scale(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return scale(mb) + "MB";
        }
        return scale(gb) + "GB";
    }

    private static String scale(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
