/*
 * Checks that a finished training's upload to /ai/add_ai_sport_record reports the default time
 * zone. With Asia/Shanghai set as the default, the form must carry time_zone=CST. The test walks
 * from intro to training to result, leaving the training early with back. The finally block
 * restores the earlier default zone for the tests that run after it in the same JVM.
 */
package com.calvoria.ai;

import android.Manifest;
import android.content.Intent;

import com.calvoria.find.R;
import com.calvoria.run.RunTesting;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartAITrainIntroActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A finished AI training is uploaded with the time it was trained in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.calvoria.zbase.utils", "com.calvoria.zbase.singleclick"})
public class AiSportUploadTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void aTrainingInChinaIsSentWithChinaStandardTime() throws Exception {
        // Saved so finally can put it back whatever the test's outcome.
        TimeZone zone = TimeZone.getDefault();
        // China has no daylight time.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            RunTesting.signedIn();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            TestApp.answer("/ai/add_ai_sport_record", "{\"log_id\":30}");
            TestApp.answer("/ai/get_ai_detail", "{\"id\":8,\"title\":\"Moves\",\"module_type\":1,\"video_url\":\"http://127.0.0.1/v/m.mp4\",\"detail_logo\":\"http://127.0.0.1/i/m.png\"}");
            AITrainIntroActivity intro = TestApp.open(AITrainIntroActivity.class, new Intent("com.calvoria.ai.AITrainIntroActivity")
                    .putExtra("data", new StartAITrainIntroActivity(8, 3, 0)));
            assertTrue(RunTesting.until(() -> RunTesting.shows(intro.getWindow().getDecorView(), "Moves")));
            intro.findViewById(R.id.tv_start).performClick();
            Intent next = TestApp.nextStarted();
            assertEquals(AITrainingActivity.class.getName(), next.getComponent().getClassName());
            AITrainingActivity training = TestApp.open(AITrainingActivity.class, next);
            // The training runs for a second before back leaves it, which starts the result
            // screen.
            RunTesting.idle(1000);
            training.onBackPressed();
            Intent result = TestApp.nextStarted();
            // Cleared just before the result screen opens, so the upload form found next was sent
            // once that screen opened.
            TestApp.REQUESTS.clear();
            TestApp.open(AITrainCountActivity.class, result);
            String form = RunTesting.form("/ai/add_ai_sport_record");
            assertNotNull(form);
            // CST is the short name Java gives Asia/Shanghai's standard time; with no daylight
            // time there, the name holds all year.
            assertTrue(form, form.contains("time_zone=CST"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
