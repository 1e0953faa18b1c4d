/*
 * Keeps one platform LE scan running for many clients. Start and stop requests arrive as service
 * intents tagged with a client id. onStartCommand keeps the ids in a set, starts the radio scan
 * when the first id arrives, stops it when the last one leaves, and echoes each change as a local
 * broadcast. Permission and Bluetooth checks run on every start request, and a failed check is
 * reported to that id as a scan failure. Platform results are rewrapped into this package's
 * Parcelable ScanResult before they are broadcast.
 */
package com.dravanex.qnble.scanner;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.BleUtils;
import com.dravanex.qnble.utils.QNLogUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Shared BLE scanner. Each client starts and stops the scan under its own id; the radio scan
 * runs while any id is active. Results go out as local broadcasts: "action_device_appear"
 * ("extra_device_appear", a ScanResult), "action_start_scan" and "action_stop_scan"
 * ("extra_scan_id"), "action_scan_fail" ("extra_scan_fail_type").
 */
@SuppressLint("MissingPermission")
public class BleScanService extends Service {

    /**
     * A set, so repeated starts with one id collapse and a single stop with that id removes it.
     */
    private final Set<String> mScanIds = new HashSet<>();
    /**
     * Non-null while a radio scan runs. It is cleared on stop and on scan failure, so the next
     * start request acquires a new scanner.
     */
    private BluetoothLeScanner mScanner;

    private final ScanCallback mCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
            // Holds the raw advertisement bytes, or null when the platform gave no scan record.
            byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
            Intent intent = new Intent("action_device_appear");
            intent.putExtra("extra_device_appear", new ScanResult(result.getDevice(), result.getRssi(), record));
            send(intent);
        }

        @Override
        public void onScanFailed(int errorCode) {
            QNLogUtils.error("BleScanService", "scan failed " + errorCode);
            // The active ids are kept, but the radio is treated as stopped. This failure broadcast
            // carries no scan id, so every client receives it.
            mScanner = null;
            Intent intent = new Intent("action_scan_fail");
            intent.putExtra("extra_scan_fail_type", errorCode);
            send(intent);
        }
    };

    /**
     * Returns true when the system returned a component name for the start. Any exception from
     * startService is logged and reported as false.
     */
    public static boolean start(Context context) {
        try {
            return context.startService(new Intent(context, BleScanService.class)) != null;
        } catch (Exception e) {
            QNLogUtils.logAndWrite("BleScanService", "start " + e);
            return false;
        }
    }

    /**
     * Checks location or scan permission by default.
     */
    public static void startScan(Context context, String scanId) {
        startScan(context, scanId, false);
    }

    /**
     * @param notCheckGpsPermission scan even without location permission
     */
    public static void startScan(Context context, String scanId, boolean notCheckGpsPermission) {
        Intent intent = new Intent(context, BleScanService.class);
        intent.setAction("action_start_scan");
        intent.putExtra("extra_scan_id", scanId);
        intent.putExtra("extra_not_check_gps", notCheckGpsPermission);
        context.startService(intent);
    }

    public static void stopScan(Context context, String scanId) {
        Intent intent = new Intent(context, BleScanService.class);
        intent.setAction("action_stop_scan");
        intent.putExtra("extra_scan_id", scanId);
        try {
            context.startService(intent);
        } catch (Exception e) {
            QNLogUtils.logAndWrite("BleScanService", "stopScan " + e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, an unknown action or a missing id falls through and does nothing.
        String action = intent == null ? null : intent.getAction();
        String scanId = intent == null ? null : intent.getStringExtra("extra_scan_id");
        if ("action_start_scan".equals(action) && scanId != null) {
            boolean noCheck = intent.getBooleanExtra("extra_not_check_gps", false);
            // Fail type 1 means a missing permission (skipped when the caller asked for no check);
            // type 2 means Bluetooth is off or no LE scanner is available.
            if (!noCheck && !BleUtils.hasLocationPermission(this)) {
                fail(scanId, 1);
            } else if (!BleUtils.isEnable(this)) {
                fail(scanId, 2);
            } else {
                // The id is added before the scanner is acquired, so it is removed again if no
                // scanner can be obtained.
                mScanIds.add(scanId);
                // Only the first active id starts the radio. Example: start "a" starts the scan;
                // start "b" only broadcasts; stop "a" keeps the scan; stop "b" empties the set and
                // stops the radio.
                if (mScanner == null) {
                    BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(this);
                    mScanner = adapter == null ? null : adapter.getBluetoothLeScanner();
                    if (mScanner == null) {
                        mScanIds.remove(scanId);
                        fail(scanId, 2);
                        return START_NOT_STICKY;
                    }
                    mScanner.startScan(mCallback);
                }
                Intent started = new Intent("action_start_scan");
                started.putExtra("extra_scan_id", scanId);
                send(started);
            }
        } else if ("action_stop_scan".equals(action) && scanId != null) {
            // Stopping an id that is not active sends no broadcast.
            if (mScanIds.remove(scanId)) {
                if (mScanIds.isEmpty()) {
                    stopRadio();
                }
                Intent stopped = new Intent("action_stop_scan");
                stopped.putExtra("extra_scan_id", scanId);
                send(stopped);
            }
        }
        return START_NOT_STICKY;
    }

    private void fail(String scanId, int type) {
        Intent intent = new Intent("action_scan_fail");
        intent.putExtra("extra_scan_id", scanId);
        intent.putExtra("extra_scan_fail_type", type);
        send(intent);
    }

    /**
     * An exception from stopScan is only logged, and the scanner is cleared either way.
     */
    private void stopRadio() {
        if (mScanner != null) {
            try {
                mScanner.stopScan(mCallback);
            } catch (Exception e) {
                QNLogUtils.error("BleScanService", "stopScan " + e);
            }
            mScanner = null;
        }
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // Stops the radio and forgets all ids, so clients must send start again after the service
        // is recreated.
        stopRadio();
        mScanIds.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
