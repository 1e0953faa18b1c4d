/*
 * Opens an organization page for id 3 through the URI router while /organization/getInfo answers
 * with two activities, and checks that both rows are laid out on screen. It then records how many
 * getInfo requests were made, pulls the refresh layout and waits until the count has grown. The
 * class-level qualifier fixes the window at 360 by 640 dp for this test.
 */
package com.calvoria.rungroup.organization;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;
import com.calvoria.zbase.data.StartOrganizationInfoActivity;
import com.calvoria.zbase.utils.WillUriRouter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.calvoria.rungroup.RunGroupFixture.onScreen;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.requests;
import static com.calvoria.rungroup.RunGroupFixture.row;
import static org.junit.Assert.assertTrue;

/** An organization's page lists its activities, and a pull reloads it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OrganizationInfoActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void listsItsActivitiesAndAPullReloadsIt() {
        // The two activities differ in custom_tag, 1 and 0, so the check covers a row with each
        // value.
        TestApp.answer("/organization/getInfo", "{\"id\":3,\"name\":\"City League\",\"total_calories\":\"5000\",\"backgroup_url\":\"\",\"photo_list\":[],"
                + "\"activity_list\":[{\"id\":1,\"title\":\"Spring run\",\"custom_tag\":\"1\"},{\"id\":2,\"title\":\"Summer ride\",\"custom_tag\":\"0\"}]}");
        OrganizationInfoActivity screen = open(OrganizationInfoActivity.class, host -> WillUriRouter.startAct(host,
                StartOrganizationInfoActivity.ACTION, new StartOrganizationInfoActivity(3)));
        assertTrue(onScreen(row(screen, "Spring run")));
        assertTrue(onScreen(row(screen, "Summer ride")));

        // The count is read just before the pull, so the wait passes only on a request made after
        // it, even if opening the page sent more than one.
        long before = requests("/organization/getInfo");
        RunGroupFixture.pull(screen.findViewById(R.id.reshlayout));
        // idleUntil must return true for the test to pass, so the reload can arrive after several
        // turns of the main loop.
        assertTrue(TestApp.idleUntil(() -> requests("/organization/getInfo") > before));
    }
}
