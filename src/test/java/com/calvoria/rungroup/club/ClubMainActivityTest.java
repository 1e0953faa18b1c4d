/*
 * Exercises the club home list against answers registered for /club/all_club_list. The tests check
 * three things: the list request carries the company, a club row opens the club page whose join
 * button sends add_club, and the action on each row depends on the club's status. sent returns a
 * request's fields as one string, and each check puts & on both sides of a field so that only
 * whole fields match.
 */
package com.calvoria.rungroup.club;

import android.view.View;
import android.widget.TextView;

import com.calvoria.will.R;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.data.StartClubMainActivity;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvoria.rungroup.RunGroupFixture.COMPANY;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.row;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static com.calvoria.rungroup.RunGroupFixture.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the club home lists the clubs of the run group. */
@RunWith(RobolectricTestRunner.class)
public class ClubMainActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void listsTheClubs() {
        TestApp.answer("/club/all_club_list", "{\"list\":[{\"id\":11,\"name\":\"Harbour Runners\",\"status\":2,\"user_count\":4}],\"count\":1}");
        ClubMainActivity screen = open(ClubMainActivity.class, host -> WillUriRouter.startAct(host, StartClubMainActivity.ACTION,
                new StartClubMainActivity(COMPANY)));
        // The surrounding ampersands make the match exact, so a company id that only begins with
        // COMPANY's digits would not pass.
        assertTrue(sent("/club/all_club_list").contains("&company_id=" + COMPANY + "&"));
        assertTrue(shows(screen, "Harbour Runners"));
    }

    @Test
    public void aClubOpenedFromTheListIsJoined() {
        // Run group 5 is stored on the application object before the screen opens, and the join
        // request below must carry 5 as its company_id.
        BaseApplication.instance().setCurrentRunGroupInfo(new Gson().fromJson("{\"id\":5,\"club_vip_status\":1,\"club_type_name\":\"Club\"}", RunGroupDetailBean.class));
        TestApp.answer("/club/all_club_list", "{\"list\":[{\"id\":11,\"name\":\"Harbour Runners\",\"status\":2}],\"count\":1}");
        TestApp.answer("/club/club_info", "{\"id\":11,\"name\":\"Harbour Runners\",\"desc\":\"Mornings\",\"is_join\":0,\"piclist\":[],\"group_info\":{}}");
        ClubMainActivity list = open(ClubMainActivity.class, host -> WillUriRouter.startAct(host, StartClubMainActivity.ACTION,
                new StartClubMainActivity(COMPANY)));
        RunGroupFixture.tap(list.getWindow().getDecorView(), "Harbour Runners");
        // The tap only records the started intent. TestApp.open builds the club page from that
        // intent so the test can act on it.
        ClubDetailActivity club = TestApp.open(ClubDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(shows(club, "Mornings"));
        RunGroupFixture.click(club.findViewById(R.id.tvToJoin));
        String fields = sent("/club/add_club");
        // Passing fields as the message prints the whole request if club_id 11, company_id 5 or
        // status 1 is missing.
        assertTrue(fields, fields.contains("&club_id=11&") && fields.contains("&company_id=5&") && fields.contains("&status=1&"));
    }

    @Test
    public void onlyPendingAndRejectedClubsOfferAnAction() {
        // Three clubs with one status each: 2 for Harbour Runners, 1 for Quay Walkers and 3 for
        // Dock Riders.
        TestApp.answer("/club/all_club_list", "{\"list\":[{\"id\":11,\"name\":\"Harbour Runners\",\"status\":2},"
                + "{\"id\":12,\"name\":\"Quay Walkers\",\"status\":1},{\"id\":13,\"name\":\"Dock Riders\",\"status\":3}],\"count\":3}");
        ClubMainActivity screen = open(ClubMainActivity.class, host -> WillUriRouter.startAct(host, StartClubMainActivity.ACTION,
                new StartClubMainActivity(COMPANY)));
        // Status 2 hides tvRight, status 1 shows 撤回 and status 3 shows 删除, each checked on its own
        // row.
        assertEquals(View.GONE, row(screen, "Harbour Runners").findViewById(R.id.tvRight).getVisibility());
        assertEquals("撤回", ((TextView) row(screen, "Quay Walkers").findViewById(R.id.tvRight)).getText().toString());
        TextView delete = row(screen, "Dock Riders").findViewById(R.id.tvRight);
        assertEquals("删除", delete.getText().toString());
        // Tapping the action on club 13 must send del_club with that club id and company 5.
        RunGroupFixture.click(delete);
        String fields = sent("/club/del_club");
        assertTrue(fields, fields.contains("&club_id=13&") && fields.contains("&company_id=5&"));
    }
}
