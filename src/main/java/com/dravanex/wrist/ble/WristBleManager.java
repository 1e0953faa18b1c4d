/*
 * Serializes writes to a wristband over GATT so that only one write is in flight at a time.
 * sendData maps the target UUID to a type and writes at once when nothing is pending, otherwise it
 * queues a WristBleCommand. Each write completion, or read of the extra characteristic, starts the
 * next queued command, and a failed write skips ahead. On connection isRequiredServiceSupported
 * fills the characteristic fields, then initGatt enables notifications and optionally reads the
 * extra characteristic. Notifications go to ReceiveCallbacks.onReceiveData, and disconnection
 * drops the characteristics, the queue and the pending marker.
 */
package com.dravanex.wrist.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.blemanage.profile.BleManagerCallbacks;
import com.dravanex.qnble.utils.QNLogUtils;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public class WristBleManager extends BleManager<WristBleManager.ReceiveCallbacks> implements WristBleSender {


    /**
     * Commands waiting while pendingData marks a write in flight; sendNextCommand drains them one
     * per completion.
     */
    private ConcurrentLinkedQueue<WristBleCommand> commandQueue;
    /**
     * 当前在等待发送给蓝牙的数据
     */
    private byte[] pendingData;

    /**
     * 写特征 00000af1
     */
    private BluetoothGattCharacteristic dataCharacteristic;

    /**
     * 写特征 00000af6
     */
    private BluetoothGattCharacteristic commandCharacteristic;

    /**
     * 通知特征 00000af7
     */
    private BluetoothGattCharacteristic notifyCharacteristic;

    /**
     * 通知特征 00000af2
     */
    private BluetoothGattCharacteristic indicateCharacteristic;

    /**
     * 需要主动读取的数据
     */
    private BluetoothGattCharacteristic extraReadCharacteristic;

    /**
     * Built during field initialisation with this, and handed to BleManager through
     * getGattCallback.
     */
    private final BleManager<ReceiveCallbacks>.BleManagerGattCallback mGattCallback = new GattCallback(this);

    public WristBleManager(Context context) {
        super(context);
        commandQueue = new ConcurrentLinkedQueue<WristBleCommand>();
    }

    @Override
    public BleManager<ReceiveCallbacks>.BleManagerGattCallback getGattCallback() {
        return mGattCallback;
    }

    @Override
    public boolean sendData(byte[] data, String uuid) {
        // Both write characteristics must be present even for a type-2 write, so before discovery
        // succeeds, or after a disconnect, every send returns false.
        if (dataCharacteristic == null) return false;
        if (commandCharacteristic == null) return false;

        QNLogUtils.logAndWrite("WristBleManager", "发送的手环命令：" + QNLogUtils.byte2hex(data));

        // af1 maps to type 1 (data), af6 to type 0 (command), and any other UUID to type 2 (the
        // extra characteristic); a null uuid makes equals throw.
        int type;
        if (uuid.equals("00000af1-0000-1000-8000-00805f9b34fb")) type = 1;
        else if (uuid.equals("00000af6-0000-1000-8000-00805f9b34fb")) type = 0;
        else type = 2;

        WristBleCommand command = new WristBleCommand();
        command.setType(type);
        command.setData(data);
        // A non-null pendingData means a write is still waiting for its callback, so the command
        // is queued and true only means it was enqueued.
        if (pendingData == null) return sendCommand(type, data);
        commandQueue.offer(command);
        return true;
    }

    private boolean sendCommand(int type, byte[] data) {
        // Set first to mark a write as in flight, and it stays set until sendNextCommand finds the
        // queue empty.
        pendingData = data;
        if (type == 1) {
            if (dataCharacteristic == null) return false;
            dataCharacteristic.setValue(data);
            return writeOrAdvance(dataCharacteristic);
        } else if (type == 0) {
            if (commandCharacteristic == null) return false;
            commandCharacteristic.setValue(data);
            return writeOrAdvance(commandCharacteristic);
        } else {
            // Without the extra characteristic a type-2 command is dropped, and the queue moves on
            // so later commands are not stuck behind it.
            if (extraReadCharacteristic == null) {
                sendNextCommand();
                return false;
            } else {
                extraReadCharacteristic.setValue(data);
                extraReadCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                return writeOrAdvance(extraReadCharacteristic);
            }
        }
    }

    /**
     * A failed write produces no completion callback to advance the queue, so the next command is
     * started here, while the caller still gets false.
     */
    private boolean writeOrAdvance(BluetoothGattCharacteristic characteristic) {
        boolean written = writeCharacteristic(characteristic);
        if (!written) sendNextCommand();
        return written;
    }

    /**
     * Each call starts at most one queued command. For example, with two commands queued, the
     * first write callback starts one, the second starts the other, and the third finds the queue
     * empty and clears pendingData.
     */
    private void sendNextCommand() {
        if (!commandQueue.isEmpty()) {
            WristBleCommand command = commandQueue.poll();
            sendCommand(command.getType(), command.getData());
        } else pendingData = null;
    }

    /**
     * Reads directly without going through the write queue, and the value arrives in
     * onCharacteristicRead.
     */
    public boolean readExtraCharacteristic() {
        if (extraReadCharacteristic != null) return readCharacteristic(extraReadCharacteristic);
        return false;
    }

    private final class GattCallback extends BleManager<ReceiveCallbacks>.BleManagerGattCallback {

        private final WristBleManager manager;

        /**
         * BluetoothGatt callbacks object.
         */
        GattCallback(WristBleManager manager) {
            this.manager = manager;
        }

        @Override
        public Queue<Request> initGatt(final BluetoothGatt gatt) {
            final LinkedList<Request> requests = new LinkedList<>();
            // Enables notifications on af2, then on af7, and reads the extra characteristic only
            // when the optional ff00 service supplied it.
            requests.add(Request.newEnableNotificationsRequest(manager.indicateCharacteristic));
            requests.add(Request.newEnableNotificationsRequest(manager.notifyCharacteristic));
            if (manager.extraReadCharacteristic != null) {
                requests.add(Request.newReadRequest(manager.extraReadCharacteristic));
            }
            return requests;
        }

        @Override
        public boolean isRequiredServiceSupported(final BluetoothGatt gatt) {
            final BluetoothGattService LnService = gatt.getService(UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb"));
            final BluetoothGattService innerService = gatt.getService(UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"));

            // Without the af0 service no characteristic is looked up and the device is rejected,
            // while the ff00 service is optional.
            if (LnService == null) return false;

            commandCharacteristic = LnService.getCharacteristic(UUID.fromString("00000af6-0000-1000-8000-00805f9b34fb"));
            dataCharacteristic = LnService.getCharacteristic(UUID.fromString("00000af1-0000-1000-8000-00805f9b34fb"));
            notifyCharacteristic = LnService.getCharacteristic(UUID.fromString("00000af7-0000-1000-8000-00805f9b34fb"));
            indicateCharacteristic = LnService.getCharacteristic(UUID.fromString("00000af2-0000-1000-8000-00805f9b34fb"));
            if (innerService != null) {
                extraReadCharacteristic = innerService.getCharacteristic(UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"));
            }
            return commandCharacteristic != null && dataCharacteristic != null
                    && notifyCharacteristic != null && indicateCharacteristic != null;
        }

        @Override
        public void onCharacteristicNotified(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            mCallbacks.onReceiveData(characteristic);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Read results are forwarded, and the queue advanced, only when the extra
            // characteristic exists; otherwise the result is dropped.
            if (extraReadCharacteristic != null) {
                mCallbacks.onReceiveData(characteristic);
                sendNextCommand();
            }
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            // Every write completion, on any characteristic, starts the next queued command.
            sendNextCommand();
        }

        @Override
        public void onDeviceDisconnected() {
            commandCharacteristic = null;
            dataCharacteristic = null;

            notifyCharacteristic = null;
            indicateCharacteristic = null;
            extraReadCharacteristic = null;
            // Clearing the queue and pendingData lets the first send after reconnecting go out at
            // once instead of being queued.
            commandQueue.clear();
            pendingData = null;
        }
    }

    public interface ReceiveCallbacks extends BleManagerCallbacks {
        void onReceiveData(BluetoothGattCharacteristic characteristic);
    }
}
