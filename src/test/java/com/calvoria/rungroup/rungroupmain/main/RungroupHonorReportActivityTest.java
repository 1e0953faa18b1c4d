/*
 * Opens the honour report for COMPANY while the person ranking answers with two members, both with
 * is_like 2. It taps the like icon in the second row and checks that /team/add_rank_like names
 * that row's member and the team. The server starts once for the class and a user is set before
 * each test.
 */
package com.calvoria.rungroup.rungroupmain.main;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvoria.rungroup.RunGroupFixture.COMPANY;
import static com.calvoria.rungroup.RunGroupFixture.click;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.row;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static org.junit.Assert.assertTrue;

/** The honour report of a run group, with its person ranking of the week. */
@RunWith(RobolectricTestRunner.class)
public class RungroupHonorReportActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void aLikeInThePersonRankingNamesTheMemberOfThatRow() {
        TestApp.answer("/team/get_user_rank", "{\"list\":[{\"userId\":31,\"username\":\"Mia Chen\",\"rank\":1,\"is_like\":2},"
                + "{\"userId\":42,\"username\":\"Leo Park\",\"rank\":2,\"is_like\":2}]}");
        RungroupHonorReportActivity screen = open(RungroupHonorReportActivity.class,
                host -> RungroupHonorReportActivity.startAct(host, COMPANY, 0));
        // The second row is used so that a like sent with the first member's id, 31, fails the
        // check for by_id=42.
        click(row(screen, "Leo Park").findViewById(R.id.iv_like));
        String fields = sent("/team/add_rank_like");
        // Both fields are padded with &, and team_id must be the COMPANY passed to startAct.
        assertTrue(fields, fields.contains("&by_id=42&") && fields.contains("&team_id=" + COMPANY + "&"));
    }
}
