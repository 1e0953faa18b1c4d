package com.calvoria.active;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartJoinedActiveActivity;
import com.calvoria.zbase.utils.WillUriRouter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static com.calvoria.rungroup.RunGroupFixture.shows;
import static org.junit.Assert.assertTrue;

/** Job 12: the activities tab and my joined activities show what the server gives. */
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
        TestApp.answer("/other/get_search_hot_list", "[{\"id\":1,\"keyword\":\"Harbour relay\"}]");
        TestApp.answer("/other/get_channel", "{\"my_channel\":[{\"id\":1,\"title\":\"Night Runs\"}],\"all_channel\":[{\"id\":2,\"title\":\"Trail Days\"}]}");
        ActiveHomeFragment tab = RunGroupFixture.tab(ActiveHomeFragment.class);
        sent("/other/get_channel");
        assertTrue(shows(tab.requireView(), "Night Runs"));
        assertTrue(shows(tab.requireView(), "Trail Days"));
        assertTrue(shows(tab.requireView(), "Harbour relay"));
    }

    @Test
    public void listsMyJoinedActivities() {
        TestApp.answer("/es/activity_channel/get_my_activity_list", "[{\"activity_id\":9,\"activity_type\":1,\"title\":\"Lakeside 10K\"}]");
        MyJoinedActiveActivity screen = open(MyJoinedActiveActivity.class, host -> WillUriRouter.startAct(host, StartJoinedActiveActivity.ACTION,
                new StartJoinedActiveActivity()));
        assertTrue(sent("/es/activity_channel/get_my_activity_list").contains("&source_type=0&"));
        assertTrue(shows(screen, "Lakeside 10K"));
    }
}
