/*
 * Opens the member list of club 11 after setting up a user but no current run group, and expects
 * the screen to be finishing right after it starts.
 */
package com.calvoria.rungroup.club;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** A club's member list needs the current run group. */
@RunWith(RobolectricTestRunner.class)
public class ClubMemberListActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void withoutARunGroupItCloses() {
        RunGroupFixture.user();
        ClubMemberListActivity list = RunGroupFixture.open(ClubMemberListActivity.class,
                host -> ClubMemberListActivity.startAct(host, 11, false, 0, 0, null));
        // isFinishing is true only if the screen chose to close while starting.
        assertTrue(list.isFinishing());
    }
}
