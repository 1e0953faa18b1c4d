// Stand-in for umeng share: a share to one platform; the platform app is not installed, so it reports an error.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    static String notInstalled(SHARE_MEDIA platform) {
        return "2008: " + platform + " app not installed";
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMMin min) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Whatever media was set, this stub always calls onStart and then onError on the main thread,
     * whereas umeng shares through the platform's app.
     */
    public void share() {
        if (mListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            mListener.onStart(mPlatform);
            mListener.onError(mPlatform, new IllegalStateException(notInstalled(mPlatform)));
        });
    }
}
