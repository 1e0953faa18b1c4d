/*
 * Runs one GATT measurement session per start. start() packs the scale and user into an intent;
 * onStartCommand builds the decoder and the broadcaster and then connects. The inner manager finds
 * the FFE0 or FFF0 service, enables notifications, and hands each notified or read value to the
 * decoder. The service is the decoder's callback, so decoded readings, state changes and battery
 * levels come back here and are forwarded to ScaleMeasureManager, while the decoder's outgoing
 * commands are written through the found characteristics. A disconnection stops the service, and
 * onDestroy unregisters the decoder and disconnects.
 */
package com.dravanex.scale.measure.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.blemanage.profile.BleManagerCallbacks;
import com.dravanex.qnble.blemanage.profile.BleProfileService;
import com.dravanex.qnble.utils.BleUtils;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.config.DecoderAdapterManager;
import com.dravanex.scale.constant.BleConst;
import com.dravanex.scale.measure.ScaleMeasureManager;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.protocol.decoder.BleScaleDecoder;
import com.dravanex.scale.protocol.decoder.ScaleDecoderCallback;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * Measures with a scale that is connected over GATT. The scale's frames come on FFE1 (or FFF1 on
 * Holtek boards) and go to BleScaleDecoder; its commands are written to FFE3 / FFF2, second
 * protocol and model data to FFE4 / FFF2. Results leave through ScaleMeasureManager.
 */
@SuppressLint("MissingPermission")
public class ScaleBleService extends BleProfileService implements ScaleDecoderCallback {

    /**
     * uuid() expands these short ids into the Bluetooth base UUID; FFE0 is tried first and FFF0
     * only when it is missing.
     */
    private static final UUID SERVICE = uuid("ffe0");
    private static final UUID SERVICE_HOLTEK = uuid("fff0");
    private static final UUID BATTERY_SERVICE = uuid("180f");

    private ScaleManager mManager;
    private ScaleMeasureManager mMeasureManager;
    private BleScaleDecoder mDecoder;
    private BleScale mScale;
    private BleUser mUser;
    /**
     * True when the scale lacks FFE0 and FFF0 was used instead; the decoder reads it through
     * isHoltek().
     */
    private boolean mHoltek;
    private BluetoothGattCharacteristic mNotify;
    /**
     * mWrite takes scale commands; mWriteBle takes BLE and model data and falls back to mWrite
     * when the scale has no separate characteristic for them.
     */
    private BluetoothGattCharacteristic mWrite;
    private BluetoothGattCharacteristic mWriteBle;
    /**
     * Null when the scale has no battery service; readBattery then does nothing.
     */
    private BluetoothGattCharacteristic mBattery;

    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    /**
     * Returns true when the system accepted the start; the scale and user travel as Parcelable
     * extras that onStartCommand reads back.
     */
    public static boolean start(Context context, BleScale scale, BleUser user) {
        Intent i = new Intent(context, ScaleBleService.class);
        i.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", scale);
        i.putExtra("com.dravanex.scale.constant.EXTRA_USER", user);
        try {
            // startService can throw, for instance when the app may not start a service at that
            // moment; the error is then logged and false is returned.
            return context.startService(i) != null;
        } catch (Exception e) {
            QNLogUtils.logAndWrite("ScaleBleService", e.getLocalizedMessage());
            return false;
        }
    }

    public static boolean stop(Context context) {
        // True only when a running instance was found and stopped.
        return context.stopService(new Intent(context, ScaleBleService.class));
    }

    @Override
    public BleManager initializeManager() {
        // Builds the manager once and returns the same instance on later calls.
        if (mManager == null) {
            mManager = new ScaleManager(getApplicationContext());
        }
        return mManager;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BleScale scale = intent == null ? null : intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_SCALE");
        BleUser user = intent == null ? null : intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER");
        BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(this);
        // Without a scale, a user or an enabled adapter there is nothing to connect to, so the
        // service ends; START_NOT_STICKY keeps the system from restarting it with a null intent.
        if (scale == null || user == null || adapter == null || !adapter.isEnabled()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Each start replaces the scale, user, broadcaster and decoder, so a second start switches
        // the session to the new scale.
        mScale = scale;
        mUser = user;
        mDeviceAddress = scale.getMac();
        mMeasureManager = new ScaleMeasureManager(scale.getMac(), this);
        // The service is the decoder's callback, so everything it decodes returns through the
        // methods below.
        mDecoder = new BleScaleDecoder(scale, user, this);
        DecoderAdapterManager.getInstance().setConfigAdapter(mDecoder);
        // The decoder receives frames only after the manager has found the services and enabled
        // notifications.
        mManager.connect(adapter.getRemoteDevice(scale.getMac()));
        return START_NOT_STICKY;
    }

    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();
        if (mDecoder != null) {
            // State 1 means connected; the null check covers a connection made before
            // onStartCommand built a decoder.
            mDecoder.setMeasureState(1);
        }
    }

