/*
 * Copies the picture into an RGB_565 bitmap and asks the platform face detector for at most one
 * face. The original bitmap is returned when a face is found, and null otherwise or on any error.
 */
package com.calvoria.zbase.utils;

import android.graphics.Bitmap;
import android.media.FaceDetector;

public class FaceCheckUtils {

    /** The picture when the system face detector finds a face in it, else null. */
    public static Bitmap hasFace(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            // The width is rounded down to an even number, so 101 becomes 100, because the face
            // detector needs an even width; the last odd column is dropped.
            int width = bitmap.getWidth() / 2 * 2;
            Bitmap rgb565 = Bitmap.createBitmap(width, bitmap.getHeight(), Bitmap.Config.RGB_565);
            new android.graphics.Canvas(rgb565).drawBitmap(bitmap, 0, 0, null);
            FaceDetector.Face[] faces = new FaceDetector.Face[1];
            int found = new FaceDetector(width, bitmap.getHeight(), 1).findFaces(rgb565, faces);
            return found > 0 ? bitmap : null;
        } catch (Exception e) {
            WillLogger.e("FaceCheckUtils", e.toString());
            return null;
        }
    }
}
