/*
 * Checks of the run group task, honour, integral and season screens, each opened for the shared
 * COMPANY with replies registered first. The task list and the integral record also read
 * JOIN_COMPANY_ID, which those tests store beforehand. The season screen must show step tiers and
 * open the honour detail, fill its contributor view from top info alone, keep its reward icon
 * tappable after a failed top-info request and reload its rank after a failed rank request. One
 * test steps the honour week back and checks that the range spans seven days.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.view.ViewGroup;
import android.widget.TextView;

import com.calvoria.will.R;
import com.calvoria.zbase.data.StartMoreRunGroupTaskActivity;
import com.calvoria.zbase.data.StartSeasonActiveActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import static com.calvoria.rungroup.RunGroupFixture.COMPANY;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static com.calvoria.rungroup.RunGroupFixture.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the run group honour ranks, integral record and task centre show what the server gives. */
@RunWith(RobolectricTestRunner.class)
public class MoreRungroupTaskActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void listsTheCompanyTasks() {
        // The same COMPANY goes into preferences and into the start data, and the request must
        // carry company_id=COMPANY.
        SharedPreferencesUtil.getInstance().putInt("JOIN_COMPANY_ID", COMPANY);
        TestApp.answer("/company_task/get_task_list", "[{\"id\":1,\"title\":\"Walk 8000 steps\",\"message\":\"Every day\",\"task_form\":1}]");
        MoreRungroupTaskActivity screen = open(MoreRungroupTaskActivity.class, host -> WillUriRouter.startAct(host, StartMoreRunGroupTaskActivity.ACTION,
                new StartMoreRunGroupTaskActivity(COMPANY)));
        // The & padding keeps a longer company id from matching.
        assertTrue(sent("/company_task/get_task_list").contains("&company_id=" + COMPANY + "&"));
        assertTrue(shows(screen, "Walk 8000 steps"));
    }

    @Test
    public void ranksTheMembersByHonour() {
        TestApp.answer("/team/get_user_rank", "{\"is_admin\":2,\"list\":[{\"userId\":3,\"username\":\"Mara Quell\",\"rank\":4,\"power\":812}]}");
        RungroupHonorRankPersonActivity screen = open(RungroupHonorRankPersonActivity.class,
                host -> RungroupHonorRankPersonActivity.startAct(host, COMPANY, 0, 2));
        // The honour rank request names the group as team_id, which must equal the COMPANY passed
        // to startAct.
        assertTrue(sent("/team/get_user_rank").contains("&team_id=" + COMPANY + "&"));
        assertTrue(shows(screen, "Mara Quell"));
        // 812 is the member's power from the reply, and it must be shown as plain text.
        assertTrue(shows(screen, "812"));
    }

    @Test
    public void showsTheIntegralRecord() {
        SharedPreferencesUtil.getInstance().putInt("JOIN_COMPANY_ID", COMPANY);
        TestApp.answer("/company_task/get_special_list", "{\"current_page\":1,\"data\":[{\"add_type\":1,\"num\":35,\"note\":\"Relay prize\"}]}");
        RungroupIntegralActivity screen = open(RungroupIntegralActivity.class, RungroupIntegralActivity::startAct);
        assertTrue(sent("/company_task/get_special_list").contains("&company_id=" + COMPANY + "&"));
        assertTrue(shows(screen, "Relay prize"));
        // The test expects num 35 with add_type 1 to be shown with a leading plus, as +35.
        assertTrue(shows(screen, "+35"));
    }

    @Test
    public void theSeasonShowsTheStepTiersAndTheHonourDays() {
        // The one task has two tiers with targets 3000 and 8000, and the check below expects the
        // first tier's target followed by 步.
        TestApp.answer("/team/get_today_task_list_new", "{\"task_info\":[{\"name\":\"Daily\",\"task_list\":[{\"id\":1,\"title\":\"Walk 8000\",\"sportType\":1,"
                + "\"task_list\":[{\"id\":11,\"target\":3000,\"goldMax\":2},{\"id\":12,\"target\":8000,\"goldMax\":3}]}]}]}");
        TestApp.answer("/team/get_user_power_detail_list", "{\"title\":\"January\",\"power\":5,\"is_end\":1,"
                + "\"list\":[{\"day_unix\":1767571200,\"list\":[{\"title\":\"Morning run\",\"power\":5}]}]}");
        SeasonActiveActivity season = open(SeasonActiveActivity.class, host -> WillUriRouter.startAct(host, StartSeasonActiveActivity.ACTION,
                new StartSeasonActiveActivity(COMPANY)));
        assertTrue(shows(season, "3000步"));
        // The ivPopScore tap is expected to start the honour detail, which is built from that
        // intent and must show Morning run from /team/get_user_power_detail_list.
        RunGroupFixture.click(season.findViewById(R.id.ivPopScore));
        assertTrue(shows(TestApp.open(RungroupHonorDetailActivity.class, shadowOf(season).getNextStartedActivity()), "Morning run"));
    }

    @Test
    public void thePreviousWeekShowsAllSevenDays() {
        // No reply is registered for this test, because only the date header is checked.
        RungroupHonorRankPersonActivity screen = open(RungroupHonorRankPersonActivity.class,
                host -> RungroupHonorRankPersonActivity.startAct(host, COMPANY, 0, 2));
        RunGroupFixture.click(screen.findViewById(R.id.ivPrevious));
        // tvDate holds two yyyy.MM.dd dates joined by a dash, so split("-") gives the start and
        // the end; a week from Monday to Sunday has 6 days between them.
        String[] range = ((TextView) screen.findViewById(R.id.tvDate)).getText().toString().split("-");
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        assertEquals(6, ChronoUnit.DAYS.between(LocalDate.parse(range[0], format), LocalDate.parse(range[1], format)));
    }

    @Test
    public void theSeasonTakesTopInfoWithoutDailyOrWeeklyTargets() {
        // today_list and week_list are empty, so the contributor view can only be filled from
        // other.power_user_list.
        TestApp.answer("/team/get_vitality_list", "{\"other\":{\"power_user_list\":[{\"realname\":\"Mara Quell\",\"power\":5}]},"
                + "\"today_list\":[],\"week_list\":[]}");
        SeasonActiveActivity season = open(SeasonActiveActivity.class, host -> WillUriRouter.startAct(host, StartSeasonActiveActivity.ACTION,
                new StartSeasonActiveActivity(COMPANY)));
        ViewGroup contributors = season.findViewById(R.id.mvMultiTxt);
        // The wait passes once mvMultiTxt has a child, which can only come from the one
        // power_user_list entry.
        assertTrue(TestApp.idleUntil(() -> contributors.getChildCount() > 0));
    }

    @Test
    public void theDailyRewardIconCanBeTappedWhenTheTopInfoFailed() {
        // The vitality request fails with code 500 before the screen opens, so top info is never
        // set.
        TestApp.answerRaw("/team/get_vitality_list", "{\"code\":500,\"msg\":\"busy\"}");
        SeasonActiveActivity season = open(SeasonActiveActivity.class, host -> WillUriRouter.startAct(host, StartSeasonActiveActivity.ACTION,
                new StartSeasonActiveActivity(COMPANY)));
        // Waiting for the failed request makes the tap come after the failure has been handled.
        sent("/team/get_vitality_list");
        RunGroupFixture.click(season.findViewById(R.id.ivTodayFinish));
        // With no top info the tap must not throw and must send no /team/receive_task request.
        assertEquals(0, RunGroupFixture.requests("/team/receive_task"));
    }

    @Test
    public void theSeasonRankLoadsForAnotherPeriodAfterAFailedRequest() {
        TestApp.answer("/team/get_region_code", "{\"prov_code\":11,\"city_code\":1101,\"area_code\":110101,\"prov_name\":\"Beijing\","
                + "\"city_name\":\"Beijing\",\"area_name\":\"Dongcheng\",\"scale_type\":1,\"scale_str\":\"100人\"}");
        // The region reply succeeds while the first rank request fails, so only the month tab's
        // request can bring the count to exactly 2.
        TestApp.answerRaw("/team/get_team_rank", "{\"code\":500,\"msg\":\"busy\"}");
        SeasonActiveActivity season = open(SeasonActiveActivity.class, host -> WillUriRouter.startAct(host, StartSeasonActiveActivity.ACTION,
                new StartSeasonActiveActivity(COMPANY)));
        sent("/team/get_team_rank");
        RunGroupFixture.click(season.findViewById(R.id.rbMonth));
        assertTrue(TestApp.idleUntil(() -> RunGroupFixture.requests("/team/get_team_rank") == 2));
    }
}
