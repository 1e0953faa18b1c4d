/*
 * Runs the wrist band's command queue against a fake band under Robolectric. Each write goes
 * through a WristBleSender lambda that records the frame's hex and, unless mSilent is set, posts
 * the canned reply from answer() back into WristDataReceiver on the main looper. Decoded results
 * travel as "action_decode_data" local broadcasts. They are caught both by the SDK receiver that
 * feeds the CallbackManager callbacks and by a test receiver that records them in mDecoded. Tests
 * queue commands on WristCommandHandler, idle the looper until replies settle, then check written
 * frames, callback results and decoded parcels.
 */
package com.dravanex.wrist.command;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calvoria.testing.TestApp;
import com.dravanex.wrist.ble.WristBleSender;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristInfo;
import com.dravanex.wrist.model.response.WristBindStatusData;
import com.dravanex.wrist.model.response.WristRealData;
import com.dravanex.wrist.model.response.WristSportStatusData;
import com.dravanex.wrist.model.response.WristUnbindResult;
import com.dravanex.wrist.utils.ConvertUtils;
import com.yolanda.health.qnblesdk.bean.QNHeartRate;
import com.yolanda.health.qnblesdk.bean.QNSleep;
import com.yolanda.health.qnblesdk.bean.QNSport;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNBindResultCallback;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.manager.CallbackManager;
import com.yolanda.health.qnblesdk.out.QNBandManager;
import com.yolanda.health.qnblesdk.out.QNBleDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wrist band: bound, set and synced through the band's command queue, answered as a band would. */
@RunWith(RobolectricTestRunner.class)
public class WristBandTest {

    /**
     * Hex strings of each frame written to the band, in write order, formatted by ConvertUtils,
     * for example "03 06 01 01 07 1E 1F".
     */
    private final List<String> mWritten = new ArrayList<>();
    /**
     * Values handed to the CallbackManager callbacks in arrival order; collect() stores the data
     * on code 0 and the code itself otherwise.
     */
    private final List<Object> mResults = new ArrayList<>();
    private WristCommandHandler mCommands;
    private WristDataReceiver mReceiver;
    /**
     * One entry per decode broadcast: the command type int and the parcelable list, read back by
     * decoded().
     */
    private final List<Object[]> mDecoded = new ArrayList<>();
    /**
     * When true the fake band accepts writes but never replies, so tests can feed frames by hand
     * or let commands time out.
     */
    private boolean mSilent;
    /** The band's "08 01" summary; the old protocol's short form unless a test sets another. */
    private static byte[] sSummary;

    /** What the band answers to each command it is sent. */
    private static byte[] answer(byte[] cmd) {
        // A test's summary override replaces only the "08 01" reply; every other header still goes
        // through the switch.
        if (cmd[0] == 0x08 && cmd[1] == 0x01 && sSummary != null) {
            return sSummary;
        }
        // Replies are chosen by the first two bytes alone, so the arguments after them, such as
        // alarm fields, never change the answer.
        switch (ConvertUtils.bytesToHexStr(new byte[]{cmd[0], cmd[1]})) {
            case "04 01":
                // This bind reply gives CheckStatus.OK and then result 0; it is not the "04 05 01"
                // confirm request, so no "04 06" is written and the alarm and goal stay writes 1
                // and 2.
                return new byte[]{0x04, 0x03, 0x55};
            case "08 01":
                // Old protocol summary: no history.
                return new byte[]{0x08, 0x01, 0, 0, 0, 0, 0};
            case "08 03":
                // 2026-05-20: 8000 steps, 300 kcal, 5600 m, 75 min.
                return new byte[]{0x08, 0x03, 26, 5, 20, 0x40, 0x1F, 0, 0x2C, 0x01, (byte) 0xE0, 0x15, 0, 0x4B, 0};
            case "08 04":
                // Deep 120, light 240, awake 15 minutes.
                return new byte[]{0x08, 0x04, 26, 5, 20, 120, 0, (byte) 240, 0, 15, 0};
            case "08 07":
                // Average 72, max 130, min 55, then readings.
                return new byte[]{0x08, 0x07, 26, 5, 20, 72, (byte) 130, 55, 70, 80};
            default:
                // Any other command is acknowledged with its own two-byte header, which is how the
                // alarm and goal setters get code 0.
                return new byte[]{cmd[0], cmd[1]};
        }
    }

