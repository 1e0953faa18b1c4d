/*
 * Robolectric tests of the activities tab and of two screens opened through WillUriRouter: the
 * joined-activities list and the venues screen. Each test registers server answers by path, opens
 * a screen, and checks the requests sent or the resulting text, row visibility, refresh state or
 * pager page. The server starts once per class, and a fixture user is set before every test.
 */
package com.calvoria.active;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvoria.find.R;
import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartClubVenueActivity;
import com.calvoria.zbase.data.StartJoinedActiveActivity;
import com.calvoria.zbase.utils.WillUriRouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static com.calvoria.rungroup.RunGroupFixture.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the activities tab and my joined activities show what the server gives; a pull on a channel reloads it. */
@RunWith(RobolectricTestRunner.class)
public class ActiveHomeFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void showsTheChannels() {
        // Hot-search keywords come from a path of their own, and they are expected on the same tab
        // as both channel groups.
        TestApp.answer("/other/get_search_hot_list", "[{\"id\":1,\"keyword\":\"Harbour relay\"}]");
        TestApp.answer("/other/get_channel", "{\"my_channel\":[{\"id\":1,\"title\":\"Night Runs\"}],\"all_channel\":[{\"id\":2,\"title\":\"Trail Days\"}]}");
        ActiveHomeFragment tab = RunGroupFixture.tab(ActiveHomeFragment.class);
        sent("/other/get_channel");
        assertTrue(shows(tab.requireView(), "Night Runs"));
        assertTrue(shows(tab.requireView(), "Trail Days"));
        assertTrue(shows(tab.requireView(), "Harbour relay"));
    }

    @Test
    public void aChannelListsItsActivitiesInView() {
        TestApp.answer("/other/get_channel", "{\"my_channel\":[{\"id\":1,\"title\":\"Night Runs\"}],\"all_channel\":[]}");
        TestApp.answer("/es/activity_channel/get_channel_ad_new", "[]");
        TestApp.answer("/es/activity_channel/get_channel_info_v2", "[{\"activity_id\":9,\"activity_type\":1,\"title\":\"Lakeside 10K\"}]");
        ActiveHomeFragment tab = RunGroupFixture.tab(ActiveHomeFragment.class);
        // The list has room: scrolled to its end, the activity's row is on screen.
        RecyclerView[] list = new RecyclerView[1];
        // The one-element array lets the lambda hand back the list it finds, since a lambda can
        // only capture effectively final locals. The wait lasts until the adapter holds more than
        // one item, so there is something to scroll past.
        assertTrue(TestApp.idleUntil(() -> (list[0] = tab.requireView().findViewById(R.id.rvActiveHomeList)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 1));
        // Scrolling to the last position brings the end of the list into place before the row's
        // visibility is checked.
        list[0].scrollToPosition(list[0].getAdapter().getItemCount() - 1);
        View row = RunGroupFixture.row(tab.requireView(), "Lakeside 10K");
        // getGlobalVisibleRect returns true only when some part of the row is actually visible on
        // screen.
        assertTrue(TestApp.idleUntil(() -> row.getGlobalVisibleRect(new Rect())));
    }

    @Test
    public void aPullReloadsTheChannelFromItsFirstPageAndEndsSoTheNextPullReloadsToo() {
        TestApp.answer("/other/get_channel", "{\"my_channel\":[{\"id\":1,\"title\":\"Night Runs\"}],\"all_channel\":[]}");
        TestApp.answer("/es/activity_channel/get_channel_ad_new", "[]");
        TestApp.answer("/es/activity_channel/get_channel_info_v2", "[{\"activity_id\":9,\"activity_type\":1,\"title\":\"Lakeside 10K\"}]");
        ActiveHomeFragment tab = RunGroupFixture.tab(ActiveHomeFragment.class);
        assertTrue(shows(tab.requireView(), "Lakeside 10K"));
        SmartRefreshLayout refresh = tab.requireView().findViewById(R.id.reshlayout);
        // The second round sends a fresh page-1 request only if the first refresh finished.
        // Clearing the requests at the start of each round keeps each check to a single pull.
        for (int pull = 1; pull <= 2; pull++) {
            TestApp.REQUESTS.clear();
            RunGroupFixture.pull(refresh);
            // The ampersands on both sides keep "&page=1&" from matching page=10 or some other
            // parameter ending in page=1.
            assertTrue(sent("/es/activity_channel/get_channel_info_v2").contains("&page=1&"));
            // RefreshState.None is the layout's idle state, reached once the refresh has finished.
            assertTrue(TestApp.idleUntil(() -> refresh.getState() == RefreshState.None));
            // the list is back at the top of the layout
            assertEquals(0f, tab.requireView().findViewById(R.id.rvActiveHomeList).getTranslationY(), 0f);
        }
    }

    @Test
    public void listsMyJoinedActivities() {
        TestApp.answer("/es/activity_channel/get_my_activity_list", "[{\"activity_id\":9,\"activity_type\":1,\"title\":\"Lakeside 10K\"}]");
        MyJoinedActiveActivity screen = open(MyJoinedActiveActivity.class, host -> WillUriRouter.startAct(host, StartJoinedActiveActivity.ACTION,
                new StartJoinedActiveActivity()));
        // source_type 0 is the value expected when the screen is opened with a default
        // StartJoinedActiveActivity.
        assertTrue(sent("/es/activity_channel/get_my_activity_list").contains("&source_type=0&"));
        assertTrue(shows(screen, "Lakeside 10K"));
    }

    @Test
    public void theVenuesOpenOnTheChannelAskedFor() {
        // Channel 149, named Lottery, comes first, and channel 5 is third in the list.
        TestApp.answer("/other/get_channel", "{\"my_channel\":[{\"id\":149,\"title\":\"Lottery\"},{\"id\":1,\"title\":\"Night Runs\"},"
                + "{\"id\":5,\"title\":\"Trail Days\"},{\"id\":7,\"title\":\"Track Club\"}],\"all_channel\":[]}");
        // The venues screen is opened for channel 5. The check reads each venue request's form
        // body, padded with & on both sides so the first and last fields match as well. clone()
        // reads a copy of the body, so the recorded buffer is not consumed.
        open(ClubVenueActivity.class, host -> WillUriRouter.startAct(host, StartClubVenueActivity.ACTION, new StartClubVenueActivity(5)));
        // the pager shows its first page, then the channel's page, which asks for its venues
        assertTrue(TestApp.idleUntil(() -> TestApp.REQUESTS.stream().anyMatch(r -> r.getRequestUrl().encodedPath().equals("/miniclub/all_club_list")
                && ("&" + r.getBody().clone().readUtf8() + "&").contains("&channel_id=5&"))));
    }

    @Test
    public void aChannelPickedInTheVenuesPopupOpensItsOwnPage() {
        TestApp.answer("/other/get_channel", "{\"my_channel\":[{\"id\":149,\"title\":\"Lottery\"},{\"id\":1,\"title\":\"Night Runs\"}],"
                + "\"all_channel\":[{\"id\":5,\"title\":\"Trail Days\"},{\"id\":7,\"title\":\"Track Club\"}]}");
        ClubVenueActivity venues = open(ClubVenueActivity.class, host -> WillUriRouter.startAct(host, StartClubVenueActivity.ACTION,
                new StartClubVenueActivity()));
        // The channel request goes out before the grouping button is tapped.
        sent("/other/get_channel");
        RunGroupFixture.click(venues.findViewById(R.id.ivFenZu));
        // The channel is chosen by tapping its title inside the most recent popup window.
        RunGroupFixture.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Trail Days");
        // the pages are Night Runs, Trail Days and Track Club: the lottery has none
        assertEquals(1, ((ViewPager) venues.findViewById(R.id.vp)).getCurrentItem());
    }
}
