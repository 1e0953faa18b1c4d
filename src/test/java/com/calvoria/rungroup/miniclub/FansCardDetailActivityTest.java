/*
 * Opens the fans card for club 9 and user 7. It checks that the user_auth_info request names both,
 * and that a record from getMyMemberCardLog appears within a 360 by 640 dp screen.
 */
package com.calvoria.rungroup.miniclub;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.calvoria.rungroup.RunGroupFixture.onScreen;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.row;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static org.junit.Assert.assertTrue;

/** Job 10, fans cards: the card a mini club page opens asks for that club's fan and lists the card's records. */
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
        // Arguments 9 and 7 of startAct must reach the request as club_id and user_id.
        assertTrue(fields, fields.contains("&club_id=9&") && fields.contains("&user_id=7&"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void listsTheRecordsOfTheCard() {
        // One top-up record of 50; row finds it by its message text.
        TestApp.answer("/miniclub/getMyMemberCardLog", "[{\"id\":1,\"message\":\"Top up\",\"money\":\"50\",\"new_money\":\"50\",\"add_type\":1}]");
        FansCardDetailActivity card = open(FansCardDetailActivity.class, host -> FansCardDetailActivity.startAct(host, 9, 7));
        // onScreen relies on the fixed screen size from the Config to check the row's bounds.
        assertTrue(onScreen(row(card, "Top up")));
    }
}
