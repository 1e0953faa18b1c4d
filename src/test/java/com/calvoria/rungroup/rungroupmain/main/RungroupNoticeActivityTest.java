/*
 * Checks of the run group notices and the create screen. With the manager flag on, the notices
 * screen shows the served notice, and its create tap leads to a create screen whose first image
 * tile adds a fragment tagged photo. Two tests open an unchanged notice through openEdit, one
 * without images and one without a title, and expect back to finish the screen. The last test
 * builds the notices screen without extras and expects it to finish.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;
import com.calvoria.zbase.bean.RunGroupNoticeListBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.calvoria.rungroup.RunGroupFixture.COMPANY;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.shows;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The run group notices: a manager sees them and adds pictures to a new one from its add tile. */
@RunWith(RobolectricTestRunner.class)
public class RungroupNoticeActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void aNewNoticeTakesPicturesFromItsAddTile() {
        TestApp.answer("/notice/getList", "[{\"id\":1,\"title\":\"Relay on Friday\",\"content\":\"Meet at the pier\",\"create_time\":\"2026-01-02\"}]");
        RungroupNoticeActivity screen = open(RungroupNoticeActivity.class, host -> RungroupNoticeActivity.startAct(host, COMPANY, true));
        assertTrue(shows(screen, "Relay on Friday"));
        RunGroupFixture.click(screen.findViewById(R.id.tvCreate));
        // The create screen is built from the intent the notices screen started, so it gets
        // whatever extras the create tap put in.
        RungroupCreateNoticeActivity create = TestApp.open(RungroupCreateNoticeActivity.class, shadowOf(screen).getNextStartedActivity());
        RecyclerView images = create.findViewById(R.id.rvImages);
        // The image grid fills after layout, so the tap waits for a child; the first child is the
        // add tile.
        assertTrue(TestApp.idleUntil(() -> images.getChildCount() > 0));
        RunGroupFixture.click(images.getChildAt(0));
        // The photo fragment is found by its tag, so the tile tap must add it under the tag photo.
        assertNotNull(create.getSupportFragmentManager().findFragmentByTag("photo"));
    }

    @Test
    public void backFromAnUnchangedNoticeWithoutPicturesCloses() {
        RungroupCreateNoticeActivity edit = openEdit("{\"id\":1,\"title\":\"Relay on Friday\",\"content\":\"Meet at the pier\"}");
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void backFromAnUnchangedNoticeWithoutTitleCloses() {
        // images is given as a string holding an empty array, and the notice has no title.
        RungroupCreateNoticeActivity edit = openEdit("{\"id\":1,\"content\":\"Meet at the pier\",\"images\":\"[]\"}");
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void theNoticesCloseWithoutACompany() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RungroupNoticeActivity.class);
        assertTrue(Robolectric.buildActivity(RungroupNoticeActivity.class, intent).create().get().isFinishing());
    }

    /**
     * Parses the notice JSON into RunGroupNoticeListBean with Gson and opens the create screen
     * with it for COMPANY; fields absent from the JSON keep whatever the bean holds when they are
     * not set.
     */
    private static RungroupCreateNoticeActivity openEdit(String notice) {
        RunGroupNoticeListBean bean = new Gson().fromJson(notice, RunGroupNoticeListBean.class);
        return open(RungroupCreateNoticeActivity.class, host -> RungroupCreateNoticeActivity.startAct(host, COMPANY, bean));
    }
}
