package com.calvoria.zbase.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pictures of views for sharing.
 */
public class ScreenShortUtil {

    /**
     * The view as drawn now. With transparent false the empty parts are white.
     */
    public static Bitmap viewScreenShot(Activity activity, View view, boolean transparent) {
        return draw(view, view.getHeight(), transparent ? Color.TRANSPARENT : Color.WHITE);
    }

    public static Bitmap viewScreenShotWithColor(Activity activity, View view, int color) {
        return draw(view, view.getHeight(), color);
    }

    public static Bitmap getViewGroupBitmap(View view) {
        return draw(view, view.getHeight(), Color.TRANSPARENT);
    }

    /** The whole content of a scroll view, also the part scrolled out of sight. */
    public static Bitmap shotScrollView(ViewGroup scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            View child = scrollView.getChildAt(i);
            child.draw(canvas);
            canvas.translate(0, child.getHeight());
        }
        return bitmap;
    }

    private static Bitmap draw(View view, int height, int background) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The long share card: the map part above the bottom sheet (its peek height cut off) and the
     * section pictures below it, each scaled to the map's width.
     */
    public static Bitmap createLongCardShare(int peekHeight, Bitmap map, List<Bitmap> parts) {
        int width = map.getWidth();
        int mapHeight = map.getHeight() - peekHeight > 0 ? map.getHeight() - peekHeight : map.getHeight();
        int height = mapHeight;
        for (Bitmap part : parts) {
            height += part.getHeight() * width / Math.max(1, part.getWidth());
        }
        Bitmap out = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(map, new Rect(0, 0, width, mapHeight), new Rect(0, 0, width, mapHeight), null);
        int top = mapHeight;
        for (Bitmap part : parts) {
            int h = part.getHeight() * width / Math.max(1, part.getWidth());
            canvas.drawBitmap(part, null, new Rect(0, top, width, top + h), null);
            top += h;
        }
        return out;
    }
}
