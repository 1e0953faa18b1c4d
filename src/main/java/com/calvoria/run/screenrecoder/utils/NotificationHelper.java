/*
 * Makes notification builders for the screen recorder on one low importance, silent channel.
 * MediaProjectionHelper uses it for the foreground notification when no notification engine is
 * set. It is a shared lazy singleton, and each builder is tied to the application context.
 */
package com.calvoria.run.screenrecoder.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.calvoria.zbase.utils.AppUtils;

/**
 * Builds notifications on the screen recorder's channel.
 */
public class NotificationHelper {
    /**
     * Channel id and channel name are the same string.
     */
    private static final String CHANNEL_ID = "screen_record";
    private static NotificationHelper sInstance;

    public static synchronized NotificationHelper instance() {
        if (sInstance == null) {
            sInstance = new NotificationHelper();
        }
        return sInstance;
    }

    /**
     * A builder with the app icon on the recorder channel, made first if needed.
     */
    public NotificationCompat.Builder createSystem() {
        // The application context is used, so builders do not hold on to an activity.
        Context context = AppUtils.getApp();
        // Channels exist only from O on; the channel is created on each call before a builder for
        // it is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "screen_record", NotificationManager.IMPORTANCE_LOW);
            // Removing the sound keeps the recording notification silent.
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
        // The app's launcher icon is used as the small icon, and the time is set when the builder
        // is made.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setWhen(System.currentTimeMillis());
    }
}
