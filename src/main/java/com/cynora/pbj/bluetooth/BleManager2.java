/*
 * Keeps one shared manager that finds treadmill Bluetooth LE devices, hands a chosen one to
 * BleService and passes the treadmill's reports on to app callbacks. init must run first. It keeps
 * the application context, gets the adapter, loads bonded devices, starts the handler thread that
 * ends scans after scanDuration, and binds BleService. The devices list is shared by scan results,
 * connection updates and lookups and is guarded by a read-write lock; bonded or connected entries
 * move to the front and unbonded ones to the back. sendCommand checks Bluetooth, the bound service
 * and the ready flag before passing a command on, while methods such as onRunData,
 * onRunStateChanged and onBoardKey update runState and post results to the data, command and OTA
 * callbacks.
 */
package com.cynora.pbj.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynora.pbj.bean.BaseArgInfo;
import com.cynora.pbj.bean.DataInfo;
import com.cynora.pbj.bean.DeviceInfo;
import com.cynora.pbj.bluetooth.protocol.BluetoothDeviceInfo;
import com.cynora.pbj.bluetooth.protocol.BoardKeyBean;
import com.cynora.pbj.bluetooth.protocol.CmdInfo;
import com.cynora.pbj.bluetooth.protocol.MotorErrorBean;
import com.cynora.pbj.config.PBJConstants;
import com.cynora.pbj.intf.ConnectionStatusChangedCallback;
import com.cynora.pbj.intf.DataCallback;
import com.cynora.pbj.intf.DiscoveredCallback;
import com.cynora.pbj.intf.OtaUpdateCallback;
import com.cynora.pbj.intf.SendCmdCallback;
import com.cynora.pbj.util.Logger;
import com.cynora.pbj.util.PathUtils;
import com.cynora.pbj.util.ThreadUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A manager for Bluetooth Low Energy connectivity.
 */
public class BleManager2 {
    /**
     * Used both as the log tag and as the name of the scan handler thread.
     */
    private static final String TAG = "b";

