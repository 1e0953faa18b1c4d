/*
 * A Glide transformation that clips the picture to a rounded rectangle of its own size through a
 * bitmap shader. When the border width is above zero, it also strokes a border along the same
 * outline. The converted radius, the colour and the converted width make up the disk cache key,
 * equals and hashCode.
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
 * Glide transformation: rounded corners (radius in dp) with a border of the given colour and width (dp).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float mRadius;
    private final int mBorderColor;
    private final float mBorderWidth;

    public GlideRoundTransform(Context context, int radiusDp, int borderColor, float borderWidthDp) {
        // The radius is stored as whatever SizeUtils.dp2px returns, and that stored value, not the
        // constructor argument, is used for equality and the cache key.
        mRadius = SizeUtils.dp2px(radiusDp);
        mBorderColor = borderColor;
        mBorderWidth = SizeUtils.dp2px(borderWidthDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        out.setHasAlpha(true);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, w, h);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        // A zero or negative width skips the border entirely.
        if (mBorderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(mBorderColor);
            border.setStrokeWidth(mBorderWidth);
            // A stroke is centred on its path, so the rectangle is moved in by half the width to
            // keep the whole border inside the bitmap; width 4 insets each side by 2.
            rect.inset(mBorderWidth / 2, mBorderWidth / 2);
            canvas.drawRoundRect(rect, mRadius, mRadius, border);
        }
        return out;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is built by concatenation, so radius 10.0, colour -1 and width 2.0 give
        // "GlideRoundTransform10.0-12.0".
        messageDigest.update(("GlideRoundTransform" + mRadius + mBorderColor + mBorderWidth).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransform)) {
            return false;
        }
        GlideRoundTransform other = (GlideRoundTransform) o;
        // The float fields are compared exactly, and hashCode is built from the same three values,
        // so equal transforms hash alike.
        return other.mRadius == mRadius && other.mBorderColor == mBorderColor && other.mBorderWidth == mBorderWidth;
    }

    @Override
    public int hashCode() {
        return ("GlideRoundTransform" + mRadius + mBorderColor + mBorderWidth).hashCode();
    }
}
