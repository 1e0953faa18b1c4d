/*
 * Checks that the activity management list asks for the activities of the fixture company and
 * shows the one activity the server returns. The expected company id is built from COMPANY, so the
 * check follows the fixture value.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import java.util.ArrayList;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvoria.rungroup.RunGroupFixture.COMPANY;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static com.calvoria.rungroup.RunGroupFixture.shows;
import static org.junit.Assert.assertTrue;

/** Job 3: the run group activity management list shows the company activities. */
@RunWith(RobolectricTestRunner.class)
public class ManageActiveListActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void listsTheCompanyActivities() {
        TestApp.answer("/activity/activityManageList", "[{\"id\":3,\"activity_type\":1,\"title\":\"Spring Relay\",\"status\":1,\"companyid\":5}]");
        ManageActiveListActivity screen = open(ManageActiveListActivity.class, host -> ManageActiveListActivity.startAct(host, COMPANY, new ArrayList<>()));
        // The ampersands around the field stop the company id from matching a longer id that
        // starts with the same digits.
        assertTrue(sent("/activity/activityManageList").contains("&companyid=" + COMPANY + "&"));
        assertTrue(shows(screen, "Spring Relay"));
    }
}
