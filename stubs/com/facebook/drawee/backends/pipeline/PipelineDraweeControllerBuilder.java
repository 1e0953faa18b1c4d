// Stand-in for fresco (drawee): builds a drawee controller.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeControllerBuilder {
    private Uri mUri;
    private BaseControllerListener<? super ImageInfo> mListener;

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        mUri = uri;
        return this;
    }

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest request) {
        // Keeps only the source URI, where Fresco uses the whole request, such as resizing and
        // postprocessors.
        mUri = request == null ? null : request.getSourceUri();
        return this;
    }

    /** Animated pictures always play (Glide plays GIFs). */
    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlay) {
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(BaseControllerListener<? super ImageInfo> listener) {
        mListener = listener;
        return this;
    }

    public AbstractDraweeController build() {
        return new AbstractDraweeController(mUri, mListener);
    }
}
