/*
 * Keeps a run session going in the background. onCreate posts an ongoing notification and makes
 * the service foreground, and onStartCommand starts a looping audio clip and registers for screen
 * state. Bound clients call RunningBinder.updateTime on each tick to refresh the notification and
 * periodically take a timed partial wake lock. A screen-off event raises the music stream volume
 * to at least 5. A WebSocket helper pings a fixed server on every tenth tick and rebuilds the
 * client when it is missing or not open, and onDestroy releases the player, socket, wake lock and
 * screen listener.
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
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocationListener;
import com.calvoria.run.R;
import com.calvoria.run.indoor.IndoorRunActivity;
import com.calvoria.zbase.socket.WillSocketClient;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.OpenNoSleepUtil;
import com.calvoria.zbase.utils.ScreenReceiverUtil;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillThreadPools;

import java.net.URI;
import java.net.URISyntaxException;

public class RunningService extends Service implements ScreenReceiverUtil.ScreenStateListener {
    private static final String sChannelId = "1000";
    private static final String sChannelName = "running_service";
    /**
     * Activity opened by the notification tap; the field is static, so setClass affects every
     * instance and takes effect on the next updateNotification.
     */
    private static Class mClass = IndoorRunActivity.class;
    public static final int NOTICE_ID = 101;

    private Notification.Builder mBuilder;
    private NotificationManager mManager;
    private NotificationChannel mChannel;
    private Notification mNotification;

    /**
     * socket
     */
    public WillSocketClient mSocketClient = null;
    /**
     * cpu常亮
     */
    public PowerManager.WakeLock mWakeLock;

    /**
     * 日志参数
     */
    public int socketOpenCount;
    public int socketCloseCount;
    public int socketCount;

    private MediaPlayer mMediaPlayer;
    private AMapLocationListener tempLocation;
    private ScreenReceiverUtil mScreenReceiverUtil;

    /**
     * 改变系统音量
     */
    private void changeSystemVoice() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Raises the music stream only when it is below 5, e.g. 3 becomes 5 while 7 is
                // left as is; flags 0 shows no volume UI, and any exception is printed, not
                // thrown.
                if (currentVolume < 5) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化socket
     */
    private void initSocketClient() {


        // Without a network nothing is closed or built, and any existing client is kept as it is.
        if (!NetworkUtils.isConnected()) return;
        try {
            // The old client is closed before it is replaced, so two connections to the server are
            // not left open.
            if (mSocketClient != null) {
                mSocketClient.close();
            }
            mSocketClient = null;

            mSocketClient = new WillSocketClient(new URI("ws://203.0.113.10:8199/ws"));
            mSocketClient.setSocketListener(new WillSocketClient.onSocketListener() {
                @Override
                public void onOpen() {
                }

                @Override
                public void onClose() {
                    // Each close is counted and a reconnect of the same client object is queued on
                    // the thread pool; onError below does the same without counting.
                    socketCloseCount++;
                    try {
                        WillThreadPools.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                mSocketClient.connect();
                            }
                        });
                    } catch (Exception e) {
                        WillLogger.e("MediaPlayer播放失败", "" + e.getMessage());
                    }
                }

                @Override
                public void onError() {
                    try {
                        WillThreadPools.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                mSocketClient.connect();
                            }
                        });
                    } catch (Exception e) {
                        WillLogger.e("MediaPlayer播放失败", "" + e.getMessage());
                    }
                }

                @Override
                public void onReceive(String message) {
                    // Incoming messages are only counted; their content is not read.
                    socketCount++;
                }
            });

            // The first connect runs on the pool, not the calling thread; a failure to queue it is
            // only logged.
            try {
                WillThreadPools.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        mSocketClient.connect();
                    }
                });
            } catch (Exception e) {
                WillLogger.e("MediaPlayer播放失败", "" + e.getMessage());
            }

        } catch (URISyntaxException e) {
            // Only a malformed URI reaches here, and mSocketClient then stays null because it was
            // cleared before the URI was parsed.
            e.printStackTrace();
            WillLogger.e("run-Socket连接-initSocketClient", "" + e.getMessage());
        }
    }

    /**
     * 判断是否需要播放音乐
     */
    private boolean needMusic() {
        // The mobile type is lowercased first, so "HUAWEI" and "Honor" both match.
        boolean isHuawei = OpenNoSleepUtil.getMobileType().toLowerCase().equals("huawei");
        boolean isHonor = OpenNoSleepUtil.getMobileType().toLowerCase().equals("honor");

        // Returns true for Huawei or Honor devices or for a release number above 10, e.g. "12"
        // gives true, while "10" on another brand gives false.
        int systemVersion = Integer.parseInt(Build.VERSION.RELEASE);
        boolean greaterThanTen = systemVersion > 10;

        return isHuawei || isHonor || greaterThanTen;
    }

    /**
     * 播放音乐
     */
    private void playerMusic() {

        try {
            // Any earlier player is stopped and released first, so repeated onStartCommand calls
            // leave only one looping clip.
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

            // If create fails it returns null, the calls after it throw, and the catch only logs
            // the failure.
            mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.run_keep_background_vioce);
            mMediaPlayer.setVolume(0.8f, 0.8f);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        } catch (Exception e) {
            WillLogger.e("MediaPlayer播放失败", "" + e.getMessage());
        }
    }

    /**
     * 发送socket信息
     */
    private void sendSocketMsg(int time) {
        if (!NetworkUtils.isConnected()) return;
        // Acts only when time is a multiple of 10, e.g. 20 or 30 but not 25. A closed client is
        // reconnected in place on the pool, an open one is sent "1", and one that is null or
        // neither closed nor open is rebuilt by initSocketClient.
        if (time % 10 == 0) {
            if (mSocketClient != null) {
                if (mSocketClient.isClosed()) {
                    WillThreadPools.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // reconnectBlocking waits on the pool thread; only an interruption
                                // falls back to building a fresh client.
                                mSocketClient.reconnectBlocking();
                            } catch (InterruptedException e) {
                                e.printStackTrace();

                                WillLogger.e("run-Socket连接-reconnectBlocking", "" + e.getMessage());

                                initSocketClient();
                            }
                        }
                    });
                } else {
                    try {
                        if (mSocketClient.isOpen()) {
                            WillThreadPools.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    mSocketClient.send("1");
                                }
                            });
                        } else {
                            initSocketClient();
                        }

                    } catch (Exception e) {
                        WillLogger.e("run-Socket连接-sendmsg", "" + e.getMessage());
                        initSocketClient();
                    }
                }
            } else {
                initSocketClient();
            }

        }
    }

    public static void setClass(Class cls) {
        mClass = cls;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The notification is built and the service made foreground as soon as it is created,
        // under the same ID that updateNotification and onDestroy use.
        mBuilder = new Notification.Builder(this);
        mBuilder.setSmallIcon(getApplicationInfo().icon);
        mBuilder.setContentText("趣动WillGo正在记录您的运动");
        mBuilder.setWhen(TimeUtils.getNowMills());
        mBuilder.setOngoing(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mBuilder.setCategory(Notification.CATEGORY_LOCATION_SHARING);
        }
        mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mBuilder.setShowWhen(true);
        // On O and above the builder is tied to a channel whose sound is cleared, so the repeated
        // notify calls from each tick make no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId(sChannelId);
            mChannel = new NotificationChannel(sChannelId,
                    sChannelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setSound(null, null);
            mManager.createNotificationChannel(mChannel);
        }
        mNotification = mBuilder.build();
        startForeground(NOTICE_ID, mNotification);
        mManager.notify(NOTICE_ID, mNotification);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, and every binder reaches the same service instance
        // through getRunningService.
        return new RunningBinder();
    }

    @Override
    public void onDestroy() {
        // The explicit cancel runs only from O; stopForeground(true) below removes the foreground
        // notification on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mManager != null) {
                mManager.cancel(NOTICE_ID);
            }
        }

        // All releases share one try, so an exception skips the releases after it, while
        // super.onDestroy still runs.
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

            if (mSocketClient != null) {
                mSocketClient.close();
                mSocketClient = null;
            }

            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
                mWakeLock = null;
            }

            if (mScreenReceiverUtil != null) {
                mScreenReceiverUtil.stopScreenReceiverListener();
            }

            stopForeground(true);
            stopSelf();

        } catch (Exception e) {
            WillLogger.e("RunningService", "销毁资源异常");
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        /**
         * 播放音乐，保证后台运动
         */
        playerMusic();

        try {
            /**
             * 修改音量，保证不休眠
             */
            if (mScreenReceiverUtil != null) {
                // Any earlier screen listener is stopped before a new one is registered, so
                // repeated start commands do not stack listeners.
                mScreenReceiverUtil.stopScreenReceiverListener();
            }
            mScreenReceiverUtil = new ScreenReceiverUtil(AppUtils.getApp());
            mScreenReceiverUtil.setScreenReceiverListener(this);

        } catch (Exception e) {
            WillLogger.e("修改音量，保证不休眠", "" + e.getMessage());
        }

        // START_STICKY asks the system to recreate the service after killing it for memory.
        return START_STICKY;
    }


    /**
     * Handed to bound clients in this process; getRunningService exposes the service itself, and
     * updateTime is the per-tick entry point.
     */
    public class RunningBinder extends Binder {
        public RunningService getRunningService() {
            return RunningService.this;
        }

        public void updateTime(int time) {
            // Exceptions from the notification refresh or the wake lock are printed and swallowed,
            // so a failing tick does not reach the caller.
            try {
                updateNotification();

                // Requests the wake lock at time 1 and every 300, e.g. 300, 600; wakeUpCpu ignores
                // calls while a lock is held.
                if (time == 1 || time % 300 == 0) {
                    wakeUpCpu();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新通知栏中的当前用时
     */
    private void updateNotification() {
        // Does nothing until onCreate has set the builder and the manager.
        if (mBuilder != null && mManager != null) {
            // Foreground is re-asserted with the previous notification before the updated one is
            // built.
            startForeground(NOTICE_ID, mNotification);
            Intent intent = new Intent(this, mClass);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // Request code NOTICE_ID with FLAG_UPDATE_CURRENT keeps updating one matching
            // PendingIntent instead of adding one per tick; FLAG_IMMUTABLE exists only from M, so
            // older versions pass FLAG_UPDATE_CURRENT alone.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this,
                    NOTICE_ID, intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                            : PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
            mBuilder.setWhen(TimeUtils.getNowMills());
            Notification notification = mBuilder.build();
            mNotification = notification;
            // Assigning flags replaces whatever the builder set with FLAG_ONGOING_EVENT alone
            // before the notification is posted.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            mManager.notify(NOTICE_ID, notification);
        }
    }

    /**
     * 保持cpu常亮
     */
    private void wakeUpCpu() {
        try {
            // A lock is taken only while the field is null or its lock is no longer held;
            // onDestroy clears it only if still held.
            if (mWakeLock == null || !mWakeLock.isHeld()) {
                PowerManager pm = (PowerManager) AppUtils.getApp().getSystemService(Context.POWER_SERVICE);
                // PARTIAL_WAKE_LOCK keeps the CPU running while the screen may turn off.
                mWakeLock = pm.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "location:wakeUpCPU");
                mWakeLock.setReferenceCounted(false);
                // The lock times out after 2 * 60 * 60 * 1000 = 7,200,000 ms, two hours, and is
                // not reference counted, so a single release frees it however many times it was
                // acquired.
                mWakeLock.acquire(2 * 60 * 60 * 1000L);
            }
        } catch (Exception e) {
            WillLogger.d("PowerManager", "保持CPU不休眠失败");
        }
    }

    @Override
    public void onScreenOn() {
        WillLogger.e("屏幕监听", "开锁");
    }

    @Override
    public void onScreenOff() {
        WillLogger.e("屏幕监听", "锁屏");
        try {
            // Each time the screen turns off, the music stream volume is lifted to at least 5.
            changeSystemVoice();
        } catch (Exception e) {
            WillLogger.e("启动1像素activity", "" + e.getMessage());
        }
    }

    @Override
    public void onUserPresent() {

    }
}
