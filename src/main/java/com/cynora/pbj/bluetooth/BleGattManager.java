/*
 * Drives one BLE GATT link for the device: connecting, a fixed validation sequence after
 * connection, queued application commands, and a firmware update over a second service. GATT
 * callbacks arrive on a Bluetooth callback thread and either act at once or post messages to a
 * private HandlerThread, which also carries every timeout. Two queues share one busy flag:
 * pendingQueue holds the validation writes built after service discovery and is drained first,
 * then commandQueue serves sendCmd callers one request at a time. While an update runs (otaStep
 * not NONE) or a token is being sent (tokenBytes set), sendPacket writes directly and the queues
 * are bypassed. Outcomes reach BleManager2 and the registered ConnectionStatusChangedCallback, the
 * latter on the main thread.
 */
package com.cynora.pbj.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynora.pbj.bluetooth.callback.OperationListener;
import com.cynora.pbj.bluetooth.protocol.BluetoothDeviceInfo;
import com.cynora.pbj.bluetooth.protocol.CmdInfo;
import com.cynora.pbj.intf.ConnectionStatusChangedCallback;
import com.cynora.pbj.intf.SendCmdCallback;
import com.cynora.pbj.http.HttpClient;
import com.cynora.pbj.http.JsonResponseCallback;
import com.cynora.pbj.util.ByteUtils;
import com.cynora.pbj.util.FileUtils2;
import com.cynora.pbj.util.Logger;
import com.cynora.pbj.util.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import okhttp3.Request;
import okhttp3.Response;

public class BleGattManager {
    private final static String TAG = BleService.class.getSimpleName();

    /**
     * Position in the validation sequence. processQueue moves it forward when it takes a request
     * from pendingQueue, though SEND_TOKEN and GET_BASE_PARAMS stay put. sendToken and the write
     * callback set SEND_TOKEN and CHIP_VALIDATE. It returns to NONE once pendingQueue is drained
     * or validation fails.
     */
    public enum ValidationStep {
        NONE,
        NOTIFY_NORMAL,
        GET_ACTIVE_STATUS,
        SEND_TOKEN,
        CHIP_VALIDATE,
        CHECK_STATUS,
        GET_BASE_PARAMS
    }

    /**
     * Firmware update stage: CHANGE_UPDATE_MODE after startUpdate's write, NOTIFY_OTA while update
     * notifications are being enabled, SEND_IMAGE_PACKET once the trailing 16-byte block goes out,
     * SEND_BIN_PACKET during the chunk transfer and SEND_BIN_FINISH after the end frame. Any value
     * other than NONE makes sendPacket skip the command queue.
     */
    public enum OtaStep {
        NONE,
        CHANGE_UPDATE_MODE,
        NOTIFY_OTA,
        SEND_IMAGE_PACKET,
        SEND_BIN_PACKET,
        SEND_BIN_FINISH
    }

    /**
     * What codes for MessageHandler. The success path of each step removes its timeout code before
     * it fires, so a timeout code that is delivered means the step got no answer in time.
     */
    private static final int MSG_SHUTDOWN = 100;
    private static final int MSG_DEVICE_DISCONNECTED = 101;
    private static final int MSG_OTA_STATUS_TIMEOUT = 102;
    private static final int MSG_OTA_NOTIFY_TIMEOUT = 103;
    private static final int MSG_OTA_DATA_TIMEOUT = 104;
    private static final int MSG_VALUE_MESSAGE = 105;
    private static final int MSG_CMD_TIMEOUT = 106;
    private static final int MSG_PROCESS_NEXT = 107;
    private static final int MSG_SEND_TOKEN_CHUNK = 108;
    private static final int MSG_VALIDATION_TIMEOUT = 109;
    private static final int MSG_DISCONNECT = 110;
    private static final int MSG_CONNECT_TIMEOUT = 111;

    /**
     * Base of the chip report URL; reportChipUpdate appends the custom address and the name as two
     * path segments.
     */
    private static final String REPORT_URL = "https://www.report-server.example/api/chips/report/";

    /**
     * Connection used for queued writes. onConnectionChanged sets it when a named device reaches
     * STATE_CONNECTED, and resetConnection clears it.
     */
    private BluetoothGatt gatt;

    //写数据服务
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Fed on the handler thread with values notified on the FFDA characteristic, and built with
     * stateListener so its results drive validation.
     */
    private BluetoothFrameParser frameParser;
    /**
     * True from the moment discoverGattServices installs pendingQueue until processQueue finds it
     * empty; only then does processQueue drop pendingQueue and reset validationStep to NONE.
     */
    private boolean queueActive;
    /**
     * Validation requests built in discoverGattServices. While it is non-null, checkWriteReadiness
     * reports 7 and sendPacket refuses queued commands.
     */
    private Deque<GattRequest> pendingQueue;

    private OtaStep otaStep = OtaStep.NONE;
    /**
     * Highest percentage reported so far by sendMetaData, so progress never goes backwards;
     * finishOta resets it to 0.
     */
    private int otaProgress = 0;
    /**
     * Application commands waiting for the link; processQueue takes them only once pendingQueue is
     * gone.
     */
    private final Queue<GattRequest> commandQueue = new LinkedList<>();
    /**
     * Starts true so nothing is dispatched before service discovery sets up validation.
     * processQueue sets it before each write. The write and descriptor callbacks and the command
     * timeout clear it, either directly or through MSG_PROCESS_NEXT.
     */
    private boolean busy = true;
    /**
     * True when the request in flight came from commandQueue and false for a validation request;
     * onCharacteristicWrite uses it to choose between reporting to currentCallback and driving
     * validation.
     */
    private boolean commandPending = false;
    /**
     * Callback of the command in flight. Write results and MSG_CMD_TIMEOUT report to it;
     * processQueue sets it to null for validation requests.
     */
    private SendCmdCallback currentCallback = null;
    private ConnectionStatusChangedCallback connectionCallback;
    /**
     * Token being sent in 11-byte chunks. It stays non-null while chunks remain, which also routes
     * sendPacket to direct writes; tokenPacketIndex is the 1-based number of the next chunk.
     */
    private byte[] tokenBytes = null;
    private int tokenPacketCount = 0;
    private int tokenPacketIndex = 1;
    private ValidationStep validationStep = ValidationStep.NONE;
    /**
     * Thread for every message and timeout. shutdownHandler quits it and nulls both fields, after
     * which most GATT callbacks return early.
     */
    private HandlerThread handlerThread;

    private Handler handler;

    /**
     * Open update image. otaTotalSize is its length as given by available(), and otaOffset is the
     * byte offset of the next 16-byte chunk; finishOta closes the stream and resets them.
     */
    private FileInputStream otaInputStream;
    private long otaTotalSize;
    private int otaOffset;
    /**
     * Number of data chunks sent so far. The next chunk carries this value little-endian in bytes
     * 2-3, and the device's 0xC0 reply must echo it.
     */
    private int otaChunkIndex;
    /**
     * EED9 characteristic of the EED8 service, set by prepareImage; every update data frame is
     * written to it.
     */
    private BluetoothGattCharacteristic otaCharacteristic;
    /**
     * Image path kept from startUpdate for prepareImage and for deletion in finishOta.
     */
    private String filePath;

    /**
     * Builds the 8-byte frame with command byte 0x7A. Byte 0 is 0x69, byte 1 is the frame length
     * minus 2, byte 6 is the low byte of the sum of bytes 1 to 5, and byte 7 is 0x43. Here the sum
     * is 6+0+3+122+0 = 131, so byte 6 is 0x83. The other fixed 8-byte frames below differ only in
     * byte 4 and the checksum.
     */
    private byte[] buildStatusPacket() {
        byte[] packet = new byte[8];
        packet[0] = 0x69;
        packet[1] = 0x06;
        packet[2] = 0x00;
        packet[3] = 0x03;
        packet[4] = 0x7a;
        packet[5] = 0x00;
        int sum = 0;
        for (int j = 1; j < 6; j++) {
            sum += packet[j];
        }
        packet[6] = (byte) (sum & 0xff);
        packet[7] = 0x43;
        return packet;
    }

    /**
     * Same layout with command byte 0x11, checksum 6+3+17 = 26 = 0x1A. It is queued during
     * validation and sent by sendCmd for cmd 7.
     */
    private byte[] buildEnablePacket() {
        byte[] packet = new byte[8];
        packet[0] = 0x69;
        packet[1] = 0x06;
        packet[2] = 0x00;
        packet[3] = 0x03;
        packet[4] = 0x11;
        packet[5] = 0x00;
        int sum = 0;
        for (int j = 1; j < 6; j++) {
            sum += packet[j];
        }
        packet[6] = (byte) (sum & 0xff);
        packet[7] = 0x43;
        return packet;
    }

