/*
 * Tests the partner-finding card stack, which is opened through its StartFindNewFriendActivity
 * action after a login, with get_banner and get_user given fixed replies. open sets the day's
 * limit in shared preferences and lets each test choose the banner's search_log string. One test
 * checks that a search log of [] still lists people and lets no exception escape the main thread.
 * The other posts a ChangeFriendCardEventBus on the default EventBus and checks that the stack
 * drops the picked card.
 */
package com.calvoria.home.message.findfriend;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calvoria.home.R;
import com.calvoria.home.Views;
import com.calvoria.run.RunTesting;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.bean.ChangeFriendCardEventBus;
import com.calvoria.zbase.data.StartFindNewFriendActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding partners: the card stack of people to pick, under the filter the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class FindNewFriendActivityTest {

    /**
     * Four people, ids 1 to 4, named Ann, Bo, Cy and Di, form get_user's reply; only Cy and Di are
     * looked for in the stack.
     */
    private static final String PEOPLE = "[" + person(1, "Ann") + "," + person(2, "Bo") + "," + person(3, "Cy") + ","
            + person(4, "Di") + "]";

    private static String person(int id, String name) {
        return "{\"user_id\":" + id + ",\"nickname\":\"" + name + "\",\"logo\":\"https://cdn.example/face.jpg\"}";
    }

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    private static FindNewFriendActivity open(String searchLog) {
        Views.loggedIn();
        // the day's limits, as the message tab saved them
        SharedPreferencesUtil.getInstance().putInt("KEY_IM_TODAY_NEAR_TOTAL", 2);
        // search_log goes in as a JSON string value; the two tests pass [] and an empty string.
        TestApp.answer("/es/user_exchange/get_banner", "{\"is_bind\":1,\"search_log\":\"" + searchLog + "\"}");
        TestApp.answer("/es/user_exchange/get_user", PEOPLE);
        return TestApp.open(FindNewFriendActivity.class,
                new Intent(StartFindNewFriendActivity.ACTION).putExtra("data", new StartFindNewFriendActivity(2)));
    }

    @Test
    public void aSearchLogWithNoFilterStillListsPeople() {
        // an exception the screen lets out ends the app on a phone
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // While the screen runs, exceptions escaping this thread are collected instead of ending
        // the run. The previous handler is put back in finally, before the list is checked, so
        // later tests keep it.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            FindNewFriendActivity find = open("[]");
            // the banner, with the search log, is asked for a moment after the screen shows
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            TestApp.quiet();
            assertNotNull(Views.shows(find, "Ann"));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        // Comparing with an empty list prints the collected throwables when the check fails.
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void aPersonPickedElsewhereLeavesTheStack() {
        FindNewFriendActivity find = open("");
        View stack = find.findViewById(R.id.stackView);
        // RunTesting.until waits for Cy, the third person, to be shown in the stack before the
        // event is posted.
        assertTrue(RunTesting.until(() -> RunTesting.shows(stack, "Cy")));
        // the Near tab picks the person on the third card
        EventBus.getDefault().post(new ChangeFriendCardEventBus(1, 3));
        assertTrue(RunTesting.until(() -> RunTesting.shows(stack, "Di")));
        // Once Di shows, Cy must no longer be shown anywhere under the stack view.
        assertFalse(RunTesting.shows(stack, "Cy"));
    }
}
