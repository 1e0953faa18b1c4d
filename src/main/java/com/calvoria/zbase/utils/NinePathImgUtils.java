/*
 * Sets an ImageView background from a bitmap, as a stretchable NinePatchDrawable when the bitmap
 * carries valid nine-patch chunk data.
 */
package com.calvoria.zbase.utils;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.widget.ImageView;

public class NinePathImgUtils {
    public static void setNinePathImage(ImageView imageView, Bitmap bitmap) {
        if (bitmap == null) {
            // A null bitmap still replaces the background, with a BitmapDrawable built from null.
            imageView.setBackground(new BitmapDrawable(imageView.getResources(), bitmap));
        } else {
            byte[] chunk = bitmap.getNinePatchChunk();
            // A bitmap without a valid nine-patch chunk leaves the current background unchanged.
            if (NinePatch.isNinePatchChunk(chunk)) {
                // An empty Rect is passed as the padding.
                imageView.setBackground(new NinePatchDrawable(imageView.getResources(), bitmap, chunk, new Rect(), null));
            }
        }
    }
}
