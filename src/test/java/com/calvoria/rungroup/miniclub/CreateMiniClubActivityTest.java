/*
 * Opens the mini club editor for an existing club whose saved types are Tennis and Golf, and taps
 * the Tennis chip before any type list answer is registered. The test has no assertion, so it
 * passes as long as opening the screen and the tap finish without an exception.
 */
package com.calvoria.rungroup.miniclub;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.bean.MiniClubInfoBean;
import com.calvoria.zbase.data.StartCreateMiniClubActivity;
import com.calvoria.zbase.utils.WillUriRouter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.tap;

/** Editing a mini club: its saved types show as chips. */
@RunWith(RobolectricTestRunner.class)
public class CreateMiniClubActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void aSavedTypeChipTappedBeforeTheTypeListArrivesLeavesTheScreenOpen() {
        MiniClubInfoBean club = new MiniClubInfoBean();
        club.id = 9;
        // type_str holds the saved types as one comma-separated string, and Tennis is one of them.
        club.type_str = "Tennis,Golf";
        club.city = "Hangzhou";
        CreateMiniClubActivity screen = open(CreateMiniClubActivity.class, host -> WillUriRouter.startAct(host, StartCreateMiniClubActivity.ACTION,
                new StartCreateMiniClubActivity(2, club)));
        // the type list is not answered, so the chip is tapped while it is still missing
        tap(screen.getWindow().getDecorView(), "Tennis");
    }
}
