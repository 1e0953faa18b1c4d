/*
 * Feeds hand-built frames to BleScaleDecoder and BleScaleAdapter and checks, through the recording
 * Link, the weights, states, results, stored records and commands they report. setUp builds a new
 * decoder for each test for a 175 cm user aged 30, and resets the ScaleConfigManager singleton so
 * no scale setting carries over between tests. A status frame decides how later weight frames are
 * read. The last test checks that QNBleApi refuses a licence file it cannot open or decrypt.
 */
package com.dravanex.scale.protocol.decoder;

import android.os.Looper;

import com.calvoria.testing.TestApp;
import com.dravanex.scale.config.ScaleConfigManager;
import com.dravanex.scale.decoder.broadcast.BleScaleAdapter;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.protocol.CommandBuilder;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.constant.UserGoal;
import com.yolanda.health.qnblesdk.constant.UserShape;
import com.yolanda.health.qnblesdk.out.QNBleApi;
import com.yolanda.health.qnblesdk.out.QNScaleData;
import com.yolanda.health.qnblesdk.out.QNUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The body scale: frames from the scale decoded into weights and body data, commands written back. */
@RunWith(RobolectricTestRunner.class)
public class ScaleDecoderTest {

    /** Records what the decoder reports and writes. */
    static class Link implements ScaleDecoderCallback {
        final List<ScaleMeasuredBean> results = new ArrayList<>();
        final List<double[]> weights = new ArrayList<>();
        final List<Integer> states = new ArrayList<>();
        final List<byte[]> writes = new ArrayList<>();
        /**
         * Each hand-over is copied, so the recorded list does not change if the passed list
         * changes later.
         */
        final List<List<ScaleMeasuredBean>> stored = new ArrayList<>();
        /**
         * Stays 0 unless onGetBatteryInfo is called; the first test expects −1 after the status
         * frame.
         */
        int battery;

        @Override
        public void onGetData(ScaleMeasuredBean measuredBean) {
            results.add(measuredBean);
        }

        @Override
        public void onGetRealTimeWeight(double unSteadyWeight, double weight) {
            weights.add(new double[]{unSteadyWeight, weight});
        }

        @Override
        public void onGetStoreData(List<ScaleMeasuredBean> measuredBeans) {
            stored.add(new ArrayList<>(measuredBeans));
        }

        @Override
        public void onMeasureStateChange(int measureState) {
            states.add(measureState);
        }

        @Override
        public void onGetBatteryInfo(int battery) {
            this.battery = battery;
        }

        @Override
        public void onNeedSetFatAndBmiLevel(ScaleMeasuredBean measuredBean) {
        }

        @Override
        public void onWriteScaleData(byte[] data) {
            writes.add(data);
        }

        @Override
        public void onWriteBleData(byte[] data) {
            writes.add(data);
        }

        @Override
        public void onWriteModelData(byte[] data) {
            writes.add(data);
        }

        @Override
        public void writeScaleModelSuccess() {
        }

        @Override
        public void getWriteScaleModel(String mac, String modelId) {
        }

        @Override
        public void isHeartRateScale(boolean isHeartRate) {
        }

        @Override
        public boolean isHoltek() {
            return false;
        }

        @Override
        public void readBattery() {
        }
    }

    private Link mLink;
    private BleScaleDecoder mDecoder;
    private Date mBirthday;

    @Before
    public void setUp() {
        // A man of 30, 175 cm tall; the scale keeps its default unit and backlight.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -30);
        // The ten extra days keep the date clear of a birthday boundary, so the age sent in the
        // setup command is 30.
        c.add(Calendar.DAY_OF_YEAR, -10);
        mBirthday = c.getTime();
        // Clears the singleton scale config, which every test shares.
        ScaleConfigManager.getInstance().setScaleConfig(null);
        BleScale scale = new BleScale();
        scale.setMac("C0:00:00:00:00:01");
        BleUser user = new BleUser();
        user.setHeight(175);
        user.setGender(1);
        user.setBirthday(mBirthday);
        mLink = new Link();
        mDecoder = new BleScaleDecoder(scale, user, mLink);
    }

    /** Status frame: scale type 1, flags byte 10 (bit0 weight in 0.01 kg, bit1 body fat, bit2 impedance). */
    private static byte[] status(int flags) {
        byte[] f = new byte[15];
        f[0] = 0x12;
        f[1] = 15;
        f[2] = 1;
        f[10] = (byte) flags;
        return f;
    }

    private static byte[] weight(int raw, int kind, int... rest) {
        byte[] f = new byte[6 + rest.length];
        f[0] = 0x10;
        f[1] = (byte) f.length;
        f[2] = 1;
        // The raw weight is big-endian in bytes 3 and 4. For example, 6520 = 0x1978 reads as 65.20
        // kg with status flag bit 0 set, and 652 in 0.1 kg gives the same 65.2 without it.
        f[3] = (byte) (raw >> 8);
        f[4] = (byte) raw;
        f[5] = (byte) kind;
        for (int i = 0; i < rest.length; i++) {
            f[6 + i] = (byte) rest[i];
        }
        return f;
    }

