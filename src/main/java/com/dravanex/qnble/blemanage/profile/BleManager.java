/*
 * Drives a single GATT link from connect to ready. connect stores the address and opens the link
 * with the inner callback the subclass supplies, and that callback starts service discovery once
 * connected. After the subclass accepts the services, its request queue runs one step per finished
 * GATT operation, and onDeviceReady fires when the queue is empty. The manager and its inner
 * callback share mGatt, mAddress and mCallbacks, and each state change is sent as a local
 * broadcast with the device address. Events that arrive while mCallbacks is null are skipped, so
 * setGattCallbacks has to come before connect.
 */
package com.dravanex.qnble.blemanage.profile;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.QNLogUtils;

import java.util.Queue;
import java.util.UUID;

/**
 * Runs one GATT connection: connects, checks the services, works through the init requests of
 * the subclass, then reports the device ready. Connection states are broadcast as
 * "com.dravanex.ble.BROADCAST_CONNECTION_STATE" (0 idle, 1 connected, 2 connecting,
 * 3 disconnecting).
 */
@SuppressLint("MissingPermission")
public abstract class BleManager<E extends BleManagerCallbacks> {

    /**
     * Standard Client Characteristic Configuration descriptor (0x2902). Writing it is what turns
     * notifications or indications on at the device.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    protected final Context mContext;
    protected E mCallbacks;
    /**
     * Set by connect and cleared only in the disconnected branch of the callback, after close.
     * Null means there is no link, which the read, write and disconnect helpers check.
     */
    private BluetoothGatt mGatt;
    private String mAddress;

    public BleManager(Context context) {
        mContext = context;
    }

    public abstract BleManagerGattCallback getGattCallback();

    public void setGattCallbacks(E callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * The address is stored before state 2 is broadcast, so that broadcast already carries it.
     * autoConnect false asks for a direct connection attempt.
     */
    public void connect(BluetoothDevice device) {
        mAddress = device.getAddress();
        broadcastState(2);
        mGatt = device.connectGatt(mContext, false, getGattCallback());
    }

    /**
     * Returns false when there is no link. Otherwise it only asks the stack to disconnect; close,
     * cleanup and the state 0 broadcast happen later in onConnectionStateChange.
     */
    public boolean disconnect() {
        if (mGatt == null) {
            return false;
        }
        broadcastState(3);
        mGatt.disconnect();
        return true;
    }

    /**
     * This and readCharacteristic return false when there is no link or no characteristic.
     * Otherwise they return true only if the stack accepted the operation, and the result arrives
     * later through the callback.
     */
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        return mGatt != null && characteristic != null && mGatt.writeCharacteristic(characteristic);
    }

    protected boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return mGatt != null && characteristic != null && mGatt.readCharacteristic(characteristic);
    }

    private void broadcastState(int state) {
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", state);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mAddress);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Like broadcastState, but for any action and without a state extra; it is used for the
     * services-discovered event.
     */
    private void broadcast(String action) {
        Intent intent = new Intent(action);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mAddress);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * One step of the GATT setup.
     */
    public static final class Request {
        /**
         * True for a characteristic read, false for enabling notifications or indications through
         * the descriptor.
         */
        final boolean read;
        final BluetoothGattCharacteristic characteristic;

        private Request(boolean read, BluetoothGattCharacteristic characteristic) {
            this.read = read;
            this.characteristic = characteristic;
        }

        public static Request newEnableNotificationsRequest(BluetoothGattCharacteristic characteristic) {
            return new Request(false, characteristic);
        }

        public static Request newReadRequest(BluetoothGattCharacteristic characteristic) {
            return new Request(true, characteristic);
        }
    }

    /**
     * An inner class, not static, so it reaches the manager's mGatt, mCallbacks and broadcast
     * helpers. Subclasses supply the service check and the init queue, and may override the four
     * empty hooks.
     */
    public abstract class BleManagerGattCallback extends BluetoothGattCallback {

        /**
         * Non-null only while initialisation runs. The read and descriptor-write handlers advance
         * the queue only then, so later reads do not trigger init steps.
         */
        private Queue<Request> mInitQueue;

        public abstract Queue<Request> initGatt(BluetoothGatt gatt);

        public abstract boolean isRequiredServiceSupported(BluetoothGatt gatt);

        public void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        public void onDeviceDisconnected() {
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Only a successful connect starts discovery. State 1 is broadcast and the owner is
            // told before any discovery result arrives.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                broadcastState(1);
                if (mCallbacks != null) {
                    mCallbacks.onDeviceConnected();
                }
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A disconnect with a non-success status is first reported as an error. Cleanup
                // then runs in order: subclass hook, queue dropped, gatt closed, mGatt cleared,
                // state 0 broadcast, owner notified.
                if (status != BluetoothGatt.GATT_SUCCESS && mCallbacks != null) {
                    mCallbacks.onError("connection state error", status);
                }
                onDeviceDisconnected();
                mInitQueue = null;
                gatt.close();
                mGatt = null;
                broadcastState(0);
                if (mCallbacks != null) {
                    mCallbacks.onDeviceDisconnected();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // On failure the link is torn down with disconnect, so the owner later also goes
            // through the disconnected path and receives state 0.
            if (status != BluetoothGatt.GATT_SUCCESS || !isRequiredServiceSupported(gatt)) {
                QNLogUtils.error("BleManager", "required service not found, status " + status);
                if (mCallbacks != null) {
                    mCallbacks.onError("service not supported", status);
                }
                gatt.disconnect();
                return;
            }
            broadcast("com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED");
            // A null or empty queue makes nextRequest report the device ready at once.
            mInitQueue = initGatt(gatt);
            nextRequest(gatt);
        }

        /**
         * Starts one request, and that request's completion callback calls back here, so steps run
         * strictly one after another. Example: for the queue [read A, notify B], the read of A
         * starts; onCharacteristicRead then starts B's descriptor write; onDescriptorWrite finds
         * the queue empty, clears it and calls onDeviceReady. A step that cannot start is skipped
         * by recursing at once.
         */
        private void nextRequest(BluetoothGatt gatt) {
            Request request = mInitQueue == null ? null : mInitQueue.poll();
            if (request == null) {
                mInitQueue = null;
                if (mCallbacks != null) {
                    mCallbacks.onDeviceReady();
                }
                return;
            }
            BluetoothGattCharacteristic c = request.characteristic;
            boolean started;
            if (request.read) {
                started = gatt.readCharacteristic(c);
            } else {
                gatt.setCharacteristicNotification(c, true);
                BluetoothGattDescriptor descriptor = c.getDescriptor(CLIENT_CONFIG);
                // Without the descriptor there is nothing to write, so the step counts as not
                // started.
                started = descriptor != null;
                if (started) {
                    // Indication is chosen whenever the characteristic supports it, even if it
                    // also supports notification.
                    boolean indicate = (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
                    descriptor.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                            : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    started = gatt.writeDescriptor(descriptor);
                }
            }
            if (!started) {
                nextRequest(gatt);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Advances whatever the write status was, so a failed descriptor write does not stall
            // initialisation.
            if (mInitQueue != null) {
                nextRequest(gatt);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Subclasses see only successful reads, but the init queue advances either way.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onCharacteristicRead(gatt, characteristic);
            }
            if (mInitQueue != null) {
                nextRequest(gatt);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The status is dropped, so the hook also fires for failed writes.
            onCharacteristicWrite(gatt, characteristic);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Both notifications and indications arrive here.
            onCharacteristicNotified(gatt, characteristic);
        }
    }
}
