/*
 * Tests the treadmill SDK on Robolectric's Bluetooth shadows: the licence check against a local
 * HTTP server, a scan result fed into the registered LE scan callback, a GATT notification
 * carrying a run-data frame, and sending a command. Other tests feed frames straight into
 * BluetoothFrameParser, build commands with DeviceState, and check that the firmware query leaves
 * as a TLS tunnel. The class-wide server and the replaced default ProxySelector are shared by
 * every test and restored after the last one. bluetoothOn and listen prepare the shadow adapter
 * and the BleService binding that the calls after them use.
 */
package com.cynora.pbj.bluetooth;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.calvoria.testing.TestApp;
import com.cynora.pbj.action.PBJController;
import com.cynora.pbj.bean.AppInfo;
import com.cynora.pbj.bean.BaseArgInfo;
import com.cynora.pbj.bean.CmdModel;
import com.cynora.pbj.bean.DataInfo;
import com.cynora.pbj.bean.DeviceInfo;
import com.cynora.pbj.config.PBJConstants;
import com.cynora.pbj.intf.DataCallback;
import com.cynora.pbj.intf.DiscoveredCallback;
import com.cynora.pbj.intf.SendCmdCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The treadmill SDK: licence check, finding and connecting a treadmill, and its running data. */
@RunWith(RobolectricTestRunner.class)
public class TreadmillTest {

    private static final String MAC = "AA:BB:CC:DD:EE:01";
    /**
     * Serves as the HTTP proxy for api.example. Plain requests reach it with their full address in
     * the request line; TLS requests arrive as CONNECT.
     */
    private static MockWebServer sCheckServer;
    private static ProxySelector sDefaultProxy;

    /** The SDK's developer check goes to its own host; here a local server answers in its place. */
    @BeforeClass
    public static void serve() throws IOException {
        sCheckServer = new MockWebServer();
        sCheckServer.start();
        sDefaultProxy = ProxySelector.getDefault();
        final InetSocketAddress local = new InetSocketAddress("127.0.0.1", sCheckServer.getPort());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Only api.example goes through the local server; every other host is reached
                // directly.
                return Collections.singletonList("api.example".equals(uri.getHost())
                        ? new Proxy(Proxy.Type.HTTP, local) : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    @AfterClass
    public static void stop() throws IOException {
        ProxySelector.setDefault(sDefaultProxy);
        sCheckServer.shutdown();
    }

    /** Frame "69 L 00 03 cmd values... checksum 43"; the checksum is the low byte of bytes 1..L-1. */
    static byte[] frame(int cmd, int... values) {
        // The size is the value count plus 7: header, L, a zero byte, 0x03, the command, the
        // values, the checksum and the end byte. L = size − 2 counts byte 2 through the end byte.
        byte[] f = new byte[values.length + 7];
        f[0] = 0x69;
        f[1] = (byte) (f.length - 2);
        f[3] = 0x03;
        f[4] = (byte) cmd;
        int sum = 0;
        for (int i = 0; i < values.length; i++) {
            f[5 + i] = (byte) values[i];
        }
        for (int i = 1; i < f.length - 2; i++) {
            // The bytes are summed as signed values, which gives the same low byte as an unsigned
            // sum. For example, frame(0x87, 3) sums 0x06, 0x00, 0x03, 0x87 and 0x03 to 0x93.
            sum += f[i];
        }
        f[f.length - 2] = (byte) sum;
        f[f.length - 1] = 0x43;
        return f;
    }

    /** Running data: speed 6.5, incline 3, 300 s, 1200 m, 1500 steps, heart 120, 85.3 kcal. */
    static final byte[] RUN_DATA = frame(0x86, 65, 3, 0x01, 0x2C, 0x04, 0xB0, 0x05, 0xDC, 120, 0x03, 0x55);

    /**
     * Collects the run data, board keys and device info the SDK delivers, in arrival order; status
     * and heart-rate callbacks are ignored.
     */
    static class Data implements DataCallback {
        final List<DataInfo> runs = new ArrayList<>();
        final List<Integer> keys = new ArrayList<>();
        final List<BaseArgInfo> args = new ArrayList<>();

        @Override
        public void onBoardKeyReceived(int keyCode) {
            keys.add(keyCode);
        }

        @Override
        public void onRunStatusReceivedWhenConnected(PBJConstants.DEVICE_STATUS status) {
        }

        @Override
        public void onRunStatusReceived(PBJConstants.DEVICE_STATUS oldStatus, PBJConstants.DEVICE_STATUS newStatus) {
        }

        @Override
        public void onRunDataReceived(DataInfo dataInfo) {
            runs.add(dataInfo);
        }

        @Override
        public void onBaseArgReceived(BaseArgInfo argInfo) {
            args.add(argInfo);
        }

        @Override
        public void onHeartRateReceived(int val) {
        }
    }

    /**
     * Turns on the Bluetooth and BLE features and the adapter in the shadows. It also registers
     * the binder of a newly created BleService, so a bindService call for that component connects
     * to it.
     */
    static void bluetoothOn(Application app) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        BleService service = Robolectric.buildService(BleService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class),
                service.onBind(new Intent()));
    }

