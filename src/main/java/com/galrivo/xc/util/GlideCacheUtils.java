package com.galrivo.xc.util;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's disk cache, for the settings screen.
 */
public class GlideCacheUtils {
    private static GlideCacheUtils sInstance;

    public static synchronized GlideCacheUtils getInstance() {
        if (sInstance == null) {
            sInstance = new GlideCacheUtils();
        }
        return sInstance;
    }

    /**
     * The size of Glide's disk cache directory, formatted like "0.00KB" or "1.25MB".
     */
    public String getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        return formatSize(dir == null ? 0 : folderSize(dir));
    }

    /**
     * Empties Glide's disk cache. Glide only clears it off the main thread, so from the main thread
     * this waits for a worker doing it, and the next getCacheSize already sees the result.
     */
    public void clearCacheDiskSelf(Context context) {
        final Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Glide.get(app).clearDiskCache();
            return;
        }
        Thread worker = new Thread(() -> Glide.get(app).clearDiskCache(), "GlideCacheClear");
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static long folderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return bytes + "Byte";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kb;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
