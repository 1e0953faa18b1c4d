/*
 * Measures a scale from its BLE advertising packets rather than over a connection. Each start
 * intent carries a scale and a user. It makes sure the shared scan service runs, starts a scan
 * tagged with its own scan id, and listens to local broadcasts about that scan. Scan results whose
 * MAC matches the scale have their scan record passed to a decoder adapter chosen by scale
 * category. The adapter reports back through the ScaleDataListener callbacks, which are forwarded
 * to the ScaleMeasureManager. A 5000 ms stop task ends the service when the scan starts and no
 * matching non-empty packet follows. onDestroy stops the scan, resets the measure state, releases
 * the adapter and unregisters the receiver.
 */
package com.dravanex.scale.measure.broadcast;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.blemanage.profile.CheckException;
import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.qnble.utils.ServiceUtils;
import com.dravanex.scale.decoder.broadcast.BleScaleAdapter;
import com.dravanex.scale.decoder.broadcast.LegacyScaleAdapter;
import com.dravanex.scale.protocol.BaseScaleDecoder;
import com.dravanex.scale.decoder.ScaleDataListener;
import com.dravanex.scale.config.DecoderAdapterManager;
import com.dravanex.scale.measure.ScaleMeasureManager;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

/**
 * 秤广播包测量
 */
public class ScaleBroadcastService extends Service implements ScaleDataListener {

    private final String TAG = "ScaleBroadcastService";
    /**
     * Copied from the scale in onStartCommand and passed to the measure manager, which keys its
     * measurement to it.
     */
    private String mac;
    /**
     * Main-looper handler that runs the delayed scan start and the stop task; onDestroy clears
     * every callback on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private ScaleMeasureManager measureManager;     //测量管理
    private BaseScaleDecoder configAdapter;         //配置适配器
    private BleUser user;
    /**
     * Becomes true on the first matching packet; until then state changes and our own stop-scan
     * broadcast are ignored.
     */
    private boolean connected;
    private BleScale scale;