    @Before
    public void setUp() {
        // sSummary is static, so it is cleared before each test to keep one test's summary from
        // reaching the next.
        sSummary = null;
        Application app = RuntimeEnvironment.getApplication();
        Handler main = new Handler(Looper.getMainLooper());
        // The GATT link: every write reaches the band, whose answer comes back as a notification.
        WristBleSender band = (data, uuid) -> {
            mWritten.add(ConvertUtils.bytesToHexStr(data));
            byte[] reply = answer(data);
            // The post puts the reply on a later main-looper turn, so the queue receives it after
            // the write returns, as a notification would arrive.
            if (!mSilent) {
                main.post(() -> mReceiver.handleResponse(reply));
            }
            // The write always reports success, so the only failure the queue can meet is a
            // missing reply.
            return true;
        };
        // Wired as the band service does on connecting.
        mCommands = new WristCommandHandler(app, band);
        mReceiver = new WristDataReceiver(app, mCommands, new WristDataHandler(new WristBleUser()));
        // The app's side: decoded data and command states reach the callbacks QNBandManager keeps.
        com.yolanda.health.qnblesdk.receiver.WristDataReceiver decoded = new com.yolanda.health.qnblesdk.receiver.WristDataReceiver();
        // The SDK receiver gets a device before registration; it turns decode broadcasts into
        // calls on the callbacks the tests set.
        decoded.setDevice(new QNBleDevice());
        LocalBroadcastManager.getInstance(app).registerReceiver(decoded, new IntentFilter("action_decode_data"));
        QNBandManager.getInstance().init(app);
        // A second receiver on the same action records each broadcast's command type and payload
        // list for decoded().
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ArrayList<Parcelable> list = intent.getParcelableArrayListExtra("extra_decode_data");
                mDecoded.add(new Object[]{intent.getIntExtra("extra_wrist_cmd_type", 0), list});
            }
        }, new IntentFilter("action_decode_data"));
    }

    /** The first parcel of the last decoded broadcast, checked to be of the given type. */
    @SuppressWarnings("unchecked")
    private <T> T decoded(int type) {
        // LocalBroadcastManager delivers sendBroadcast through the main looper, so without idling
        // first the newest broadcast would not be in mDecoded yet.
        shadowOf(Looper.getMainLooper()).idle();
        Object[] last = mDecoded.get(mDecoded.size() - 1);
        // The command type is checked first, so a broadcast of the wrong kind fails on this
        // assertion instead of on a cast at the caller.
        assertEquals(type, last[0]);
        return (T) ((List<Parcelable>) last[1]).get(0);
    }

    private <T> QNObjCallback<T> collect() {
        // A nonzero code is stored in place of the data, so a failed sync shows up as an Integer
        // where a QNSport or similar is expected.
        return (data, code, msg) -> mResults.add(code == 0 ? data : code);
    }

    @Test
    public void theBandIsBoundSetAndSyncsSportSleepAndHeartRate() {
        CallbackManager.getInstance().setBindResultCallback(new QNBindResultCallback() {
            @Override
            public void onConfirmBind() {
                mResults.add("confirm");
            }

            @Override
            public void onStatusResult(CheckStatus status) {
                mResults.add(status);
            }

            @Override
            public void onResult(int code, String msg) {
                mResults.add("bound " + code);
            }
        });
        mCommands.bindUserById("u1");
        assertTrue(TestApp.idleUntil(() -> mResults.contains("bound 0")));
        assertEquals(CheckStatus.OK, mResults.get(0));
        assertEquals("04 01 75 31", mWritten.get(0));

        // An alarm at 07:30 on weekdays, then a goal of 10000 steps.
        CallbackManager.getInstance().setAlarmCallback((code, msg) -> mResults.add("alarm " + code));
        CallbackManager.getInstance().setGoalCallback((code, msg) -> mResults.add("goal " + code));
        WristAlarm alarm = new WristAlarm();
        alarm.setAlarmId(1);
        alarm.setOpen(true);
        alarm.setHour(7);
        alarm.setMinute(30);
        // 0x1F sets the low five week bits; the alarm frame carries id 01, open 01, hour 07,
        // minute 1E = 30 and this mask, in that order.
        alarm.setWeek(0x1F);
        mCommands.setAlarm(alarm);
        WristGoal goal = new WristGoal();
        goal.setGoalType(0);
        // 10000 is 0x2710, written low byte first as "10 27" after goal type 00.
        goal.setGoalValue(10000);
        mCommands.setGoal(goal);
        assertTrue(TestApp.idleUntil(() -> mResults.contains("goal 0")));
        assertTrue(mResults.contains("alarm 0"));
        assertEquals(Arrays.asList("03 06 01 01 07 1E 1F", "03 07 00 10 27 00"), mWritten.subList(1, 3));

        // Today's sport, sleep and heart rate: each asks for the summary, reads its record and closes.
        mResults.clear();
        CallbackManager.getInstance().setTodaySportCallback(collect());
        CallbackManager.getInstance().setTodaySleepCallback(collect());
        CallbackManager.getInstance().setTodayHeartRateCallback(collect());
        // The three syncs are queued back to back and answered in queue order, so results 0, 1 and
        // 2 are sport, sleep and heart rate.
        mCommands.sendSyncCmd(1017);
        mCommands.sendSyncCmd(1018);
        mCommands.sendSyncCmd(1019);
        assertTrue(TestApp.idleUntil(() -> mResults.size() == 3));
        QNSport sport = (QNSport) mResults.get(0);
        assertEquals(8000, sport.getStep());
        assertEquals(300, sport.getCalories());
        assertEquals(5600, sport.getDistance());
        assertEquals(75, sport.getActive());
        Calendar day = Calendar.getInstance();
        day.setTime(sport.getDate());
        assertEquals(2026, day.get(Calendar.YEAR));
        // Calendar months start at zero, so the month byte 5 is checked as Calendar.MAY.
        assertEquals(Calendar.MAY, day.get(Calendar.MONTH));
        assertEquals(20, day.get(Calendar.DAY_OF_MONTH));
        QNSleep sleep = (QNSleep) mResults.get(1);
        assertEquals(120, sleep.getDeepSleep());
        assertEquals(240, sleep.getLightSleep());
        assertEquals(15, sleep.getAwake());
        QNHeartRate heart = (QNHeartRate) mResults.get(2);
        assertEquals(72, heart.getAvg());
        assertEquals(130, heart.getMax());
        assertEquals(55, heart.getMin());
        assertArrayEquals(new int[]{70, 80}, heart.getValues());
    }

    @Test
    public void bandFramesAreDecodedIntoBindStatusInfoLiveDataAndSportState() {
        // Silent so that only frames fed through parseFrame produce broadcasts; type 1008 carries
        // WristBindStatusData.
        mSilent = true;
        mReceiver.parseFrame(new byte[]{0x04, 0x03, 0x66});
        // Expected mapping: 04 03 66 gives 103, 04 03 AA gives 102, 04 05 02 gives 104 and a bare
        // 04 06 gives 100.
        assertEquals(103, this.<WristBindStatusData>decoded(1008).getBindStatus());
        mReceiver.parseFrame(new byte[]{0x04, 0x03, (byte) 0xAA});
        assertEquals(102, this.<WristBindStatusData>decoded(1008).getBindStatus());
        mReceiver.parseFrame(new byte[]{0x04, 0x05, 0x02});
        assertEquals(104, this.<WristBindStatusData>decoded(1008).getBindStatus());
        mReceiver.parseFrame(new byte[]{0x04, 0x06});
        assertEquals(100, this.<WristBindStatusData>decoded(1008).getBindStatus());
        // "04 05 01" asks the phone to confirm: no status, the band gets "04 06".
        int before = mDecoded.size();
        mReceiver.parseFrame(new byte[]{0x04, 0x05, 0x01});
        // The looper is idled so that any broadcast from the confirm frame would land before the
        // counts are compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, mDecoded.size());
        // The confirm reply is still written while silent, since mSilent only stops replies, not
        // writes.
        assertTrue(mWritten.contains("04 06"));
        mReceiver.parseFrame(new byte[]{0x04, 0x02});
        assertTrue(this.<WristUnbindResult>decoded(1009).isUnbindSuccess());
        // A bare "04 02" counts as unbind success; with trailing bytes 01 00 it does not.
        mReceiver.parseFrame(new byte[]{0x04, 0x02, 0x01, 0x00});
        assertFalse(this.<WristUnbindResult>decoded(1009).isUnbindSuccess());

        // Info: versions low byte first, company code, battery.
        mReceiver.parseFrame(new byte[]{0x02, 0x01, 0x05, 0x01, 0x10, 0x02, 7, 88, 1});
        WristInfo info = decoded(1001);
        // 05 01 read low byte first is 0x0105, and 10 02 is 0x0210.
        assertEquals(0x0105, info.getBleVersion());
        assertEquals(0x0210, info.getFirmwareVersion());
        assertEquals(88, info.getBatteryInfo());
        assertEquals(7, info.getCompanyCode());
        // Live data: 70000 steps, 310 kcal, 52000 m, 95 min active, heart 66, 420 min sleep.
        mReceiver.parseFrame(new byte[]{0x02, (byte) 0xA0, 0x70, 0x11, 0x01, 0x36, 0x01, 0x20, (byte) 0xCB, 0,
                95, 0, 66, (byte) 0xA4, 0x01});
        WristRealData live = decoded(1011);
        // Low byte first: 70 11 01 is 0x011170 = 70000, 36 01 is 310, 20 CB 00 is 0xCB20 = 52000,
        // 95 and 66 each fit one byte, A4 01 is 0x01A4 = 420.
        assertEquals(70000, live.getCurStep());
        assertEquals(310, live.getCurCalories());
        assertEquals(52000, live.getCurDistance());
        assertEquals(95, live.getCurActiveTime());
        assertEquals(66, live.getCurHeart());
        assertEquals(420, live.getCurSleep());
        // Sport state: the high nibble names the sport, a zero third byte is success.
        mReceiver.parseFrame(new byte[]{0x07, 0x12, 0x00});
        WristSportStatusData run = decoded(1016);
        // 0x12 has high nibble 1, giving sport type 0x17; below, 0x23 has high nibble 2 and gives
        // 0x27. The whole byte is kept as the status.
        assertEquals(0x17, run.getSportType());
        assertEquals(0x12, run.getSportStatus());
        assertTrue(run.isSuccess());
        mReceiver.parseFrame(new byte[]{0x07, 0x23, 0x01});
        WristSportStatusData walk = decoded(1016);
        assertEquals(0x27, walk.getSportType());
        assertFalse(walk.isSuccess());
    }

    @Test
    public void theNewSummaryQueuesOnlyTheDataTheBandHolds() {
        // New protocol: history sport 2 days, sleep 0, heart 1; today no sleep, heart yes.
        sSummary = new byte[]{0x08, 0x01, 0, 0, 2, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0};
        // The queue writes the summary, then sport "08 03" and heart rate "08 07", skips sleep "08
        // 04" because today has none, and closes with "08 02".
        mCommands.getTodayData();
        // Also waits for a decoded broadcast, not only the four writes, so today's run has
        // finished before the history run starts.
        assertTrue(TestApp.idleUntil(() -> mWritten.size() == 4 && !mDecoded.isEmpty()));
        assertEquals(Arrays.asList("08 01", "08 03", "08 07", "08 02"), mWritten);
        mWritten.clear();
        mCommands.getHistoryData();
        assertTrue(TestApp.idleUntil(() -> mWritten.size() == 5));
        // History sport for 2 days gives two "08 05" reads, sleep 0 gives none, heart 1 gives one
        // "08 08".
        assertEquals(Arrays.asList("08 01", "08 05", "08 05", "08 08", "08 02"), mWritten);
    }

    @Test
    public void anUnansweredCommandTimesOutAndTheNextOneGoesOut() {
        mSilent = true;
        CallbackManager.getInstance().setAlarmCallback((code, msg) -> mResults.add(code));
        WristAlarm alarm = new WristAlarm();
        // A default alarm writes all-zero fields; unanswered, it holds the queue, so
        // getHistoryData waits behind it.
        mCommands.setAlarm(alarm);
        mCommands.getHistoryData();
        // 5.1 s of simulated time lets the alarm time out; its callback gets the overtime code and
        // the queue sends "08 01".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertEquals(Arrays.<Object>asList(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode()), mResults);
        // Nothing follows "08 01", since the silent band never answers the summary either.
        assertEquals(Arrays.asList("03 06 00 00 00 00 00", "08 01"), mWritten);
    }
}
