/*
 * Keeps one WebSocket connection for a PK session open inside a foreground service and relays
 * traffic between it and the app's UI through broadcasts limited to this package. onStartCommand
 * opens the socket, registers the receiver and starts a ping timer. ACTION_SEND_TO_SERVICE
 * broadcasts are sent out on a pool thread, and the open event and incoming messages go back as
 * ACTION_SEND_TO_UI. A generation counter makes callbacks from a replaced socket be ignored, and a
 * close or error on the current socket stops the ping and broadcasts ACTION_SOCKET_OUT with the
 * last recorded disconnect type.
 */
package com.calvoria.ai.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calvoria.zbase.socket.WillSocketClient;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.CustomerTimerUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillThreadPools;

import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.HttpUrl;

import org.java_websocket.enums.ReadyState;

public class AiRoomService extends Service {
    public static final int NOTICE_ID = 101;
    public static final String ACTION_SOCKET_OUT = "socketOut";
    public static final String ACTION_PK_DISCONNECT = "disconnect";
    public static final String ACTION_SEND_TO_SERVICE = "sendToServiceMessage";
    public static final String ACTION_SEND_TO_UI = "sendToUiMessage";
    public static final String CONNECTED = "connected";
    public static final String DISCONNECT_TYPE1 = "disconnectType1";
    public static final String DISCONNECT_TYPE2 = "disconnectType2";
    public static final String DISCONNECT_TYPE = "disconnect";

    private static final String sChannelId = "1000";
    private static final String sChannelName = "airoom_service";
    /**
     * Start time of the latest connect attempt, used by onOpen to log elapsed milliseconds.
     */
    private long time;
    private Notification.Builder mBuilder;
    private NotificationManager mManager;
    private NotificationChannel mChannel;
    private Notification mNotification;
    private CustomerTimerUtils mPingTimer;
    private WillSocketClient mSocketClient = null;
    /**
     * Bumped on each initSocketClient run, and each listener keeps the value from its own run;
     * volatile lets listener code on other threads see the latest bump.
     */
    private volatile int mSocketGeneration = 0;
    /**
     * Sent with ACTION_SOCKET_OUT. It starts as DISCONNECT_TYPE1, and each ACTION_PK_DISCONNECT
     * broadcast replaces it, falling back to DISCONNECT_TYPE1 when that broadcast's extra is null
     * or empty.
     */
    private String disconnectType = DISCONNECT_TYPE1;
    public static final String DISCONNECT_TYPE3 = "disconnectType3";

    @Override
    public void onCreate() {
        super.onCreate();
        mBuilder = new Notification.Builder(this);
        mBuilder.setSmallIcon(getApplicationInfo().icon);
        mBuilder.setContentText("正在进行PK~");
        mBuilder.setWhen(TimeUtils.getNowMills());
        mBuilder.setOngoing(true);
        mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mBuilder.setShowWhen(true);
        // On Android O and later the builder needs a channel id, and the channel must be
        // registered before the notification is posted; the channel's sound is turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId(sChannelId);
            mChannel = new NotificationChannel(sChannelId, sChannelName, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setSound(null, null);
            mManager.createNotificationChannel(mChannel);
        }
        mNotification = mBuilder.build();
        startForeground(NOTICE_ID, mNotification);
        mManager.notify(NOTICE_ID, mNotification);
    }

