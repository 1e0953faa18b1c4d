/*
 * Lets a service run in the foreground with an ongoing notification. On Android O and later,
 * applyNotiKeepMech first creates a silent, low-importance channel, then posts the notification
 * through startForeground. unApplyNotiKeepMech drops the foreground state. onBind returns null, so
 * clients can start the service but not bind to it.
 */
package com.calvoria.run.backgroundlocation;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.calvoria.zbase.utils.WillLogger;

/**
 * Base of the background location service: applyNotiKeepMech keeps it alive as a foreground
 * service with an ongoing notification, unApplyNotiKeepMech lets it go.
 */
public class NotifyService extends Service {
    /**
     * The builder and the channel created on O and later both use this id, so the notification is
     * posted to that channel.
     */
    private static final String CHANNEL_ID = "background_location";
    /**
     * The same id on every call, so calling again replaces the single notification instead of
     * adding one.
     */
    private static final int NOTIFICATION_ID = 2001;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void applyNotiKeepMech() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Low importance plus the null sound keeps the ongoing notice quiet; creating an
                // existing channel id again does not add a second channel.
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "location", NotificationManager.IMPORTANCE_LOW);
                channel.setSound(null, null);
                manager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(getApplicationInfo().icon)
                    .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                    .setOngoing(true);
            // From Android Q the location foreground-service type is passed; earlier versions use
            // the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            } else {
                startForeground(NOTIFICATION_ID, builder.build());
            }
        } catch (Exception e) {
            WillLogger.e("后台定位通知", e.getMessage() + "");
        }
    }

    public void unApplyNotiKeepMech() {
        // true also removes the notification.
        stopForeground(true);
    }
}
