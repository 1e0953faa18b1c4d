// Stand-in for fresco (imagepipeline): a picture to load.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

/**
 * Holds only the source URI and resize options, unlike Fresco's request, which carries many more
 * settings.
 */
public class ImageRequest {
    private final Uri mSourceUri;
    private final ResizeOptions mResizeOptions;

    ImageRequest(Uri sourceUri, ResizeOptions resizeOptions) {
        mSourceUri = sourceUri;
        mResizeOptions = resizeOptions;
    }

    public Uri getSourceUri() {
        return mSourceUri;
    }

    public ResizeOptions getResizeOptions() {
        return mResizeOptions;
    }
}