    /**
     * Builds the frame for chunk tokenPacketIndex of tokenPacketCount. Bytes 5 and 6 carry the
     * count and the 1-based index, the chunk starts at byte 7, then come the checksum and 0x43.
     * Every chunk but the last holds 11 bytes and the last holds the rest. A 25-byte token gives 3
     * chunks; the last has 25 - 22 = 3 bytes in a 12-byte frame whose byte 1 is 10. Returns null
     * when no token is set or the index has passed the count.
     */
    private byte[] buildTokenChunkPacket() {
        if (tokenBytes == null || tokenPacketIndex > tokenPacketCount) {
            return null;
        }
        int chunkLen = tokenPacketIndex == tokenPacketCount
            ? tokenBytes.length - (tokenPacketIndex - 1) * 11
            : 11;
        byte[] packet = new byte[9 + chunkLen];
        packet[0] = 0x69;
        packet[1] = (byte) (7 + chunkLen);
        packet[2] = 0x00;
        packet[3] = 0x03;
        packet[4] = (byte) 0x91;
        packet[5] = (byte) tokenPacketCount;
        packet[6] = (byte) tokenPacketIndex;
        System.arraycopy(tokenBytes, (tokenPacketIndex - 1) * 11, packet, 7, chunkLen);
        int sum = 0;
        // The checksum covers byte 1 up to the last data byte, that is every byte between the lead
        // byte and the checksum itself.
        for (int j = 1; j < packet.length - 2; j++) {
            sum += packet[j];
        }
        packet[packet.length - 2] = (byte) (sum & 0xff);
        packet[packet.length - 1] = 0x43;
        return packet;
    }

    /**
     * Same 8-byte layout with command byte 0x83. The signed bytes sum to -116, which masks to
     * 0x8C, the same result as the unsigned sum 140. It is the last request of the validation
     * queue and is sent by sendCmd for cmd 1.
     */
    private byte[] buildAckPacket() {
        byte[] packet = new byte[8];
        packet[0] = 0x69;
        packet[1] = 0x06;
        packet[2] = 0x00;
        packet[3] = 0x03;
        packet[4] = (byte) 0x83;
        packet[5] = 0x00;
        int sum = 0;
        for (int j = 1; j < 6; j++) {
            sum += packet[j];
        }
        packet[6] = (byte) (sum & 0xff);
        packet[7] = 0x43;
        return packet;
    }

    /**
     * Same layout with command byte 0x96, written here in decimal; the checksum is the low byte of
     * 9 + 150, which is 0x9F. isAckPacket recognises its write result. Its dispatch opens
     * GET_ACTIVE_STATUS with a 5-second validation timeout.
     */
    private byte[] buildFlagPacket() {
        byte[] packet = new byte[8];
        packet[0] = 105;
        packet[1] = 6;
        packet[2] = 0;
        packet[3] = 3;
        packet[4] = (byte) 0x96;
        packet[5] = 0;
        int sum = 0;
        for (int j = 1; j < 6; j++) {
            sum += packet[j];
        }
        packet[6] = (byte) (sum & 0xff);
        packet[7] = 0x43;
        return packet;
    }

