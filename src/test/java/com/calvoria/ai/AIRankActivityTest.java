/*
 * Robolectric tests of the AI rank screen opened from a training intro, the path list for running
 * in place, its rank screen, and a run-in-place result screen. They register server answers by
 * path and check the form an action posts, or that no screen is started. The Config makes
 * Robolectric instrument the classes of two base utility packages as well.
 */
package com.calvoria.ai;

import com.calvoria.run.RunTesting;
import com.calvoria.testing.TestApp;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.find.R;
import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.zbase.bean.AddAISportData;
import com.calvoria.zbase.data.StartAITrainCountActivity;
import com.calvoria.zbase.utils.WillUriRouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AI ranks, and choosing a path for running in place. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.calvoria.zbase.utils", "com.calvoria.zbase.singleclick"})
public class AIRankActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void rankFromIntroductionListsTheRunners() {
        TestApp.answer("/ai/get_ai_rank_module_list", "[{\"id\":8,\"title\":\"Jumping jacks\",\"module_type\":1,\"video_url\":\"http://127.0.0.1/v/jj.mp4\",\"detail_logo\":\"http://127.0.0.1/i/jj.png\"}]");
        TestApp.answer("/ai/get_ai_module_user_rank",
                "{\"list\":[{\"user_id\":2,\"username\":\"Ann\",\"rank\":1,\"number\":120}],\"my\":null}");
        // The intro comes from AITrainIntroActivityTest's helper, which signs in and answers the
        // detail request. The rank icon tap must start a screen, and the rank activity is opened
        // from that started intent.
        AITrainIntroActivityTest.intro().findViewById(R.id.ivAIRank).performClick();
        AIRankActivity rank = TestApp.open(AIRankActivity.class, TestApp.nextStarted());
        assertTrue(RunTesting.until(() -> RunTesting.shows(rank.getWindow().getDecorView(), "Ann")));
    }

    @Test
    public void ownedPathIsChosenFromTheList() throws Exception {
        RunTesting.signedIn();
        // Both paths are owned and the second is marked current. The first row, Lake with path_id
        // 4, is the one tapped.
        TestApp.answer("/standrun/pathList", "[{\"path_id\":4,\"title\":\"Lake\",\"message\":\"5 km\",\"has_path\":1},"
                + "{\"path_id\":5,\"title\":\"Hill\",\"has_path\":1,\"is_current\":1}]");
        TestApp.answer("/standrun/selectPath", "{}");
        AIYanDiPaoPathListActivity list = TestApp.open(AIYanDiPaoPathListActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AIYanDiPaoPathListActivity.class).putExtra("stand_id", 2));
        RecyclerView rows = list.findViewById(R.id.rvList);
        assertTrue(RunTesting.until(() -> RunTesting.shows(rows, "Lake")));
        // Clearing the requests here leaves only the selection post for form to find.
        TestApp.REQUESTS.clear();
        // Tapping the row's state view selects the path. The form must name both that path and the
        // stand_id passed in the intent extra.
        rows.getChildAt(0).findViewById(R.id.state).performClick();
        String form = RunTesting.form("/standrun/selectPath");
        assertNotNull(form);
        assertTrue(form, form.contains("path_id=4") && form.contains("stand_id=2"));
        // The list is expected to finish itself once the selection is sent.
        assertTrue(RunTesting.until(list::isFinishing));
    }

    @Test
    public void runningInPlaceWithoutRanksYetStartsNothingOnPlay() throws Exception {
        RunTesting.signedIn();
        // Both rank lists come back empty.
        TestApp.answer("/standrun/sortTypeTwoList", "{\"distance\":[],\"time\":[]}");
        AIYuanDiPaoRankActivity rank = TestApp.open(AIYuanDiPaoRankActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AIYuanDiPaoRankActivity.class).putExtra("stand_id", 2));
        assertNotNull(RunTesting.form("/standrun/sortTypeTwoList"));
        TestApp.quiet();
        // The 100 ms idle lets the answer be handled before the play button is tapped.
        RunTesting.idle(100);
        rank.findViewById(R.id.goToPlay).performClick();
        // A null next started activity means the tap opened no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aRunInPlaceRecordThatDidNotLoadIsNotChallenged() throws Exception {
        RunTesting.signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AddAISportData record = new AddAISportData();
        record.challenge_log_id = 12;
        // With challenge_log_id 12 and isYuanDiPao set, the result screen is expected to post to
        // /standrun/logInfo, which stays unanswered.
        record.isYuanDiPao = true;
        // the record's lookup is not answered
        AITrainCountActivity result = RunGroupFixture.open(AITrainCountActivity.class, host -> WillUriRouter.startAct(host,
                "com.calvoria.ai.AITrainCountActivity", new StartAITrainCountActivity(1, record)));
        assertNotNull(RunTesting.form("/standrun/logInfo"));
        TestApp.quiet();
        RunTesting.idle(100);
        // The challenge button must then start nothing, because the record never loaded.
        result.findViewById(R.id.tvToChallenge).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