    private static BleManager2 instance;
    private BleManager2() {
    }
    /**
     * Creates the instance on the first call; the second null check inside the lock keeps two
     * threads that both saw null from creating two instances.
     */
    public static BleManager2 getInstance() {
        if (instance == null) {
            synchronized (BleManager2.class) {
                if (instance == null) {
                    instance = new BleManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Set together by setIds and only read back through the getters here.
     */
    private String hardwareId = null;
    private String firmwareId = null;

    /**
     * Calls on it may throw UnsatisfiedLinkError, which setLoginToken and checkToken treat as
     * failure.
     */
    private Check checker = new Check();
    private boolean initialized = false;
    private String loginToken = null;
    /**
     * setSupportedModes clears and refills this same list, so a list returned earlier by
     * getSupportedModes sees later changes.
     */
    private List<Integer> supportedModes = new ArrayList<>();

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Known devices in display order: bonded or connected entries are moved to index 0 and
     * unbonded ones to the end. All access goes through deviceLock.
     */
    private List<BluetoothDeviceInfo> devices = new ArrayList<>();

    // 搜索超时处理
    private Handler handler;
    /**
     * Created once by init and set back to null by release; while it exists, BleService is bound.
     */
    private HandlerThread handlerThread;
    /**
     * 0 while a scan started by startScan runs and -1 otherwise; processScanResult ignores results
     * unless it is 0.
     */
    private int scanState = -1;
    private boolean scanning;
    /**
     * Device mode to accept, with 0 meaning any mode; used by processScanResult, tryConnect and
     * connectByAddress.
     */
    private int targetType = 0;
    private long scanDuration = 6000; // 默认6秒

    // 命令发送结果回调
    private SendCmdCallback sendCmdCallback;
    // 运行状态、BaseArg与运动数据回调
    private DataCallback dataCallback;
    private DiscoveredCallback discoveryCallback;

    /**
     * Latest source, status, version and run data from the device. reset clears its contents but
     * keeps the object.
     */
    private DeviceState runState = new DeviceState();
    private BaseArgInfo baseArgInfo;

    private BleService bleService;

    private OtaUpdateCallback otaCallback;
    /**
     * Set by startOta and cleared by onOtaFinished, so a second startOta is ignored until the
     * first update finishes.
     */
    private boolean updating = false;

    private ConnectionStatusChangedCallback connectionCallback;

    /**
     * Gates sendCommand. It is false after reset until setReady(true) is called.
     */
    private boolean stateReady = false;
    private boolean activated;
    private int runMode;
    /**
     * Non-fair lock guarding devices: loops take the read lock and list changes take the write
     * lock.
     */
    private ReadWriteLock deviceLock = new ReentrantReadWriteLock(false);

    /**
     * Holds the application context weakly; getPackageName2 and hasRequiredPermissions return null
     * or false once it is gone or before init.
     */
    private WeakReference<Context> contextRef;

    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Parses the advertising bytes and hands them, with the device, to processScanResult.
            processScanResult(ScanRecord.parse(scanRecord),device);
        }
    };

    /**
     * Defines callbacks for service binding, passed to bindService()
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Bound to BleService, take the service instance from the binder
            if (service instanceof BleService.LocalBinder) {
                // Only a LocalBinder yields the service. Any other binder leaves bleService
                // unchanged, so connect and send calls keep failing for lack of a service.
                bleService = ((BleService.LocalBinder) service).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // While this is null, sendCommand reports error 2 and requestConnect returns false.
            bleService = null;
            Logger.warn(TAG, "ble service disconnected");
        }
    };

    private void lockRead() {
        deviceLock.readLock().lock();
    }

    private void unlockRead() {
        deviceLock.readLock().unlock();
    }

    private void lockWrite() {
        deviceLock.writeLock().lock();
    }

    private void unlockWrite() {
        deviceLock.writeLock().unlock();
    }

    public DeviceState.SourceType getCurrentMode() {
        return runState.getSource();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public String getFirmwareId() {
        return firmwareId;
    }

    public String getPackageName2() {
        if (contextRef != null && contextRef.get() != null)
            return contextRef.get().getPackageName();
        else
            return null;
    }

    public boolean hasRequiredPermissions() {
        return contextRef != null && contextRef.get() != null && PathUtils.hasPermission(contextRef.get());
    }

    public List<Integer> getSupportedModes() {
        return supportedModes;
    }

    public void setLoginToken(String token) {
        loginToken = token;
        // initialized is true only when checker.init returns 0 for this token; without the native
        // check it stays false.
        try {
            initialized = checker.init(token) == 0;
        } catch (UnsatisfiedLinkError e) {
            initialized = false;
        }
    }

    /**
     * Returns null when the native check is unavailable. Otherwise it returns what checker.run
     * gives for the stored token, which is null if setLoginToken never ran.
     */
    public String checkToken() {
        try {
            return checker.run(loginToken);
        } catch (UnsatisfiedLinkError e) {
            return null;
        }
    }

    public boolean isBluetoothEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * Clears data from the last connection. Because stateReady goes false, sendCommand answers
     * with error 8 until setReady(true) is called again.
     */
    public void reset() {
        baseArgInfo = null;
        runState.reset();
        sendCmdCallback = null;
        stateReady = false;
    }

    /**
     * Builds major*100+minor and divides by 100 to get two decimals. Example: major 2 and minor 7
     * give 207, then 2.07 and "hd_module_v2.07"; for an MCB source with vendor 3 and machine 9
     * this becomes "mcb_3_9_v2.07".
     */
    public String getVersionName() {
        if (baseArgInfo != null) {
            int version = baseArgInfo.getMajorVersion()*100 + baseArgInfo.getMinorVersion();
            float verWithFormat= new BigDecimal(version/100.0).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            String prefix = "hd_module";
            if (BleManager2.getInstance().getCurrentMode() == DeviceState.SourceType.MCB) {
                BaseArgInfo b = BleManager2.getInstance().getBaseArg();
                prefix = "mcb_" + b.getVendorId() + "_" + b.getMachineId();
            }
            return String.format(Locale.ENGLISH, "%s_v%.2f", prefix, verWithFormat);
        } else {
            return null;
        }
    }

    /**
     * Returns the version code stored by setRunValue.
     */
    public int getRunCode() {
        if (runState != null) {
            return runState.getVersionCode();
        }
        return -1;
    }

    /**
     * Keeps the application context, gets the Bluetooth adapter and binds {@link BleService}.
     *
     * @param ctx A context; its application context is kept.
     * @return false if the Bluetooth service is not available.
     */
    public boolean init(@NonNull Context ctx) {
        Context context = ctx.getApplicationContext();
        contextRef = new WeakReference<>(context);
        // Reused across calls, so a second init only refreshes the context, the adapter and the
        // bonded device list.
        if (bluetoothManager == null) {
            // Obtain the Bluetooth manager.
            bluetoothManager = (BluetoothManager) context
                    .getSystemService(Context.BLUETOOTH_SERVICE);
        }
        if (bluetoothManager == null) {
            // Device does not support Bluetooth
            return false;
        }
        // Without both features the adapter stays null, so isBluetoothEnabled is false and scans,
        // connects and commands do nothing or fail with error 1.
        if (hasBleFeature(context))
            bluetoothAdapter = bluetoothManager.getAdapter();
        // Replaces the whole list with bonded devices that have a name, before any scan adds to
        // it.
        loadBondedDevices();
        // The thread, the handler and the service binding are set up once; release sets
        // handlerThread back to null, so a later init repeats them.
        if (handlerThread == null) {
            handlerThread = new HandlerThread(TAG);
            handlerThread.start();
            // A delayed message 100 on this handler ends a scan through ScanTimeoutHandler.
            handler = new Handler(handlerThread.getLooper(), new ScanTimeoutHandler());
            Intent bindIntent = new Intent(context, BleService.class);
            context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        return true;
    }

    private boolean hasBleFeature(@NonNull Context ctx) {
        return ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
    }

    /**
     * Looks up an entry by address, keeping the last match. If the device's bond state differs
     * from the cached one, it refreshes the entry: a device that lost its bond is marked
     * disconnected and moved to the end, and a newly bonded one is moved to the front. Returns
     * null for an unknown address.
     */
    @Nullable
    private BluetoothDeviceInfo findOrUpdateDevice(BluetoothDevice device) {
        BluetoothDeviceInfo deviceRef = null;
        boolean found = false;
        lockRead();
        for (BluetoothDeviceInfo d : devices) {
            if (d.getAddress().equals(device.getAddress())) {
                deviceRef = d;
                found = true;
            }
        }
        unlockRead();
        int bondState = device.getBondState();
        if (found && bondState != deviceRef.getCachedBondState()) {
            deviceRef.refreshBondState();
            if (bondState == BluetoothDevice.BOND_NONE) {
                lockWrite();
                deviceRef.setStatus(BluetoothProfile.STATE_DISCONNECTED);
                devices.remove(deviceRef);
                devices.add(deviceRef);
                unlockWrite();
            } else {
                if (bondState == BluetoothDevice.BOND_BONDED) {
                    lockWrite();
                    int index = devices.indexOf(deviceRef);
                    // Moves the entry only when it is not already first; an index of -1 is skipped
                    // as well.
                    if (index > 0) {
                        devices.remove(deviceRef);
                        devices.add(0, deviceRef);
                    }
                    unlockWrite();
                }
            }
        }
        return deviceRef;
    }

    /**
     * Does nothing while Bluetooth is off or a scan is running. Otherwise it stores the filter and
     * callback, drops entries that are neither bonded nor connected, cancels any pending timeout
     * and starts scanning. When runTime is null, the scan lasts 6000 ms.
     */
    public void startScan(@Nullable Integer deviceType, @Nullable Long runTime, @Nullable DiscoveredCallback callback) {
        if (getInstance().isBluetoothEnabled() && !scanning) {
            scanState = 0;
            discoveryCallback = callback;
            targetType = deviceType != null? deviceType : 0;
            scanDuration = runTime != null ? runTime : 6000;
            pruneDevices();
            handler.removeMessages(100);
            setScanning(true);
        }
    }

    /**
     * Repeating the current value does nothing, so onDiscoveryFinished fires once per scan.
     * Starting posts message 100 after scanDuration, so the scan ends by itself. Stopping sets
     * scanState to -1 first, so late results are ignored. scanState becomes 0 only in startScan,
     * so calling this with true alone scans without reporting results.
     */
    public void setScanning(boolean scan) {
        if (scanning == scan) return;
        scanning = scan;
        if (scanning) {
            handler.sendEmptyMessageDelayed(100, scanDuration);
            if (bluetoothAdapter != null)
                bluetoothAdapter.startLeScan(leScanCallback);
        } else {
            scanState = -1;
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (discoveryCallback != null) {
                        discoveryCallback.onDiscoveryFinished();
                    }
                }
            });
            handler.removeMessages(100);
            if (bluetoothAdapter != null)
                bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    private void loadBondedDevices() {
        lockWrite();
        devices.clear();
        if (bluetoothAdapter != null) {
            Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
            for (BluetoothDevice d : bondedDevices) {
                // Unnamed bonded devices are skipped, just as processScanResult skips unnamed scan
                // results.
                if (TextUtils.isEmpty(d.getName())) continue;
                devices.add(new BluetoothDeviceInfo(null, d));
            }
        }
        unlockWrite();
    }

    /**
     * Closes each open GATT under the read lock, then empties the list under the write lock; an
     * empty list returns early. Afterwards the list holds no bonded devices until init reloads
     * them.
     */
    public void disconnectAll() {
        lockRead();
        if (devices.size() > 0) {
            for (BluetoothDeviceInfo d : devices) {
                BluetoothGatt gatt = d.getGatt();
                if (gatt == null) continue;
                gatt.close();
                d.setGatt(null);
            }
        } else {
            unlockRead();
            return;
        }
        unlockRead();
        lockWrite();
        devices.clear();
        unlockWrite();
    }

    /**
     * Unbinds BleService, closes all connections, ends any scan and stops the handler thread.
     * setScanning(false) uses the handler, so it runs before the thread is told to quit.
     */
    public void release(@NonNull Context ctx) {
        if (serviceConnection != null && handlerThread != null) {
            // The service is bound only while handlerThread exists, so a second release does not unbind again.
            ctx.getApplicationContext().unbindService(serviceConnection);
        }
        disconnectAll();
        if (handler != null) {
            setScanning(false);
            handler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
        handlerThread = null;
    }

    /**
     * Takes the first usable entry with this address and, if its mode matches targetType (0
     * accepts any), asks BleService to connect it with the current connection callback. Returns
     * false when Bluetooth is off, no entry matches, the mode differs, or the service is unbound
     * or refuses.
     */
    public boolean tryConnect(String address) {
        if (!isBluetoothEnabled()) return false;
        BluetoothDeviceInfo deviceInfo = null;
        lockRead();
        for (BluetoothDeviceInfo device : devices) {
            if (device.getAddress().equals(address) && device.isUsable()) {
                deviceInfo = device;
                break;
            }
        }
        unlockRead();
        boolean good = false;
        if (deviceInfo != null && (targetType == 0 || targetType == deviceInfo.getMode())) {
            good = requestConnect(deviceInfo);
        }
        return good;
    }

    /**
     * Uses the same lookup and mode filter as tryConnect, but only hands the device to
     * BleService.setDevice and reports no result.
     */
    public void connectByAddress(String address) {
        BluetoothDeviceInfo info = null;
        lockRead();
        for (BluetoothDeviceInfo device : devices) {
            if (device.getAddress().equals(address) && device.isUsable()) {
                info = device;
                break;
            }
        }
        unlockRead();
        if (info != null && (targetType == 0 || targetType == info.getMode())) {
            connectDevice(info);
        }
    }

    private void connectDevice(BluetoothDeviceInfo deviceInfo) {
        if (bleService != null)
            bleService.setDevice(deviceInfo);
    }

    private boolean requestConnect(BluetoothDeviceInfo device) {
        return bleService != null && bleService.connect(device, connectionCallback);
    }

    public void setConnectionCallback(ConnectionStatusChangedCallback callback) {
        connectionCallback = callback;
    }

    /**
     * Ignored while Bluetooth is off, so the previous callback stays in place.
     */
    public void setDataCallback(DataCallback callback) {
        if (isBluetoothEnabled()) {
            dataCallback = callback;
        }
    }

    /**
     * Returns the first entry with a matching address and releases the read lock on both the
     * early-return and the fall-through path.
     */
    @Nullable
    public BluetoothDeviceInfo getDevice(BluetoothDevice device) {
        if (device == null) {
            return null;
        }
        lockRead();
        for (BluetoothDeviceInfo d : devices) {
            if (d.getAddress().equals(device.getAddress())) {
                unlockRead();
                return d;
            }
        }
        unlockRead();
        return null;
    }

    public void updateDeviceStateFor(BluetoothDevice device, int prevState, int newState) {
        updateDeviceState(getDevice(device), prevState, newState);
    }

    /**
     * Applies a connection change to a list entry. Connected moves it to the front. Disconnected
     * closes and clears its GATT and moves it to the end if it is unbonded. -1 reverts an
     * unfinished change: connecting becomes disconnected, disconnecting becomes connected, and any
     * other status becomes -1. Other states are ignored.
     */
    public void updateDeviceState(BluetoothDeviceInfo deviceRef, int prevState, int newState) {
        if (deviceRef == null) {
            return;
        }
        BluetoothGatt gatt;
        switch (newState) {
            case BluetoothProfile.STATE_CONNECTED:
                deviceRef.setStatus(newState);
                lockWrite();
                // indexOf also returns -1 for an entry that is no longer listed, so such an entry
                // is added back at the front.
                if (devices.indexOf(deviceRef) != 0) {
                    devices.remove(deviceRef);
                    devices.add(0, deviceRef);
                }
                unlockWrite();
                break;
            case BluetoothProfile.STATE_DISCONNECTED:
                deviceRef.setStatus(newState);
                gatt = deviceRef.getGatt();
                if (gatt != null) {
                    gatt.close();
                    deviceRef.setGatt(null);
                }
                lockWrite();
                if (deviceRef.getBondState() == BluetoothDevice.BOND_NONE) {
                    devices.remove(deviceRef);
                    devices.add(deviceRef);
                }
                unlockWrite();
                break;

            case -1:
                if (deviceRef.getStatus() == BluetoothProfile.STATE_CONNECTING) {
                    deviceRef.setStatus(BluetoothProfile.STATE_DISCONNECTED);
                } else if (deviceRef.getStatus() == BluetoothProfile.STATE_DISCONNECTING) {
                    deviceRef.setStatus(BluetoothProfile.STATE_CONNECTED);
                } else {
                    deviceRef.setStatus(newState);
                }
                break;
        }
    }

    /**
     * Error codes: 1 Bluetooth off, 2 no service, 8 not ready, 3 invalid value. For command 8 with
     * an OTA callback, the failure goes to onOtaFinished instead (1, 1, 6, 3).
     */
    public void sendCommand(final int command, final Object values, SendCmdCallback callback) {
        if (!isBluetoothEnabled()) {
            if (8 == command && otaCallback != null) {
                onOtaFinished(false, 1);
            } else {
                notifySendResult(false, 1, callback);
            }
            return;
        }
        if (bleService == null) {
            if (8 == command && otaCallback != null) {
                onOtaFinished(false, 1);
            } else {
                notifySendResult(false, 2, callback);
            }
            return;
        }
        if (!isReady()) {
            if (8 == command && otaCallback != null) {
                onOtaFinished(false, 6);
            } else {
                notifySendResult(false, 8, callback);
            }
            return;
        }
        CmdInfo cmdInfo;
        switch (command) {
            case 1:
                bleService.sendCmd(command, values, callback);
                break;

            // Command 2 needs a non-empty String of at most 13 bytes in the default charset.
            // "hello" (5 bytes) is sent; under UTF-8, five three-byte characters make 15 bytes and
            // fail with error 3.
            case 2:
                if (values instanceof String) {
                    String v = (String)values;
                    if (!v.isEmpty() && v.getBytes().length <= 13) {
                        bleService.sendCmd(command, values, callback);
                    } else {
                        notifySendResult(false, 3, callback);
                    }
                    break;
                } else {
                    notifySendResult(false, 3, callback);
                }
                break;

            // Command 7 also stores its callback as sendCmdCallback, which later receives
            // onStatusChecked and serves as the fallback in notifySendResult.
            case 7:
                sendCmdCallback = callback;
                bleService.sendCmd(command, values, callback);
                break;

            default:
                // A non-empty String goes to sendMessage, and no send result is reported here.
                // Anything else fails with error 3, sent to the OTA callback when one is set.
                if (command == 8) {
                    if (values instanceof String) {
                        String hexString = (String)values;
                        if (!hexString.isEmpty()) {
                            bleService.sendMessage(hexString);
                            return;
                        }
                    }
                    if (otaCallback != null) {
                        onOtaFinished(false, 3);
                    } else {
                        notifySendResult(false, 3, callback);
                    }
                    break;
                }
                // Every other command is turned into a CmdInfo by runState; null means the values
                // were rejected, so error 3 is reported.
                cmdInfo = runState.buildCommand(command, values);
                if (cmdInfo == null) {
                    notifySendResult(false, 3, callback);
                    return;
                }
                bleService.sendCmd(command, cmdInfo, callback);
                break;
        }
    }

    /**
     * The given callback wins, otherwise the stored sendCmdCallback is used; with neither, the
     * result is dropped.
     */
    public void notifySendResult(final boolean result, final int errorCode, SendCmdCallback callback) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSend(result, errorCode);
                } else if (sendCmdCallback != null) {
                    sendCmdCallback.onSend(result,errorCode);
                }
            }
        });
    }

    public void setReady(boolean ready) {
        stateReady = ready;
    }

    private boolean isReady() {
        return stateReady;
    }

    /** Program mode the treadmill reports. */
    public void updateMode(int mode) {
        runMode = mode;
    }

    /** Whether the treadmill accepted the login token. */
    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    /** Clock reported by the treadmill, only logged. */
    public void onTimeUpdate(int hour, int minute) {
        Logger.d(TAG, "device time " + hour + ":" + minute);
    }

    public void onBoardKey(final BoardKeyBean key) {
        // 暂停中收到按键1或7时，状态由暂停变为停止
        if (runState != null && runState.isPaused() && (key.getKey() == 0x01 || key.getKey() == 0x07)) {
            // Through toDeviceStatus, 0x0010 is PAUSED and 0x0000 is STOPPED, so listeners see a
            // paused-to-stopped change with zeroed run data.
            onRunStateChanged(0x0010, 0x0000);
        }
        // Key codes are shifted by 10 before reaching the callback, so key 0x01 arrives as 11 and
        // 0x07 as 17.
        final int k = key.getKey()+10;
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (dataCallback != null) {
                    dataCallback.onBoardKeyReceived(k);
                }
            }
        });
    }

    public void onDeviceEvent(MotorErrorBean warning) {

    }

    /**
     * Stores the status. Before any BaseArgInfo has arrived, it goes to
     * onRunStatusReceivedWhenConnected; afterwards it goes only to
     * sendCmdCallback.onStatusChecked.
     */
    public void onRunStatus(int code) {
        final PBJConstants.DEVICE_STATUS status = toDeviceStatus(code);
        if (runState != null) {
            runState.setStatus(status);
        }
        if (baseArgInfo == null) {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (dataCallback != null) {
                        dataCallback.onRunStatusReceivedWhenConnected(status);
                    }
                }
            });
            return;
        }
        notifyStatusChecked(status);
    }

    /**
     * Reports the old and new status, then sends the stored run data again: speed 0 for PAUSED,
     * and all counters 0 for STOPPED.
     */
    public void onRunStateChanged(int oldCode, int newCode) {
        final PBJConstants.DEVICE_STATUS st0 = toDeviceStatus(oldCode);
        final PBJConstants.DEVICE_STATUS st1 = toDeviceStatus(newCode);
        if (runState != null) {
            runState.setStatus(st1);
        }
            ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (dataCallback != null) {
                    dataCallback.onRunStatusReceived(st0, st1);
                    // Read inside the posted task, so it is whatever runState holds when the task
                    // runs; with no run data yet, only the status is reported.
                    DataInfo runData = runState.getInfo();
                    if(runData == null) {
                       return;
                    }
                    if (st1 == PBJConstants.DEVICE_STATUS.PAUSED) {
                        runData.setSpeed(0.0f);
                        dataCallback.onRunDataReceived(runData);
                    }else if (st1 == PBJConstants.DEVICE_STATUS.STOPPED) {
                        runData.setSpeed(0.0f);
                        runData.setCalorie(0.0f);
                        runData.setDistance(0);
                        runData.setIncline(0);
                        runData.setSteps(0);
                        runData.settRunningTime(0);
                        dataCallback.onRunDataReceived(runData);
                    }
                }
            }
        });
    }

    /**
     * Copies into the existing list; null leaves it empty.
     */
    public void setSupportedModes(ArrayList<Integer> supportModes) {
        supportedModes.clear();
        if (supportModes != null) {
            supportedModes.addAll(supportModes);
        }
    }

    public void setRunValue(int sourceType, int versionCode) {
        if (runState != null) {
            runState.setVersion(sourceType, versionCode);
        }
    }

    public void setIds(String ids, String appName) {
        hardwareId = ids;
        firmwareId = appName;
    }

    private void notifyStatusChecked(final PBJConstants.DEVICE_STATUS status) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (sendCmdCallback != null) {
                    sendCmdCallback.onStatusChecked(status);
                }
            }
        });
    }

    /**
     * 0 and 7 both map to STOPPED and 16 (0x10) maps to PAUSED; an unlisted code such as 9 gives
     * UNKNOWN.
     */
    private PBJConstants.DEVICE_STATUS toDeviceStatus(int unifyCode) {
        PBJConstants.DEVICE_STATUS sta = PBJConstants.DEVICE_STATUS.UNKNOWN;
        switch (unifyCode) {
            case 0:
            case 7:
                sta = PBJConstants.DEVICE_STATUS.STOPPED;
                break;

            case 1:
                sta = PBJConstants.DEVICE_STATUS.HALT;
                break;

            case 2:
                sta = PBJConstants.DEVICE_STATUS.COUNT_DOWN;
                break;

            case 3:
                sta = PBJConstants.DEVICE_STATUS.RUNNING;
                break;

            case 4:
                sta = PBJConstants.DEVICE_STATUS.DECELERATING;
                break;

            case 5:
                sta = PBJConstants.DEVICE_STATUS.FAULT;
                break;

            case 6:
                sta = PBJConstants.DEVICE_STATUS.FORBIDDEN;
                break;

            case 8:
                sta = PBJConstants.DEVICE_STATUS.INCLINE_STUDY;
                break;

            case 16:
                sta = PBJConstants.DEVICE_STATUS.PAUSED;
                break;
        }
        return sta;
    }

    /**
     * Keeps bonded entries and entries that BluetoothManager reports as GATT-connected and that
     * are also marked connected here. Others, such as devices seen only in an earlier scan, are
     * dropped, so bluetoothManager must already be set by init.
     */
    private void pruneDevices() {
        lockRead();
        List<BluetoothDeviceInfo> exists = new ArrayList<>();
        for (BluetoothDeviceInfo d : devices) {
            int bondState = d.getBondState();
            if (bondState == BluetoothDevice.BOND_BONDED ||
                    (bluetoothManager.getConnectionState(d.getDevice(), BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED
                            && d.getStatus() == BluetoothProfile.STATE_CONNECTED)) {
                exists.add(d);
            }
        }
        unlockRead();
        lockWrite();
        devices.clear();
        if (exists.size() > 0) {
            devices.addAll(exists);
        }
        unlockWrite();
    }

    /**
     * Once this is set, onRunStatus reports through onStatusChecked and getVersionName returns a
     * name. The posted task reads the field when it runs, so a later call can change the value it
     * delivers.
     */
    public void setBaseArgInfo(BaseArgInfo baseArg, DeviceState.SourceType sourceType) {
        baseArgInfo = baseArg;
        if (runState != null) {
            runState.setSource(sourceType);
        }
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (dataCallback != null) {
                    dataCallback.onBaseArgReceived(baseArgInfo);
                }
            }
        });
    }

    /**
     * Changes the given DataInfo in place before storing it, so the caller's object carries the
     * zeroed values too. The posted task delivers whatever runState holds when it runs.
     */
    public void onRunData(final DataInfo dataInfo) {
        if (runState == null) {
            runState = new DeviceState();
        }
        if (runState.isStopped()) {
            // 当跑步机运行状态为STOPPED时，timer/icon数据应为0
            dataInfo.setSpeed(0.0f);
            dataInfo.setCalorie(0.0f);
            dataInfo.setDistance(0);
            dataInfo.setIncline(0);
            dataInfo.setSteps(0);
            dataInfo.settRunningTime(0);
        } else if (runState.isPaused()) {
            dataInfo.setSpeed(0.0f);
        }
        runState.setInfo(dataInfo);
            ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (dataCallback != null && runState.getInfo() != null) {
                    dataCallback.onRunDataReceived(runState.getInfo());
                }
            }
        });

    }

    /**
     * Marks an update as running and sends the path as command 8. With a non-null callback, each
     * failure check in sendCommand ends in onOtaFinished, which clears updating. A call made while
     * an update runs is ignored, and its callback is not used.
     */
    public void startOta(String path, OtaUpdateCallback callback) {
        if (updating) {
            return;
        }
        otaCallback = callback;
        updating = true;
        sendCommand(8, path, null);
    }

    /**
     * Clears updating at once so a new startOta is accepted. The callback is told the result and
     * then cleared inside the posted task.
     */
    public void onOtaFinished(final boolean success, final int errorCode) {
        updating = false;
        if (otaCallback == null) {
            return;
        }
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if(success) {
                    otaCallback.onUpdateSuccess();
                } else {
                    otaCallback.onUpdateFailure(errorCode);
                }
                otaCallback = null;
            }
        });
    }

    /**
     * Passes p on unchanged; dropped when no update callback is set.
     */
    public void onOtaProgress(final int p) {
        if (otaCallback == null) {
            return;
        }
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                otaCallback.onUpdateProgressChanged(p);
            }
        });
    }

    public void onRawStatus(final int status) {
        // 暂不做处理
    }

    /**
     * Sends the content as given only when Bluetooth is on and the service is bound; otherwise
     * nothing is sent or reported.
     */
    public void sendLoginToken(String content) {
        if (isBluetoothEnabled() && bleService != null) {
            Logger.debug("ble", "sendLoginToken...............");
            bleService.sendString(content);
        }
    }

    /**
     * A null or empty address returns null without taking the lock.
     */
    public BluetoothDeviceInfo findDevice(String address) {
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        lockRead();
        for (BluetoothDeviceInfo d : devices) {
            if (d.getAddress().equals(address)) {
                unlockRead();
                return d;
            }
        }
        unlockRead();
        return null;
    }

    /**
     * Returns the existing entry, after findOrUpdateDevice has applied any bond reordering, or
     * appends a new entry built from the scan record to the end of the list.
     */
    public BluetoothDeviceInfo addOrGetDevice(ScanRecord scanRecord, BluetoothDevice bd) {
        BluetoothDeviceInfo deviceInfo = findOrUpdateDevice(bd);
        if (deviceInfo != null) {
            return deviceInfo;
        } else {
            lockWrite();
            deviceInfo = new BluetoothDeviceInfo(scanRecord, bd);
            devices.add(deviceInfo);
            unlockWrite();
        }
        return deviceInfo;
    }

    /**
     * Drops unnamed devices and results outside an active scan, records the device, and reports it
     * only if its mode matches targetType. The reported DeviceInfo carries targetType rather than
     * the device's own mode, so with targetType 0 every report has type 0.
     */
    private void processScanResult(ScanRecord scanRecord, @NonNull BluetoothDevice device) {
        if (TextUtils.isEmpty(device.getName()) || scanState != 0) {
            return;
        }
        BluetoothDeviceInfo d = addOrGetDevice(scanRecord, device);
        if (discoveryCallback != null && (targetType == 0 || targetType == d.getMode())) {
            final DeviceInfo scanInfo =
                    new DeviceInfo(device.getName(), device.getAddress(), targetType);
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    discoveryCallback.onFound(scanInfo);
                }
            });
        }
    }

    public BaseArgInfo getBaseArg() {
        return baseArgInfo;
    }

}
