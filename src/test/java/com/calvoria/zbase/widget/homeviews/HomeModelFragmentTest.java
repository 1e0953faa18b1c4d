/*
 * Scripts the test server's answers for the home module list and a channel's activity list, opens
 * the home screen with one channel, and checks that both the listed activity and an ad's activity
 * appear. The module list holds a type 2 list module for channel 3 and a type 6 ad module at
 * position 0 that carries its own activity.
 */
package com.calvoria.zbase.widget.homeviews;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.home.Views;
import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** A home channel page built from modules: its activity list and the ads placed in it. */
@RunWith(RobolectricTestRunner.class)
public class HomeModelFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void anAdInTheGridOfActivitiesShows() {
        // Answers are registered before the home screen is built, so the first requests it sends
        // receive them.
        TestApp.answer("/es/homePage/titleInfoNew", "[{\"x_type\":2,\"mark_obj\":{\"list_type\":1,\"channel_id\":3,\"limit\":20,\"is_hide_title\":1}},"
                + "{\"x_type\":6,\"detail_type\":2,\"position\":0,\"mark_obj\":{\"ad_type\":2,\"activity_info\":{\"activity_id\":5,\"title\":\"Harbour Swim\",\"created_info\":{\"name\":\"Ann\"}}}}]");
        // This one-item list supplies the activity titled "Lakeside 10K" that the list module
        // shows.
        TestApp.answer("/es/activity_channel/get_channel_info_v2", "[{\"activity_id\":9,\"activity_type\":1,\"title\":\"Lakeside 10K\",\"created_info\":{\"name\":\"Ann\"}}]");
        // The channel tabs are given as JSON: one tab, "Picks", with id 9 and x_type 9.
        HomeMainActivity home = Views.home("[{\"id\":9,\"title\":\"Picks\",\"x_type\":9}]");
        // a grid card's title reads "线上   " and the activity's title
        assertTrue(RunGroupFixture.shows(home, "Lakeside 10K"));
        // The ad's title comes from the activity_info inside its own mark_obj, not from the
        // channel list answer.
        assertTrue(RunGroupFixture.shows(home, "Harbour Swim"));
    }
}