    @Override
    public void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mManager != null) {
                mManager.cancel(NOTICE_ID);
            }
        }

        // One try covers the whole teardown, so a throw skips the steps after it.
        // unregisterReceiver throws if the receiver was never registered, for example when
        // onStartCommand never ran, and the catch keeps super.onDestroy reachable.
        try {
            closeSocket();
            stopPingTimer();
            unregisterReceiver(mBroadcastReceiver);
            stopForeground(true);
            stopSelf();
        } catch (Exception e) {
            WillLogger.e("AiRoomService", "销毁资源异常");
        }
        super.onDestroy();
    }

    //启动服务
    @Override
    public int onStartCommand(Intent intent, int topArg, int startId) {
        // Runs on every start request; a throw in any step skips the later steps and is only
        // logged. START_STICKY asks the system to restart the service after it is killed.
        try {
            initSocketClient();
            registerBroadcastReceiver();
            createPingTimer();
        } catch (Exception e) {
            WillLogger.e("PK-socket-初始化失败",e.getMessage()+"");
        }
        return START_STICKY;
    }

    private void closeSocket() {
        if (mSocketClient != null) {
            // Clearing the reference makes later sends see null and skip. mSocketGeneration is not
            // changed, so a close this client reports still passes its listener's check and
            // broadcasts the current disconnectType.
            mSocketClient.close();
            mSocketClient = null;
        }
    }

    private void createPingTimer() {
        // Any running timer is stopped first, so repeated starts leave only one timer sending
        // pings.
        if (mPingTimer != null) {
            mPingTimer.stop();
            mPingTimer = null;
        }
        mPingTimer = new CustomerTimerUtils(AppUtils.getApp(), 1000);
        mPingTimer.setCustomerTimeCallBack(new CustomerTimerUtils.TimeCallBack() {
            @Override
            public void onTime(int i) {
                // Pings go out only on even tick values, for example 2 and 4 but not 3;
                // sendSocketMsg drops them while the socket is not open.
                if (i % 2 == 0) {
                    sendSocketMsg("{\"msg_type\": 8, \"body\":\"ping\" }");
                }
            }
        });
        mPingTimer.start();
    }

    private void initSocketClient() {
        // Without a network this returns before the generation is bumped or the old client is
        // touched; only onStartCommand calls it, so a new attempt needs another start request.
        if (!NetworkUtils.isConnected()) {
            return;
        }
        time = System.currentTimeMillis();
        try {
            // Bumped before the old client is closed. If the old client kept 1 and this run makes
            // 2, its onClose sees 1 != 2 and returns, so replacing a socket sends no
            // ACTION_SOCKET_OUT.
            final int generation = ++mSocketGeneration;
            if (mSocketClient != null) {
                mSocketClient.close();
            }
            String token = SharedPreferencesUtil.getInstance().getString("KEY_LOGINKEY", "");
            mSocketClient = null;
            String baseUrl = "";
            if (!AppUtils.isDebug()) {
                baseUrl = "api.example";
            } else {
                baseUrl = "test-api.example";
            }
            String scheme = "wss://";
            // Setting will.server (e.g. http://127.0.0.1:8080/) points the PK socket at that server.
            HttpUrl server = HttpUrl.parse(System.getProperty("will.server", ""));
            // HttpUrl.parse returns null for an empty or non-http(s) string, which keeps the wss
            // host. Otherwise only the host and port are used, and port() gives 80 or 443 when the
            // string names none.
            if (server != null) {
                scheme = "ws://";
                baseUrl = server.host() + ":" + server.port();
            }
            mSocketClient = new WillSocketClient(new URI(scheme + baseUrl + "/pk/connect?token=" + token));
            mSocketClient.setSocketListener(new WillSocketClient.onSocketListener() {
                @Override
                public void onClose() {
                    if (generation != mSocketGeneration) {
                        return;
                    }
                    stopPingTimer();
                    sendSocketOutMsg();
                }

                @Override
                public void onError() {
                    if (generation != mSocketGeneration) {
                        return;
                    }
                    stopPingTimer();
                    sendSocketOutMsg();
                }

                @Override
                public void onOpen() {
                    // The logged value is the milliseconds since initSocketClient set time.
                    WillLogger.d("socket连接用时",(System.currentTimeMillis()-time)+"");
                    Intent intent = new Intent(ACTION_SEND_TO_UI);
                    intent.setPackage(getPackageName());
                    intent.putExtra(ACTION_SEND_TO_UI,CONNECTED);
                    sendBroadcast(intent);
                }

                @Override
                public void onReceive(String msg) {
                    Intent intent = new Intent(ACTION_SEND_TO_UI);
                    intent.setPackage(getPackageName());
                    intent.putExtra(ACTION_SEND_TO_UI,msg);
                    sendBroadcast(intent);
                }
            });
            // The task reads mSocketClient when it runs, not when it is queued, so it connects
            // whichever client is current then, and it skips a client that is already open.
            WillThreadPools.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mSocketClient != null && !mSocketClient.isOpen()) {
                            mSocketClient.connect();
                        }
                    } catch (java.lang.Exception e) {
                        WillLogger.e("Socket连接-connect", e.getMessage() + "");
                    }

                }
            });

        } catch (URISyntaxException e) {
            e.printStackTrace();
            WillLogger.e("Socket连接-initSocketClient", e.getMessage() + "");
        }
    }

    private void sendSocketMsg(String msg) {
        if (!NetworkUtils.isConnected()) {
            return;
        }
        try {
            WillThreadPools.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    WillLogger.e("PK-Socket连接-发送消息",msg);
                    // Copied to a local so that closeSocket setting the field to null between the
                    // checks and the send cannot cause a NullPointerException.
                    WillSocketClient client = mSocketClient;
                    if (client != null && client.isOpen() && client.getReadyState().equals(ReadyState.OPEN)) {
                        client.send(msg);
                    }
                }
            });
        } catch (Exception e) {
            WillLogger.e("sendSocketMsg",e.getMessage());
        }
    }

    private void sendSocketOutMsg() {
        WillLogger.e("PK-Socket连接-已断开",disconnectType);
        Intent intent = new Intent(ACTION_SOCKET_OUT);
        intent.setPackage(getPackageName());
        intent.putExtra(ACTION_SOCKET_OUT,disconnectType);
        sendBroadcast(intent);
    }

    private void stopPingTimer() {
        if (mPingTimer != null) {
            mPingTimer.stop();
            mPingTimer = null;
        }
    }

    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(ACTION_SEND_TO_SERVICE)){
                String msg = intent.getStringExtra(ACTION_SEND_TO_SERVICE);
                sendSocketMsg(msg);
            }

            // The type is recorded before closing, so the ACTION_SOCKET_OUT that follows a
            // reported close carries it.
            if (action.equals(ACTION_PK_DISCONNECT)){
                String disconnect = intent.getStringExtra(ACTION_PK_DISCONNECT);
                if (TextUtils.isEmpty(disconnect)){
                    disconnectType = DISCONNECT_TYPE1;
                } else {
                    disconnectType = disconnect;
                }
                closeSocket();
            }

        }
    };

    public void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SEND_TO_SERVICE);
        filter.addAction(ACTION_PK_DISCONNECT);
        // From Android 13 the receiver is registered as not exported, so only broadcasts from this
        // app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, filter);
        }
    }

    /**
     * Returns null, so the service can only be started, not bound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
