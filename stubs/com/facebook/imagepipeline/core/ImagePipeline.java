// Stand-in for fresco (imagepipeline): cache clearing, handed to Glide.
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.facebook.cache.disk.FileCache;

/**
 * Fresco's caches are handled by Glide here, and the memory cache is cleared only when called on
 * the main thread, unlike Fresco, which clears from any thread.
 */
public class ImagePipeline {
    private final Context mContext;
    private final FileCache mDiskCache;

    ImagePipeline(Context context, FileCache diskCache) {
        mContext = context;
        mDiskCache = diskCache;
    }

    public void clearMemoryCaches() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(mContext).clearMemory();
        }
    }

    public void clearDiskCaches() {
        mDiskCache.clearAll();
    }

    public void clearCaches() {
        clearMemoryCaches();
        clearDiskCaches();
    }
}
