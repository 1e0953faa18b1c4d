/*
 * Opens an album page through the URI router and checks that it shows the name from the first
 * /organization/img_info reply. It then taps edit, swaps the reply for one with a new name and
 * returns an OK result carrying needFresh=true, expecting the new name on screen. The server
 * starts once for the class and a user is set before each test, so replies are registered after
 * both and before the screen opens.
 */
package com.calvoria.rungroup.miniclub;

import android.app.Activity;
import android.content.Intent;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;
import com.calvoria.zbase.data.StartMiniClubPhotoDetailActivity;
import com.calvoria.zbase.utils.WillUriRouter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.calvoria.rungroup.RunGroupFixture.click;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An album's page: its name, time and pictures, reloaded after the album is edited. */
@RunWith(RobolectricTestRunner.class)
public class MiniClubPhotoDetailActivityTest {

    /**
     * Album JSON with a %s slot for the name, filled by String.format so the two replies differ
     * only in name; its image list has one entry whose pics is empty.
     */
    private static final String ALBUM = "{\"id\":3,\"name\":\"%s\",\"has_manage\":1,\"updated\":1700000000,"
            + "\"org_info\":{\"id\":9,\"name\":\"Harbour League\"},\"img_list\":[{\"id\":1,\"pics\":\"\"}]}";

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void anOrganisationAlbumShowsItsNewNameAfterAnEdit() {
        TestApp.answer("/organization/img_info", String.format(ALBUM, "Spring games"));
        MiniClubPhotoDetailActivity screen = open(MiniClubPhotoDetailActivity.class, host -> WillUriRouter.startAct(host,
                StartMiniClubPhotoDetailActivity.ACTION, new StartMiniClubPhotoDetailActivity(9, 3, 0, true)));
        assertTrue(shows(screen, "Spring games"));

        click(screen.findViewById(R.id.ivEdit));
        // The edit tap is expected to start an activity for result, and its intent is kept so
        // receiveResult can answer that same request.
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        // The new reply must be registered before the result arrives, because the reload that
        // follows the result gets whatever reply is registered at that moment.
        TestApp.answer("/organization/img_info", String.format(ALBUM, "Spring finals"));
        shadowOf(screen).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("needFresh", true));
        assertTrue(shows(screen, "Spring finals"));
    }
}
