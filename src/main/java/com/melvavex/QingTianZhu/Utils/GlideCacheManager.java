/*
 * Reports and clears Glide's disk cache through one lazily created instance. getCacheSize walks
 * the default cache folder recursively and sums its file lengths into a readable unit;
 * clearDiskCache hands clearing to Glide itself.
 */
package com.melvavex.QingTianZhu.Utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.util.Locale;

/** Size and clearing of Glide's disk cache. */
public class GlideCacheManager {
    private static GlideCacheManager instance;

    public static GlideCacheManager getInstance() {
        if (instance == null) {
            instance = new GlideCacheManager();
        }
        return instance;
    }

    /** The cache's size in readable units, e.g. "0.00B", "12.50KB", "3.20MB". */
    public String getCacheSize(Context context) {
        // Measures the default cache folder inside the app's cache directory.
        double size = sizeOf(new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR));
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides until below 1024 or at GB: 3,355,443 bytes becomes 3276.8 KB, then 3.2, printed
        // as "3.20MB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    /** Must run off the main thread. */
    public void clearDiskCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    private long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a missing folder, which then counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
