// Stand-in for fresco (imagepipeline): builds an ImageRequest.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

/**
 * Only the source and resize options can be set, and build does not validate the URI, unlike
 * Fresco.
 */
public class ImageRequestBuilder {
    private final Uri mSourceUri;
    private ResizeOptions mResizeOptions;

    private ImageRequestBuilder(Uri sourceUri) {
        mSourceUri = sourceUri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public ImageRequestBuilder setResizeOptions(ResizeOptions resizeOptions) {
        mResizeOptions = resizeOptions;
        return this;
    }

    public ImageRequest build() {
        return new ImageRequest(mSourceUri, mResizeOptions);
    }
}
