/*
 * Relays screen on, screen off and unlock broadcasts to one listener. The caller sets a listener,
 * which also registers the receiver on the stored context, and stops it later, which clears the
 * listener and unregisters the receiver.
 */
package com.calvoria.zbase.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells a listener when the screen turns on or off and when the user unlocks it.
 */
public class ScreenReceiverUtil {

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    private final Context mContext;
    private ScreenStateListener mListener;
    /**
     * Dispatches on the intent action; other actions are ignored.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that still arrive after the listener was cleared are dropped.
            if (mListener == null) {
                return;
            }
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                mListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                mListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                // USER_PRESENT is sent once the user has unlocked the device, after the screen is
                // already on.
                mListener.onUserPresent();
            }
        }
    };

    public ScreenReceiverUtil(Context context) {
        mContext = context;
    }

    /**
     * The receiver is registered on every call.
     */
    public void setScreenReceiverListener(ScreenStateListener listener) {
        mListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(mReceiver, filter);
    }

    public void stopScreenReceiverListener() {
        // Unregisters only while a listener is set, so a second stop does not unregister again.
        if (mListener != null) {
            mListener = null;
            mContext.unregisterReceiver(mReceiver);
        }
    }
}
