/*
 * Wraps Android resource lookups in static helpers. Some take a Context, while others go through
 * the application object from AppUtils.getApp(). The name-based lookups resolve an identifier
 * within the app's package, and getIdentifier returns 0 when no match exists. calculateStatusColor
 * darkens an RGB color by an alpha value and returns it fully opaque.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * @className :    ResUtil
 */
public class ResUtil {

    /**
     * Private so the class is used only through its static methods.
     */
    private ResUtil() {
    }


    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * getDimension returns the size already converted to pixels for the current display, as a
     * float.
     */
    public static float getDimens(Context context, int dimenId) {
        return getResources(context).getDimension(dimenId);
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }
    /**
     * Searches only the raw resource type.
     */
    public static int getResourceByName(Context context,String name){
        return getResources(context).getIdentifier(
                name, "raw", context.getPackageName());
    }

    public static Resources getResources(Context context) {
        return context.getResources();
    }


    public static String getString(Context context,int resourceId)
    {
        return getResources(context).getString(resourceId);
    }

    public static String[] getStringArray(Context context,int resourceId)
    {
        return getResources(context).getStringArray(resourceId);
    }

    /**
     * @param name    : raw下的文件名,可自动适配
     */
    public static int getResourceByName(String name) {
        // Uses the application, so no caller Context is needed.
        return AppUtils.getApp().getResources().getIdentifier(
                name, "raw", AppUtils.getApp().getPackageName());
    }

    /**
     * @param type    : 资源类型
     * @param name    : 资源名
     */
    public static int getResourceByName(String type,String name) {
        // type is a resource type name such as "drawable" or "string".
        return AppUtils.getApp().getResources().getIdentifier(
                name, type, AppUtils.getApp().getPackageName());
    }

    /**
     * 根据状态栏的颜色和alpha颜色  计算状态栏的颜色
     *
     * @param color    状态栏的颜色
     * @param statusBarAlpha 状态栏的透明度
     */
    public static int calculateStatusColor(int color, int statusBarAlpha) {
        // a is the share of each channel kept: alpha 0 leaves the color unchanged, and alpha 255
        // gives black.
        float a = 1 - statusBarAlpha / 255f;
        // The alpha byte of the input color is dropped.
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        // Adding 0.5 before truncating rounds each channel to the nearest integer.
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        // Example: 0xFF336699 with alpha 51 gives a = 0.8 and channels 41, 82, 122, so the result
        // is 0xFF29527A.
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
