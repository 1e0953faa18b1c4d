package com.calvoria.run.screenrecoder.interfaces;

import android.app.Notification;

/**
 * Supplies the notification shown while the screen is being recorded.
 */
public interface MediaProjectionNotificationEngine {
    Notification getNotification();
}
