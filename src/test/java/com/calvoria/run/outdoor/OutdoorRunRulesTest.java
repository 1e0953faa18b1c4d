/*
 * Uses OutdoorRunActivityTest's begin, fix and gps to check the rules of an outdoor run. The first
 * test checks which locations add distance and what a manual pause does to it. The second turns on
 * auto-pause and checks that stillness stops the clock and a new location restarts it. distance()
 * reads the distance text the screen shows.
 */
package com.calvoria.run.outdoor;

import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.calvoria.run.R;
import com.calvoria.run.RunTesting;
import com.calvoria.run.backgroundlocation.LocationService;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.calvoria.run.outdoor.OutdoorRunActivityTest.begin;
import static com.calvoria.run.outdoor.OutdoorRunActivityTest.fix;
import static com.calvoria.run.outdoor.OutdoorRunActivityTest.gps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules of an outdoor run: which fixes count, pauses, and auto-pause. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.calvoria.zbase.utils", "com.calvoria.zbase.singleclick"})
public class OutdoorRunRulesTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    private static String distance(OutdoorRunActivity run) {
        return ((TextView) run.findViewById(R.id.valueData)).getText().toString();
    }

    @Test
    public void unusableFixesAndTheWayDuringAPauseDoNotCount() {
        OutdoorRunActivity run = begin();
        LocationService gps = gps();
        // This first usable location at 30.0 sets the start of the counted way.
        gps.locationListener.onLocationChanged(fix(30.0));
        AMapLocation vague = fix(30.01);
        vague.setAccuracy(250);
        // An accuracy of 250 makes this location too vague, so its 0.01-degree jump adds nothing.
        gps.locationListener.onLocationChanged(vague);
        AMapLocation failed = fix(30.01);
        failed.setErrorCode(12);
        // A location with a nonzero error code is dropped as well.
        gps.locationListener.onLocationChanged(failed);
        RunTesting.idle(2000);
        gps.locationListener.onLocationChanged(fix(30.001));
        RunTesting.idle(1000);
        // Only 30.0 to 30.001, about 111 m, counted.
        assertEquals("0.11", distance(run));

        run.findViewById(R.id.llPause).performClick();
        RunTesting.idle(2000);
        // The screen is paused, so this 0.009-degree move must add nothing.
        gps.locationListener.onLocationChanged(fix(30.01)); // 1 km on while paused
        RunTesting.idle(1000);
        assertTrue(run.findViewById(R.id.llContinue).isShown()); // movement does not end a manual pause
        run.findViewById(R.id.llContinue).performClick();
        RunTesting.idle(2000);
        gps.locationListener.onLocationChanged(fix(30.011));
        gps.locationListener.onLocationChanged(fix(30.012));
        RunTesting.idle(1000);
        // The 0.11 from before the pause plus 30.011 to 30.012, about 111 m, gives 0.22. Neither
        // the way covered while paused nor the step from the paused point to 30.011 is counted.
        assertEquals("0.22", distance(run)); // the way from the paused point is not counted
    }

    @Test
    public void autoPauseStopsTheClockWhenStillAndMovementRestartsIt() {
        // The preference is written before begin() opens the screen.
        SharedPreferencesUtil.getInstance().putBoolean("switch_auto_pause", true);
        OutdoorRunActivity run = begin();
        TextView time = run.findViewById(R.id.run_data);
        // Twenty seconds without any location leave the run paused.
        RunTesting.idle(20000);
        assertTrue(run.findViewById(R.id.llContinue).isShown());
        assertTrue(!run.findViewById(R.id.llPause).isShown());
        String stopped = time.getText().toString();
        RunTesting.idle(5000);
        assertEquals(stopped, time.getText().toString());

        // A single location after the pause counts as movement.
        gps().locationListener.onLocationChanged(fix(30.0));
        RunTesting.idle(5000);
        assertTrue(run.findViewById(R.id.llPause).isShown());
        // The clock strings have a fixed width, so comparing them as strings tells whether time
        // went on.
        assertTrue(time.getText().toString().compareTo(stopped) > 0);
    }
}
