package com.dravanex.qnble.blemanage.profile;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Reports an SDK-side fault as a BLE error broadcast, which BleEventReceiver turns into a
 * connect error.
 */
public class CheckException {

    public static void sendCheckException(Context context, int errorCode) {
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_ERROR");
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_CODE", errorCode);
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_MESSAGE", "check exception " + errorCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
