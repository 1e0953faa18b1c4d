/*
 * Checks that an indoor run with the auto-pause preference on pauses when the step total stops
 * rising, freezes its clock while paused, and resumes when the total rises again. Step totals go
 * in through RunTesting.StepCounter, and time passes through RunTesting.idle.
 */
package com.calvoria.run.indoor;

import android.widget.TextView;

import com.calvoria.run.R;
import com.calvoria.run.RunTesting;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.calvoria.run.RunTesting.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Auto-pause of an indoor run: still steps pause it, new steps go on. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.calvoria.zbase.utils", "com.calvoria.zbase.singleclick"})
public class IndoorRunRulesTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void stillStepsPauseTheRunAndNewStepsResumeIt() {
        RunTesting.signedIn();
        // The preference is written before the run screen is opened below.
        SharedPreferencesUtil.getInstance().putBoolean("switch_auto_pause", true);
        RunTesting.StepCounter steps = new RunTesting.StepCounter();
        IndoorRunActivity run = IndoorRunActivityTest.begin(steps);
        // Two totals, 100 then 110, are seen as movement, so the pause control shows.
        steps.total(100);
        steps.total(110);
        idle(3000);
        assertTrue(run.findViewById(R.id.llPause).isShown());
        // With no new total for five more seconds, the run auto-pauses and the continue control
        // replaces pause.
        idle(5000);
        assertTrue(run.findViewById(R.id.llContinue).isShown() && !run.findViewById(R.id.llPause).isShown());
        TextView time = run.findViewById(R.id.valueData);
        String stopped = time.getText().toString();
        idle(5000);
        // While paused, the time text stays the same.
        assertEquals(stopped, time.getText().toString());

        // A rise of 10 over the last total counts as movement again.
        steps.total(120);
        idle(2000);
        assertTrue(run.findViewById(R.id.llPause).isShown());
        // HH:MM:SS strings have a fixed width, so comparing them as strings orders them by time.
        assertTrue(time.getText().toString().compareTo(stopped) > 0);
        assertEquals("0.01", ((TextView) run.findViewById(R.id.run_data)).getText().toString()); // 20 steps
    }
}
