/*
 * Binds TestRunActivity to a RunningForegroundService built by Robolectric, whose binder is
 * registered with the shadow application so bindService reaches it. The test then tears the screen
 * down and sends a time-update broadcast. The time text must stay unchanged and no service
 * connection may remain, which shows the screen stopped receiving and unbound when destroyed.
 */
package com.calvoria.zbase.run;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calvoria.testing.TestApp;
import com.calvoria.zbase.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The run test screen, bound to the run service and fed by its time broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class TestRunActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void aClosedRunScreenNoLongerTakesTheServiceBroadcasts() {
        TestApp.loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        // The service is only created, not started; the test uses just its onBind result.
        RunningForegroundService service = Robolectric.buildService(RunningForegroundService.class).create().get();
        // Without this registration the shadow application would have no binder to hand to the
        // activity's bindService call.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RunningForegroundService.class), service.onBind(new Intent()));
        ActivityController<TestRunActivity> screen = Robolectric.buildActivity(TestRunActivity.class).setup();
        // Idling the main looper runs work posted during setup before the screen is closed.
        shadowOf(Looper.getMainLooper()).idle();
        TextView time = screen.get().findViewById(R.id.time);
        screen.pause().stop().destroy();
        // The text is captured after destroy, so any later change could only come from the
        // broadcast.
        String shown = time.getText().toString();

        app.sendBroadcast(new Intent(RunningForegroundService.ACTION_TIME_UPDATE)
                .putExtra(RunningForegroundService.EXTRA_TIME, 5000L));
        // Idling again lets any receiver that is still registered run before the comparison.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, time.getText().toString());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}
