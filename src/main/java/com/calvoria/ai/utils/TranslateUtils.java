package com.calvoria.ai.utils;

public class TranslateUtils {
    private float imageWidth;
    private float imageHeight;
    /**
     * The parent window of the image. Is usually the view containing the image.
     */
    private float parentWidth;
    private float parentHeight;

    /**
     * The factor of overall scale of the image from its original size to the size
     * displayed on the screen.
     */
    private float scaleFactor;

    /**
     * Number of vertical pixels that have been cropped from the image vertically
     * to get an image of the proper size after scaling. This cropping occurs
     * symmetrically on both sides of the image.
     */
    private float postScaleHeightOffset;

    /**
     * Number of horizontal pixels that have been cropped from the image horizontally
     * to get an image of the proper size after scaling. This cropping occurs
     * symmetrically on both sides of the image.
     */
    private float postScaleWidthOffset;

    /**
     * Applies a value originated from to a coordinate value, taking the
     * target widget's scale factor into account.
     */
    public float scale(float imagePixel) {
        return imagePixel * scaleFactor;
    }

    public void setImageInfo(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public int translateX(float x) {
        return (int) (parentWidth - (scale(x) - postScaleWidthOffset));
    }

    public int translateY(float y) {
        return (int) (scale(y) - postScaleHeightOffset);
    }

    public void updateTransformationIfNeeded(float parentWidth, float parentHeight) {
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        float parentAspectRatio = parentWidth / parentHeight;
        float imageAspectRatio = imageWidth / imageHeight;
        postScaleWidthOffset = 0;
        postScaleHeightOffset = 0;
        if (parentAspectRatio > imageAspectRatio) {
            // The image needs to be vertically cropped to be displayed in this view
            scaleFactor = parentWidth / imageWidth;
            postScaleHeightOffset = ((parentWidth / imageAspectRatio) - parentHeight) / 2;
        } else {
            // The image needs to be horizontally cropped to be displayed in this view
            scaleFactor = parentHeight / imageHeight;
            postScaleWidthOffset = ((parentHeight * imageAspectRatio) - parentWidth) / 2;
        }
    }
}
