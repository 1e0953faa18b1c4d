package com.calvoria.zbase.preload;

import android.content.Context;

import com.calvoria.zbase.videocache.ProxyVideoCacheManager;

/**
 * 视频预加载: fetches list videos into the shared video cache before they are played.
 */
public class PreloadManager {

    private static PreloadManager sPreloadManager;
    private Context mContext;

    private PreloadManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            sPreloadManager = new PreloadManager(context);
        }
        return sPreloadManager;
    }

    /**
     * @param position index of the video in the loaded page
     */
    public void addPreloadTask(String url, int position) {
        // Asking for the proxy url starts the background fetch of a video not yet cached.
        ProxyVideoCacheManager.getProxy(mContext).getProxyUrl(url);
    }
}
