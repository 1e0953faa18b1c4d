/*
 * Exercises the outdoor run screen and its location service. fix() builds a usable GPS location at
 * longitude 120. begin() opens a free run as the run tab does and polls until the clock reads one
 * second. gps() builds a LocationService whose listener the tests call directly, as the service
 * would on each new location. The first test feeds ten locations and checks time, distance, pace
 * and calories. It then finishes the run, opens the trace map from the intent the screen started,
 * and reads the upload form. The second test checks the service's WiFi lock count.
 * OutdoorRunRulesTest reuses these package-level helpers.
 */
package com.calvoria.run.outdoor;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.calvoria.run.R;
import com.calvoria.run.RunTesting;
import com.calvoria.run.backgroundlocation.LocationService;
import com.calvoria.run.trace.TraceMapActivity;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartOutdoorRunActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Outdoor run: countdown, GPS fixes from LocationService, distance, pace and time, finish and upload. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.calvoria.zbase.utils", "com.calvoria.zbase.singleclick"})
public class OutdoorRunActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    static AMapLocation fix(double lat) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(120.0);
        fix.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        // Accuracy 10 and GPS type make the location count, and OutdoorRunRulesTest changes one of
        // these to make it unusable.
        fix.setAccuracy(10);
        fix.setSpeed(3f);
        return fix;
    }

    /** Starts a free outdoor run as the run tab does and waits out the countdown and the first second. */
    static OutdoorRunActivity begin() {
        RunTesting.signedIn();
        new RunTesting.StepCounter();
        OutdoorRunActivity run = TestApp.open(OutdoorRunActivity.class,
                new Intent("com.calvoria.run.outdoor.OutdoorRunActivity")
                        .putExtra("data", new StartOutdoorRunActivity(1, 0, 0f, 0L)));
        TextView time = run.findViewById(R.id.run_data);
        // The screen is polled in 100 ms steps, so begin returns right after 00:00:01 shows.
        while (!"00:00:01".contentEquals(time.getText())) { // the countdown 3, 2, 1, go, then a second
            RunTesting.idle(100);
        }
        return run;
    }

    /** The location service, whose fixes the run screen receives as broadcasts. */
    static LocationService gps() {
        return Robolectric.buildService(LocationService.class).create().get();
    }

    @Test
    public void fixesGiveDistancePaceAndTimeAndFinishUploads() throws Exception {
        OutdoorRunActivity run = begin();
        // The answer is registered before the finish, so the upload gets it.
        TestApp.answer("/sport/addSportRecord", "{\"movement_distance\":1000,\"sport_record_id\":5}");
        TextView time = run.findViewById(R.id.run_data);
        LocationService gps = gps();
        // 0.001 degrees of latitude is about 111.2 m: ten fixes 30 s apart make 1 km in 300 s.
        for (int i = 0; i < 10; i++) {
            gps.locationListener.onLocationChanged(fix(30.0 + i * 0.001));
            // Nine waits of 30 s and a last one of 29 s add 299 s to the one second begin()
            // already waited, which makes exactly 300 s.
            RunTesting.idle(i < 9 ? 30000 : 29000);
        }
        assertEquals("00:05:00", time.getText().toString());
        // The ten latitudes span nine steps of 0.001 degrees, about 1000.8 m, which shows as 1.00
        // km.
        assertEquals("1.00", ((TextView) run.findViewById(R.id.valueData)).getText().toString());
        // 300 s for 1 km gives a pace of five minutes a km.
        assertEquals("05'00\"", ((TextView) run.findViewById(R.id.run_speed)).getText().toString());
        assertEquals("62.20", ((TextView) run.findViewById(R.id.run_calorie)).getText().toString()); // 60 kg x 1.0008 km x 1.036

        RunTesting.hold(run.findViewById(R.id.runOverProgress));
        Intent next = TestApp.nextStarted();
        assertEquals("com.calvoria.run.trace.TraceMapActivity", next.getAction());
        // Earlier requests are cleared so the form read below comes from the result screen's
        // upload.
        TestApp.REQUESTS.clear();
        TraceMapActivity result = TestApp.open(TraceMapActivity.class, next);
        String form = RunTesting.form("/sport/addSportRecord");
        assertNotNull(form);
        // 1000.8 m is sent as 1001, and the duration as 300 s.
        assertTrue(form, form.contains("movement_distance=1001"));
        assertTrue(form, form.contains("duration=300"));
        // Saved as valid: the result shows its distance and no invalid-record banner.
        View screen = result.getWindow().getDecorView();
        // The screen waits until the save button is gone before checking what it shows.
        assertTrue(RunTesting.until(() -> !result.findViewById(R.id.btn_save).isShown()));
        assertTrue(RunTesting.shows(screen, "1.00"));
        assertFalse(RunTesting.shows(screen, "本次运动记录无效"));
    }

    @Test
    public void theLocationServiceLetsGoOfItsWifiLockWhenDestroyed() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // startCommand takes the location service past creation into its started state, where it
        // holds one WiFi lock.
        ServiceController<LocationService> gps = Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        assertEquals(1, shadowOf(wifi).getActiveLockCount());
        gps.destroy();
        // Destroying the service leaves no active lock.
        assertEquals(0, shadowOf(wifi).getActiveLockCount());
    }
}
