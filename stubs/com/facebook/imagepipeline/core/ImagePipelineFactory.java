// Stand-in for fresco (imagepipeline): the pipeline and its disk cache (Glide's disk cache folder).
package com.facebook.imagepipeline.core;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.facebook.cache.disk.FileCache;

import java.io.File;

public class ImagePipelineFactory {
    private static ImagePipelineFactory sInstance;
    private final ImagePipeline mPipeline;
    private final FileCache mMainFileCache;

    private ImagePipelineFactory(Context context) {
        mMainFileCache = new FileCache(new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR));
        mPipeline = new ImagePipeline(context, mMainFileCache);
    }

    public static synchronized void initialize(Context context) {
        sInstance = new ImagePipelineFactory(context.getApplicationContext());
    }

    /** Throws when Fresco was not initialized, as the library does. */
    public static ImagePipelineFactory getInstance() {
        if (sInstance == null) {
            throw new NullPointerException("ImagePipelineFactory was not initialized!");
        }
        return sInstance;
    }

    public FileCache getMainFileCache() {
        return mMainFileCache;
    }

    public ImagePipeline getImagePipeline() {
        return mPipeline;
    }
}
