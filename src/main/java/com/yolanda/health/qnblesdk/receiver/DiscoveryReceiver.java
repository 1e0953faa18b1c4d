/*
 * Broadcast receiver that turns scan-service intents into listener calls. Device appearances are
 * parsed into QNBleDevice and posted to the handler. Start, stop and failure events call the
 * listener directly on the thread that runs onReceive. Start and stop are passed on only for
 * QNBleApi's scan id, and failures also when no id is sent. stopDiscovery asks the scan service to
 * end that same scan.
 */
package com.yolanda.health.qnblesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.qnble.scanner.ScanResult;
import com.yolanda.health.qnblesdk.listener.QNBleDeviceDiscoveryListener;
import com.yolanda.health.qnblesdk.out.QNBleApi;
import com.yolanda.health.qnblesdk.out.QNBleDevice;

/**
 * Passes the scan broadcasts of QNBleApi's scan to the app's discovery listener, on the
 * handler's thread. Advertisements that are not devices of this SDK are dropped.
 */
public class DiscoveryReceiver extends BroadcastReceiver {

    private final QNBleDeviceDiscoveryListener listener;
    private final Handler handler;
    private final Context context;

    public DiscoveryReceiver(QNBleDeviceDiscoveryListener listener, Handler handler, Context context) {
        this.listener = listener;
        this.handler = handler;
        this.context = context;
    }

    public void stopDiscovery() {
        BleScanService.stopScan(context, QNBleApi.SCAN_ID);
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        // A null intent, or one without an action, is ignored.
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        String scanId = intent.getStringExtra("extra_scan_id");
        switch (action) {
            case "action_device_appear": {
                ScanResult result = intent.getParcelableExtra("extra_device_appear");
                if (result == null || result.getDevice() == null) {
                    return;
                }
                // parse returns null for advertisements without the SDK's manufacturer data, and
                // those are dropped here.
                final QNBleDevice device = new QNBleDevice().parse(result.getDevice(), result.getRssi(),
                        result.getScanRecord().getBytes());
                if (device != null) {
                    // Only discovery is moved to the handler's thread; the device is final so the
                    // posted runnable can still read it later.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDeviceDiscover(device);
                        }
                    });
                }
                break;
            }
            case "action_start_scan":
                if (QNBleApi.SCAN_ID.equals(scanId)) {
                    listener.onStartScan();
                }
                break;
            case "action_stop_scan":
                if (QNBleApi.SCAN_ID.equals(scanId)) {
                    listener.onStopScan();
                }
                break;
            case "action_scan_fail":
                // A failure that carries no scan id is reported too; the fail type defaults to 0
                // when the extra is absent.
                if (scanId == null || QNBleApi.SCAN_ID.equals(scanId)) {
                    listener.onScanFail(intent.getIntExtra("extra_scan_fail_type", 0));
                }
                break;
            default:
                break;
        }
    }
}
