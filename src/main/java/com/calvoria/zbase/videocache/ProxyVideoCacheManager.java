package com.calvoria.zbase.videocache;

import android.content.Context;

import com.calvoria.zbase.dowload.HttpManager;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Video cache shared by the players. getProxyUrl gives the local copy of a video once it is fully
 * downloaded; until then it gives the remote url and fetches the video into the cache in the
 * background (one fetch per url at a time).
 */
public class ProxyVideoCacheManager {
    private static ProxyVideoCacheManager sInstance;
    private final File mCacheDir;
    private final Set<String> mLoading = new HashSet<>();

    private ProxyVideoCacheManager(Context context) {
        mCacheDir = new File(context.getApplicationContext().getCacheDir(), "video-cache");
    }

    public static synchronized ProxyVideoCacheManager getProxy(Context context) {
        if (sInstance == null) {
            sInstance = new ProxyVideoCacheManager(context);
        }
        return sInstance;
    }

    public String getProxyUrl(String url) {
        if (url == null || !url.startsWith("http")) {
            return url;
        }
        String name = UUID.nameUUIDFromBytes(url.getBytes()).toString();
        File cached = new File(mCacheDir, name);
        if (cached.exists()) {
            return cached.getAbsolutePath();
        }
        if (mLoading.add(url)) {
            // Downloaded under a temporary name so a partial file is never played as cached.
            HttpManager.download(url, mCacheDir.getAbsolutePath(), name + ".tmp", new HttpManager.DownloadFileCallback() {
                @Override
                public void onBefore() {
                }

                @Override
                public void onProgress(float progress, long total) {
                }

                @Override
                public void onError(String msg) {
                    mLoading.remove(url);
                }

                @Override
                public void onResponse(File file) {
                    file.renameTo(cached);
                    mLoading.remove(url);
                }
            });
        }
        return url;
    }
}
