package com.calvoria.run.treadmill;

import android.bluetooth.BluetoothAdapter;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.calvoria.run.R;
import com.calvoria.run.RunTesting;
import com.calvoria.run.indoor.RunCountActivity;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.TreadmillDeviceInfo;
import com.calvoria.zbase.data.StartTreadmillRunActivity;
import com.cynora.pbj.bean.DataInfo;
import com.cynora.pbj.bluetooth.BleManager2;
import com.cynora.pbj.intf.DataCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Treadmill run: the treadmill's status and data reach the screen through the treadmill SDK, and its stop
 * saves the run. The SDK's own sign-in (a native library and its server) is out of reach here, so the test
 * hands the screen's data callback to the SDK as that sign-in would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.calvoria.zbase.utils", "com.calvoria.zbase.singleclick"})
public class TreadmillRunActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    /** Opens the run screen for a target type (1 distance, 2 time) and hands its data callback to the SDK. */
    private static TreadmillRunActivity open(int type, float distance) throws Exception {
        RunTesting.signedIn();
        BaseApplication.instance().setInitTreadmillSDK(true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleManager2.getInstance().init(app); // the SDK's start, which its sign-in runs first
        new RunTesting.StepCounter();
        TreadmillRunActivity run = TestApp.open(TreadmillRunActivity.class, new Intent(StartTreadmillRunActivity.ACTION)
                .putExtra("data", new StartTreadmillRunActivity(3, 0, "", new ArrayList<>(), type, distance, 0,
                        new TreadmillDeviceInfo("PBJ", "00:11:22:33:44:55", 1))));
        Field callback = TreadmillRunActivity.class.getDeclaredField("dataCallback");
        callback.setAccessible(true);
        BleManager2.getInstance().setDataCallback((DataCallback) callback.get(run));
        return run;
    }

    @Test
    public void treadmillDataShowsAndItsStopSavesTheRun() throws Exception {
        TestApp.answer("/sport/addSportRecord", "{\"movement_distance\":1000,\"sport_record_id\":7}");
        TreadmillRunActivity run = open(2, 0);
        BleManager2 sdk = BleManager2.getInstance();

        sdk.onRunStateChanged(2, 3); // count-down, then running
        RunTesting.idle(5000);
        // 1000 m in 300 s: 1.00 km at 5'00" a km.
        sdk.onRunData(new DataInfo(12f, 0, 300, 1000, 0, 1200, 60f));
        RunTesting.idle(100);
        assertEquals("1.00", ((TextView) run.findViewById(R.id.run_data)).getText().toString());
        assertEquals("05'00\"", ((TextView) run.findViewById(R.id.run_speed)).getText().toString());

        sdk.onRunStateChanged(3, 0); // stopped on the treadmill
        Intent next = TestApp.nextStarted();
        assertEquals("com.calvoria.run.indoor.RunCountActivity", next.getAction());
        TestApp.REQUESTS.clear();
        TestApp.open(RunCountActivity.class, next);
        String form = RunTesting.form("/sport/addSportRecord");
        assertNotNull(form);
        assertTrue(form, form.contains("movement_distance=1000") && form.contains("duration=300")
                && form.contains("sport_type=3"));
    }

    @Test
    public void aDistanceTargetRunShowsItsTimeInTheTimeField() throws Exception {
        TreadmillRunActivity run = open(1, 5);
        BleManager2 sdk = BleManager2.getInstance();
        sdk.onRunStateChanged(2, 3);
        RunTesting.idle(5000);
        sdk.onRunData(new DataInfo(12f, 0, 300, 1000, 0, 1200, 60f));
        RunTesting.idle(100);
        assertEquals(run.getString(R.string.run_title_time), ((TextView) run.findViewById(R.id.run_data_text)).getText().toString());
        assertEquals("00:05:00", ((TextView) run.findViewById(R.id.run_data)).getText().toString());
    }
}
