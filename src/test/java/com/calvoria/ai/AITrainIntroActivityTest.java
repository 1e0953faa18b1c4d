/*
 * Robolectric tests of the AI training intro and what follows it: a timed training whose result is
 * posted, a task count that keyboard input cannot change, a favourite tap on a video course whose
 * detail failed, and a video record's score chart under a German locale. The intro helpers are
 * package-private, so AIRankActivityTest reuses them.
 */
package com.calvoria.ai;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.run.RunTesting;
import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.bean.AIScoreTimeBean;
import com.calvoria.zbase.bean.AddAISportData;
import com.calvoria.zbase.data.StartAITrainCountActivity;
import com.calvoria.zbase.data.StartAITrainIntroActivity;
import com.calvoria.zbase.data.StartAIVideoTrainIntroActivity;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.charting.charts.LineChart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AI training: the introduction, training against the clock, and the result that is saved. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.calvoria.zbase.utils", "com.calvoria.zbase.singleclick"})
public class AITrainIntroActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    static AITrainIntroActivity intro() {
        // This is the default start for module 8, used by the timed test and by the rank test.
        return intro(new StartAITrainIntroActivity(8, 3, 0));
    }

    static AITrainIntroActivity intro(StartAITrainIntroActivity start) {
        // Signing in and answering the detail request come before opening. Waiting for the module
        // title means the detail has arrived before any caller taps.
        RunTesting.signedIn();
        TestApp.answer("/ai/get_ai_detail", "{\"id\":8,\"title\":\"Jumping jacks\",\"module_type\":1,\"video_url\":\"http://127.0.0.1/v/jj.mp4\",\"detail_logo\":\"http://127.0.0.1/i/jj.png\"}");
        AITrainIntroActivity intro = TestApp.open(AITrainIntroActivity.class, new Intent("com.calvoria.ai.AITrainIntroActivity")
                .putExtra("data", start));
        assertTrue(RunTesting.until(() -> RunTesting.shows(intro.getWindow().getDecorView(), "Jumping jacks")));
        return intro;
    }

    @Test
    public void trainingIsTimedAndItsResultSaved() throws Exception {
        TestApp.answer("/ai/add_ai_sport_record", "{\"id\":30}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With camera permission granted, the start tap must start AITrainingActivity.
        intro().findViewById(R.id.tv_start).performClick();
        Intent next = TestApp.nextStarted();
        assertEquals(AITrainingActivity.class.getName(), next.getComponent().getClassName());
        Activity training = TestApp.open(AITrainingActivity.class, next);
        // Advancing the test clock by 30000 ms moves the training timer to 30 seconds, shown as
        // 00:00:30.
        RunTesting.idle(30000);
        assertTrue(RunTesting.shows(training.getWindow().getDecorView(), "00:00:30"));
        // Leaving training starts the result screen by its action name. Opening it posts the
        // record, and the requests are cleared just before so that post is the one found.
        training.onBackPressed();
        Intent result = TestApp.nextStarted();
        assertEquals("com.calvoria.ai.AITrainCountActivity", result.getAction());
        TestApp.REQUESTS.clear();
        TestApp.open(AITrainCountActivity.class, result);
        String form = RunTesting.form("/ai/add_ai_sport_record");
        assertNotNull(form);
        // work_time is sent in seconds, so it reads 30 after the 30000 ms idle.
        assertTrue(form, form.contains("work_time=30") && form.contains("module_type=1"));
    }

    @Test
    public void anActivityTaskCountCannotBeChangedFromTheKeyboard() {
        // an activity task asks for 20 jumping jacks, the second count of the list
        AITrainIntroActivity intro = intro(new StartAITrainIntroActivity(8, 1, 20));
        View reduce = intro.findViewById(R.id.iv_reduce);
        // Enter pressed and released on the minus button acts as a keyboard click, and the count
        // must still read 20 afterwards.
        reduce.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        reduce.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("20", ((TextView) intro.findViewById(R.id.tv_value)).getText().toString());
    }

    @Test
    public void favouriteOnAVideoCourseWhoseDetailFailedDoesNotCrash() {
        RunTesting.signedIn();
        // The raw answer carries code 500 and a busy message instead of course data.
        TestApp.answerRaw("/gymnastics/gymInfo", "{\"code\":500,\"msg\":\"busy\"}");
        AIVideoTrainIntroActivity intro = RunGroupFixture.open(AIVideoTrainIntroActivity.class, host -> WillUriRouter.startAct(host,
                "com.calvoria.ai.AIVideoTrainIntroActivity", new StartAIVideoTrainIntroActivity(12)));
        RunGroupFixture.sent("/gymnastics/gymInfo");
        intro.findViewById(R.id.ll_collection).performClick();
        // requests counts the calls made to a path, so zero means the favourite tap sent nothing.
        assertEquals(0, RunGroupFixture.requests("/ai/collect"));
    }

    // Under the de-DE qualifier, numbers format with a decimal comma. The chart values must still
    // be 8.7 and 9.2, which are the second arguments 87 and 92 divided by ten.
    @Test
    @Config(qualifiers = "de-rDE")
    public void aVideoTrainingRecordShowsItsScoresOnAGermanPhone() {
        RunTesting.signedIn();
        // a record of the sport statistics, as they open it
        AddAISportData record = new AddAISportData();
        record.isAiVideo = true;
        record.name = "Morning moves";
        record.aiScoreTimeBeans = Arrays.asList(new AIScoreTimeBean(10, 87), new AIScoreTimeBean(20, 92));
        AITrainCountActivity result = RunGroupFixture.open(AITrainCountActivity.class, host -> WillUriRouter.startAct(host,
                "com.calvoria.ai.AITrainCountActivity", new StartAITrainCountActivity(1, record)));
        LineChart chart = result.findViewById(R.id.chart);
        assertEquals(8.7f, chart.getData().getDataSets().get(0).getEntryForIndex(0).getY(), 0.001f);
        assertEquals(9.2f, chart.getData().getDataSets().get(0).getEntryForIndex(1).getY(), 0.001f);
    }
}
