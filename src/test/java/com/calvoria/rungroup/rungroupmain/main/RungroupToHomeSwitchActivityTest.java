/*
 * Checks that the jump-to-home switch asks to turn on again after the server rejects the first
 * request. The update path answers with code 500 and the switch is tapped twice. The request log
 * is cleared between the taps, so each check sees only the request from its own tap.
 */
package com.calvoria.rungroup.rungroupmain.main;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvoria.rungroup.RunGroupFixture.COMPANY;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static org.junit.Assert.assertTrue;

/** The setting that takes members straight to the run group home. */
@RunWith(RobolectricTestRunner.class)
public class RungroupToHomeSwitchActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void aFailedTurnOnIsAskedForAgainOnTheNextTap() {
        RunGroupFixture.user();
        TestApp.answerRaw("/company/updAddJump", "{\"code\":500,\"msg\":\"busy\"}");
        // startAct gets the company and then 0 and 1. The switch starts in the state whose tap
        // asks for status 1.
        RungroupToHomeSwitchActivity screen = open(RungroupToHomeSwitchActivity.class,
                host -> RungroupToHomeSwitchActivity.startAct(host, COMPANY, 0, 1));
        RunGroupFixture.click(screen.findViewById(R.id.viewAd));
        assertTrue(sent("/company/updAddJump").contains("&status=1&"));
        // With the log cleared, the next sent check fails if the second tap sends nothing.
        TestApp.REQUESTS.clear();
        RunGroupFixture.click(screen.findViewById(R.id.viewAd));
        assertTrue(sent("/company/updAddJump").contains("&status=1&"));
    }
}