    @Test
    public void aWeighingIsDecodedConfirmedAndTurnedIntoBodyData() {
        mDecoder.parseData(status(0x07));
        assertEquals(-1, mLink.battery);
        // Unit and backlight go to the scale: "13 len type unit light height age gender sum".
        assertArrayEquals(CommandBuilder.buildCommand(19, 1, 1, 16, 175, 30, 0), mLink.writes.get(0));
        // The second write appears only after 300 ms of main-looper time, and it starts with 0x20.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0x20, mLink.writes.get(1)[0]);

        mDecoder.parseData(weight(6000, 0));
        mDecoder.parseData(weight(6520, 0));
        // The second real-time frame: 6520 in 0.01 kg.
        assertEquals(65.2, mLink.weights.get(1)[0], 0.001);
        // Impedance 500 and 520 ohm with the locked weight.
        byte[] lock = weight(6520, 1, 0x01, 0xF4, 0x02, 0x08);
        // The lock frame carries impedances 0x01F4 = 500 and 0x0208 = 520; it is sent twice, and
        // the repeat must not produce a second result.
        mDecoder.parseData(lock);
        mDecoder.parseData(lock);
        assertEquals(1, mLink.results.size());
        assertArrayEquals(CommandBuilder.buildConfirmCommand(1, 16), mLink.writes.get(2));
        // Each real-time frame reports state 6 and the lock reports 9; the repeated lock adds no
        // state.
        assertEquals(Arrays.asList(6, 6, 9), mLink.states);
        BleScaleData data = mLink.results.get(0).getData();
        assertEquals(65.2, data.getWeight(), 0.001);
        assertEquals(500, data.getResistance());
        assertEquals(520, data.getResistance500());

        QNUser user = new QNUser().init("u1", 175, "male", mBirthday, 0, UserShape.values()[0], UserGoal.values()[0]);
        QNScaleData body = new QNScaleData().convertData(null, data, user);
        // BMI is 65.2 / 1.75² = 65.2 / 3.0625 ≈ 21.29, which reads as 21.3.
        assertEquals(21.3, body.getBmi(), 0.001);
        assertEquals(28.0, body.getBodyFatRate(), 0.001);
        assertEquals(1601, body.getBmr());
    }

    @Test
    public void shortFramesAreDroppedAndTheStatusFlagSetsTheWeightUnit() {
        // An empty frame, a 4-byte frame whose length byte says 5, and a 7-byte lock frame sent
        // before any status frame all yield no weight and no result.
        mDecoder.parseData(new byte[0]);
        mDecoder.parseData(new byte[]{0x10, 5, 1, 0x19});
        mDecoder.parseData(weight(650, 1, 0x01));
        assertTrue(mLink.weights.isEmpty() && mLink.results.isEmpty());
        // Without bit 0 the scale counts in 0.1 kg.
        mDecoder.parseData(status(0x00));
        // 652 × 0.1 kg = 65.2.
        mDecoder.parseData(weight(652, 0));
        assertEquals(65.2, mLink.weights.get(0)[0], 0.001);
        // A real-time weight that stops changing for 1.5 s is steady (state 7).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(Integer.valueOf(7), mLink.states.get(mLink.states.size() - 1));
    }

    @Test
    public void unitsAndLevelsAreSentOnlyInRangeAndFallBackWhenTheScaleLacksThem() {
        mDecoder.parseData(status(0x01));
        // Drops the setup commands the status frame sent, so the indexes below count only the unit
        // and level writes.
        mLink.writes.clear();
        assertFalse(mDecoder.setupUnit(3));
        assertFalse(mDecoder.setupLightTime(9));
        assertTrue(mDecoder.setupUnit(4));
        // No body fat on this scale: unit 4 goes out as 1.
        assertEquals(1, mLink.writes.get(0)[3]);
        assertTrue(mDecoder.setupUnit(8));
        // Unit 8 goes out as 2 in byte 3.
        assertEquals(2, mLink.writes.get(1)[3]);
        mDecoder.setFatAndBmiLevel(23.46, 2, 21.29, 1);
        // Each value is multiplied by 10 and truncated: 23.46 gives 234 and 21.29 gives 212. Each
        // is sent as a high byte and a low byte (0, 234 and 0, 212), followed by its level, 2 or
        // 1.
        assertArrayEquals(CommandBuilder.buildCommand(31, 1, 16, 0, 234, 2, 0, 212, 1), mLink.writes.get(2));
    }

