// Stand-in for umeng share: an image to share.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public enum CompressStyle {
        SCALE, QUALITY
    }

    /**
     * Defaults to QUALITY in this stub; the library defaults to SCALE.
     */
    public CompressStyle compressStyle = CompressStyle.QUALITY;
    private Object mSource;
    private UMImage mThumb;

    public UMImage(Context context, Bitmap bitmap) {
        mSource = bitmap;
    }

    public UMImage(Context context, String url) {
        mSource = url;
    }

    public UMImage(Context context, int resId) {
        mSource = resId;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
