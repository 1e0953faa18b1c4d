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
import static org.junit.Assert.assertTrue;

/** Job 10, fans cards: the card a mini club page opens asks for that club's fan. */
@RunWith(RobolectricTestRunner.class)
public class FansCardDetailActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void opensTheFanOfTheClub() {
        open(FansCardDetailActivity.class, host -> FansCardDetailActivity.startAct(host, 9, 7));
        String fields = sent("/miniclub/user_auth_info");
        assertTrue(fields, fields.contains("&club_id=9&") && fields.contains("&user_id=7&"));
    }
}
