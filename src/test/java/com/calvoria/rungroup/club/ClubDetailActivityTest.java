/*
 * Checks a club's page and its photo screen under Robolectric, with the screen fixed at 360 by 640
 * dp so that on-screen checks have a real window. The first test registers the club and two
 * activities and opens the page through the router. It then finds the activities fragment, waits
 * until its list shows rows, pulls to refresh and waits for another club_info request. The second
 * test opens the photo screen with no answer registered and expects the failure toast.
 */
package com.calvoria.rungroup.club;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.rungroup.club.fragment.ClubAllActiveFragment;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;
import com.calvoria.will.Screens;
import com.calvoria.zbase.data.StartClubDetailActivity;
import com.calvoria.zbase.utils.WillUriRouter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.calvoria.rungroup.RunGroupFixture.COMPANY;
import static com.calvoria.rungroup.RunGroupFixture.onScreen;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.requests;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 8, a club's page: its activities show under the club, and a pull reloads the club; its photos that fail to load say so. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ClubDetailActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void showsItsActivitiesAndAPullReloadsIt() {
        TestApp.answer("/club/club_info", "{\"id\":11,\"name\":\"Harbour Runners\",\"is_join\":1,\"piclist\":[],\"group_info\":{}}");
        TestApp.answer("/club/activity_list", "[{\"id\":1,\"title\":\"Ten k\"},{\"id\":2,\"title\":\"Five k\"}]");
        ClubDetailActivity club = open(ClubDetailActivity.class, host -> WillUriRouter.startAct(host, StartClubDetailActivity.ACTION,
                new StartClubDetailActivity(COMPANY, 11)));
        sent("/club/activity_list");
        // the next page is empty, so the list stops asking
        TestApp.answer("/club/activity_list", "[]");
        // The last ClubAllActiveFragment found is kept. If none is attached, activities stays null
        // and getView below throws, which fails the test.
        ClubAllActiveFragment activities = null;
        for (Fragment f : club.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClubAllActiveFragment) {
                activities = (ClubAllActiveFragment) f;
            }
        }
        RecyclerView list = activities.getView().findViewById(R.id.list);
        // Two rows are needed because the answer held two activities, and the first row must lie
        // inside the 360 by 640 dp window.
        assertTrue(TestApp.idleUntil(() -> list.getChildCount() >= 2 && onScreen(list.getChildAt(0))));

        // The count is taken before the pull, so only a club_info request made after it proves the
        // reload.
        long before = requests("/club/club_info");
        RunGroupFixture.pull(club.findViewById(R.id.refresh));
        assertTrue(TestApp.idleUntil(() -> requests("/club/club_info") > before));
    }

    @Test
    public void itsPhotosThatFailToLoadSaySo() {
        open(ClubPhotoActivity.class, host -> ClubPhotoActivity.startAct(host, COMPANY, 11, false));
        // the server answers 404
        sent("/club/photo_list");
        // The toast text must match 获取失败 exactly.
        assertEquals("获取失败", Screens.toast());
    }
}