    @Test
    public void aTreadmillIsFoundConnectedAndReportsItsRunningData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        bluetoothOn(app);
        sCheckServer.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"privilege\":\"1,2,3,4,7\",\"token\":\"t\"}}"));
        final List<Integer> inits = new ArrayList<>();
        // Success adds the code as is and failure adds its negation, so the sign shows the outcome
        // and the later check for 0 expects success.
        PBJController.instance().init(app, new AppInfo("key-1", "secret-1", "auth-1"), (ok, code) -> inits.add(ok ? code : -code));
        assertTrue(TestApp.idleUntil(() -> !inits.isEmpty()));
        assertEquals(Integer.valueOf(0), inits.get(0));
        // Through the proxy, a plain HTTP request keeps its full address in the request line, so
        // the path and appKey can be checked there; appSecret travels as a header.
        RecordedRequest check = sCheckServer.takeRequest(1, TimeUnit.SECONDS);
        assertTrue(check.getRequestLine().contains("/api/developers/check?appKey=key-1"));
        assertEquals("secret-1", check.getHeader("appSecret"));

        // The SDK keeps the adapter of its first start; that one is switched on.
        BluetoothAdapter adapter = (BluetoothAdapter) ReflectionHelpers.getField(BleManager2.getInstance(), "bluetoothAdapter");
        shadowOf(adapter).setEnabled(true);

        // Find: the treadmill advertises "HD_" and its id in its manufacturer data.
        final List<DeviceInfo> found = new ArrayList<>();
        PBJController.instance().findDevices(1, null, new DiscoveredCallback() {
            @Override
            public void onFound(DeviceInfo deviceInfo) {
                found.add(deviceInfo);
            }

            @Override
            public void onDiscoveryFinished() {
            }

            @Override
            public void onResult(boolean success, int errCode) {
            }
        });
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("HD-T1");
        // One advertising structure: length 0x10 covers the 0xFF type byte and 15 bytes of
        // manufacturer data, "HD_" followed by the id.
        byte[] record = {0x10, (byte) 0xFF, 'H', 'D', '_', 'T', 'R', 'E', 'A', 'D', 'M', 'I', 'L', 'L', '0', '0', '1'};
        // findDevices registered this callback with the shadow adapter; calling it directly
        // delivers a scan result with RSSI −50.
        shadowOf(adapter).getLeScanCallbacks().iterator().next().onLeScan(device, -50, record);
        assertTrue(TestApp.idleUntil(() -> !found.isEmpty()));
        assertEquals(MAC, found.get(0).getDeviceMac());

        // Connect, then the treadmill's notifications reach the app's data listener.
        Data data = new Data();
        PBJController.instance().receiveData(data);
        assertTrue(PBJController.instance().connectToDevice(MAC, (address, state) -> {
        }));
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(BleUuids.FFDA_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.setValue(RUN_DATA);
        // Calling onCharacteristicChanged with an FFDA notify characteristic delivers RUN_DATA as
        // if the treadmill had notified it.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        assertTrue(TestApp.idleUntil(() -> !data.runs.isEmpty()));
        DataInfo run = data.runs.get(0);
        // RUN_DATA's values read as speed 65 tenths, incline 3, and big-endian pairs 0x012C = 300,
        // 0x04B0 = 1200 and 0x05DC = 1500, then heart 120 and 0x0355 = 853 tenths of a kcal.
        assertEquals(6.5f, run.getSpeed(), 0.001);
        assertEquals(3, run.getIncline());
        assertEquals(300, run.getRunningTime());
        assertEquals(1200, run.getDistance());
        assertEquals(1500, run.getSteps());
        assertEquals(120, run.getHeartRate());
        assertEquals(85.3f, run.getCalorie(), 0.001);

        // Starting the belt waits for the chip check, whose native library is not here (code 8).
        final List<Integer> sent = new CopyOnWriteArrayList<>();
        // Command 3 with 1 is the start command whose bytes the command test checks; the callback
        // records 0 on success or the error code otherwise.
        PBJController.instance().sendCmd(3, 1, new SendCmdCallback() {
            @Override
            public void onSend(boolean success, int errCode) {
                sent.add(success ? 0 : errCode);
            }

            @Override
            public void onStatusChecked(PBJConstants.DEVICE_STATUS status) {
            }
        });
        assertTrue(TestApp.idleUntil(() -> !sent.isEmpty()));
        assertEquals(Integer.valueOf(8), sent.get(0));
    }

    /**
     * Prepares Bluetooth and BleManager2 directly, without PBJController's licence step, and
     * installs a Data listener as BleManager2's data callback; the parser tests read their decoded
     * frames from it.
     */
    private static Data listen() {
        Application app = RuntimeEnvironment.getApplication();
        bluetoothOn(app);
        BleManager2.getInstance().init(app);
        shadowOf((BluetoothAdapter) ReflectionHelpers.getField(BleManager2.getInstance(), "bluetoothAdapter")).setEnabled(true);
        Data data = new Data();
        BleManager2.getInstance().setDataCallback(data);
        return data;
    }

    @Test
    public void framesWithABadChecksumLengthHeaderOrEndAreDropped() {
        Data data = listen();
        BluetoothFrameParser parser = new BluetoothFrameParser(null);
        byte[] badSum = RUN_DATA.clone();
        badSum[badSum.length - 2]++;
        byte[] badEnd = RUN_DATA.clone();
        badEnd[badEnd.length - 1] = 0;
        byte[] badHeader = RUN_DATA.clone();
        badHeader[0] = 0x68;
        // Each frame is refused: the checksum is off by one, the end byte is 0, the header is
        // 0x68, only the first 12 of 18 bytes arrive, or there is a bare header with L = 0x10.
        for (byte[] f : new byte[][]{badSum, badEnd, badHeader, Arrays.copyOf(RUN_DATA, 12), {0x69, 0x10}}) {
            parser.onReceive(f);
        }
        // Bytes after the frame's end are ignored.
        parser.onReceive(Arrays.copyOf(RUN_DATA, RUN_DATA.length + 3));
        // Idling delivers what the parser posted; exactly one run must arrive, from the frame with
        // three trailing bytes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, data.runs.size());
    }

    @Test
    public void shortDataFramesKeysAndDeviceInfoAreDecoded() {
        Data data = listen();
        BluetoothFrameParser parser = new BluetoothFrameParser(null);
        // L = 0x0F: byte 14 is the heart rate and calories come from steps / 20.
        parser.onReceive(frame(0x86, 50, 0, 0, 60, 0, 200, 0x01, 0x90, 0, 95));
        // Keys 0..9 come out offset by 10; others are dropped.
        parser.onReceive(frame(0x87, 3));
        // 0x87 with 3 gives key 13; 12 lies outside 0..9.
        parser.onReceive(frame(0x87, 12));
        // Device info: three speed and incline limits, vendor, machine, serial, version 1.5.
        parser.onReceive(frame(0x84, 180, 15, 15, 0x12, 0x34, 0xA1, 2, 3, 4, 5, 6, 1, 5));
        assertTrue(TestApp.idleUntil(() -> data.runs.size() == 1 && data.keys.size() == 1 && data.args.size() == 1));
        DataInfo run = data.runs.get(0);
        // From the short frame: 50 tenths = 5.0, 0x003C = 60, 0x00C8 = 200, byte 14 = 95, and
        // 0x0190 = 400 steps / 20 = 20.0 calories.
        assertEquals(5.0f, run.getSpeed(), 0.001);
        assertEquals(60, run.getRunningTime());
        assertEquals(200, run.getDistance());
        assertEquals(95, run.getHeartRate());
        assertEquals(20.0f, run.getCalorie(), 0.001);
        assertEquals(Integer.valueOf(13), data.keys.get(0));
        BaseArgInfo arg = data.args.get(0);
        // Vendor and machine ids are the bytes 0x12 and 0x34 written in hex. The serial is six
        // bytes as two-digit upper-case hex joined by colons, and 1, 5 become the major and minor
        // version.
        assertEquals("12", arg.getVendorId());
        assertEquals("34", arg.getMachineId());
        assertEquals("A1:02:03:04:05:06", arg.getBleSerialNo());
        assertEquals(1, arg.getMajorVersion());
        assertEquals(5, arg.getMinorVersion());
    }

    @Test
    public void startStopSpeedAndInclineCommandsAreBuiltWithinLimits() {
        // Clearing the device info makes the default limits in the comment below apply.
        BleManager2.getInstance().setBaseArgInfo(null, DeviceState.SourceType.UNKNOWN);
        DeviceState state = new DeviceState();
        // Start: minimum speed 1.0, flat, action 1, countdown 3 in the high nibble, running 1.
        byte[] start = state.buildCommand(3, 1).toBytes();
        // The bytes are header, L = 0x0C, 0, 3, command 0x85, speed 10 (1.0 in tenths), incline 0,
        // action 1, three zeros, and 0x31 (countdown 3 in the high nibble, running 1 in the low).
        // The checksum is 0x0C + 3 + 0x85 + 10 + 1 + 0x31 = 0xD0, and the end byte is 0x43.
        assertArrayEquals(new byte[]{0x69, 0x0C, 0, 3, (byte) 0x85, 10, 0, 1, 0, 0, 0, 0x31, (byte) 0xD0, 0x43}, start);
        assertNull(state.buildCommand(3, 4));
        assertNull(state.buildCommand(3, new CmdModel(1, 16)));
        // Stop keeps the belt's speed, and the next start resumes at it.
        state.setInfo(new DataInfo(8.0f, 2, 100, 300, 0, 400, 10f));
        // After a stop, byte 11 holds 4; the start that follows sends 80, the DataInfo's 8.0 in
        // tenths.
        assertEquals(4, state.buildCommand(3, 2).toBytes()[11]);
        assertEquals(80, state.buildCommand(3, 1).toBytes()[5]);
        // Speed in km/h, clamped to 1.0..20.0 without the treadmill's own limits; incline to 0..20.
        assertEquals(65, state.buildCommand(4, "6.5").toBytes()[5]);
        assertEquals(10, state.buildCommand(4, 0).toBytes()[5]);
        // 25 is cut to 200 tenths; as a signed byte that is −56, hence the cast.
        assertEquals((byte) 200, state.buildCommand(4, 25f).toBytes()[5]);
        assertNull(state.buildCommand(4, "fast"));
        // Incline is in byte 6: 30 is cut to 20 and −1 is raised to 0.
        assertEquals(20, state.buildCommand(5, 30).toBytes()[6]);
        assertEquals(0, state.buildCommand(5, -1).toBytes()[6]);
    }

    @Test
    public void theFirmwareCheckGoesOverTls() throws Exception {
        listen();
        BaseArgInfo arg = new BaseArgInfo();
        arg.setVendorId("12");
        arg.setMachineId("34");
        BleManager2.getInstance().setBaseArgInfo(arg, DeviceState.SourceType.MCB);
        new BluetoothController().checkFirmwareUpdate(null);
        // Through the proxy, a TLS request opens a tunnel instead of sending its path in the clear.
        RecordedRequest request;
        // Requests for other paths are skipped. The loop ends on a CONNECT, on the firmware path
        // sent in the clear, or after 5 s with no request.
        do {
            request = sCheckServer.takeRequest(5, TimeUnit.SECONDS);
        } while (request != null && !request.getRequestLine().matches("CONNECT .*|.*/software/newest.*"));
        assertNotNull(request);
        // Had the path arrived in the clear, the loop would have stopped on it and this check
        // would fail.
        assertEquals("CONNECT api.example:443 HTTP/1.1", request.getRequestLine());
    }
}
