/*
 * Wraps each decoder event in an Intent whose action names the event, adds the current mac, and
 * sends it through LocalBroadcastManager so it reaches receivers inside the same app only. Callers
 * invoke setMeasureState, onGetData and the rest in the order events occur. The manager keeps no
 * state besides the mac and the context.
 */
package com.dravanex.scale.measure;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the decoder's results into the local broadcasts ScaleDataEventReceiver and
 * BleEventReceiver listen to, tagged with the scale's mac.
 */
public class ScaleMeasureManager {

    private String mac;
    private final Context context;

    public ScaleMeasureManager(String mac, Context context) {
        this.mac = mac;
        // Uses the application context when there is one, so the manager does not hold on to a
        // shorter-lived context, and falls back to the given one otherwise.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * Only intents built after this call carry the new mac; broadcasts already sent keep the old
     * one.
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    private Intent intent(String action) {
        Intent intent = new Intent(action);
        // Every broadcast carries the mac, so receivers can tell which scale an event came from.
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
        return intent;
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** Measure states travel as connection states (0, 1 and 5 to 9). */
    public void setMeasureState(int state) {
        // Measure states share the connection-state action and extra, so receivers read them as
        // connection state values.
        Intent intent = intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", state);
        send(intent);
    }

    public void onError(String message, int errorCode) {
        Intent intent = intent("com.dravanex.ble.BROADCAST_ERROR");
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_MESSAGE", message);
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_CODE", errorCode);
        send(intent);
    }

    public void onGetRealTimeWeight(double unSteadyWeight, double weight) {
        Intent intent = intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", unSteadyWeight);
        send(intent);
    }

    public void onGetData(ScaleMeasuredBean bean) {
        Intent intent = intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA");
        // The bean travels as a Parcelable, so its data and user are written by their own
        // writeToParcel methods.
        intent.putExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA", bean);
        send(intent);
    }

    public void onGetStoreData(List<ScaleMeasuredBean> beans) {
        Intent intent = intent("com.dravanex.scale.constant.BROADCAST_GET_STORE_DATA");
        // Copies the list because this extra needs an ArrayList; a null list throws
        // NullPointerException here.
        intent.putParcelableArrayListExtra("com.dravanex.scale.constant.EXTRA_STORE_DATAS", new ArrayList<>(beans));
        send(intent);
    }

    public void onGetBattery(int battery) {
        Intent intent = intent("com.dravanex.scale.constant.BROADCAST_GET_BATTERY_DATA");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_BATTERY_DATA", battery);
        send(intent);
    }
}