    /**
     * Armed for 5000 ms when our scan starts and re-armed on every non-empty matching packet, so
     * the service ends after 5 s without data from the scale.
     */
    private Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            stopSelf();
        }
    };

    /**
     * Returns true when startService yields a component name; a null result or any exception
     * (which is logged) gives false.
     */
    public static boolean start(Context context, BleScale scale, BleUser user) {
        Intent i = new Intent(context, ScaleBroadcastService.class);
        i.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", scale);
        i.putExtra("com.dravanex.scale.constant.EXTRA_USER", user);
        try {
            return null != context.startService(i);
        } catch (Exception e) {
            e.printStackTrace();
            QNLogUtils.logAndWrite("ScaleBroadcastService", e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Same as the three-argument start plus the GPS flag; onStartCommand reads the flag with a
     * default of false, so the other overload behaves like passing false.
     */
    public static boolean start(Context context, BleScale scale, BleUser user, boolean notCheckGpsPermission) {
        Intent i = new Intent(context, ScaleBroadcastService.class);
        i.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", scale);
        i.putExtra("com.dravanex.scale.constant.EXTRA_USER", user);
        i.putExtra("com.dravanex.scale.constant.EXTRA_NOT_CHECK_GPS_PERMISSION", notCheckGpsPermission);

        try {
            return null != context.startService(i);
        } catch (Exception e) {
            e.printStackTrace();
            QNLogUtils.logAndWrite("ScaleBroadcastService", e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Returns whatever stopService reports, i.e. whether a running instance was asked to stop.
     */
    public static boolean stop(Context context) {
        Intent i = new Intent(context, ScaleBroadcastService.class);
        return context.stopService(i);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service is driven only through the start and stop intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only these four scan actions reach scanReceiver; the registration is undone in
        // onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_start_scan");
        filter.addAction("action_stop_scan");
        filter.addAction("action_scan_fail");
        filter.addAction("action_device_appear");
        LocalBroadcastManager.getInstance(ScaleBroadcastService.this)
                .registerReceiver(scanReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // Cleared first so a late onMeasureStateChange during teardown is dropped by its connected
        // check.
        connected = false;
        stopScan();
        // Removes the stop task and any scan start still pending, so neither runs after the
        // service is gone.
        handler.removeCallbacksAndMessages(null);
        if (measureManager != null) {
            measureManager.setMeasureState(0);
        }

        // Undoes the global registration made in onDeviceConnected.
        DecoderAdapterManager.getInstance().setConfigAdapter(null);
        if (measureManager != null) {
            measureManager = null;
        }
        if (configAdapter != null) {
            // Only a BleScaleAdapter is released, and only on API 21 or later; a
            // LegacyScaleAdapter is just dropped.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                    configAdapter instanceof BleScaleAdapter){
                ((BleScaleAdapter)configAdapter).release();
            }
            configAdapter = null;
        }

        // Guarded so a failure to unregister cannot prevent super.onDestroy from running.
        try {
            LocalBroadcastManager.getInstance(ScaleBroadcastService.this)
                    .unregisterReceiver(scanReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        QNLogUtils.logAndWrite(TAG, "广播秤测量服务结束");
        super.onDestroy();
    }

    /**
     * Called for every matching packet, but measure state 1 is set only on the first one; the
     * adapter is registered globally each time.
     */
    public void onDeviceConnected() {
        if (!connected && measureManager != null) {
            measureManager.setMeasureState(1);
        }
        connected = true;
        DecoderAdapterManager.getInstance().setConfigAdapter(configAdapter);
    }

    public void onDeviceDisconnected() {
        // The stop task is cancelled so stopSelf is not requested twice.
        handler.removeCallbacks(stopTask);
        stopSelf();
    }

    /**
     * The error reaches the manager before the service stops, so the manager can report it while
     * still referenced.
     */
    public void onError(String errorDetailInfo, int exceptionType) {
        if (measureManager != null) {
            measureManager.onError(errorDetailInfo, exceptionType);
        }
        stopSelf();
    }

    @Override
    public void onGetData(ScaleMeasuredBean measuredBean) {
        if (measureManager != null) {
            measureManager.onGetData(measuredBean);
        }
    }

    @Override
    public void onGetRealTimeWeight(double unSteadyWeight, double weight) {
        if (measureManager != null) {
            measureManager.onGetRealTimeWeight(unSteadyWeight, weight);
        }
    }

    @Override
    public void onGetStoreData(List<ScaleMeasuredBean> measuredBeans) {
        if (measureManager != null)
            measureManager.onGetStoreData(measuredBeans);
    }

    @Override
    public void onMeasureStateChange(int measureState) {
        // Example: action_start_scan calls this with 5, but before any matching packet connected
        // is false, so that state is dropped.
        if (!connected) return;
        if (measureManager != null) {
            measureManager.setMeasureState(measureState);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives no scale or user to work with, so the system is told not to restart
        // the service.
        if (null == intent) {
            return Service.START_NOT_STICKY;
        }
        BleUser user = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER");
        BleScale scale = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_SCALE");
        boolean notCheckGpsPermission = intent.getBooleanExtra("com.dravanex.scale.constant.EXTRA_NOT_CHECK_GPS_PERMISSION", false);
        // Without both extras there is nothing to measure, so the service stops at once.
        if (null == user || null == scale) {
            stopSelf();
            return Service.START_NOT_STICKY;
        }
        this.user = user;
        this.scale = scale;
        this.mac = scale.getMac();
        // The scan start is posted to the main looper even with zero delay, so the manager and
        // adapter below exist before any scan broadcast is handled.
        startScan(notCheckGpsPermission);
        // 初始化测量
        if (measureManager == null) {
            measureManager = new ScaleMeasureManager(this.mac, this);
        } else {
            measureManager.setMac(this.mac);
        }
        if (configAdapter == null) {
            // Category 120 or 121 selects BleScaleAdapter and 122 selects LegacyScaleAdapter; any
            // other category leaves the adapter null, so matching packets arm the stop task but
            // are not decoded.
            if (scale.getScaleCategory() == 121 || scale.getScaleCategory() == 120) {
                configAdapter = new BleScaleAdapter(this, scale, user, this);
            } else if (scale.getScaleCategory() == 122) {
                configAdapter = new LegacyScaleAdapter(this, scale, user, this);
            }
        } else {
            // An existing adapter is kept and only given the new scale and user, whatever the new
            // scale's category.
            configAdapter.setScale(scale);
            configAdapter.setUser(user);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startScan(boolean notCheckGpsPermission) {
        // 0 ms when the scan service is already running; 200 ms after starting it, before the scan
        // is requested.
        long startDelay = 0;
        if (!ServiceUtils.isServiceRunning(ScaleBroadcastService.this, BleScanService.class.getName())) {
            startDelay = 200;
            BleScanService.start(ScaleBroadcastService.this);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The scan id tags this request so scanReceiver can pick out start and stop
                // broadcasts meant for it.
                BleScanService.startScan(ScaleBroadcastService.this, "BROADCAST_SCAN_ID", notCheckGpsPermission);
            }
        }, startDelay);
    }

    private void stopScan() {
        // Stops only the scan with our id; other scans on the scan service are not named here.
        BleScanService.stopScan(ScaleBroadcastService.this, "BROADCAST_SCAN_ID");
    }

    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }

            switch (action) {
                case "action_start_scan":
                    String startScanId = intent.getStringExtra("extra_scan_id");
                    // Start broadcasts for other scan ids are ignored.
                    if (startScanId == null || !startScanId.equals("BROADCAST_SCAN_ID")) {
                        break;
                    }

                    onMeasureStateChange(5);
                    // Arms the stop task; if no matching non-empty packet arrives within 5000 ms
                    // the service stops itself.
                    handler.postDelayed(stopTask, 5000);
                    break;
                case "action_stop_scan":
                    String stopScanId = intent.getStringExtra("extra_scan_id");
                    if (stopScanId != null && stopScanId.equals("BROADCAST_SCAN_ID")) {
                        // Before any matching packet, our stop-scan broadcast is ignored and the
                        // stop task decides when to end.
                        if (!connected) return;
                        onDeviceDisconnected();
                    }
                    break;
                case "action_scan_fail":
                    // A missing fail type reads as 0 and is ignored; any other value is reported
                    // as an error and ends the service.
                    int failType = intent.getIntExtra("extra_scan_fail_type", 0);
                    if (failType == 0) {
                        return;
                    }
                    onError("扫描广播秤失败", failType);
                    break;
                case "action_device_appear":
                    ScanResult result = intent.getParcelableExtra("extra_device_appear");
                    if (result == null) {
                        return;
                    }
                    String currentMac = null;
                    // Without a scale MAC no packet can be matched, so the problem is reported
                    // with check code 1212 and the service stops.
                    if (scale != null && !TextUtils.isEmpty(scale.getMac())) {
                        currentMac = scale.getMac();
                    } else {
                        QNLogUtils.logAndWrite("ScaleBroadcastService", "广播秤中的当前设备信息异常");
                        CheckException.sendCheckException(context, 1212);
                        stopSelf();
                        return;
                    }
                    // Packets from other devices are dropped before they can mark the scale as
                    // connected.
                    if (!result.getMac().equals(currentMac)) {
                        return;
                    }

                    // Any matching result counts as connected, even one whose scan record turns
                    // out empty.
                    onDeviceConnected();

                    byte[] scanRecord = result.getScanRecord().getBytes();
                    if (scanRecord != null && scanRecord.length > 0) {
                        // Only a non-empty record re-arms the 5000 ms stop task, so empty packets
                        // do not keep the service alive.
                        handler.removeCallbacks(stopTask);
                        handler.postDelayed(stopTask, 5000);
                        if (configAdapter != null) {
                            configAdapter.decode(scanRecord);
                        }
                    }
                    break;
            }

        }
    };

}
