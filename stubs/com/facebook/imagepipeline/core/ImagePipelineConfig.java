// Stand-in for fresco (imagepipeline): pipeline settings (Glide decides decoding here).
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The builder setters ignore their arguments, unlike Fresco, and build gives a config with no
 * settings.
 */
public class ImagePipelineConfig {
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder setDownsampleEnabled(boolean enabled) {
            return this;
        }

        public Builder setResizeAndRotateEnabledForNetwork(boolean enabled) {
            return this;
        }

        public Builder setBitmapsConfig(Bitmap.Config config) {
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig();
        }
    }
}
