// Stand-in for fresco (drawee): what a drawee view shows: a URI and an optional listener.
package com.facebook.drawee.controller;

import android.net.Uri;

import com.facebook.imagepipeline.image.ImageInfo;

public class AbstractDraweeController {
    private final Uri mUri;
    private final BaseControllerListener<? super ImageInfo> mListener;

    public AbstractDraweeController(Uri uri, BaseControllerListener<? super ImageInfo> listener) {
        mUri = uri;
        mListener = listener;
    }

    public Uri getUri() {
        return mUri;
    }

    public boolean hasListener() {
        return mListener != null;
    }

    /** Tells the listener the final picture's size. */
    public void onFinalImageSet(int width, int height) {
        if (mListener != null) {
            mListener.onFinalImageSet(String.valueOf(mUri), new ImageInfo(width, height), null);
        }
    }
}