    /** Broadcast scale advertisement: manufacturer data with flags (bit0 steady) and weight in 0.1 kg. */
    private static byte[] advert(int flags, int raw) {
        byte[] r = new byte[17];
        r[0] = 16;
        r[1] = (byte) 0xFF;
        // Flags are in byte 10 and the weight is big-endian in bytes 11 and 12.
        r[10] = (byte) flags;
        r[11] = (byte) (raw >> 8);
        r[12] = (byte) raw;
        return r;
    }

    @Test
    public void aBroadcastScaleReportsAWeighingOnceEvenWhenTheReadingWavers() {
        BleScaleAdapter adapter = new BleScaleAdapter(RuntimeEnvironment.getApplication(), new BleScale(), new BleUser(), mLink);
        // The steady 65.2 is reported; the unsteady 65.0 and the repeated steady 65.2 after it
        // give no second result.
        adapter.parseData(advert(1, 652));
        adapter.parseData(advert(0, 650));
        adapter.parseData(advert(1, 652));
        assertEquals(1, mLink.results.size());
        // Once the scale reads 0 again, the next weighing is reported.
        adapter.parseData(advert(0, 0));
        adapter.parseData(advert(1, 700));
        assertEquals(2, mLink.results.size());
    }

    private static byte[] record(long secondsSince2000, int raw, int index, int count) {
        byte[] f = new byte[15];
        f[0] = 0x23;
        f[1] = 15;
        // Index and count are in bytes 3 and 4, seconds little-endian in bytes 5 to 8, and weight
        // big-endian in bytes 9 and 10.
        f[3] = (byte) index;
        f[4] = (byte) count;
        for (int i = 0; i < 4; i++) {
            f[5 + i] = (byte) (secondsSince2000 >> (8 * i));
        }
        f[9] = (byte) (raw >> 8);
        f[10] = (byte) raw;
        return f;
    }

    @Test
    public void storedRecordsOfTheLastYearAreKeptAndHandedOverWithTheLast() {
        // Current epoch seconds minus the offset the record's time counts from; the measure-time
        // check adds the offset back and scales to milliseconds.
        long now = System.currentTimeMillis() / 1000 - 946656000L;
        // Records 1 to 3 and a zero-weight repeat of index 3 are timed an hour back, an hour
        // ahead, 400 days back and a minute back; index 4 of count 4 ends the batch.
        mDecoder.parseData(record(now - 3600, 6400, 1, 4));
        mDecoder.parseData(record(now + 3600, 6400, 2, 4));
        mDecoder.parseData(record(now - 400L * 24 * 3600, 6400, 3, 4));
        mDecoder.parseData(record(now - 60, 0, 3, 4));
        // Nothing is handed over until the record whose index equals the count.
        assertTrue(mLink.stored.isEmpty());
        mDecoder.parseData(record(now - 7200, 6300, 4, 4));
        assertEquals(1, mLink.stored.size());
        List<ScaleMeasuredBean> kept = mLink.stored.get(0);
        // Five records went in and two are kept; the first is record 1, with 6400 read as 64.0 and
        // its time in epoch milliseconds.
        assertEquals(2, kept.size());
        assertEquals(64.0, kept.get(0).getData().getWeight(), 0.001);
        assertEquals((now - 3600 + 946656000L) * 1000L, kept.get(0).getData().getMeasureTime());
    }

    @Test
    public void theLicenceCheckRefusesAndTheApiStaysClosed() throws Exception {
        QNBleApi api = QNBleApi.getInstance(RuntimeEnvironment.getApplication());
        List<Integer> codes = new CopyOnWriteArrayList<>();
        // The app's own init file is not shipped.
        api.initSdk("YOUR_QN_APP_ID", "file:///android_asset/bracelet.qn", (code, msg) -> codes.add(code));
        // The loader lets go of the callback on the main thread once it is done.
        assertTrue(TestApp.idleUntil(() -> codes.size() == 1 && ReflectionHelpers.getField(api, "resultCallback") == null));
        // An asset path the loader cannot open is reported as ERROR_FIRST_DATA_FILE_URI.
        assertEquals(CheckStatus.ERROR_FIRST_DATA_FILE_URI.getCode(), (int) codes.get(0));
        // A file that does not decrypt to the vendor's licence is refused.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "licence.qn");
        Files.write(file.toPath(), "not-a-licence".getBytes());
        api.initSdk("YOUR_QN_APP_ID", file.getPath(), (code, msg) -> codes.add(code));
        assertTrue(TestApp.idleUntil(() -> codes.size() == 2));
        assertEquals(CheckStatus.ERROR_INIT_FILE.getCode(), (int) codes.get(1));
        // Checked at once, with no idling, so the refusal comes back during the call; discovery
        // stays closed after the failed init.
        api.startBleDeviceDiscovery((code, msg) -> codes.add(code));
        assertEquals(CheckStatus.ERROR_INIT_FILE.getCode(), (int) codes.get(2));
    }
}
