/*
 * Checks that a follow answered after the team-type tab has changed raises no error and leaves the
 * new tab's empty list shown. During the test, RxJava's error handler collects throwables into a
 * list, and it is reset after the test.
 */
package com.calvoria.mine.main;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.mine.R;
import com.calvoria.mine.Screen;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartMyTeamActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My teams: the type tabs and the team list with its follow button. */
@RunWith(RobolectricTestRunner.class)
public class MyTeamActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @After
    public void noErrorHandler() {
        // Setting the handler back to null restores RxJava's default handling for later tests.
        RxJavaPlugins.setErrorHandler(null);
    }

    @Test
    public void aFollowAnsweredAfterATabChangeLeavesTheNewTabAsItIs() throws Exception {
        // An answer whose handling throws reaches RxJava's error handler (on a phone it ends the app).
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        TestApp.loggedIn();
        TestApp.answer("/user/get_my_list", "[{\"id\":3,\"type\":\"mini_club\",\"name\":\"Run Club\",\"is_join\":0,\"status\":2}]");
        TestApp.answer("/miniclub/add_club", "{}");
        Activity teams = Screen.route(StartMyTeamActivity.ACTION, new StartMyTeamActivity());
        assertTrue(Screen.shows(teams, "Run Club"));

        ((RecyclerView) teams.findViewById(R.id.rvList)).getChildAt(0).findViewById(R.id.tvState).performClick();
        // The follow was tapped on the listed club. Now the list answer turns empty and the second
        // type tab is tapped, so the new tab loads an empty list before the follow request is
        // awaited.
        TestApp.answer("/user/get_my_list", "[]");
        ((RecyclerView) teams.findViewById(R.id.rvTop)).getChildAt(1).performClick();
        Screen.request("/miniclub/add_club");
        TestApp.quiet();
        // The new tab's empty view must still show after the follow answer is handled.
        assertTrue(TestApp.idleUntil(() -> teams.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE));
        assertEquals(new ArrayList<Throwable>(), crashes);
    }
}
