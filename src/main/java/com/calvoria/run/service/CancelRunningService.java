/*
 * On API 19 and above, briefly goes foreground with a bare notification that reuses
 * RunningService.NOTICE_ID. A pool thread then waits one second, leaves the foreground state,
 * cancels that ID and stops the service.
 */
package com.calvoria.run.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.calvoria.run.R;
import com.calvoria.zbase.utils.WillThreadPools;

public class CancelRunningService extends Service {
    private static final String CHANNEL_ID = "cancel_running";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // JELLY_BEAN_MR2 is API 18, so this branch runs from API 19; on older versions nothing is
        // shown and this code does not stop the service.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Notification.Builder builder;
            // From Android O a notification needs a channel, so a low-importance one is created
            // first; repeating the call with the same ID on later starts does not add a second
            // channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Running", NotificationManager.IMPORTANCE_LOW));
                builder = new Notification.Builder(this, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(this);
            }
            builder.setSmallIcon(R.drawable.willgo_logo_circle);
            startForeground(RunningService.NOTICE_ID, builder.build());

            WillThreadPools.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(1000);
                    stopForeground(true);
                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // Because the ID matches RunningService's, this cancel also removes that
                    // service's notification from this app if it is showing.
                    manager.cancel(RunningService.NOTICE_ID);
                    stopSelf();
                }
            });

        }

        return super.onStartCommand(intent, flags, startId);
    }

}
