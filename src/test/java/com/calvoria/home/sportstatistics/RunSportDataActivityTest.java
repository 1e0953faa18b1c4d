/*
 * Tests the run statistics screen, reached by routing a StartRunSportDataActivity for run through
 * WillUriRouter and opening the intent that starts. The first test serves mySportStatistics and
 * sportRecords, checks the totals, then clicks the month row of the list's second child and
 * expects MonthSportDataActivity to start. The second writes two local sport records through the
 * DAO before opening. It then checks the not-yet-uploaded count both on the screen and on
 * LocalRecordsActivity.
 */
package com.calvoria.home.sportstatistics;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.home.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.calvoria.home.Views;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartRunSportDataActivity;
import com.calvoria.zbase.db.DatabaseManager;
import com.calvoria.zbase.db.dao.SportRecordDataDao;
import com.calvoria.zbase.utils.WillUriRouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Statistics: the run totals and records from the server by month; a month opens its own data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RunSportDataActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void runTotalsAndMonthRecordsShowAndAMonthOpens() {
        Views.loggedIn();
        // total_times 7 is the figure looked for as the text 7; the one record below carries the
        // same month, 2026-11, as month_data.
        TestApp.answer("/sport/mySportStatistics", "{\"total_data\":{\"total_val\":12000,\"total_times\":7,\"max_val\":6000,"
                + "\"total_duration\":3600},\"month_data\":[{\"month\":\"2026-11\",\"total_times\":7,\"total_val\":12000}]}");
        TestApp.answer("/sport/sportRecords", "[{\"id\":3,\"type\":2,\"sport_type\":1,\"course_id\":1,\"course_name\":\"Park loop\","
                + "\"month\":\"2026-11\",\"end_time\":1763000000,\"status\":1}]");
        WillUriRouter.startAct(RuntimeEnvironment.getApplication(), StartRunSportDataActivity.ACTION, new StartRunSportDataActivity("run"));
        RunSportDataActivity activity = TestApp.open(RunSportDataActivity.class, TestApp.nextStarted());
        assertNotNull(Views.shows(activity, "累计跑步里程"));
        assertNotNull(Views.shows(activity, "7"));
        // The list sits inside an EasyRecyclerView, so the inner RecyclerView is taken out to
        // count and reach its children.
        RecyclerView list = ((EasyRecyclerView) activity.findViewById(R.id.rv_list)).getRecyclerView();
        // At least two children must be laid out; the second, at index 1, is the one whose
        // rl_month must be visible and gets clicked.
        assertTrue(TestApp.idleUntil(() -> list.getChildCount() > 1));
        View month = list.getChildAt(1).findViewById(R.id.rl_month);
        assertEquals(View.VISIBLE, month.getVisibility());
        month.performClick();
        Intent next = TestApp.nextStarted();
        assertEquals(MonthSportDataActivity.class.getName(), next.getComponent().getClassName());
        // Opening the month screen from the started intent is the whole check here; none of its
        // content is asserted.
        TestApp.open(MonthSportDataActivity.class, next);
    }

    @Test
    public void runsNotYetUploadedAreCountedAndListed() {
        Views.loggedIn();
        SportRecordDataDao dao = DatabaseManager.getInstance().getSportRecordDataDao();
        // The two rows differ in their second and last arguments, and the screen must count
        // exactly one of them as waiting for upload.
        dao.add("7", 1, 1763000000, 1763001800, 5000, 300f, 1800, 0, "", "", 0, 0, 0, "", "", "", "", 0);
        dao.add("7", 12, 1763100000, 1763101800, 3000, 200f, 1800, 0, "", "", 0, 0, 0, "", "", "", "", 1);
        WillUriRouter.startAct(RuntimeEnvironment.getApplication(), StartRunSportDataActivity.ACTION, new StartRunSportDataActivity("run"));
        RunSportDataActivity activity = TestApp.open(RunSportDataActivity.class, TestApp.nextStarted());
        // The same count text must appear on the statistics screen and in LocalRecordsActivity's
        // count view.
        assertEquals("待上传记录(1)", ((TextView) activity.findViewById(R.id.sport_record_text)).getText().toString());
        activity.findViewById(R.id.rl_sport_record).performClick();
        LocalRecordsActivity records = TestApp.open(LocalRecordsActivity.class, TestApp.nextStarted());
        assertEquals("待上传记录(1)", ((TextView) records.findViewById(R.id.count)).getText().toString());
    }
}