    @Override
    public void onDeviceDisconnected() {
        super.onDeviceDisconnected();
        // A disconnection ends the service, and onDestroy then clears the decoder registration and
        // disconnects.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // Unregisters the decoder before disconnecting, so the shared DecoderAdapterManager no
        // longer holds this session's decoder.
        DecoderAdapterManager.getInstance().setConfigAdapter(null);
        if (mManager != null) {
            mManager.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Silently drops the data when the characteristic was not found or no manager exists.
     */
    private void write(BluetoothGattCharacteristic c, byte[] data) {
        if (c != null && mManager != null) {
            c.setValue(data);
            mManager.write(c);
        }
    }

    @Override
    public void onGetData(ScaleMeasuredBean measuredBean) {
        mMeasureManager.onGetData(measuredBean);
    }

    @Override
    public void onGetRealTimeWeight(double unSteadyWeight, double weight) {
        mMeasureManager.onGetRealTimeWeight(unSteadyWeight, weight);
    }

    @Override
    public void onGetStoreData(List<ScaleMeasuredBean> measuredBeans) {
        mMeasureManager.onGetStoreData(measuredBeans);
    }

    @Override
    public void onMeasureStateChange(int measureState) {
        mMeasureManager.setMeasureState(measureState);
    }

    @Override
    public void onGetBatteryInfo(int battery) {
        mMeasureManager.onGetBattery(battery);
    }

    /** Body fat and BMI levels are not worked out here; the reading is delivered as it is. */
    @Override
    public void onNeedSetFatAndBmiLevel(ScaleMeasuredBean measuredBean) {
        // Marks the measurement done before sending the reading, so receivers see state 9 ahead of
        // the data.
        mDecoder.setMeasureState(9);
        mMeasureManager.onGetData(measuredBean);
    }

    @Override
    public void onWriteScaleData(byte[] data) {
        write(mWrite, data);
    }

    @Override
    public void onWriteBleData(byte[] data) {
        write(mWriteBle, data);
    }

    /**
     * Model data goes out on the same characteristic as BLE data.
     */
    @Override
    public void onWriteModelData(byte[] data) {
        write(mWriteBle, data);
    }

    @Override
    public void writeScaleModelSuccess() {
        QNLogUtils.log("ScaleBleService", "model written to " + mDeviceAddress);
    }

    @Override
    public void getWriteScaleModel(String mac, String modelId) {
        QNLogUtils.log("ScaleBleService", "scale " + mac + " model " + modelId);
    }

    @Override
    public void isHeartRateScale(boolean isHeartRate) {
        QNLogUtils.log("ScaleBleService", "heart rate scale: " + isHeartRate);
    }

    @Override
    public boolean isHoltek() {
        return mHoltek;
    }

    @Override
    public void readBattery() {
        // Battery values come back through onCharacteristicRead and the decoder.
        if (mBattery != null) {
            mManager.read(mBattery);
        }
    }

    private class ScaleManager extends BleManager<BleManagerCallbacks> {

        private final BleManagerGattCallback mCallback = new BleManagerGattCallback() {
            @Override
            public Queue<Request> initGatt(BluetoothGatt gatt) {
                // The only setup step is enabling notifications on the frame characteristic found
                // in isRequiredServiceSupported; mNotify is null until that method has run.
                Queue<Request> requests = new LinkedList<>();
                requests.add(Request.newEnableNotificationsRequest(mNotify));
                return requests;
            }

            @Override
            public boolean isRequiredServiceSupported(BluetoothGatt gatt) {
                BluetoothGattService service = gatt.getService(SERVICE);
                // Decides the board type from whether FFE0 exists, before looking up FFF0.
                mHoltek = service == null;
                if (service == null) {
                    service = gatt.getService(SERVICE_HOLTEK);
                }
                if (service == null) {
                    return false;
                }
                // On FFF0 boards, commands and BLE data share FFF2; on FFE0 boards they go to FFE3
                // and FFE4.
                mNotify = service.getCharacteristic(uuid(mHoltek ? "fff1" : "ffe1"));
                mWrite = service.getCharacteristic(uuid(mHoltek ? "fff2" : "ffe3"));
                mWriteBle = service.getCharacteristic(uuid(mHoltek ? "fff2" : "ffe4"));
                if (mWriteBle == null) {
                    mWriteBle = mWrite;
                }
                BluetoothGattService battery = gatt.getService(BATTERY_SERVICE);
                mBattery = battery == null ? null : battery.getCharacteristic(BleConst.UUID_BATTERY_INFO_READER);
                // Only the frame and command characteristics are required; a missing battery
                // service or a missing FFE4 still lets the connection proceed.
                return mNotify != null && mWrite != null;
            }

            @Override
            public void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                // Notifications and battery reads both reach the decoder as the characteristic
                // itself, carrying its UUID and value.
                mDecoder.handleCharacteristic(characteristic);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                mDecoder.handleCharacteristic(characteristic);
            }
        };

        ScaleManager(Context context) {
            super(context);
        }

        @Override
        public BleManagerGattCallback getGattCallback() {
            return mCallback;
        }

        /**
         * Thin wrappers that expose the BleManager's write and read to the outer service.
         */
        void write(BluetoothGattCharacteristic c) {
            writeCharacteristic(c);
        }

        void read(BluetoothGattCharacteristic c) {
            readCharacteristic(c);
        }
    }
}
