package com.calvoria.rungroup.miniclub;

import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.utils.WillUriRouter;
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

/** Job 10: a mini club page shows the club. */
@RunWith(RobolectricTestRunner.class)
public class MiniClubInfoActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void showsTheMiniClub() {
        TestApp.answer("/miniclub/club_info", "{\"id\":9,\"name\":\"Lakeside Rackets\",\"type\":1,\"desc\":\"Evening games\",\"group_info\":{}}");
        MiniClubInfoActivity screen = open(MiniClubInfoActivity.class, host -> WillUriRouter.startAct(host, StartMiniClubInfoActivity.ACTION,
                new StartMiniClubInfoActivity(9)));
        assertTrue(sent("/miniclub/club_info").contains("&club_id=9&"));
        assertTrue(shows(screen, "Lakeside Rackets"));
    }
}
