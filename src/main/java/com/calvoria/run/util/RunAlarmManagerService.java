/*
 * Service that, when created, registers a receiver for the RUN_ACTION broadcast and sets a
 * repeating wakeup alarm that sends that broadcast every 5 seconds. Each delivery adds a job to
 * RunJobScheduleManager, labelled with the current time. The receiver is registered without a
 * handler, so it runs on the main thread. The first broadcast is therefore handled only after
 * onCreate has also called init on the job manager.
 */
package com.calvoria.run.util;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class RunAlarmManagerService extends Service {
    public static final String TAG = "RunAlarmManagerService";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only meant to be started.
        return null;
    }
    private AlarmManager mAlarmManager;
    private PendingIntent mPendingIntent;
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @SuppressLint("LongLogTag")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("RUN_ACTION", intent.getAction())){
                // The label embeds System.currentTimeMillis(), so jobs from successive ticks get
                // distinct names, e.g. RUN_ACTION(1700000000000).
                RunJobScheduleManager.getInstance().addJob("RUN_ACTION("+System.currentTimeMillis()+")");
            }
        }
    };

    private void alarmKeep() {
        // 进行广播接收
        IntentFilter filter = new IntentFilter();
        filter.addAction("RUN_ACTION");
        registerReceiver(receiver, filter);
        // Despite the name, this is 5 * 1000 = 5000 ms, the repeat interval passed to
        // setRepeating.
        int anHour = 5 * 1000;
        Intent intent = new Intent();
        intent.setAction("RUN_ACTION");
        // 定时发送的广播
        mPendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // ELAPSED_REALTIME_WAKEUP measures time since boot, including sleep, and wakes the device.
        // Starting at the current elapsedRealtime makes the first trigger due immediately.
        mAlarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime(), anHour, mPendingIntent);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onCreate() {
        super.onCreate();

        alarmKeep();
        RunJobScheduleManager.getInstance().init(RunAlarmManagerService.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where alarmKeep never assigned the alarm fields.
        if (mAlarmManager != null && mPendingIntent != null)
            mAlarmManager.cancel(mPendingIntent);
    }
}
