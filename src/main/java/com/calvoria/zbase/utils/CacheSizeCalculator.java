/*
 * Estimates on-disk cache usage in bytes for several image and web components. Fresco reports its
 * own main disk cache size. The other sources are measured by walking fixed directories with
 * getDirSize. getTotalEstimatedCacheSize adds the four results. Every method is static and keeps
 * no state, so they can be called in any order.
 */
package com.calvoria.zbase.utils;

import android.content.Context;

import com.facebook.cache.disk.FileCache;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;

public class CacheSizeCalculator {

    /**
     * 递归计算目录大小
     */
    public static long getDirSize(File dir) {
        long size = 0;
        // Null, missing or non-directory input returns 0, so passing a plain file yields 0 rather
        // than its length.
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return size;
        }
        File[] files = dir.listFiles();
        // listFiles gives null for a directory it cannot read, and that directory then counts as
        // 0.
        if (files == null) return 0;
        for (File file : files) {
            if (file.isDirectory()) {
                // Recursion sums nested folders: a directory holding a 100-byte file and a
                // subfolder with 50 bytes returns 150.
                size += getDirSize(file);
            } else {
                size += file.length();
            }
        }
        return size;
    }

    /**
     * Fresco 磁盘缓存 (只能统计 Disk Cache)
     */
    public static long getFrescoDiskCacheSize() {
        long size = 0L;
        try {
            FileCache fileCache = Fresco.getImagePipelineFactory().getMainFileCache();
            if (fileCache != null) {
                size = fileCache.getSize();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Glide 磁盘缓存
     */
    public static long getGlideDiskCacheSize(Context context) {
        File cacheDir = new File(context.getCacheDir(), "image_manager_disk_cache");
        return getDirSize(cacheDir);
    }
    /**
     * WebView 缓存
     */
    public static long getWebViewDiskCacheSize(Context context) {
        File cacheDir = new File(context.getCacheDir(), "org.chromium.android_webview");
        return getDirSize(cacheDir);
    }

    /**
     * 腾讯 X5 缓存
     */
    public static long getX5CacheSize(Context context) {
        long size = 0;
        // X5 常见缓存目录
        size += getDirSize(new File(context.getFilesDir(), "tbs"));
        size += getDirSize(new File(context.getCacheDir(), "tbs"));
        // Three tbs folders are added: internal files, cache and external files.
        size += getDirSize(new File(context.getExternalFilesDir(null), "tbs"));
        // 外部存储下的 Tencent 目录
        File tencentDir = new File(context.getExternalFilesDir(null), "Tencent");
        if (tencentDir.exists()) {
            // 统计名称包含 "tbs" 字样的子目录
            File[] files = tencentDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Names are lowercased before matching, so a subfolder named "TBS_core" is
                    // counted along with everything inside it.
                    if (f.getName().toLowerCase().contains("tbs")) {
                        size += getDirSize(f);
                    }
                }
            }
        }
        return size;
    }

    /**
     * 获取总缓存大小（包含 Fresco + Glide + WebView + X5）
     */
    public static long getTotalEstimatedCacheSize(Context context) {
        long total = 0L;

        total += getFrescoDiskCacheSize();
        total += getGlideDiskCacheSize(context);
        total += getWebViewDiskCacheSize(context);
        total += getX5CacheSize(context);

        return total;
    }
}
