/*
 * Covers the mini club page for club 9, opened through the router with a
 * StartMiniClubInfoActivity. Tests check the club info request and its display, the photo strip
 * and activity list in a fixed 360 by 640 dp screen, and pull-to-refresh. Two tests check that a
 * reload answered after the screen stopped, and a club with a city but no types, send nothing to
 * RxJava's error handler. Others check that a tap on the activities area before the club loads
 * starts nothing, and that a follow change for another club leaves this club's label alone. The
 * handler a test installs is cleared after each test.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.will.R;
import com.calvoria.zbase.bean.FollowStateChangeEventBus;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.rungroup.miniclub.widget.MiniClubInfoView;
import com.calvoria.testing.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.annotation.Config;

import static com.calvoria.rungroup.RunGroupFixture.onScreen;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.requests;
import static com.calvoria.rungroup.RunGroupFixture.row;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static com.calvoria.rungroup.RunGroupFixture.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: a mini club page shows the club, its photo strip and its activities, and a pull reloads it. */
@RunWith(RobolectricTestRunner.class)
public class MiniClubInfoActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @After
    public void noErrorHandler() {
        RxJavaPlugins.setErrorHandler(null);
    }

    @Test
    public void showsTheMiniClub() {
        TestApp.answer("/miniclub/club_info", "{\"id\":9,\"name\":\"Lakeside Rackets\",\"type\":1,\"desc\":\"Evening games\",\"group_info\":{}}");
        MiniClubInfoActivity screen = open(MiniClubInfoActivity.class, host -> WillUriRouter.startAct(host, StartMiniClubInfoActivity.ACTION,
                new StartMiniClubInfoActivity(9)));
        // The request must carry the club id given in the start data.
        assertTrue(sent("/miniclub/club_info").contains("&club_id=9&"));
        assertTrue(shows(screen, "Lakeside Rackets"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void showsItsPhotosAndActivitiesAndAPullReloadsIt() {
        // Three images and a photo_count of 3 give the strip items to lay out.
        TestApp.answer("/miniclub/club_info", "{\"id\":9,\"name\":\"Lakeside Rackets\",\"type\":1,\"desc\":\"Evening games\",\"photo_count\":3,"
                + "\"photo_img_list\":[{\"id\":1},{\"id\":2},{\"id\":3}],\"group_info\":{}}");
        TestApp.answer("/miniclub/club_activity", "[{\"id\":1,\"title\":\"Doubles night\"}]");
        MiniClubInfoActivity screen = open(MiniClubInfoActivity.class, host -> WillUriRouter.startAct(host, StartMiniClubInfoActivity.ACTION,
                new StartMiniClubInfoActivity(9)));
        sent("/miniclub/club_activity");
        // the next page is empty, so the list stops asking
        TestApp.answer("/miniclub/club_activity", "[]");
        assertTrue(onScreen(row(screen, "Doubles night")));
        RecyclerView photos = screen.findViewById(R.id.rvHPhoto);
        // The strip fills after layout, so the test idles until its first child exists and lies
        // inside the window.
        assertTrue(TestApp.idleUntil(() -> photos.getChildCount() > 0 && onScreen(photos.getChildAt(0))));

        // The pull must raise the club_info count above this value.
        long before = requests("/miniclub/club_info");
        RunGroupFixture.pull(screen.findViewById(R.id.refresh));
        assertTrue(TestApp.idleUntil(() -> requests("/miniclub/club_info") > before));
    }

    @Test
    public void aReloadAnsweredAfterTheUserLeftDoesNotEndTheApp() {
        // An answer whose handling throws reaches RxJava's error handler (on a phone it ends the app).
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        TestApp.answer("/miniclub/club_info", "{\"id\":9,\"name\":\"Lakeside Rackets\",\"type\":1,\"desc\":\"Evening games\",\"group_info\":{}}");
        // The intent is built by hand with the package and the data extra, so the test keeps the
        // controller and can pause and stop the activity later.
        Intent intent = new Intent(StartMiniClubInfoActivity.ACTION).setPackage("com.calvoria.will").putExtra("data", new StartMiniClubInfoActivity(9));
        // setup takes the activity through create, start and resume and makes it visible.
        ActivityController<MiniClubInfoActivity> controller = Robolectric.buildActivity(MiniClubInfoActivity.class, intent).setup();
        assertTrue(shows(controller.get(), "Lakeside Rackets"));
        sent("/miniclub/club_info");

        // the same club's reload, sent on resume, is answered once the user has left the screen
        controller.pause().stop();
        // Clearing the recorded requests lets sent below see this reload alone.
        TestApp.REQUESTS.clear();
        ((MiniClubInfoView) controller.get().findViewById(R.id.miniClubDetail)).getMiniClubInfo(9);
        sent("/miniclub/club_info");
        // An empty list means no throwable from handling the late answer reached RxJava's handler.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void aClubWithACityButNoTypesDoesNotEndTheApp() {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        // city is set, but the answer has no type data.
        TestApp.answer("/miniclub/club_info", "{\"id\":9,\"name\":\"Lakeside Rackets\",\"type\":1,\"desc\":\"Evening games\",\"city\":\"Hangzhou\",\"group_info\":{}}");
        open(MiniClubInfoActivity.class, host -> WillUriRouter.startAct(host, StartMiniClubInfoActivity.ACTION, new StartMiniClubInfoActivity(9)));
        sent("/miniclub/club_info");
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void aTapOnTheActivitiesBeforeTheClubLoadedKeepsTheScreen() {
        // A code 500 answer leaves the club unloaded.
        TestApp.answerRaw("/miniclub/club_info", "{\"code\":500,\"msg\":\"busy\"}");
        MiniClubInfoActivity screen = open(MiniClubInfoActivity.class, host -> WillUriRouter.startAct(host, StartMiniClubInfoActivity.ACTION,
                new StartMiniClubInfoActivity(9)));
        sent("/miniclub/club_info");
        RunGroupFixture.click(screen.findViewById(R.id.llActive));
        // No started intent means the tap on llActive opened nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anotherClubUnfollowedElsewhereLeavesThisClubFollowed() {
        // is_join 1 makes the page show the followed label 已关注.
        TestApp.answer("/miniclub/club_info", "{\"id\":9,\"name\":\"Lakeside Rackets\",\"type\":1,\"desc\":\"Evening games\",\"is_join\":1,\"group_info\":{}}");
        MiniClubInfoActivity screen = open(MiniClubInfoActivity.class, host -> WillUriRouter.startAct(host, StartMiniClubInfoActivity.ACTION,
                new StartMiniClubInfoActivity(9)));
        TextView follow = screen.findViewById(R.id.tvFollow);
        assertTrue(TestApp.idleUntil(() -> "已关注".equals(follow.getText().toString())));
        // The event names club 4, not this page's club 9, with state 0.
        EventBus.getDefault().post(new FollowStateChangeEventBus(4, 0));
        // The label must still read 已关注 after the event is posted.
        assertEquals("已关注", follow.getText().toString());
    }
}
