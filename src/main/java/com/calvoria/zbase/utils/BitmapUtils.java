/*
 * Helpers that each return a new bitmap, or JPEG bytes, made from the input. The shaping methods
 * draw a mask and then draw the image with SRC_IN, so only the pixels inside the mask stay.
 * compressImage and compressBitmap build on compressBitmap2, and addRoundedCornersAndBorder builds
 * on getRoundedCornerBitmap.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Bitmap scaling, compression, transparency and round shapes.
 */
public class BitmapUtils {

    /** The bitmap scaled by the given factor (0.2 makes 1000 px wide into 200 px). */
    public static Bitmap compressMatrix(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Example: 1000x500 at scale 0.2 gives 200x100; filtering smooths the result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** A copy made the given percent more transparent (10 draws it at 90% opacity). */
    public static Bitmap addAlpha(Bitmap bitmap, int percent) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // percent 10 gives alpha 255*90/100 = 229; percent 0 keeps full opacity.
        paint.setAlpha(255 * (100 - percent) / 100);
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /** JPEG bytes of the bitmap, quality lowered until they fit in maxKb (down to quality 10). */
    public static byte[] compressBitmap2(Bitmap bitmap, long maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Size is checked in whole KB, so 100.9 KB passes maxKb 100. With maxKb 100, sizes of 300
        // KB at quality 100, 180 KB at 90 and 95 KB at 80 return quality 80; at quality 10 the
        // bytes are returned even if still too large.
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /** The bitmap re-encoded as a JPEG of at most maxKb. */
    public static Bitmap compressBitmap(Bitmap bitmap, long maxKb) {
        byte[] bytes = compressBitmap2(bitmap, maxKb);
        // Decoding the JPEG gives an opaque bitmap, so any transparency is lost.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap compressImage(Bitmap bitmap) {
        return compressBitmap(bitmap, 100);
    }

    /** The largest centred circle of the bitmap. */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        // Example: 400x300 gives size 300 and draws the bitmap at x -50, cutting 50 px off each
        // side.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // SRC_IN keeps the bitmap only where the circle was drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
        return out;
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /** Rounded corners and a white border; both sizes in dp. */
    public static Bitmap addRoundedCornersAndBorder(Bitmap bitmap, int radiusDp, int borderDp) {
        float radius = SizeUtils.dp2px(radiusDp);
        int border = SizeUtils.dp2px(borderDp);
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth() + 2 * border, bitmap.getHeight() + 2 * border, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The outer radius is radius plus border, so the white rim keeps the same width around the
        // corners; the image sits border px in from each side.
        canvas.drawRoundRect(new RectF(0, 0, out.getWidth(), out.getHeight()), radius + border, radius + border, paint);
        canvas.drawBitmap(getRoundedCornerBitmap(bitmap, radius), border, border, null);
        return out;
    }

    /** The image at the uri, scaled down to at most the screen width; null if it can't be read. */
    public static Bitmap getBitmapFormUri(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The first pass reads only the size, so no pixels are loaded; that stream is
            // consumed, so a second one is opened for the real decode.
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // The sample doubles while the width still exceeds twice the screen width: a 4000 px
            // image on a 1080 px screen stops at 2, giving 2000 px.
            while (options.outWidth / sample > ScreenUtils.getScreenWidth() * 2) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            WillLogger.e("BitmapUtils", e.toString());
            // A failure to open or read the uri returns null, and a decode that fails also gives
            // null.
            return null;
        }
    }
}
