/*
 * Runs a foreground service that times a run, keeps the CPU awake and forwards AMap location fixes
 * to the app as broadcasts. onCreate posts the ongoing notification, takes a partial wake lock,
 * starts location updates and listens for screen on/off. A bound client reaches the service
 * through TimerBinder and drives the clock with startTimer, pauseTimer and stopTimer. While the
 * clock runs, a Timer thread ticks each second, pushing elapsed time to the registered listener on
 * the main thread and into the notification text. onDestroy tears all of this down through
 * stopTracking.
 */
package com.calvoria.run.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.calvoria.run.R;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ScreenReceiverUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillLogger;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class RunningService2 extends Service implements ScreenReceiverUtil.ScreenStateListener {

    /**
     * Used both by startForeground and by updateNotification, so each per-second update replaces
     * the foreground notification instead of adding a new one.
     */
    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "location_tracker_channel";
    /**
     * Zero means the clock has never started or was reset by stopTimer; getElapsedTime then
     * returns 0. All three times come from SystemClock.elapsedRealtime, which keeps counting in
     * deep sleep and ignores wall-clock changes.
     */
    private long startTimeMillis = 0;
    private long lastPausedTime = 0;
    private long elapsedPausedTime = 0;
    private boolean isRunning = false;
    private boolean isPaused = false;
    private Timer timer;
    private TimerTask timerTask;
    private TimerUpdateListener updateListener;
    private NotificationCompat.Builder notificationBuilder;
    private PowerManager.WakeLock wakeLock;
    private AMapLocationClient locationClient;
    private final IBinder binder = new TimerBinder();
    /**
     * Activity opened when the notification is tapped; setClass must be called before the service
     * is created, because onCreate builds the PendingIntent from it.
     */
    private static Class mClass;
    private ScreenReceiverUtil mScreenReceiverUtil;
    private MediaPlayer mKeepAlviePlayer1;
    private MediaPlayer mKeepAlviePlayer2;
    /**
     * Remembers which player keepAliveMusic last selected, so pauseKeepAlive and resumeKeepAlive
     * act on the same one; false until keepAliveMusic runs.
     */
    private boolean runMusicFlg ;
    private float totalDistance = 0.0f;


    /**
     * Creates a new partial wake lock each call; the timeout of 6 * 60 * 60 * 1000 = 21,600,000 ms
     * lets the system drop it if it is never released.
     */
    private void acquireWakeLock() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "RunTracker::LocationWakeLock");
        if (wakeLock != null && !wakeLock.isHeld()) {
            // 获取6小时
            wakeLock.acquire(6 * 60 * 60 * 1000L);
        }
    }

    /**
     * Raises the media stream to volume 3 when it is lower and leaves higher volumes alone; flag 0
     * changes it without showing the volume UI.
     */
    private void changeSystemVoice() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // 获取媒体音量
                if (currentVolume < 3) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0); // 设置新音量
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Channels exist only on Android O and later; older versions use the builder's priority
     * instead.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID, "运动记录中", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("运动记录中");
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    private PendingIntent createPendingIntent() {
        Intent notificationIntent = new Intent(this, mClass);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later;
        // FLAG_UPDATE_CURRENT reuses the existing PendingIntent for request code 0 and refreshes
        // its intent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        return PendingIntent.getActivity(this, 0, notificationIntent, flags);
    }

    /**
     * Example: 3,725,000 ms gives 3725 s, hours 1, minutes 125 / 60 = 2, seconds 5, so "01:02:05";
     * hours are not wrapped at 24.
     */
    private String formatTime(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        seconds = seconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Requests a high-accuracy, sport-purpose fix every 5 seconds with no address, cache, Wi-Fi
     * scan or mock locations; any failure here is only logged, so the service keeps running
     * without location.
     */
    private void initLocationTracker() {
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 5秒定位一次
            option.setInterval(5000);
            option.setNeedAddress(false);
            option.setLocationCacheEnable(false);
            option.setSensorEnable(true);
            option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
            option.setOnceLocation(false);
            option.setWifiScan(false);
            option.setMockEnable(false);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener( new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    WillLogger.d("高德定位", "定位返回");
                    // Only successful fixes are forwarded; null results and error codes are
                    // dropped without notice.
                    if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        Intent intent = new Intent("will_go_running_location_in_background");
                        // Setting the package limits delivery to receivers inside this app.
                        intent.setPackage(getPackageName());
                        intent.putExtra("AMapLocation",location);
                        sendBroadcast(intent);
                    }
                }
            });
            WillLogger.d("高德定位", "开始定位");
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("LocationService-定位初始化失败", e.getMessage());
        }
    }

    /**
     * Each call creates a fresh Timer thread, so cancelTimer must have run first or the old thread
     * keeps ticking too.
     */
    private void initTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Computed on the timer thread and captured in the lambda, so the listener gets
                // the value from this tick.
                long elapsedMillis = getElapsedTime();
                if (updateListener != null) {
                    // Moves the callback to the main thread so listeners can touch views.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // Rereads the field into a local because setUpdateListener may clear it
                        // between the post and the run.
                        TimerUpdateListener listener = updateListener;
                        if (listener != null) {
                            listener.onTimerUpdate(elapsedMillis);
                        }
                    });
                }
                String time = formatTime(elapsedMillis);
                updateNotification(time);
            }
        };
        // Delay 0 fires the first tick at once, so the notification shows the current time as soon
        // as the clock starts.
        timer.scheduleAtFixedRate(timerTask, 0, 1000); // 每秒执行一次，实现连续计时
    }

    public static void setClass(Class mClass) {
        RunningService2.mClass = mClass;
    }

    /**
     * Stops location, releases the wake lock, resets the clock, releases both players and
     * unregisters the screen listener before removing the notification; player errors are logged
     * so the remaining steps still run.
     */
    private void stopTracking() {

        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        stopTimer();
        try {
            if (mKeepAlviePlayer1 != null) {
                mKeepAlviePlayer1.stop();
                mKeepAlviePlayer1.release();
                mKeepAlviePlayer1 = null;
            }
            if (mKeepAlviePlayer2 != null) {
                mKeepAlviePlayer2.stop();
                mKeepAlviePlayer2.release();
                mKeepAlviePlayer2 = null;
            }

        } catch (Exception e) {
            WillLogger.e("跑步销毁", "销毁数据时发生异常2" + e.getMessage());
        }
        if (mScreenReceiverUtil != null) {
            mScreenReceiverUtil.stopScreenReceiverListener();
        }
        // true removes the foreground notification together with the foreground state.
        stopForeground(true);
        stopSelf();
    }

    /**
     * Called from the timer thread on each tick; does nothing before onCreate has built the
     * builder.
     */
    private void updateNotification(String text) {
        if (notificationBuilder == null) return;
        notificationBuilder.setContentText(text);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, notificationBuilder.build());
        }
    }

    /**
     * Example: start at 10,000, pause at 70,000 gives 60,000 while paused; resume at 100,000 adds
     * 30,000 of pause, so at 130,000 the result is 130,000 - 10,000 - 30,000 = 90,000.
     */
    public long getElapsedTime() {
        if (!isRunning) {
            // While paused the time is frozen at lastPausedTime; after stopTimer or before any
            // start, startTimeMillis is 0 and the result is 0.
            return startTimeMillis != 0 ? lastPausedTime - startTimeMillis - elapsedPausedTime : 0;
        }
        return SystemClock.elapsedRealtime() - startTimeMillis - elapsedPausedTime;
    }

    public boolean getRunning() {
        return isRunning;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * Reads the "switch_run_music" preference, creates both looping players on first use, then
     * toggles the selected player, pausing it if it plays and starting it if not, while pausing
     * the other; two calls in a row therefore start and then pause it. Errors are logged and the
     * service continues.
     */
    public void keepAliveMusic() {
        runMusicFlg = SharedPreferencesUtil.getInstance().getBoolean("switch_run_music", false);
        try {
            if (mKeepAlviePlayer1 == null) {
                mKeepAlviePlayer1 = MediaPlayer.create(getApplicationContext(), R.raw.run_keep_music1);
                mKeepAlviePlayer1.setVolume(0.2f, 0.2f);
                mKeepAlviePlayer1.setLooping(true);
            }
            if (mKeepAlviePlayer2 == null) {
                mKeepAlviePlayer2 = MediaPlayer.create(getApplicationContext(), R.raw.run_keep_background_vioce);
                mKeepAlviePlayer2.setVolume(1.0f, 1.0f);
                mKeepAlviePlayer2.setLooping(true);
            }
            // 开关打开时播放音乐，否则播放背景音
            if (runMusicFlg) {
                if (!mKeepAlviePlayer1.isPlaying()) {
                    mKeepAlviePlayer1.start();
                } else {
                    mKeepAlviePlayer1.pause();
                }
                if (mKeepAlviePlayer2.isPlaying()) {
                    mKeepAlviePlayer2.pause();
                }
            } else {
                if (mKeepAlviePlayer1.isPlaying()) {
                    mKeepAlviePlayer1.pause();
                }
                if (!mKeepAlviePlayer2.isPlaying()) {
                    mKeepAlviePlayer2.start();
                } else {
                    mKeepAlviePlayer2.pause();
                }
            }
        } catch (Exception e) {
            WillLogger.e("MediaPlayer播放失败", "" + e.getMessage());
        }
    }

    /**
     * Returns the same binder to every client; clients call getService on it.
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Posts the notification through startForeground right after building it, because a service
     * started in the foreground must do so promptly; setOnlyAlertOnce keeps the per-second updates
     * silent.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("运动记录中")
                .setContentText("00:00:00")
                .setSmallIcon(getApplicationInfo().icon)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setWhen(TimeUtils.getNowMills())
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(createPendingIntent());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            notificationBuilder.setCategory(Notification.CATEGORY_LOCATION_SHARING);
        }

        startForeground(NOTIFICATION_ID, notificationBuilder.build());
        acquireWakeLock();
        initLocationTracker();
        try {
            // Failure to register the screen listener is logged and the service runs on without
            // screen callbacks.
            mScreenReceiverUtil = new ScreenReceiverUtil(AppUtils.getApp());
            mScreenReceiverUtil.setScreenReceiverListener(this);
        } catch (Exception e) {
            WillLogger.e("修改音量，保证不休眠", "" + e.getMessage());
        }

    }

    @Override
    public void onDestroy() {
        stopTracking();
        super.onDestroy();
    }

    /**
     * Takes the existing wake lock again if onScreenOn released it or its timeout ran out, again
     * for at most 6 hours.
     */
    @Override
    public void onScreenOff() {
        WillLogger.e("屏幕监听", "锁屏");
        changeSystemVoice();
        if (wakeLock != null && !wakeLock.isHeld()) {
            // 重新获取 WakeLock，设置 6 小时超时
            wakeLock.acquire(6 * 60 * 60 * 1000L);
        }

    }

    /**
     * Releases the wake lock while the screen is on; onScreenOff takes it again.
     */
    @Override
    public void onScreenOn() {
        WillLogger.e("屏幕监听", "开锁");
        if (wakeLock != null && wakeLock.isHeld()) {
            // 释放 WakeLock
            wakeLock.release();
        }
    }

    /**
     * Starts the service again when the app's task is swiped away.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Intent intent = new Intent(this, RunningService2.class);
        intent.setPackage(getPackageName());
        startService(intent);
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onUserPresent() {

    }

    /**
     * Pauses only the player chosen by the last keepAliveMusic call; does nothing if that player
     * was never created.
     */
    public void pauseKeepAlive() {
        if (runMusicFlg) {
            if (mKeepAlviePlayer1 != null && mKeepAlviePlayer1.isPlaying()) {
                mKeepAlviePlayer1.pause();
            }
        } else {
            if (mKeepAlviePlayer2 != null && mKeepAlviePlayer2.isPlaying()) {
                mKeepAlviePlayer2.pause();
            }
        }

    }

    /**
     * Only acts while running and not yet paused, so repeated calls do not move lastPausedTime.
     */
    public void pauseTimer() {
        if (isRunning && !isPaused) {
            isRunning = false;
            isPaused = true;
            lastPausedTime = SystemClock.elapsedRealtime();
            // With the timer cancelled the notification keeps showing the last ticked time until
            // resume.
            cancelTimer();
        }
    }

    /**
     * Restarts only the player chosen by the last keepAliveMusic call, and only if it is stopped.
     */
    public void resumeKeepAlive() {
        if (runMusicFlg) {
            if (mKeepAlviePlayer1 != null && !mKeepAlviePlayer1.isPlaying()) {
                mKeepAlviePlayer1.start();
            }
        } else {
            if (mKeepAlviePlayer2 != null && !mKeepAlviePlayer2.isPlaying()) {
                mKeepAlviePlayer2.start();
            }
        }

    }

    /**
     * The listener is called on the main thread once per second while running; pass null to stop
     * callbacks.
     */
    public void setUpdateListener(TimerUpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * START_STICKY asks the system to recreate the service after it kills it; the intent is not
     * read.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /**
     * Does nothing while already running; otherwise either starts a fresh clock or, after a pause,
     * adds the pause length to elapsedPausedTime before ticking again.
     */
    public void startTimer() {
        if (isRunning) return;

        if (startTimeMillis == 0) {
            startTimeMillis = SystemClock.elapsedRealtime();
        } else if (isPaused) {
            long currentTime = SystemClock.elapsedRealtime();
            elapsedPausedTime += (currentTime - lastPausedTime);
            isPaused = false;
        }
        isRunning = true;
        initTimer();
    }

    /**
     * Resets the clock to its never-started state; the notification keeps its last text.
     */
    public void stopTimer() {
        isRunning = false;
        isPaused = false;
        cancelTimer();
        startTimeMillis = 0;
        elapsedPausedTime = 0;
    }

    /**
     * Cancels the ticking task and its Timer thread; initTimer makes new ones.
     */
    private void cancelTimer() {
        // Cancelling the task alone leaves the Timer thread alive, so both are cancelled and
        // nulled.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Receives elapsed running time in milliseconds, with pauses excluded.
     */
    public interface TimerUpdateListener {
        void onTimerUpdate(long elapsedTimeMillis);
    }

    /**
     * Gives a bound client direct access to this service instance in the same process.
     */
    public class TimerBinder extends Binder {
        public RunningService2 getService() {
            return RunningService2.this;
        }
    }

}
