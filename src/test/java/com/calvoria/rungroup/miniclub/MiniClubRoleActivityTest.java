/*
 * Opens the roles screen for club 9 while /miniclub/group_list answers with one role named
 * Coaches. It checks that the request carried club_id=9 and that the role name is shown.
 */
package com.calvoria.rungroup.miniclub;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static com.calvoria.rungroup.RunGroupFixture.shows;
import static org.junit.Assert.assertTrue;

/** Job 11: the mini club roles screen lists the club roles. */
@RunWith(RobolectricTestRunner.class)
public class MiniClubRoleActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void listsTheRoles() {
        TestApp.answer("/miniclub/group_list", "[{\"id\":1,\"name\":\"Coaches\",\"user_count\":3}]");
        MiniClubRoleActivity screen = open(MiniClubRoleActivity.class, host -> MiniClubRoleActivity.startAct(host, 9, 0, 0));
        // The & on both sides keeps a longer id such as club_id=90 from matching.
        assertTrue(sent("/miniclub/group_list").contains("&club_id=9&"));
        assertTrue(shows(screen, "Coaches"));
    }
}
