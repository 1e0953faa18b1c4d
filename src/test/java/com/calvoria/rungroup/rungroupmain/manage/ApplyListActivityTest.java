/*
 * Checks the join-application list. The audit path returns one pending application, and the test
 * taps agree on that row. The join status request must then carry the company, user, application
 * id and status 1. Each value is matched with ampersands on both sides, so userid=8 cannot match
 * userid=80.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvoria.rungroup.RunGroupFixture.COMPANY;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static org.junit.Assert.assertTrue;

/** Job 4, applications: an admin approves a pending application to join. */
@RunWith(RobolectricTestRunner.class)
public class ApplyListActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void approvingSendsTheApplication() {
        TestApp.answer("/company/userAudit", "[{\"applyid\":31,\"userid\":8,\"username\":\"Mia Chen\",\"status\":1}]");
        ApplyListActivity screen = open(ApplyListActivity.class, host -> ApplyListActivity.startAct(host, COMPANY));
        RunGroupFixture.click(RunGroupFixture.row(screen, "Mia Chen").findViewById(R.id.agree));
        String fields = sent("/company/setJoinStatus");
        // The sent fields are the assertion message, so a failure prints what was actually sent.
        assertTrue(fields, fields.contains("&companyid=5&") && fields.contains("&userid=8&") && fields.contains("&applyid=31&") && fields.contains("&status=1&"));
    }
}
