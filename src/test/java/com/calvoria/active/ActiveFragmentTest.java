/*
 * Robolectric tests of a channel page inside ActiveHomeFragment. Each test registers server
 * answers by path, opens the tab for the fixture user, and checks what the page shows or which
 * query it sends. The server starts once per class, and the user is set before every test.
 */
package com.calvoria.active;

import android.view.View;

import com.calvoria.find.R;
import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.bean.eventbus.RefreshClubActiveEvent;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.calvoria.rungroup.RunGroupFixture.sent;
import static com.calvoria.rungroup.RunGroupFixture.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: a channel of the activities tab lists its activities and venues, with or without ads. */
@RunWith(RobolectricTestRunner.class)
public class ActiveFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void theVenueTabStartsAtItsFirstPageAgainWhenTheChannelHasNoAds() {
        // the channel's ads are not answered
        TestApp.answer("/other/get_channel", "{\"my_channel\":[{\"id\":1,\"title\":\"Night Runs\"}],\"all_channel\":[]}");
        TestApp.answer("/es/activity_channel/get_channel_info_v2", "[{\"activity_id\":9,\"activity_type\":1,\"title\":\"Lakeside 10K\"}]");
        TestApp.answer("/miniclub/all_club_list", "{\"list\":[{\"id\":3,\"name\":\"Harbour Gym\"}]}");
        ActiveHomeFragment tab = RunGroupFixture.tab(ActiveHomeFragment.class);
        assertTrue(shows(tab.requireView(), "Lakeside 10K"));
        // The tab's first child fragment is taken as the open channel's page. Its tvActivity and
        // tvVenue buttons switch between the activity list and the venue list.
        View channel = tab.getChildFragmentManager().getFragments().get(0).requireView();
        RunGroupFixture.click(channel.findViewById(R.id.tvVenue));
        assertTrue(shows(tab.requireView(), "Harbour Gym"));
        RunGroupFixture.click(channel.findViewById(R.id.tvActivity));
        assertTrue(shows(tab.requireView(), "Lakeside 10K"));
        // Clearing the recorded requests here means the next check sees only the request from the
        // second venue tap, not the first.
        TestApp.REQUESTS.clear();
        RunGroupFixture.click(channel.findViewById(R.id.tvVenue));
        // The surrounding ampersands make "&pages=1&" match page 1 exactly and not, for example,
        // pages=10.
        assertTrue(sent("/miniclub/all_club_list").contains("&pages=1&"));
        assertTrue(shows(tab.requireView(), "Harbour Gym"));
    }

    @Test
    public void aChannelOpensWhenTheSavedPartnerFilterCantBeRead() {
        // The test only needs the channel to list its activity while the value "[1]" sits under
        // the partner filter key.
        SharedPreferencesUtil.getInstance().putString("KEY_PERSON_FILTER", "[1]");
        TestApp.answer("/other/get_channel", "{\"my_channel\":[{\"id\":1,\"title\":\"Night Runs\"}],\"all_channel\":[]}");
        TestApp.answer("/es/activity_channel/get_channel_info_v2", "[{\"activity_id\":9,\"activity_type\":1,\"title\":\"Lakeside 10K\"}]");
        ActiveHomeFragment tab = RunGroupFixture.tab(ActiveHomeFragment.class);
        assertTrue(shows(tab.requireView(), "Lakeside 10K"));
    }

    @Test
    public void aSortPickedWhileAPageLoadsIsAskedForWhenThatPageEnds() {
        TestApp.answer("/other/get_channel", "{\"my_channel\":[{\"id\":2,\"title\":\"My Clubs\"}],\"all_channel\":[]}");
        TestApp.answer("/es/activity_channel/get_channel_info_v2", "[{\"activity_id\":9,\"activity_type\":1,\"title\":\"Lakeside 10K\"}]");
        ActiveHomeFragment tab = RunGroupFixture.tab(ActiveHomeFragment.class);
        assertTrue(shows(tab.requireView(), "Lakeside 10K"));
        TestApp.quiet();
        View channel = tab.getChildFragmentManager().getFragments().get(0).requireView();
        RunGroupFixture.click(channel.findViewById(R.id.llSort));
        // The sort choices live in a popup window, so they are reached through Robolectric's
        // latest popup rather than the channel's view.
        View sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // another screen has the list reloaded, and the price sort is picked while that page loads
        EventBus.getDefault().post(new RefreshClubActiveEvent());
        sorts.findViewById(R.id.tvSortPrice).performClick();
        // The wait holds until some recorded request to the channel list path carries sort_type 2,
        // the value expected from the price sort. So the price pick must still be requested after
        // the reload started by the event.
        assertTrue(TestApp.idleUntil(() -> TestApp.REQUESTS.stream().anyMatch(r -> r.getRequestUrl().encodedPath()
                .equals("/es/activity_channel/get_channel_info_v2") && "2".equals(r.getRequestUrl().queryParameter("sort_type")))));
    }
}
