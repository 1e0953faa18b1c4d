package com.calvoria.home.train.run;

import android.os.Looper;
import android.widget.TextView;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.home.R;
import com.calvoria.home.Views;
import com.calvoria.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The weekly ranking that the run tab opens: a like on a row counts on it. */
@RunWith(RobolectricTestRunner.class)
public class RunWeekRankFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void aLikeCountsWhenTheUserIsNotRanked() {
        // A user who is not on this week's list gets no "my" entry.
        TestApp.answer("/sport/weekRank", "{\"list\":[{\"user_id\":9,\"nickname\":\"Ann\",\"value\":\"5.2\",\"rank\":1,"
                + "\"like_count\":2}]}");
        TestApp.answer("/sport/weekRankLike", "{}");
        HomeMainActivity home = Views.home("[{\"id\":2,\"title\":\"Run\",\"x_type\":4}]");
        TestApp.idleUntil(() -> home.findViewById(R.id.ivWeekData) != null);
        home.findViewById(R.id.ivWeekData).performClick();
        RunWeekRankActivity rank = TestApp.open(RunWeekRankActivity.class, TestApp.nextStarted());
        assertNotNull(Views.shows(rank, "Ann"));
        // The next page is empty, which ends paging: after that only the like redraws a row.
        TestApp.answer("/sport/weekRank", "{\"list\":[]}");
        for (int i = 0; i < 3; i++) {
            TestApp.quiet();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Views.row(Views.shows(rank, "Ann")).findViewById(R.id.iv_like).performClick();
        TestApp.quiet();
        TextView likes = Views.shows(rank, "3");
        assertNotNull(likes);
        assertEquals(R.id.tv_like_num, likes.getId());
    }
}
