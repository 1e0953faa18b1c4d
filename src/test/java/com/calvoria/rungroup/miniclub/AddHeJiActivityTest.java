package com.calvoria.rungroup.miniclub;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.requests;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static org.junit.Assert.assertTrue;

/** Adding activities to a gather of a club. */
@RunWith(RobolectricTestRunner.class)
public class AddHeJiActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void cancellingTheSearchLoadsTheActivitiesAgainAfterAFailedLoad() {
        AddHeJiActivity screen = open(AddHeJiActivity.class, host -> AddHeJiActivity.startAct(host, 9, 4, "Spring", "Runs", 1));
        sent("/miniclub/club_activity");
        screen.findViewById(R.id.etInput).requestFocus();
        RunGroupFixture.click(screen.findViewById(R.id.tvCancel));
        assertTrue(TestApp.idleUntil(() -> requests("/miniclub/club_activity") == 2));
    }
}
