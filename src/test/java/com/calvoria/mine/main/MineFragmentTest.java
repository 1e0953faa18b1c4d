/*
 * Drives the mine tab of the home screen with canned answers for a signed-in user: profile and
 * latest records, empty-record prompts, the fans list, and the dynamics list with its pull-to-zoom
 * header and paging. Each test registers its answers before mineTab opens home and taps the tab.
 * The paging tests clear recorded requests before a tap or scroll, so Screen.request returns the
 * request that action sent.
 */
package com.calvoria.mine.main;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.mine.R;
import com.calvoria.mine.Screen;
import com.calvoria.testing.TestApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The mine tab of home shows the user's profile and latest records, and opens the user's fans. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        TestApp.loggedIn();
        // Before each test, the home page list is answered with empty my and other arrays, so home
        // can open.
        TestApp.answer("/es/homePage/list", "{\"my\":[],\"other\":[]}");
    }

    /**
     * Opens home and taps the sixth child (index 5) of the tab bar, the tab these tests check.
     */
    private static HomeMainActivity mineTab() {
        HomeMainActivity home = TestApp.open(HomeMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class));
        ((ViewGroup) home.findViewById(com.calvoria.home.R.id.ll_home_tabs)).getChildAt(5).performClick();
        return home;
    }

    @Test
    public void latestRecordsShow() {
        TestApp.answer("/user/myLatestRecord", "{\"sport\":{\"type\":\"Outdoor run\",\"amount\":\"5.2\","
                + "\"unit\":\"km\",\"date\":\"12-01\"},\"levels\":{\"name\":\"Level\",\"levels\":\"L3\",\"date\":\"12-01\"}}");
        TestApp.answer("/user/userInfo", "{\"username\":\"Fast Fox\",\"fans_count\":12345,\"follow_count\":3}");
        HomeMainActivity home = mineTab();
        assertTrue(Screen.shows(home, "Fast Fox"));
        // 12345 fans are shown in units of ten thousand: 12345 / 10000 = 1.2345, written as 1.23W.
        assertEquals("1.23W", ((android.widget.TextView) home.findViewById(R.id.tvFans)).getText().toString());
        assertTrue(Screen.shows(home, "Outdoor run"));
        assertTrue(Screen.shows(home, "12-01 更新"));
        assertEquals("L3", ((android.widget.TextView) home.findViewById(R.id.tvLevelData1)).getText().toString());
    }

    @Test
    public void noRecordsShowTheirPrompts() {
        TestApp.answer("/user/myLatestRecord", "{}");
        HomeMainActivity home = mineTab();
        // With an empty record, the run line shows 还没有运动过 and the body level shows --. The prompt
        // is polled until it appears.
        assertTrue(TestApp.idleUntil(() -> "还没有运动过".contentEquals(
                ((android.widget.TextView) home.findViewById(R.id.tvRunDataTime1)).getText())));
        assertEquals("--", ((android.widget.TextView) home.findViewById(R.id.tvBodyData1)).getText().toString());
    }

    @Test
    public void fansOpenFromTheTabAndList() throws Exception {
        TestApp.answer("/user/fans_list", "{\"data\":[{\"user_id\":5,\"username\":\"Quick Hare\",\"status\":1}]}");
        HomeMainActivity home = mineTab();
        TestApp.idleUntil(() -> home.findViewById(R.id.llFans) != null);
        // Cleared so that the request read below is the one sent after the tap.
        TestApp.REQUESTS.clear();
        // Moves past the app's double-tap guard so the tap is not dropped as too fast.
        Screen.pastDoubleTapGuard();
        home.findViewById(R.id.llFans).performClick();
        Activity fans = Screen.next();
        assertTrue(Screen.shows(fans, "Quick Hare"));
        // Opening one's own fans sends no view_user_id.
        assertEquals(null, Screen.field(Screen.request("/user/fans_list"), "view_user_id"));
    }

    @Test
    public void dynamicsShowInThePullLayoutAndAPullZoomsTheTopPicture() {
        TestApp.answer("/miniclub/my_dynamic", "[{\"id\":1,\"title\":\"Joined Run Day\",\"created\":\"2024-04-07 10:00\","
                + "\"name\":\"Club X\",\"type\":1}]");
        HomeMainActivity home = mineTab();
        assertTrue(Screen.shows(home, "Club X"));
        // SmartRefreshLayout's empty-content text must not be shown while dynamics are listed.
        String notice = home.getString(com.scwang.smart.refresh.layout.kernel.R.string.srl_content_empty);
        assertNull(Screen.find(home.getWindow().getDecorView(), notice));

        View pull = home.findViewById(R.id.reshlayout);
        // A down and ten moves, 16 ms and 30 px apart, drag 300 px downward over the pull layout,
        // which must scale the top picture above 1.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100, 100 + i * 30, 0));
        }
        assertTrue(home.findViewById(R.id.ivTopPic).getScaleX() > 1f);
    }

    @Test
    public void dynamicsPageOnAfterTheTabsSwitchBackFromTheirLastPage() throws Exception {
        // A single dynamic is the only page. After switching to photos and back, the load must
        // restart at page 1, and a full ten then lets scrolling fetch page 2.
        TestApp.answer("/miniclub/my_dynamic", dynamics(1));
        TestApp.answer("/miniclub/my_img", "[]");
        HomeMainActivity home = mineTab();
        assertTrue(Screen.shows(home, "Club 0"));

        TestApp.answer("/miniclub/my_dynamic", dynamics(10));
        Screen.pastDoubleTapGuard();
        home.findViewById(R.id.tvActivePhoto).performClick();
        Screen.pastDoubleTapGuard();
        TestApp.REQUESTS.clear();
        home.findViewById(R.id.tvDynamics).performClick();
        assertEquals("1", Screen.field(Screen.request("/miniclub/my_dynamic"), "pages"));
        assertTrue(Screen.shows(home, "Club 9"));
        // Scrolling far past the end reaches the bottom and asks for the next page.
        home.findViewById(R.id.scroll_view).scrollTo(0, 100000);
        assertEquals("2", Screen.field(Screen.request("/miniclub/my_dynamic"), "pages"));
    }

    @Test
    public void dynamicsPageOnAfterAFailedPage() throws Exception {
        TestApp.answer("/miniclub/my_dynamic", dynamics(10));
        HomeMainActivity home = mineTab();
        assertTrue(Screen.shows(home, "Club 9"));

        // A body that is not JSON makes the page 2 load fail.
        TestApp.answerRaw("/miniclub/my_dynamic", "offline");
        TestApp.REQUESTS.clear();
        View scroll = home.findViewById(R.id.scroll_view);
        scroll.scrollTo(0, 100000);
        assertEquals("2", Screen.field(Screen.request("/miniclub/my_dynamic"), "pages"));
        TestApp.quiet();
        TestApp.idleUntil(() -> true);

        TestApp.answer("/miniclub/my_dynamic", dynamics(10));
        // Scrolling to the top first makes the next scroll to the bottom a new change. The retry
        // must ask for page 2 again, because the failed page did not advance the count.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        assertEquals("2", Screen.field(Screen.request("/miniclub/my_dynamic"), "pages"));
    }

    /**
     * Builds a JSON array of count dynamics with ids 1 to count and names Club 0 to Club count-1;
     * for count 2 that is ids 1 and 2, named Club 0 and Club 1, with a comma before each item but
     * the first.
     */
    private static String dynamics(int count) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            json.append(i == 0 ? "" : ",").append("{\"id\":").append(i + 1)
                    .append(",\"title\":\"Run Day\",\"created\":\"2024-04-07 10:00\",\"name\":\"Club ").append(i)
                    .append("\",\"type\":1}");
        }
        return json.append("]").toString();
    }
}