    /**
     * Creates the frame parser wired to stateListener and starts the private HandlerThread whose
     * looper runs MessageHandler, so the handler exists before any method posts to it.
     */
    public BleGattManager() {
        if (frameParser == null) {
            frameParser = new BluetoothFrameParser(stateListener);
        }
        if (handlerThread == null) {
            handlerThread = new HandlerThread(TAG);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper(), new MessageHandler());
        }
    }

    /**
     * 发送指令时会调用这个方法
     */
    private synchronized void processQueue() {
        // A request is in flight or the link is not ready yet. The completion path clears busy and
        // calls back in here. The method is synchronized because GATT callbacks, the handler
        // thread and enqueueOperation all call it.
        if (busy) {
            return;
        }
        // Validation requests come first; commandQueue is served only after pendingQueue is
        // exhausted or absent.
        GattRequest request = null;
        if (pendingQueue != null) {
            request = pendingQueue.poll();
        }
        // Once validation has reached CHIP_VALIDATE, a request with no value is dropped and the
        // next one is taken instead.
        if (request != null && validationStep == ValidationStep.CHIP_VALIDATE && pendingQueue != null && request.value == null) {
            if (pendingQueue != null) {
                request = pendingQueue.poll();
            } else {
                request = null;
            }
        }
        // Nothing left to validate, so pendingQueue is dropped and the step reset before
        // commandQueue is served. commandPending marks the request as an application command.
        if (request == null) {
            if (queueActive) {
                pendingQueue = null;
                queueActive = false;
                validationStep = ValidationStep.NONE;
            }
            request = commandQueue.poll();
            if (request == null) {
                return;
            }
            commandPending = true;
        } else {
            // 蓝牙连接成功之后，都会发出读取模块状态的命令，每个命令发出之后都有一个知道执行阶段的枚举值
            // 当命令发送之后，该枚举值会被更新.
            // 用于处理下一步操作
            switch (validationStep) {
                // The new step names the request now being sent. With the pushes made in
                // discoverGattServices, the polls go: notification enable (NOTIFY_NORMAL), flag
                // frame (GET_ACTIVE_STATUS), value-less request (SEND_TOKEN), then after a
                // successful result the enable frame (CHECK_STATUS) and the ack frame
                // (GET_BASE_PARAMS).
                case NONE:
                    validationStep = ValidationStep.NOTIFY_NORMAL;
                    break;
                case NOTIFY_NORMAL:
                    validationStep = ValidationStep.GET_ACTIVE_STATUS;
                    break;
                case GET_ACTIVE_STATUS:
                    validationStep = ValidationStep.SEND_TOKEN;
                    break;
                case CHIP_VALIDATE:
                    validationStep = ValidationStep.CHECK_STATUS;
                    break;
                case CHECK_STATUS:
                    validationStep = ValidationStep.GET_BASE_PARAMS;
                    break;
                default:
                    break;
            }
            commandPending = false;
        }
        // From here until a completion path clears it, no other request can be dispatched.
        busy = true;
        if (commandPending) {
            currentCallback = request.callback;
            // An application command gets one second. After that, MSG_CMD_TIMEOUT reports code 6
            // to this callback and moves on to the next request.
            handler.sendEmptyMessageDelayed(MSG_CMD_TIMEOUT, 1000);
        } else {
            currentCallback = null;
            // The SEND_TOKEN request is never written. The token comes from BleManager2 instead,
            // under a 5-second validation timeout, and busy stays set until a result arrives. An
            // empty stored token fails validation at once.
            if (validationStep == ValidationStep.SEND_TOKEN) {
                handler.sendEmptyMessageDelayed(MSG_VALIDATION_TIMEOUT, 5000);
                // 从已经保存的 token 信息中读取 token
                String token = BleManager2.getInstance().checkToken();
                if (TextUtils.isEmpty(token)) {
                    handler.removeMessages(MSG_VALIDATION_TIMEOUT);
                    try {
                        // Any exception here, including one from a null gatt, is caught and
                        // printed, so processQueue itself does not throw.
                        stateListener.onResult(false, gatt.getDevice().getAddress(), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    BleManager2.getInstance().sendLoginToken(token);
                }
                return;
            }
            else if (validationStep == ValidationStep.GET_ACTIVE_STATUS) {
                // The flag frame's write is bounded by the same 5-second validation timeout.
                handler.sendEmptyMessageDelayed(MSG_VALIDATION_TIMEOUT, 5000);
            }
        }
        boolean started;
        // Only WRITE and ENABLE_NOTIFICATIONS are carried out here; any other request type counts
        // as not started.
        switch (request.type) {
            case WRITE:
                BluetoothGattCharacteristic characteristic = request.characteristic;
                characteristic.setValue(request.value);
                characteristic.setWriteType(request.writeType);
                started = writeCharacteristicSafe(characteristic);
                break;
            case ENABLE_NOTIFICATIONS:
                started = enableNotifications(request.characteristic);
                break;
            default:
                started = false;
                break;
        }
        // A request the stack refused is skipped. An application command gets code 12, busy is
        // cleared and the next request is tried by recursion, one level per refused request.
        if (!started) {
            if (commandPending) {
                handler.removeMessages(MSG_CMD_TIMEOUT);
                notifyResult(false, 12, request.callback);
            }
            busy = false;
            processQueue();
        }
    }

    /**
     * Builds a 20-byte frame with command byte 0x1A that carries the trimmed string's bytes, in
     * the platform default charset, in bytes 5-17. At most 13 bytes fit, so longer input is cut
     * off. The checksum starts at 18+0+3+26 = 47 and adds each copied byte, and byte 19 is 0x43.
     * sendCmd uses it for cmd 2.
     */
    private byte[] buildTokenPacket(String value) {
        byte[] packet = new byte[20];
        packet[0] = 0x69;
        packet[1] = 0x12;
        packet[2] = 0x00;
        packet[3] = 0x03;
        packet[4] = 0x1a;
        packet[19] = 0x43;
        byte[] ascii = value.trim().getBytes();
        int sum = packet[1] + packet[2] + packet[3] + packet[4];
        int maxAscii = 12;
        for (int i = 0; i < ascii.length && i <= maxAscii; ++i) {
            packet[5 + i] = ascii[i];
            sum += ascii[i];
        }
        for (int i = 5 + ascii.length; i <= 17; ++i) {
            packet[i] = 0x00;
        }
        packet[18] = (byte) (sum & 0xff);
        return packet;
    }

    /**
     * Sends the 0x7A status frame if the link is idle, then has BleManager2 disconnect everything
     * on the handler thread. 200 ms later it drops all pending messages and quits the thread. Once
     * handler is null, the GATT callbacks that check it return early.
     */
    public void shutdownHandler() {
        writeStatusRequest();
        handler.sendEmptyMessage(MSG_SHUTDOWN);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacksAndMessages(null);
                handlerThread.quitSafely();
                handler = null;
                handlerThread = null;
            }
        }, 200);
    }

    public BroadcastReceiver getBondReceiver() {
        return bondReceiver;
    }

    /**
     * Starts a firmware update by switching the device into update mode over the normal write
     * characteristic. finishOta gets code 1 when there is no connection and code 3 when the
     * characteristic is missing or not writable or the write fails. An empty path returns without
     * any report.
     */
    public void startUpdate(String file) {
        if (gatt == null) {
            finishOta(false, 1);
            return;
        }
        if (writeCharacteristic == null) {
            finishOta(false, 3);
            return;
        }
        final int properties = writeCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE;
        if (properties <= 0) {
            finishOta(false, 3);
            return;
        }
        filePath = file;
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // otaStep is set before sendPacket so the frame is written directly instead of queued.
        // onCharacteristicWrite then sees CHANGE_UPDATE_MODE and goes on to enable the update
        // notifications.
        otaStep = OtaStep.CHANGE_UPDATE_MODE;
        // Frame with command byte 0x77 and data byte 1; its checksum is 6+3+119+1 = 129 = 0x81.
        byte[] packet = new byte[8];
        packet[0] = 0x69;
        packet[1] = 0x06;
        packet[2] = 0x00;
        packet[3] = 0x03;
        packet[4] = 0x77;
        packet[5] = 0x01;
        int sum = 0;
        for (int j = 1; j < 6; j++) {
            sum += packet[j];
        }
        packet[6] = (byte) (sum & 0xff);
        packet[7] = 0x43;
        // The write has five seconds to be confirmed before MSG_OTA_STATUS_TIMEOUT ends the update
        // with code 3.
        handler.removeMessages(MSG_OTA_STATUS_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_OTA_STATUS_TIMEOUT, 5000);
        if (sendPacket(gatt, writeCharacteristic, packet, null)) {
            // Setting busy and clearing commandQueue keep application commands out for the whole
            // update; finishOta clears busy again only when the update fails.
            if (otaStep == OtaStep.CHANGE_UPDATE_MODE) {
                busy = true;
                commandQueue.clear();
            }
        } else {
            handler.removeMessages(MSG_OTA_STATUS_TIMEOUT);
            finishOta(false, 3);
        }
    }

    /**
     * Writes the 0x7A frame straight to the characteristic, with no queue, timeout or callback,
     * and only when checkWriteReadiness reports the link idle; it is called just before shutdown
     * and disconnect.
     */
    private void writeStatusRequest() {
        int status = checkWriteReadiness();
        if (status != 0) {
            return;
        }
        byte[] packet = buildStatusPacket();
        writeCharacteristic.setValue(packet);
        gatt.writeCharacteristic(writeCharacteristic);
    }

    /**
     * Returns 0 when a command can be sent, and 2 when there is no connection or no writable
     * characteristic. Returns 7 while validation runs, a request is queued or a write is in
     * flight. sendCmd passes these codes on to the caller's callback.
     */
    private int checkWriteReadiness() {
        if (gatt == null || writeCharacteristic == null) {
            return 2;
        }
        boolean writable = (writeCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0;
        if (!writable) {
            return 2;
        }
        boolean idleState = commandQueue.isEmpty() && !busy && pendingQueue == null;
        return idleState ? 0 : 7;
    }

    /**
     * Maps cmd to a frame: 1 gives the ack frame, 2 the token frame from a String param, 7 the
     * enable frame, and anything else CmdInfo.toBytes(). A param of the wrong type returns without
     * calling the callback. Because readiness requires an idle link, sendPacket queues the frame
     * and dispatches it at once; a refusal reports code 7.
     */
    public void sendCmd(int cmd, Object param, SendCmdCallback callback) {
        int status = checkWriteReadiness();
        if (status != 0) {
            notifyResult(false, status, callback);
            return;
        }
        byte[] packet;
        if (cmd == 1) {
            packet = buildAckPacket();
        } else if (cmd == 2) {
            if (!(param instanceof String)) {
                return;
            }
            packet = buildTokenPacket((String) param);
        } else if (cmd == 7) {
            packet = buildEnablePacket();
        } else {
            if (!(param instanceof CmdInfo)) {
                return;
            }
            packet = ((CmdInfo) param).toBytes();
        }
        // For cmd 7 the caller's callback is not attached to the queued request, so the timeout
        // and the write result do not report to it.
        if (!sendPacket(gatt, writeCharacteristic, packet, cmd == 7 ? null : callback)) {
            notifyResult(false, 7, callback);
        }
    }

    /**
     * Starts sending a token in 11-byte chunks. The first chunk is written here, and each later
     * one follows a successful write, when onCharacteristicWrite posts MSG_SEND_TOKEN_CHUNK. A
     * 22-byte token gives 2 chunks and a 23-byte token gives 3. Returns silently when the link is
     * not writable.
     */
    public void sendToken(String token) {
        if (gatt == null || writeCharacteristic == null) {
            return;
        }
        boolean writable = (writeCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0;
        if (!writable) {
            return;
        }
        byte[] bytes = token.getBytes();
        // tokenBytes is set before sendPacket so the chunk is written directly instead of being
        // queued.
        tokenBytes = bytes;
        tokenPacketCount = bytes.length / 11 + (bytes.length % 11 == 0 ? 0 : 1);
        tokenPacketIndex = 1;
        byte[] packet = buildTokenChunkPacket();
        validationStep = ValidationStep.SEND_TOKEN;
        // Each chunk's write callback removes this timeout, and every later chunk arms a fresh
        // one.
        handler.sendEmptyMessageDelayed(MSG_VALIDATION_TIMEOUT, 5000);
        if (!sendPacket(gatt, writeCharacteristic, packet, null)) {
            tokenBytes = null;
            tokenPacketCount = 0;
            stateListener.onResult(false, gatt.getDevice().getAddress(), false);
        } else {
            // After a single-chunk token the state is cleared at once, so the write callback finds
            // tokenBytes null and moves validation to CHIP_VALIDATE.
            tokenPacketIndex += 1;
            if (tokenPacketIndex > tokenPacketCount) {
                tokenBytes = null;
                tokenPacketCount = 0;
                tokenPacketIndex = 1;
            }
        }
    }

    /**
     * Sends the next part of the token started by sendToken.
     */
    private void sendNextTokenChunk() {
        // Runs on the handler thread. Sends chunk tokenPacketIndex and clears the token state
        // after the last chunk or on any failure; a failed write also fails validation. Without a
        // connection, the state is just cleared.
        if (gatt != null && writeCharacteristic != null) {
            if ((writeCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) <= 0) {
                tokenBytes = null;
                tokenPacketCount = 0;
                tokenPacketIndex = 1;
                return;
            }
            byte[] packet = buildTokenChunkPacket();
            handler.sendEmptyMessageDelayed(MSG_VALIDATION_TIMEOUT, 5000);
            if (!sendPacket(gatt, writeCharacteristic, packet, null)) {
                tokenBytes = null;
                tokenPacketCount = 0;
                tokenPacketIndex = 1;
                stateListener.onResult(false, gatt.getDevice().getAddress(), false);
            } else {
                tokenPacketIndex += 1;
            }
            if (tokenPacketIndex > tokenPacketCount) {
                tokenBytes = null;
                tokenPacketCount = 0;
                tokenPacketIndex = 1;
            }
            return;
        }
        tokenBytes = null;
        tokenPacketCount = 0;
        tokenPacketIndex = 1;
    }

    /**
     * Asks the server for the privileges of this hardware, package and firmware, but only when
     * BleManager2 has its required permissions. A valid reply sets the supported modes and passes
     * the returned token to reportChipUpdate, and a 403 fails validation for the device.
     */
    private void requestPrivilege(final String address, final String customAddress, final String name) {
        if (!BleManager2.getInstance().hasRequiredPermissions()) {
            return;
        }
        HttpClient.getInstance().requestPrivilege(BleManager2.getInstance().getHardwareId(), BleManager2.getInstance().getPackageName2(), BleManager2.getInstance().getFirmwareId(),
            new JsonResponseCallback<String>() {
                @Override
                public void onSuccess(Response response, String bodyString) {
                    super.onSuccess(response, bodyString);
                    try {
                        JSONObject jsonObject = JSON.parseObject(bodyString);
                        // The reply must have code 200 and a data object that holds both privilege
                        // and token; otherwise nothing changes.
                        if (jsonObject.getInteger("code").intValue() != 200 || !jsonObject.containsKey("data")) {
                            Logger.d(TAG, "request error!");
                            return;
                        }
                        JSONObject jsonObject2 = (JSONObject) jsonObject.get("data");
                        if (jsonObject2.containsKey("privilege") && jsonObject2.containsKey("token")) {
                            // privilege is a comma-separated list of integers, and entries that do
                            // not parse are skipped, so "1,x,3" yields [1, 3].
                            String[] privileges = jsonObject2.getString("privilege").split(",");
                            if (privileges.length > 0) {
                                ArrayList<Integer> arrayList = new ArrayList<>();
                                for (String value : privileges) {
                                    try {
                                        arrayList.add(Integer.valueOf(Integer.parseInt(value)));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                BleManager2.getInstance().setSupportedModes(arrayList);
                            }
                            String token = jsonObject2.getString("token");
                            reportChipUpdate(address, token, customAddress, name);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response response, int code, String bodyString) {
                    super.onError(response, code, bodyString);
                    if (code == 403) {
                        // clearBondState is false here, so this failure does not start another
                        // privilege request.
                        stateListener.onResult(false, address, false);
                    }
                }

                @Override
                public void onFailure(Request request, Exception exception) {
                    super.onFailure(request, exception);
                }
            });
    }

    /**
     * Reports the chip under the server token, and is skipped when any of the four values is
     * empty. A data value of 3 in the reply, or HTTP 404, fails validation for the device at
     * address; other outcomes only log.
     */
    private void reportChipUpdate(final String address, String token, String customAddress, String name) {
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(token) || TextUtils.isEmpty(customAddress) || TextUtils.isEmpty(name)) {
            return;
        }
        String url = REPORT_URL + customAddress + "/" + name;
        HttpClient.getInstance().reportChipStatus(url, token, new JsonResponseCallback<String>() {
            @Override
            public void onSuccess(Response response, String bodyString) {
                super.onSuccess(response, bodyString);
                try {
                    JSONObject jsonObject = JSON.parseObject(bodyString);
                    if (!jsonObject.containsKey("data")) {
                        Logger.d(TAG, "request error!");
                        return;
                    }
                    if (((Integer) jsonObject.get("data")).intValue() == 3) {
                        stateListener.onResult(false, address, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                Logger.d(TAG, "Report onFailure....." + e.getMessage());
            }

            @Override
            public void onError(Response response, int code, String strBody) {
                super.onError(response, code, strBody);
                if (code == 404) {
                    stateListener.onResult(false, address, false);
                }
                Logger.d(TAG, "Report onError....." + code + "," + strBody);
            }
        });
    }

    /**
     * Matches frames whose lead byte is 0x69 and byte 4 is 0x11, the command byte written by
     * buildEnablePacket.
     */
    private boolean isCheckPacket(byte[] data) {
        return data != null
            && data.length > 0
            && data[0] == 0x69
            && ByteUtils.toUnsignedInt(data[4]) == 0x11;
    }

    /**
     * Matches command byte 0x91, the one buildTokenChunkPacket writes, so it identifies a
     * completed token chunk write.
     */
    private boolean isNotifyPacket(byte[] data) {
        return data != null
            && data.length > 0
            && data[0] == 0x69
            && ByteUtils.toUnsignedInt(data[4]) == 0x91;
    }

    /**
     * Matches command byte 0x96, the one buildFlagPacket writes.
     */
    private boolean isAckPacket(byte[] data) {
        return data != null
            && data.length > 0
            && data[0] == 0x69
            && ByteUtils.toUnsignedInt(data[4]) == 0x96;
    }

    /**
     * Matches command byte 0x85; for such a command write, onCharacteristicWrite reports only
     * failures.
     */
    private boolean isTokenPacket(byte[] data) {
        return data != null
            && data.length > 0
            && data[0] == 0x69
            && ByteUtils.toUnsignedInt(data[4]) == 0x85;
    }

    /**
     * Runs every internal message on the handler thread. Timeouts map to failure codes: 3 for
     * update status and notify, 4 for update data and 6 for a command, while a validation timeout
     * fails validation for the current connection. Every case returns false.
     */
    public class MessageHandler implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_SHUTDOWN:
                    BleManager2.getInstance().disconnectAll();
                    return false;

                case MSG_DEVICE_DISCONNECTED:
                    BluetoothDevice device = (BluetoothDevice) message.obj;
                    onDeviceDisconnected(device);
                    return false;

                case MSG_OTA_STATUS_TIMEOUT:
                case MSG_OTA_NOTIFY_TIMEOUT:
                    finishOta(false, 3);
                    return false;

                case MSG_OTA_DATA_TIMEOUT:
                    finishOta(false, 4);
                    return false;

                case MSG_VALUE_MESSAGE:
                    // Frames from the FFDA characteristic are parsed here, one at a time in
                    // arrival order, rather than on the Bluetooth thread.
                    if (frameParser != null) {
                        frameParser.onReceive((byte[]) message.obj);
                    }
                    return false;

                case MSG_CMD_TIMEOUT:
                    // The command got no write callback within one second, so code 6 is reported
                    // and the queue is freed for the next request.
                    notifyResult(false, 6, currentCallback);
                    busy = false;
                    processQueue();
                    return false;

                case MSG_PROCESS_NEXT:
                    busy = false;
                    processQueue();
                    return false;

                case MSG_SEND_TOKEN_CHUNK:
                    sendNextTokenChunk();
                    return false;

                case MSG_VALIDATION_TIMEOUT:
                    // A null address makes onResult look up the device of the current gatt.
                    stateListener.onResult(false, null, false);
                    return false;

                case MSG_DISCONNECT:
                    BluetoothGatt disconnectGatt = (BluetoothGatt) message.obj;
                    if (disconnectGatt != null) {
                        // Status 0 and newState 0 (STATE_DISCONNECTED) make this a disconnection
                        // of that connection.
                        onConnectionChanged(disconnectGatt, 0, 0);
                    }
                    return false;

                case MSG_CONNECT_TIMEOUT:
                    // The connection attempt produced no state change within five seconds.
                    onDeviceClosed((BluetoothDeviceInfo) message.obj);
                    return false;

                default:
                    break;
            }

            return false;
        }
    }

    /**
     * Connects to deviceInfo unless it already has a connected or connecting GATT. In that case it
     * returns true and, if connected, reports STATE_CONNECTED again on the main thread. A GATT in
     * any other state is closed first. Returns false only for null info or a missing device. The
     * callback replaces any earlier one and serves all devices.
     */
    public boolean connect(Context context, BluetoothDeviceInfo deviceInfo, @NonNull ConnectionStatusChangedCallback callback) {
        if (deviceInfo == null) {
            return false;
        }
        connectionCallback = callback;
        BluetoothGatt connectedGatt = deviceInfo.getGatt();
        if (connectedGatt != null) {
            if (deviceInfo.getStatus() == BluetoothProfile.STATE_CONNECTED
                    || deviceInfo.getStatus() == BluetoothProfile.STATE_CONNECTING) {
                if (connectionCallback != null && deviceInfo.getStatus() == BluetoothProfile.STATE_CONNECTED) {
                    final String dAddress = deviceInfo.getAddress();
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            connectionCallback.onConnectionStateChange(dAddress, BluetoothProfile.STATE_CONNECTED);
                        }
                    });
                }
                return true;
            }
            connectedGatt.close();
        }
        BluetoothDevice device = deviceInfo.getDevice();
        if (device == null) {
            Logger.d(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        // With autoConnect false this is a direct attempt. The first onConnectionStateChange
        // cancels the five-second MSG_CONNECT_TIMEOUT; otherwise the timeout reports the device as
        // closed.
        BluetoothGatt newGatt = device.connectGatt(context, false, gattCallback);
        handler.removeMessages(MSG_CONNECT_TIMEOUT);
        Message timeoutMessage = handler.obtainMessage(MSG_CONNECT_TIMEOUT);
        timeoutMessage.obj = deviceInfo;
        handler.sendMessageDelayed(timeoutMessage, 5000);
        deviceInfo.setGatt(newGatt);
        deviceInfo.setStatus(BluetoothProfile.STATE_CONNECTING);
        return true;
    }

    /**
     * Appends and tries to dispatch at once. It always returns true, so sendPacket's result
     * depends only on its own checks.
     */
    private synchronized boolean enqueueOperation(@NonNull GattRequest request) {
        commandQueue.add(request);
        processQueue();
        return true;
    }

    /**
     * Reads gatt once into a local so a reset on another thread cannot null it between the check
     * and the write. Characteristics with neither write property are refused.
     */
    private boolean writeCharacteristicSafe(BluetoothGattCharacteristic characteristic) {
        BluetoothGatt current = gatt;
        if (current == null || characteristic == null) {
            return false;
        }
        int property = characteristic.getProperties();
        if ((property & (BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_WRITE)) == 0) {
            return false;
        }
        return current.writeCharacteristic(characteristic);
    }

    /**
     * Forces the default write type on the parent characteristic while the descriptor is written
     * and restores the old type afterwards, so the characteristic's own writes keep their write
     * type.
     */
    private boolean writeDescriptorSafe(BluetoothGattDescriptor descriptor) {
        BluetoothGatt current = gatt;
        if (current == null || descriptor == null) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
        int originalWriteType = characteristic.getWriteType();
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        boolean success = current.writeDescriptor(descriptor);
        characteristic.setWriteType(originalWriteType);
        return success;
    }

    /**
     * Enables notifications locally and writes ENABLE_NOTIFICATION_VALUE to the client
     * configuration descriptor; completion arrives in onDescriptorWrite. Returns false when gatt
     * is absent, the characteristic lacks the notify property or the descriptor is missing.
     */
    private boolean enableNotifications(BluetoothGattCharacteristic characteristic) {
        BluetoothGatt current = gatt;
        if (current == null || characteristic == null) {
            return false;
        }
        int property = characteristic.getProperties();
        if ((property & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            return false;
        }
        current.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleUuids.CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            return writeDescriptorSafe(descriptor);
        }
        return false;
    }

    /**
     * Outside OTA and token transfer the packet goes through the command queue,
     * and only when no other command is in progress.
     */
    private boolean sendPacket(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, byte[] packet, SendCmdCallback callback) {
        // Normal mode: the call is refused while anything is queued, in flight or being validated,
        // and true means the frame was queued.
        if (otaStep == OtaStep.NONE && tokenBytes == null) {
            boolean rejected = !commandQueue.isEmpty() || busy || pendingQueue != null
                || !enqueueOperation(GattRequest.writeWithCallback(characteristic, packet, callback));
            return !rejected;
        }
        // During an update or token transfer the write is direct, with no queue, timeout or
        // callback, so the caller arms its own timeout.
        if (!characteristic.setValue(packet) || !bluetoothGatt.writeCharacteristic(characteristic)) {
            return false;
        }
        return true;
    }

    /**
     * For any broadcast with an action, while a connection exists, it treats the device named in
     * EXTRA_DEVICE as disconnected one second later through MSG_DEVICE_DISCONNECTED.
     */
    private BroadcastReceiver bondReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (gatt == null) {
                return;
            }
            Message message = handler.obtainMessage(MSG_DEVICE_DISCONNECTED);
            message.obj = device;
            handler.sendMessageDelayed(message, 1000);
        }
    };

    private OperationListener stateListener = new OperationListener() {

        @Override
        public void onProgress(int progress) {
            // Progress 0 counts as success and any other value as failure; both are reported with
            // code 12 to the command in flight.
            boolean success = progress == 0;
            notifyResult(success, 12, currentCallback);
        }

        @Override
        public void onNext() {
            // The device answered the current step in time, so the validation timeout is cancelled
            // and the queue is freed for the next validation request.
            handler.removeMessages(MSG_VALIDATION_TIMEOUT);
            handler.sendEmptyMessage(MSG_PROCESS_NEXT);
        }

        // Ends or advances validation for the device found by address, or by the current gatt when
        // address is null; unknown devices are ignored. Success sets CHIP_VALIDATE, reports
        // STATE_CONNECTED to the app and continues the queue. Failure resets the step and posts a
        // disconnection for named devices. clearBondState also starts the privilege request.
        @Override
        public void onResult(boolean success, String address, boolean clearBondState) {
            handler.removeMessages(MSG_VALIDATION_TIMEOUT);
            BluetoothDeviceInfo device = null;
            if (address != null) {
                device = BleManager2.getInstance().findDevice(address);
            } else if (gatt != null) {
                device = BleManager2.getInstance().getDevice(gatt.getDevice());
            }
            if (device == null) {
                return;
            }
            if (success) {
                validationStep = ValidationStep.CHIP_VALIDATE;
                final String dAddress = device.getAddress();
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        connectionCallback.onConnectionStateChange(dAddress, BluetoothProfile.STATE_CONNECTED);
                    }
                });
                handler.sendEmptyMessage(MSG_PROCESS_NEXT);
            } else {
                validationStep = ValidationStep.NONE;
                if (device.isNamed()) {
                    Message disconnectMessage = handler.obtainMessage(MSG_DEVICE_DISCONNECTED);
                    disconnectMessage.obj = device.getDevice();
                    handler.sendMessage(disconnectMessage);
                }
            }
            if (clearBondState) {
                requestPrivilege(device.getAddress(), device.getCustomAddress(), device.getName());
            }
        }
    };

    /**
     * Clears all per-connection state when a named device goes away. busy is set to true so
     * nothing is dispatched until the next service discovery, and an update in progress ends with
     * code 1.
     */
    private void resetConnection() {
        gatt = null;
        writeCharacteristic = null;
        commandPending = false;
        currentCallback = null;
        validationStep = ValidationStep.NONE;
        busy = true;
        pendingQueue = null;
        commandQueue.clear();
        BleManager2.getInstance().reset();
        if (otaStep != OtaStep.NONE) {
            finishOta(false, 1);
        }
    }

    /**
     * For a legacy device, reports raw status -1 to BleManager2.
     */
    private void clearDevice(BluetoothDevice device) {
        BluetoothDeviceInfo info = BleManager2.getInstance().getDevice(device);
        if (info != null && info.isLegacy()) {
            BleManager2.getInstance().onRawStatus(-1);
        }
    }

    /**
     * Updates BleManager2, then applies the change. For a named device a disconnect resets the
     * link, and a connect stores the GATT without telling the app. A legacy device's disconnect
     * reports raw status -1. Every other change goes to the app on the main thread. A negative
     * newState falls back to the stored status.
     */
    private void onConnectionChanged(BluetoothGatt bluetoothGatt, int status, int newState) {
        BluetoothDevice device = bluetoothGatt.getDevice();
        BluetoothDeviceInfo bInfo = BleManager2.getInstance().getDevice(device);
        if (bInfo == null) {
            if (otaStep != OtaStep.NONE) {
                finishOta(false, 1);
            }
            return;
        }
        BleManager2.getInstance().updateDeviceStateFor(device, status, newState);
        int finalState = newState >= 0 ? newState : bInfo.getStatus();
        // a new connection is reported only after the chip validation succeeded
        boolean notifyDirect = true;
        if (bInfo.isNamed()) {
            if (finalState == BluetoothGatt.STATE_DISCONNECTED) {
                resetConnection();
            } else if (finalState == BluetoothGatt.STATE_CONNECTED) {
                gatt = bluetoothGatt;
                notifyDirect = false;
            }
        } else if (bInfo.isLegacy() && finalState == BluetoothGatt.STATE_DISCONNECTED) {
            clearDevice(bluetoothGatt.getDevice());
        }
        if (connectionCallback == null) {
            return;
        }
        final String dAddressf = device.getAddress();
        if (notifyDirect) {
            final int devStatus = finalState;
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    connectionCallback.onConnectionStateChange(dAddressf, devStatus);
                }
            });
        }
    }

    /**
     * Marks the device disconnected (status 0, state 0) without any GATT event and reports state 0
     * to the app; for an unknown device it only ends a running update with code 1.
     */
    private void onDeviceDisconnected(BluetoothDevice device) {
        BluetoothDeviceInfo bluetoothDeviceInfo = BleManager2.getInstance().getDevice(device);
        if (bluetoothDeviceInfo == null) {
            if (otaStep != OtaStep.NONE) {
                finishOta(false, 1);
            }
            return;
        }
        BleManager2.getInstance().updateDeviceStateFor(device, 0, 0);
        if (bluetoothDeviceInfo.isNamed()) {
            resetConnection();
        } else if (bluetoothDeviceInfo.isLegacy()) {
            clearDevice(device);
        }
        if (connectionCallback == null) {
            return;
        }
        final String dAddressf = device.getAddress();
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                connectionCallback.onConnectionStateChange(dAddressf, 0);
            }
        });
    }

    /**
     * Every command result, including timeouts and refusals, passes through BleManager2 together
     * with its code.
     */
    private void notifyResult(boolean success, int i, SendCmdCallback callback) {
        BleManager2.getInstance().notifySendResult(success, i, callback);
    }

    /**
     * Ends an update: resets step and progress, reports the result and code to BleManager2, and on
     * failure clears busy so commands can be sent again. If the image stream is open it is closed,
     * and the image file is deleted when it exists and is non-empty; an empty filePath returns
     * before deletion.
     */
    private void finishOta(boolean success, int i) {
        otaStep = OtaStep.NONE;
        otaProgress = 0;
        BleManager2.getInstance().onOtaFinished(success, i);
        if (!success) {
            busy = false;
        }
        if (otaInputStream != null) {
            try {
                otaInputStream.close();
                otaInputStream = null;
                otaTotalSize = 0;
                otaOffset = 0;
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }

                File file = new File(filePath);
                if (file.exists() && file.isFile() && file.length() > 0) {
                    FileUtils2.deleteFile(file);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the image, reads its last 16 bytes and sends them as a 0xB0 frame on EED9; the
     * device's 0xC8 reply then starts the chunk transfer. EED9 notifications are enabled too when
     * it supports them. Returns true on failure: missing service, characteristic or write
     * property, a file of 16 bytes or less, a short read, or an I/O error.
     */
    private boolean prepareImage(final BluetoothGatt bluetoothGatt, final String imageFile) {
        BluetoothGattService service = bluetoothGatt.getService(BleUuids.EED8_SERVICE);
        if (service == null) {
            return true;
        }
        otaCharacteristic = service.getCharacteristic(BleUuids.EED9_CHARACTERISTIC);
        if (otaCharacteristic == null) {
            return true;
        }
        int properties = otaCharacteristic.getProperties();
        if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) <= 0) {
            return true;
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            setNotify(bluetoothGatt, otaCharacteristic, true);
        }
        try {
            otaInputStream = new FileInputStream(imageFile);
            // available() serves as the file size here.
            otaTotalSize = otaInputStream.available();

            if (otaTotalSize <= 16) {
                Logger.d(TAG, "otaSendImageData: size " + otaTotalSize);
                return true;
            }

            // the last 16 bytes of the image hold its metadata
            byte[] metadataChunk = new byte[16];
            // Seeks through the channel to total - 16, which is offset 64 for an 80-byte image.
            otaInputStream.getChannel().position(otaTotalSize - 16);
            int bytesRead = otaInputStream.read(metadataChunk, 0, metadataChunk.length);
            if (bytesRead < metadataChunk.length) {
                Logger.d(TAG, "otaSendMetaData: read failed");
                return true;
            }

            byte[] packet = buildMetaPacket(0xB0, metadataChunk);
            // If the device does not answer within five seconds, the update ends with code 4.
            handler.sendEmptyMessageDelayed(MSG_OTA_DATA_TIMEOUT, 5000);
            boolean failed = !sendPacket(bluetoothGatt, otaCharacteristic, packet, null);
            if (failed) {
                handler.removeMessages(MSG_OTA_DATA_TIMEOUT);
            }
            return failed;
        } catch (IOException e) {
            Logger.d(TAG, e.getMessage());
            return true;
        }
    }

    /**
     * Sends the 16 bytes at otaOffset as a 0xB1 frame that carries otaChunkIndex, then increments
     * the index; returns true on failure. Progress is (otaOffset+16)*99/total. An 80-byte image
     * reports 19 after the first chunk and tops out at 99 here; sendOtaEnd reports 100.
     */
    private boolean sendMetaData(final BluetoothGatt bluetoothGatt) {
        if (otaCharacteristic == null) {
            return true;
        }
        int progress = (int) (((otaOffset + 16) * 99.0f) / otaTotalSize);
        if (progress > otaProgress) {
            otaProgress = progress;
            BleManager2.getInstance().onOtaProgress(otaProgress);
        }
        try {
            // Seeks on every call because prepareImage left the stream positioned at the end of
            // the file.
            otaInputStream.getChannel().position(otaOffset);
            byte[] metadataChunk = new byte[16];
            int bytesRead = otaInputStream.read(metadataChunk, 0, metadataChunk.length);
            if (bytesRead < metadataChunk.length) {
                Logger.d(TAG, "otaSendMetaData: read failed");
                return true;
            }
            byte[] packet = buildMetaPacket(0xB1, metadataChunk);
            otaChunkIndex += 1;
            boolean sent = sendPacket(bluetoothGatt, otaCharacteristic, packet, null);
            if (!sent) {
                return true;
            }

        } catch (IOException e) {
            Logger.d(TAG, e.getMessage());
            return true;
        }

        return false;
    }

    /**
     * Writes the 20-byte end frame, 0x5C 0xB3 followed by zeros, after reporting 100 percent;
     * returns true on failure. The device's 0xCA or 0xCC reply then ends the update.
     */
    private boolean sendOtaEnd(BluetoothGatt bluetoothGatt) {
        if (otaCharacteristic == null) {
            return true;
        }
        byte[] data = new byte[20];
        data[0] = 0x5c;
        data[1] = (byte) 0xb3;
        BleManager2.getInstance().onOtaProgress(100);
        boolean sent = sendPacket(bluetoothGatt, otaCharacteristic, data, null);
        if (!sent) {
            return true;
        }
        return false;
    }

    /**
     * Enables notifications on the EEDA characteristic of the EED8 service and moves to
     * NOTIFY_OTA, and onDescriptorWrite continues with prepareImage. A missing service or
     * characteristic, a refused descriptor write, or no descriptor callback within five seconds
     * ends the update with code 3.
     */
    private void startOtaService(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(BleUuids.EED8_SERVICE);
        if (service == null) {
            finishOta(false, 3);
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(BleUuids.EEDA_CHARACTERISTIC);
        if (characteristic == null) {
            finishOta(false, 3);
            return;
        }
        handler.sendEmptyMessageDelayed(MSG_OTA_NOTIFY_TIMEOUT, 5000);
        boolean enabled = setNotify(gatt, characteristic, true);
        if (enabled) {
            otaStep = OtaStep.NOTIFY_OTA;
        } else {
            handler.removeMessages(MSG_OTA_NOTIFY_TIMEOUT);
            finishOta(false, 3);
        }
    }

    /**
     * Handles replies on EEDA that start with 0x5D, and any such reply cancels the data timeout.
     * Byte 1 selects the action: 0xC8 starts the chunk transfer and 0xC0 acknowledges a group of
     * chunks. 0xCA ends in success, 0xCC fails with code 5, and 0xC2-0xC4 fail with code 4.
     */
    private void handleOtaNotification(final BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
        byte[] payload = characteristic.getValue();
        if (payload[0] != 0x5d) {
            return;
        }
        handler.removeMessages(MSG_OTA_DATA_TIMEOUT);
        switch (payload[1] & 0xff) {
            // Bytes 2-3 must equal otaChunkIndex little-endian. After chunks 0-3 the index is 4,
            // so the device must send 04 00. The offset then moves to 64 and chunk 4 goes out, or
            // the end frame once the offset passes total - 16.
            case 0xc0: {
                byte[] indexBytes = encodeShort(otaChunkIndex);
                if (indexBytes[0] != payload[2] || indexBytes[1] != payload[3]) {
                    finishOta(false, 4);
                    return;
                }
                otaOffset += 16;
                if (otaOffset > otaTotalSize - 16) {
                    otaStep = OtaStep.SEND_BIN_FINISH;
                    handler.sendEmptyMessageDelayed(MSG_OTA_DATA_TIMEOUT, 5000);
                    if (sendOtaEnd(bluetoothGatt)) {
                        handler.removeMessages(MSG_OTA_DATA_TIMEOUT);
                        finishOta(false, 4);
                    }
                } else {
                    handler.sendEmptyMessageDelayed(MSG_OTA_DATA_TIMEOUT, 5000);
                    if (sendMetaData(bluetoothGatt)) {
                        handler.removeMessages(MSG_OTA_DATA_TIMEOUT);
                        finishOta(false, 4);
                    }
                }
                return;
            }
            case 0xca: {
                finishOta(true, -1);
                return;
            }
            case 0xcc: {
                finishOta(false, 5);
                return;
            }
            case 0xc8: {
                // The device accepted the 0xB0 frame, so the transfer starts at offset 0 with
                // index 0.
                otaOffset = 0;
                otaChunkIndex = 0;
                otaStep = OtaStep.SEND_BIN_PACKET;
                handler.sendEmptyMessageDelayed(MSG_OTA_DATA_TIMEOUT, 5000);
                if (sendMetaData(bluetoothGatt)) {
                    handler.removeMessages(MSG_OTA_DATA_TIMEOUT);
                    finishOta(false, 4);
                }
                return;
            }
            case 0xc2:
            case 0xc3:
            case 0xc4: {
                finishOta(false, 4);
                return;
            }
            default:
                break;
        }
    }

    /**
     * Builds a 20-byte update frame: 0x5C, the command, then the payload. For 0xB0 the 16 data
     * bytes go in bytes 2-17. For 0xB1 the chunk index goes little-endian in bytes 2-3 and the 16
     * data bytes in 4-19, so data can be at most 16 bytes. Other commands leave the rest zero.
     */
    private byte[] buildMetaPacket(int command, byte[] data) {
        byte[] packet = new byte[20];
        packet[0] = 0x5c;
        packet[1] = (byte) command;
        switch (command) {
            case 0xb0:
                System.arraycopy(data, 0, packet, 2, data.length);
                break;
            case 0xb1:
                byte[] index = encodeShort(otaChunkIndex);
                packet[2] = index[0];
                packet[3] = index[1];
                System.arraycopy(data, 0, packet, 4, data.length);
                break;
            default:
                break;
        }
        return packet;
    }

    /**
     * Hands the notified value to the frame parser through MSG_VALUE_MESSAGE so parsing runs on
     * the handler thread in arrival order.
     */
    private void handleValueMessage(BluetoothGattCharacteristic characteristic) {
        if (frameParser == null) {
            return;
        }
        Message message = handler.obtainMessage(MSG_VALUE_MESSAGE);
        message.obj = characteristic.getValue();
        handler.sendMessage(message);
    }

    /**
     * Reads a Heart Rate Measurement value. Bit 0 of the flags byte selects a 16-bit or 8-bit
     * value at offset 1, which goes to BleManager2 as raw status. Flags 0x00 followed by 0x48
     * gives 72.
     */
    private void handleIntValue(BluetoothGattCharacteristic characteristic) {
        int format = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) & 0x01) != 0
            ? BluetoothGattCharacteristic.FORMAT_UINT16
            : BluetoothGattCharacteristic.FORMAT_UINT8;
        int value = characteristic.getIntValue(format, 1);
        BleManager2.getInstance().onRawStatus(value);
    }

    /**
     * Handles the connect timeout: marks the device with status -1 and state 0, resets or clears
     * it as a disconnect does, and reports state 4 to the app.
     */
    private void onDeviceClosed(BluetoothDeviceInfo bluetoothDeviceInfo) {
        if (bluetoothDeviceInfo == null) {
            return;
        }
        BluetoothDevice device = bluetoothDeviceInfo.getDevice();
        BleManager2.getInstance().updateDeviceStateFor(device, -1, 0);
        if (bluetoothDeviceInfo.isNamed()) {
            resetConnection();
        } else if (bluetoothDeviceInfo.isLegacy()) {
            clearDevice(device);
        }
        if (connectionCallback == null) {
            return;
        }
        final String dAddressf = device.getAddress();
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                connectionCallback.onConnectionStateChange(dAddressf, 4);
            }
        });
    }

    /**
     * Prefers the FFD8 service: it stores the FFD9 write characteristic, builds the validation
     * queue and opens it by clearing busy. Without the FFDA characteristic nothing is queued and
     * busy stays true. Without FFD8, it only subscribes to the heart rate measurement.
     */
    private void discoverGattServices(BluetoothGatt gatt) {
        if (gatt == null) {
            return;
        }
        BluetoothGattService service = gatt.getService(BleUuids.FFD8_SERVICE);
        BluetoothGattService heartRateService = gatt.getService(BleUuids.HEART_RATE_SERVICE);
        if (service != null) {
            BluetoothGattCharacteristic notificationCharacteristic = service.getCharacteristic(BleUuids.FFDA_CHARACTERISTIC);
            writeCharacteristic = service.getCharacteristic(BleUuids.FFD9_CHARACTERISTIC);
            if (notificationCharacteristic == null) {
                return;
            }
            int props = notificationCharacteristic.getProperties();
            queueActive = true;
            // push adds at the front, so requests come out in reverse order: notification enable,
            // flag frame, value-less request, enable frame, ack frame.
            Deque<GattRequest> requestQueue = new LinkedList<>();
            requestQueue.push(GattRequest.write(writeCharacteristic, buildAckPacket()));
            requestQueue.push(GattRequest.write(writeCharacteristic, buildEnablePacket()));
            requestQueue.push(GattRequest.write(writeCharacteristic, null));
            requestQueue.push(GattRequest.write(writeCharacteristic, buildFlagPacket()));
            // With neither notify nor indicate support no subscription is queued. The flag frame
            // is then polled first, and each step name in processQueue falls one request later.
            if ((props & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                requestQueue.push(GattRequest.enableNotifications(notificationCharacteristic));
            } else if ((props & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                requestQueue.push(GattRequest.enableIndications(notificationCharacteristic));
            }
            pendingQueue = requestQueue;
            busy = false;
            processQueue();
        } else if (heartRateService != null) {
            BluetoothGattCharacteristic measurement = heartRateService.getCharacteristic(BleUuids.HEART_RATE_MEASUREMENT);
            if (measurement != null) {
                setNotify(gatt, measurement, true);
            }
        }
    }

    /**
     * Enables the characteristic locally, then writes to its client configuration descriptor: the
     * notify value when property bit 0x10 is set, otherwise the indicate value when bit 0x20 is
     * set. Returns false if any step fails, and the outcome arrives in onDescriptorWrite. The
     * enable argument only reaches the local call; the descriptor always receives an enable value.
     */
    private boolean setNotify(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, boolean enable) {
        if (bluetoothGatt == null) {
            return false;
        }
        if (!bluetoothGatt.setCharacteristicNotification(characteristic, enable)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleUuids.CLIENT_CONFIG);
        if (descriptor == null) {
            return false;
        }
        if ((characteristic.getProperties() & 0x10) != 0) {
            if (!descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                return false;
            }
        } else {
            if ((characteristic.getProperties() & 0x20) == 0) {
                return false;
            }
            if (!descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)) {
                return false;
            }
        }
        return bluetoothGatt.writeDescriptor(descriptor);
    }

    /**
     * Bluetooth stack callbacks. All but onConnectionStateChange and onServicesDiscovered return
     * early once shutdownHandler has cleared the handler.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
            if (handler == null) {
                return;
            }
            dispatchCharacteristic(bluetoothGatt, characteristic);
        }

        // Routes write completions. An FFD9 write during CHANGE_UPDATE_MODE continues the update,
        // and an EED9 write during SEND_BIN_PACKET sends the next chunk. Any other FFD9 write
        // finishes a command or a validation request.
        @Override
        public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
            super.onCharacteristicWrite(bluetoothGatt, bluetoothGattCharacteristic, status);
            if (handler == null) {
                return;
            }
            if (bluetoothGattCharacteristic.getUuid().equals(BleUuids.FFD9_CHARACTERISTIC)
                && otaStep == OtaStep.CHANGE_UPDATE_MODE) {
                handler.removeMessages(MSG_OTA_STATUS_TIMEOUT);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    startOtaService(bluetoothGatt);
                } else {
                    finishOta(false, 3);
                }
            } else {
                if (bluetoothGattCharacteristic.getUuid().equals(BleUuids.EED9_CHARACTERISTIC)
                    && otaStep == OtaStep.SEND_BIN_PACKET) {
                    handler.removeMessages(MSG_OTA_DATA_TIMEOUT);
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        finishOta(false, 4);
                        return;
                    }
                    int nextOffset = otaOffset + 16;
                    // every fourth chunk is advanced by the device's 0xC0 notification instead
                    if (nextOffset / 16 % 4 == 0) {
                        return;
                    }
                    otaOffset = nextOffset;

                    // Chunks go out while offset <= total - 16, so an 80-byte image sends offsets
                    // 0 to 64 and offset 80 triggers the end frame.
                    if ((long) otaOffset > otaTotalSize - 16) {
                        otaStep = OtaStep.SEND_BIN_FINISH;
                        handler.sendEmptyMessageDelayed(MSG_OTA_DATA_TIMEOUT, 5000);
                        if (sendOtaEnd(bluetoothGatt)) {
                            handler.removeMessages(MSG_OTA_DATA_TIMEOUT);
                            finishOta(false, 4);
                        }
                        return;
                    }
                    handler.sendEmptyMessageDelayed(MSG_OTA_DATA_TIMEOUT, 5000);
                    if (sendMetaData(bluetoothGatt)) {
                        handler.removeMessages(MSG_OTA_DATA_TIMEOUT);
                        finishOta(false, 4);
                    }
                } else if (bluetoothGattCharacteristic.getUuid().equals(BleUuids.FFD9_CHARACTERISTIC)) {
                    // Any FFD9 write completion cancels the command timeout, and commandPending
                    // decides whether it belonged to a command or to validation.
                    handler.removeMessages(MSG_CMD_TIMEOUT);
                    if (commandPending) {
                        byte[] value = bluetoothGattCharacteristic.getValue();
                        // Token command frames report only failures, and enable frames report
                        // either outcome; other command frames report nothing here.
                        if (isTokenPacket(value)) {
                            if (status != BluetoothGatt.GATT_SUCCESS) {
                                notifyResult(false, 12, currentCallback);
                            }
                        } else if (isCheckPacket(value)) {
                            notifyResult(status == BluetoothGatt.GATT_SUCCESS, 12, currentCallback);
                        }
                    } else {
                        // Validation write: its timeout is cancelled, and token chunks and the
                        // flag frame are handled here without continuing the queue.
                        handler.removeMessages(MSG_VALIDATION_TIMEOUT);
                        byte[] value = bluetoothGattCharacteristic.getValue();
                        if (isNotifyPacket(value)) {
                            // More chunks remain, so the next one is sent in 10 ms. With none left
                            // and success, validation moves to CHIP_VALIDATE and waits for the
                            // result.
                            if (status == BluetoothGatt.GATT_SUCCESS && tokenBytes != null) {
                                handler.removeMessages(MSG_VALIDATION_TIMEOUT);
                                Message msg = handler.obtainMessage(MSG_SEND_TOKEN_CHUNK);
                                handler.sendMessageDelayed(msg, 10);
                            } else if (status != BluetoothGatt.GATT_SUCCESS) {
                                stateListener.onResult(false, bluetoothGatt.getDevice().getAddress(), false);
                                Logger.d(TAG, "onCharacteristicWrite received: " + status);
                            } else {
                                validationStep = ValidationStep.CHIP_VALIDATE;
                            }
                            return;
                        }
                        if (isAckPacket(value)) {
                            if (status != BluetoothGatt.GATT_SUCCESS) {
                                stateListener.onResult(false, bluetoothGatt.getDevice().getAddress(), false);
                                Logger.d(TAG, "onCharacteristicWrite received: " + status);
                            }
                            return;
                        }
                    }
                    // Every other write frees the queue for the next request after 100 ms.
                    Message msg = handler.obtainMessage(MSG_PROCESS_NEXT);
                    handler.sendMessageDelayed(msg, 100);
                }
            }
        }

        // A non-success status goes on as -1 so BleManager2 records an error. On a successful
        // connect it requests high priority on API 21 and above and starts service discovery; a
        // refused discovery fails validation.
        @Override
        public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
            Logger.i("BleDebug", "onConnectionStateChange status: " + status + "," + newState);
            if (handler != null) {
                handler.removeMessages(MSG_CONNECT_TIMEOUT);
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                onConnectionChanged(bluetoothGatt, -1, newState);
            } else {
                onConnectionChanged(bluetoothGatt, status, newState);
                if (newState == BluetoothGatt.STATE_CONNECTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                    }
                    if (!bluetoothGatt.discoverServices()) {
                        stateListener.onResult(false, bluetoothGatt.getDevice().getAddress(), false);
                        Logger.d(TAG, "discoverServices failed");
                    }
                }
            }
        }

        // Descriptor completions drive two flows. In the update, NOTIFY_OTA goes on to send the
        // image's trailing block. In validation, NOTIFY_NORMAL frees the queue for the flag frame.
        // A failure ends the update with code 3 or fails validation.
        @Override
        public void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(bluetoothGatt, descriptor, status);
            if (handler == null) {
                return;
            }
            if (otaStep == OtaStep.NOTIFY_OTA) {
                handler.removeMessages(MSG_OTA_NOTIFY_TIMEOUT);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    otaStep = OtaStep.SEND_IMAGE_PACKET;
                    boolean failed = prepareImage(bluetoothGatt, filePath);
                    if (failed) {
                        finishOta(false, 4);
                    }
                } else {
                    finishOta(false, 3);
                }
            } else if (validationStep == ValidationStep.NOTIFY_NORMAL) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    busy = false;
                    processQueue();
                } else {
                    stateListener.onResult(false, bluetoothGatt.getDevice().getAddress(), false);
                    Logger.d(TAG, "onDescriptorWrite received: " + status);
                }
            }
        }

        // Failed discovery fails validation for the device.
        @Override
        public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                discoverGattServices(bluetoothGatt);
            } else {
                stateListener.onResult(false, bluetoothGatt.getDevice().getAddress(), false);
                Logger.d(TAG, "onServicesDiscovered received: " + status);
            }
        }
    };

    /**
     * Routes notifications by UUID: heart rate to handleIntValue, FFDA to the frame parser and
     * EEDA to the update handler; other UUIDs are ignored.
     */
    private void dispatchCharacteristic(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        UUID uuid = bluetoothGattCharacteristic.getUuid();
        if (BleUuids.HEART_RATE_MEASUREMENT.equals(uuid)) {
            handleIntValue(bluetoothGattCharacteristic);
        } else if (BleUuids.FFDA_CHARACTERISTIC.equals(uuid)) {
            handleValueMessage(bluetoothGattCharacteristic);
        } else if (BleUuids.EEDA_CHARACTERISTIC.equals(uuid)) {
            handleOtaNotification(bluetoothGatt, bluetoothGattCharacteristic);
        }
    }

    /**
     * Sends the status frame if the link is idle, then has the handler thread process the
     * disconnection through onConnectionChanged with newState 0 (STATE_DISCONNECTED).
     */
    public void disconnect(BluetoothDeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getGatt() == null) {
            return;
        }

        writeStatusRequest();

        Message message = handler.obtainMessage(MSG_DISCONNECT);
        message.obj = deviceInfo.getGatt();
        handler.sendMessage(message);
    }

    /**
     * Returns the low 16 bits little-endian, so 300 becomes {0x2C, 0x01}.
     */
    private byte[] encodeShort(int value) {
        return new byte[]{(byte) (value & 0xff), (byte) ((value >> 8) & 0xff)};
    }
}
