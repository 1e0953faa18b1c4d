/*
 * A Glide transformation that draws the picture through a bitmap shader into a same-sized rounded
 * rectangle, then paints square patches back over any corner that is switched off. One key string
 * built from the radius and the four corner flags drives the disk cache key, equals and hashCode.
 * As a result, Glide treats transforms with different settings as different results.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: rounds only the chosen corners, radius in px.
 */
public class GlideCustomerCornerTransform extends BitmapTransformation {

    private final float mRadius;
    /**
     * All four corners are rounded until setNeedCorner changes them, and the flags are part of the
     * cache key.
     */
    private boolean mLeftTop = true, mRightTop = true, mLeftBottom = true, mRightBottom = true;

    /**
     * The radius is used as pixels exactly as given, and the context is not used.
     */
    public GlideCustomerCornerTransform(Context context, float radius) {
        mRadius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        mLeftTop = leftTop;
        mRightTop = rightTop;
        mLeftBottom = leftBottom;
        mRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        // The output has the source's size, not outWidth x outHeight, and comes from Glide's
        // bitmap pool for reuse.
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        out.setHasAlpha(true);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), mRadius, mRadius, paint);
        // Square the corners that are not rounded again.
        float r = mRadius;
        // Each disabled corner gets an r x r square filled from the same shader, which covers the
        // curve. For example, radius 20 with a square left-top corner paints (0,0)-(20,20).
        if (!mLeftTop) {
            canvas.drawRect(0, 0, r, r, paint);
        }
        if (!mRightTop) {
            canvas.drawRect(w - r, 0, w, r, paint);
        }
        if (!mLeftBottom) {
            canvas.drawRect(0, h - r, r, h, paint);
        }
        if (!mRightBottom) {
            canvas.drawRect(w - r, h - r, w, h, paint);
        }
        return out;
    }

    /**
     * The key joins the class name, radius and flags; radius 20 with only the left-top corner off
     * gives "GlideCustomerCornerTransform20.0falsetruetruetrue".
     */
    private String key() {
        return "GlideCustomerCornerTransform" + mRadius + mLeftTop + mRightTop + mLeftBottom + mRightBottom;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The UTF-8 bytes of the key feed the disk cache digest, so a different radius or set of
        // corners is cached separately.
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCustomerCornerTransform && ((GlideCustomerCornerTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
