// Stand-in for fresco (imagepipeline): size of a loaded picture.
package com.facebook.imagepipeline.image;

public class ImageInfo {
    private final int mWidth;
    private final int mHeight;

    public ImageInfo(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
