package com.calvoria.rungroup.club;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Club management needs the current run group. */
@RunWith(RobolectricTestRunner.class)
public class ManageClubActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void withoutARunGroupItCloses() {
        RunGroupFixture.user();
        ManageClubActivity manage = RunGroupFixture.open(ManageClubActivity.class, ManageClubActivity::startAct);
        assertTrue(manage.isFinishing());
    }
}
