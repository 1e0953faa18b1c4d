/*
 * Builds and shows one-off centered toasts that use custom layouts. Every method inflates a fresh
 * view, fills its R.id.message text, attaches the view to a new Toast and shows it; nothing is
 * kept between calls. The overloads differ only in text source, layout and duration. Int arguments
 * are string resource ids, and the overloads without a Context use AppUtils.getApp() as the
 * context.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoria.zbase.R;

public class ToastUtil {
    /**
     * Long toast whose text comes from a string resource id, which TextView.setText(int) resolves.
     */
    public static void showLong(Context context, int resources) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Inflated with no parent because the toast holds the view, so layout params on the
        // layout's root element are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        TextView message = view.findViewById(R.id.message);
        message.setText(resources);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Gives the same result as showShort(Context, int): a short toast from a string resource id.
     */
    public static void show(Context context, int resources) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        TextView message = view.findViewById(R.id.message);
        message.setText(resources);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showLong(Context context, String str) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        TextView message = view.findViewById(R.id.message);
        message.setText(str);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showShort(Context context, String str) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        TextView message = view.findViewById(R.id.message);
        message.setText(str);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Uses the application context from AppUtils.getApp(), so it works where no Activity context
     * is at hand.
     */
    public static void showLong(String str) {
        Toast toast = new Toast(AppUtils.getApp());
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = LayoutInflater.from(AppUtils.getApp()).inflate(R.layout.view_toast, null);
        TextView message = view.findViewById(R.id.message);
        message.setText(str);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Short-duration counterpart of showLong(String), also using the application context.
     */
    public static void showShort(String str) {
        Toast toast = new Toast(AppUtils.getApp());
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = LayoutInflater.from(AppUtils.getApp()).inflate(R.layout.view_toast, null);
        TextView message = view.findViewById(R.id.message);
        message.setText(str);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showShort(Context context, int resources) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        TextView message = view.findViewById(R.id.message);
        message.setText(resources);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Short toast that uses the view_vertical_toast layout and shows iconRes in R.id.titleIcon
     * together with the message text.
     */
    public static void showVerticalShort(Context context, int iconRes, String message) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.view_vertical_toast, null);
        ImageView titleIcon = view.findViewById(R.id.titleIcon);
        TextView messageView = view.findViewById(R.id.message);
        titleIcon.setImageResource(iconRes);
        messageView.setText(message);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
