/*
 * Runs as a started foreground service only while the screen is being captured, and hands control
 * back to MediaProjectionHelper once it is in the foreground.
 * MediaProjectionHelper.createVirtualDisplay starts it, onStartCommand posts the helper's
 * notification, and then it calls onServiceStarted to open the projection.
 * MediaProjectionHelper.stopService stops it, and the notification is removed on destroy.
 */
package com.calvoria.run.screenrecoder.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.calvoria.run.screenrecoder.utils.MediaProjectionHelper;

/**
 * Foreground service that Android requires while the screen is captured; once in the foreground
 * it lets MediaProjectionHelper open the projection.
 */
public class MediaProjectionService extends Service {
    /**
     * Id of the foreground notification; it must stay the same while the service runs.
     */
    private static final int NOTIFICATION_ID = 10086;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MediaProjectionHelper helper = MediaProjectionHelper.getInstance();
        // From Q on, the foreground service type is passed as media projection; older versions
        // only take the id and the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, helper.getNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, helper.getNotification());
        }
        // This comes after startForeground because the projection may only be opened once the
        // service is in the foreground.
        helper.onServiceStarted(this);
        // If the process is killed the service is not restarted, since the stored consent would be
        // gone anyway.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started and stopped.
        return null;
    }

    @Override
    public void onDestroy() {
        // Passing true removes the notification along with the foreground state.
        stopForeground(true);
        super.onDestroy();
    }
}
