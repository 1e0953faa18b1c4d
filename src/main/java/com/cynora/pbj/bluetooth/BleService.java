/*
 * Bound Android service that creates one BleGattManager on first bind and forwards connect,
 * command, string and update requests to it. Every forwarding method checks the manager for null,
 * so calls before binding do nothing or return false, and sendMessage instead reports a failed OTA
 * to BleManager2.
 */
package com.cynora.pbj.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.cynora.pbj.bluetooth.protocol.BluetoothDeviceInfo;
import com.cynora.pbj.intf.ConnectionStatusChangedCallback;
import com.cynora.pbj.intf.SendCmdCallback;

public class BleService extends Service {

	private final IBinder binder = new LocalBinder();
	private BleGattManager bleManager;


	/**
	 * False when the service has not been bound yet, otherwise the manager's own connect result.
	 */
	public boolean connect(BluetoothDeviceInfo devInfo, @NonNull ConnectionStatusChangedCallback connectionStatusChangedCallback) {
		return bleManager != null && bleManager.connect(this, devInfo, connectionStatusChangedCallback);
	}

	public void sendMessage(String message) {
		if (bleManager != null) {
			bleManager.startUpdate(message);
		} else {
			BleManager2.getInstance().onOtaFinished(false, 0);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The null check keeps a rebind from creating a second manager or registering its receiver
		// twice.
		if (bleManager == null) {
			bleManager = new BleGattManager();

			registerDisconnectReceiver();
		}

		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Relies on onBind having created bleManager; releases the receiver registered there and
		// shuts down the manager's handler.
		unregisterReceiver(bleManager.getBondReceiver());
		bleManager.shutdownHandler();

		return super.onUnbind(intent);
	}

	public class LocalBinder extends Binder {
		public BleService getService() {
			return BleService.this;
		}
	}

	/**
	 * Passes the device to the manager's disconnect rather than storing it.
	 */
	public void setDevice(BluetoothDeviceInfo bluetoothDeviceInfo) {
		if (bleManager != null) {
			bleManager.disconnect(bluetoothDeviceInfo);
		}
	}

	public void sendCmd(int cmd, Object data, SendCmdCallback sendCmdCallback) {
		if (bleManager != null) {
			bleManager.sendCmd(cmd, data, sendCmdCallback);
		}
	}

	public void sendString(String s) {
		if (bleManager != null) {
			bleManager.sendToken(s);
		}
	}

	private void registerDisconnectReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		registerReceiver(bleManager.getBondReceiver(), intentFilter);
	}

}
