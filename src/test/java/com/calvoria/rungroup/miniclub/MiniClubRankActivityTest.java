/*
 * Two checks of the rank screen, both opened for club 9 named Lakeside Rackets. One serves eight
 * sport types, taps the 出勤 filter on a fixed 360×640dp screen and checks that the dialog shows 9
 * sport rows and 5 period rows. The other has isShowRankType return is_show_ymq 1, finds the
 * badminton fragment and checks that its week tab sends time_type 1 and this week's start in
 * seconds.
 */
package com.calvoria.rungroup.miniclub;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;
import com.calvoria.zbase.utils.TimeChaneUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.calvoria.rungroup.RunGroupFixture.click;
import static com.calvoria.rungroup.RunGroupFixture.find;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static org.junit.Assert.assertTrue;

/** The rank screen's attendance filter shows every sport and every period at full height. */
@RunWith(RobolectricTestRunner.class)
public class MiniClubRankActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void attendanceFilterShowsAllItsRows() {
        TestApp.answer("/miniclub_arc/isShowRankType", "{}");
        // Eight types are served while nine sport rows are expected below, so the sport list holds
        // one row beyond the served types.
        TestApp.answer("/miniclub_arc/get_club_type", "[{\"id\":1,\"name\":\"Run\"},{\"id\":2,\"name\":\"Walk\"},{\"id\":3,\"name\":\"Ride\"},"
                + "{\"id\":4,\"name\":\"Swim\"},{\"id\":5,\"name\":\"Ball\"},{\"id\":6,\"name\":\"Yoga\"},{\"id\":7,\"name\":\"Tennis\"},{\"id\":8,\"name\":\"Golf\"}]");
        MiniClubRankActivity screen = open(MiniClubRankActivity.class, host -> MiniClubRankActivity.startAction(host, 9, 1, "", 0, "Lakeside Rackets", ""));
        // The type request must have gone out before the filter opens, so the dialog is built
        // after the types are known.
        sent("/miniclub_arc/get_club_type");
        click(find(screen.getWindow().getDecorView(), "出勤"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog is taken from the latest shown dialog, so the filter tap must be the last
        // thing to open one.
        TestApp.assertAllRowsShow(dialog.findViewById(R.id.rvSportList), 9);
        TestApp.assertAllRowsShow(dialog.findViewById(R.id.rvTimeList), 5);
    }

    @Test
    public void theBadmintonWeekTabAsksForThisWeek() {
        TestApp.answer("/miniclub_arc/isShowRankType", "{\"is_show_ymq\":1}");
        MiniClubRankActivity screen = open(MiniClubRankActivity.class, host -> MiniClubRankActivity.startAction(host, 9, 1, "", 0, "Lakeside Rackets", ""));
        sent("/badminton/get_total_rank");
        // Clearing the recorded requests drops the fragment's first load, so the next sent call
        // can only see the request made by the week tap.
        TestApp.REQUESTS.clear();
        // The loop keeps the last MiniClubYMQRankFragment among the attached fragments; if none is
        // attached, badminton stays null and getView below throws a NullPointerException.
        MiniClubYMQRankFragment badminton = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MiniClubYMQRankFragment) {
                badminton = (MiniClubYMQRankFragment) f;
            }
        }
        click(badminton.getView().findViewById(R.id.rbWeek));
        String fields = sent("/badminton/get_total_rank");
        // Padding the field with & on both sides keeps time_type=10 from passing as time_type=1.
        assertTrue(fields, fields.contains("&time_type=1&"));
        // getStartTimeOfWeek takes milliseconds and its result is divided by 1000, so start_time
        // is compared in whole seconds; the test and the screen must read the clock within the
        // same week.
        long week = TimeChaneUtils.getStartTimeOfWeek(System.currentTimeMillis()) / 1000;
        assertTrue(fields, fields.contains("&start_time=" + week + "&"));
    }
}
