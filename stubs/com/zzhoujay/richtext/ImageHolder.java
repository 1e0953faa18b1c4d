// Stand-in for RichText (com.zzhoujay): one image of the rich text and the size it is shown at.
package com.zzhoujay.richtext;

public class ImageHolder {

    /** The size the image will be drawn at, as set by the callback. */
    public static class SizeHolder {
        public int width;
        public int height;

        SizeHolder(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private final String mSource;
    private final int mPosition;
    private int mWidth = -1;
    private int mHeight = -1;

    public ImageHolder(String source, int position) {
        mSource = source;
        mPosition = position;
    }

    public String getSource() {
        return mSource;
    }

    public int getPosition() {
        return mPosition;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }
}
