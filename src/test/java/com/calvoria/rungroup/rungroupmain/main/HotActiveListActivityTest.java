/*
 * Serves /index/hotList with one row that has an empty url, click_type 4 and mark "4", opens the
 * hot list through the URI router and taps the first row. The next started activity must carry the
 * today-task action, so a row with no url still opens a screen by its action.
 */
package com.calvoria.rungroup.rungroupmain.main;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;
import com.calvoria.zbase.data.StartHotActiveActivity;
import com.calvoria.zbase.utils.WillUriRouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvoria.rungroup.RunGroupFixture.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Hot activities: a row that stands for a native page opens that page. */
@RunWith(RobolectricTestRunner.class)
public class HotActiveListActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void theDailyPunchRowOpensTodaysTasks() {
        RunGroupFixture.user();
        TestApp.answer("/index/hotList", "[{\"url\":\"\",\"click_type\":4,\"mark\":\"4\"}]");
        HotActiveListActivity screen = open(HotActiveListActivity.class,
                host -> WillUriRouter.startAct(host, StartHotActiveActivity.ACTION, new StartHotActiveActivity()));
        RecyclerView list = screen.findViewById(R.id.rvHotActive);
        // Rows are bound only after the reply arrives, so the tap waits until at least one child
        // exists; getChildAt(0) is the first laid-out row.
        assertTrue(TestApp.idleUntil(() -> list.getChildCount() > 0));
        RunGroupFixture.click(list.getChildAt(0));
        // nextStarted must return the intent started by this tap, so no other screen may be
        // started between the tap and this check.
        assertEquals("train.main.today.TodayTaskActivity", TestApp.nextStarted().getAction());
    }
}
