/*
 * Opens the album list with true as the last startAct argument, the organisation manager case. It
 * checks that the screen asks /organization/get_img and has made no /miniclub/photo_list request.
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
import static com.calvoria.rungroup.RunGroupFixture.requests;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static org.junit.Assert.assertEquals;

/** The album list of a club or an organisation. */
@RunWith(RobolectricTestRunner.class)
public class MiniClubAllPhotoActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void anOrganisationManagerGetsOnlyTheOrganisationAlbums() {
        open(MiniClubAllPhotoActivity.class, host -> MiniClubAllPhotoActivity.startAct(host, 9, 1, true));
        sent("/organization/get_img");
        // The count is taken once get_img has gone out, so a photo_list request made later would
        // not be seen here.
        assertEquals(0, requests("/miniclub/photo_list"));
    }
}
