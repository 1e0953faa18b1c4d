/*
 * Writes bitmaps as full-quality JPEGs, either into the shared image collection through the
 * ContentResolver or to a file path. It can ask the media scanner to index a file, and converts
 * between bitmaps and Base64 text. Each method returns false or null on failure and logs the
 * exception, so callers never have to catch.
 */
package com.calvoria.zbase.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saving bitmaps to the gallery or to files, and Base64 conversion.
 */
public class SaveBitmapToPhoto {

    /** Saves the bitmap as a JPEG in the shared Pictures collection; true on success. */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        // Both arguments must be non-null, or nothing is inserted.
        if (context == null || bitmap == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        // The timestamp keeps each saved picture's name distinct.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "will_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android Q on; older versions keep the collection's
        // default location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        try {
            // insert returns null when the provider refuses the row, and this is reported as
            // failure.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            OutputStream out = context.getContentResolver().openOutputStream(uri);
            if (out == null) {
                return false;
            }
            // Quality 100 is the highest JPEG quality; the result is false if the bitmap could not
            // be encoded.
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return ok;
        } catch (Exception e) {
            WillLogger.e("SaveBitmapToPhoto", e.toString());
            return false;
        }
    }

    /** Writes the bitmap as a JPEG to filePath; true on success. */
    public static boolean saveImageToLocal(Bitmap bitmap, String filePath) {
        try {
            File file = new File(filePath);
            if (file.getParentFile() != null) {
                // Creates missing parent folders; the result is ignored because folders that
                // already exist are fine.
                file.getParentFile().mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return ok;
        } catch (Exception e) {
            WillLogger.e("SaveBitmapToPhoto", e.toString());
            return false;
        }
    }

    public static boolean saveBitmapToCache(String dir, String fileName, Bitmap bitmap) {
        // Joins the folder and file name, then saves the same way as saveImageToLocal.
        return saveImageToLocal(bitmap, new File(dir, fileName).getPath());
    }

    /** Tells the media scanner about a new file so it shows in the gallery. */
    public static void refreshDCIM(File file) {
        refreshDCIM(file.getPath());
    }

    public static void refreshDCIM(String path) {
        // The app context is used; no MIME type or completion callback is given, so the scan runs
        // in the background unobserved.
        MediaScannerConnection.scanFile(AppUtils.getApp(), new String[]{path}, null, null);
    }

    public static Bitmap base64ToBitmap(String base64) {
        try {
            // Drops a data-URL prefix such as "data:image/png;base64," by keeping only the text
            // after the first comma.
            if (base64.contains(",")) {
                base64 = base64.substring(base64.indexOf(',') + 1);
            }
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // Invalid Base64 throws and yields null; decodeByteArray also returns null when the
            // bytes are not an image.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            WillLogger.e("SaveBitmapToPhoto", e.toString());
            return null;
        }
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // NO_WRAP yields one line with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
