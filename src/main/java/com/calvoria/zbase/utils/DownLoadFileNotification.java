/*
 * Shows one ongoing download-progress notification with id 1, kept in static fields shared across
 * the process. createNotification builds and posts it, updateProgress rebuilds it with a new
 * percentage, and clear cancels it. Since the id is fixed, a second createNotification replaces
 * the first notification.
 */
package com.calvoria.zbase.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class DownLoadFileNotification {
    private static NotificationManager mManager;
    private static NotificationChannel mChannel;
    private static Notification.Builder mBuilder;
    private static Notification mNotification;

    /**
     * 销毁
     */
    public static void clear() {
        // Does nothing unless createNotification has run; the channel field is left as it is.
        if (mBuilder != null && mNotification != null) {
            mManager.cancel(1);
            mBuilder = null;
            mManager = null;
            mNotification = null;
        }
    }

    public static void createNotification(Context contextByType, String name) {

        mBuilder = new Notification.Builder(contextByType);
        // 设置小图标
        mBuilder.setSmallIcon(contextByType.getApplicationInfo().icon);
        // 设置标题
        mBuilder.setContentTitle("正在下载:" + name);
        // 设置内容
        mBuilder.setContentText("下载进度:0%");
        // 设置类别
        mBuilder.setCategory(Notification.CATEGORY_PROGRESS);
        // 设置为一个正在进行的
        mBuilder.setOngoing(true);
        mManager = (NotificationManager) contextByType.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder.setShowWhen(true);

        String Id = "DownLoadFileNotification";
        // Channels are required from Android O; the null sound keeps progress updates on this
        // channel silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId(Id);
            mChannel = new NotificationChannel(Id, Id, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setSound(null, null);
            mManager.createNotificationChannel(mChannel);
        }
        mNotification = mBuilder.build();
        mManager.notify(1, mNotification);
    }

    public static void updateProgress(int progress) {
        // Updates made before createNotification or after clear are dropped.
        if (mBuilder != null && mNotification != null) {
            // 设置进度
            mBuilder.setProgress(100, progress, false);
            mBuilder.setContentText("下载进度:" + progress + "%");
            // set category
            mBuilder.setCategory(Notification.CATEGORY_PROGRESS);
            mNotification = mBuilder.build();
            mManager.notify(1, mNotification);
        }
    }
}
