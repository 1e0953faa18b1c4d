/*
 * Runs the indoor run screen on Robolectric's paused clock. The step counter feeds step totals,
 * idling the main looper advances run time, and the shown time, distance and pace are checked.
 * Holding the finish button starts the run-count screen, which uploads the record, and the
 * uploaded form is read from the recorded requests. A StepCounter is built before the run opens,
 * because it binds the step and running services.
 */
package com.calvoria.run.indoor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvoria.run.R;
import com.calvoria.run.RunTesting;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartIndoorRunActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;

import static com.calvoria.run.RunTesting.form;
import static com.calvoria.run.RunTesting.hold;
import static com.calvoria.run.RunTesting.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Indoor run: steps from the step counter give distance, pace and time; finishing uploads the record. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.calvoria.zbase.utils", "com.calvoria.zbase.singleclick"})
public class IndoorRunActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    /** Starts an indoor run as the run tab does and waits out the countdown and the first second. */
    static IndoorRunActivity begin(RunTesting.StepCounter steps) {
        IndoorRunActivity run = TestApp.open(IndoorRunActivity.class,
                new Intent("com.calvoria.run.indoor.IndoorRunActivity")
                        .putExtra("data", new StartIndoorRunActivity(2, 0, 0f, 0L)));
        TextView time = run.findViewById(R.id.valueData);
        // Polls in 100 ms steps with no time limit, so a run that never reaches 00:00:01 hangs the
        // test.
        while (!"00:00:01".contentEquals(time.getText())) { // the countdown 3, 2, 1, go, then a second
            idle(100);
        }
        return run;
    }

    @Test
    public void stepsGiveDistancePaceAndTimeAndFinishUploads() throws Exception {
        RunTesting.signedIn();
        TestApp.answer("/sport/addSportRecord", "{\"movement_distance\":1002,\"sport_record_id\":6}");
        RunTesting.StepCounter steps = new RunTesting.StepCounter();
        IndoorRunActivity run = begin(steps);
        TextView time = run.findViewById(R.id.valueData);
        // 0.765 m a step at the default 170 cm: 1310 steps in 300 s make 1.00 km at 5'00" a km.
        for (int i = 0; i <= 10; i++) {
            steps.total(5000 + i * 131);
            idle(i < 10 ? 29000 : 9000);
        }
        assertEquals("00:05:00", time.getText().toString());
        assertEquals("1.00", ((TextView) run.findViewById(R.id.run_data)).getText().toString());
        assertEquals("05'00\"", ((TextView) run.findViewById(R.id.run_speed)).getText().toString());

        hold(run.findViewById(R.id.runOverProgress));
        Intent next = TestApp.nextStarted();
        assertEquals("com.calvoria.run.indoor.RunCountActivity", next.getAction());
        // Cleared before the result screen opens, so form reads the upload that screen sends.
        TestApp.REQUESTS.clear();
        RunCountActivity result = TestApp.open(RunCountActivity.class, next);
        String upload = form("/sport/addSportRecord");
        assertNotNull(upload);
        assertTrue(upload, upload.contains("movement_distance=1002") && upload.contains("step_count=1310")
                && upload.contains("duration=300") && upload.contains("sport_type=2"));
        // Saved as valid: the result shows its distance and no invalid-record banner.
        View screen = result.getWindow().getDecorView();
        // Waits until the save button is hidden before checking the result screen.
        assertTrue(RunTesting.until(() -> !result.findViewById(R.id.btn_save).isShown()));
        assertTrue(RunTesting.shows(screen, "1.00"));
        assertFalse(RunTesting.shows(screen, "本次运动记录无效"));
    }

    @Test
    public void aKilometreSplitCountsTheStepsThatCompleteIt() throws Exception {
        RunTesting.signedIn();
        RunTesting.StepCounter steps = new RunTesting.StepCounter();
        IndoorRunActivity run = begin(steps);
        // 5000 is the first reading. Nothing changes for 299 s, then one reading adds all 1310
        // steps: 1310 × 0.765 ≈ 1002 m.
        steps.total(5000);
        idle(299000);
        steps.total(6310); // 1310 steps in one reading: 1.00 km
        idle(1000);
        hold(run.findViewById(R.id.runOverProgress));
        Intent next = TestApp.nextStarted();
        TestApp.REQUESTS.clear();
        TestApp.open(RunCountActivity.class, next);
        // The form is URL-encoded, so it is decoded before the split list's JSON is matched.
        String upload = URLDecoder.decode(form("/sport/addSportRecord"), "UTF-8");
        // The 1 km split must record all 1310 steps of the reading that crossed it.
        assertTrue(upload, upload.contains("extend_miles=[{\"key_x\":1.0,\"key_y\":1310,"));
    }

    @Test
    public void aCourseWithoutAnAudioListStarts() {
        RunTesting.signedIn();
        // Built only to bind the run services; no steps are sent.
        new RunTesting.StepCounter();
        // As the course page opens it for a course whose detail has no audio list.
        IndoorRunActivity run = TestApp.open(IndoorRunActivity.class,
                new Intent("com.calvoria.run.indoor.IndoorRunActivity")
                        .putExtra("data", new StartIndoorRunActivity(2, 9, "晨跑", null, 2, 0f, 0L)));
        // The course target view shows, so the screen started.
        assertTrue(run.findViewById(R.id.mCourseTarget).isShown());
    }
}
