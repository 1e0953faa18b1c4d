/*
 * Opens the activity editor through the URI router with a saved activity id and checks that the
 * saved title appears. The department tree and the flat department list are answered as a company
 * with no sub departments. The activity info path returns the stored activity, so both of the
 * screen's loads get answers.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartCreateActiveActivity;
import com.calvoria.zbase.utils.WillUriRouter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvoria.rungroup.RunGroupFixture.COMPANY;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.shows;
import static org.junit.Assert.assertTrue;

/** Editing a run group activity that the company created before. */
@RunWith(RobolectricTestRunner.class)
public class CreateActiveActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void editShowsTheSavedActivityOfACompanyWithoutSubDepartments() {
        TestApp.answer("/department/allDepartment", "{\"id\":1,\"name\":\"Calvoria Harbour\",\"level\":0,\"total\":3,\"children\":[]}");
        // The empty flat list matches the empty children of the tree answered above. Together they
        // give the company without sub departments that the test name describes.
        TestApp.answer("/department/allDepartmentOneList", "[]");
        TestApp.answer("/activity/managerGetActivityInfo", "{\"id\":9,\"status\":0,\"title\":\"Spring Relay\",\"jointype\":1,\"user_type\":1,"
                + "\"bg_style\":1,\"start_time\":\"2030-5-1\",\"end_time\":\"2030-5-9\",\"showtime\":\"2030-4-28\",\"desc\":\"Ten laps\","
                + "\"sport_type\":3,\"target\":5000,\"upper_limit\":20000,\"joinusers\":[],\"source_types\":[]}");
        // The route string and StartCreateActiveActivity carry the company, activity id 9 and two
        // more values. Id 9 matches the id in the activity answered above.
        CreateActiveActivity screen = open(CreateActiveActivity.class, host -> WillUriRouter.startAct(host,
                "rungroup.rungroupmain.manage.CreateActiveActivity", new StartCreateActiveActivity(COMPANY, 9, 2, 3)));
        assertTrue(shows(screen, "Spring Relay"));
    }
}
