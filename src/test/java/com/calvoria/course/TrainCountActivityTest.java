/*
 * Checks that when the training summary's save to /curriculum/insert_learning fails, a save button
 * lets the training be sent again once the server succeeds, and that the finish button then closes
 * the screen.
 */
package com.calvoria.course;

import android.content.Intent;
import android.view.View;

import com.calvoria.find.R;
import com.calvoria.run.RunTesting;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.bean.CourseFinishData;
import com.calvoria.zbase.data.StartTrainCountActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A finished course's summary saves the training, as the player opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.calvoria.zbase.utils", "com.calvoria.zbase.singleclick"})
public class TrainCountActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void aFailedSaveIsSavedAgainWithTheSaveButton() throws Exception {
        RunTesting.signedIn();
        // answerRaw gives the body as is, so the app sees code 500 in the reply to the first save.
        TestApp.answerRaw("/curriculum/insert_learning", "{\"code\":500,\"msg\":\"busy\"}");
        // Course 12 is the curriculum_id checked in the resent form. The time is the current Unix
        // time in seconds, cast to int.
        CourseFinishData data = new CourseFinishData(12, "Core", "", 3, 600, "L1", 120, 4f,
                (int) (System.currentTimeMillis() / 1000), new ArrayList<>(), 0);
        TrainCountActivity count = TestApp.open(TrainCountActivity.class,
                new Intent(StartTrainCountActivity.ACTION).putExtra("data", new StartTrainCountActivity(1, data)));
        View save = count.findViewById(R.id.btn_save);
        // Waiting for the button to show means the failed first save has been handled.
        assertTrue(RunTesting.until(() -> save.getVisibility() == View.VISIBLE));
        // The success reply and the cleared log are both in place before the tap, so the form read
        // next comes from the button.
        TestApp.answer("/curriculum/insert_learning", "{\"id\":1}");
        TestApp.REQUESTS.clear();
        save.performClick();
        String sent = RunTesting.form("/curriculum/insert_learning");
        assertNotNull(sent);
        assertTrue(sent, sent.contains("curriculum_id=12"));
        TestApp.quiet();
        RunTesting.idle(100);
        count.findViewById(R.id.iv_finish).performClick();
        assertTrue(count.isFinishing());
    }
}
