package com.calvoria.home.train.main.today;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.home.R;
import com.calvoria.home.Views;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartTodayTaskActivity;
import com.calvoria.zbase.utils.WillUriRouter;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Today's tasks: the task centre lists the server's tasks and balance, and a done task's reward is picked. */
@RunWith(RobolectricTestRunner.class)
public class TodayTaskActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    private static TodayTaskActivity open() {
        WillUriRouter.startAct(RuntimeEnvironment.getApplication(), StartTodayTaskActivity.ACTION, new StartTodayTaskActivity());
        return TestApp.open(TodayTaskActivity.class, TestApp.nextStarted());
    }

    @Test
    public void tasksShowAndADoneTaskPicksItsReward() throws Exception {
        Views.loggedIn();
        TestApp.answer("/user/get_member_integral_info", "{\"gold_count\":120,\"gold_money\":\"1.2\"}");
        TestApp.answer("/qudongTask/getTodayTaskList", "[{\"type\":\"1\",\"name\":\"Daily\",\"tasks\":[{\"task_name\":\"Draw\",\"task_tag\":\"wheel_draw\","
                + "\"task_list\":[{\"task_id\":9,\"task_name\":\"Lucky draw\",\"task_tag\":\"wheel_draw\",\"finish_status\":1,\"pick_status\":0}]}]}]");
        TestApp.answer("/qudongTask/pickTaskReward", "{\"reward\":5,\"gold\":5}");
        TodayTaskActivity activity = open();
        assertNotNull(Views.shows(activity, "Lucky draw"));
        assertEquals("120", ((TextView) activity.findViewById(R.id.totalGolds)).getText().toString());
        TestApp.REQUESTS.clear();
        Views.shows(activity, "领取").performClick();
        RecordedRequest pick = null;
        while (pick == null || !pick.getPath().contains("pickTaskReward")) {
            pick = TestApp.REQUESTS.poll(5, java.util.concurrent.TimeUnit.SECONDS);
            assertNotNull(pick);
        }
        assertTrue(pick.getBody().readUtf8().contains("task_id=9"));
    }

    @Test
    public void videoTasksGoToTheirOwnRowAndAllPickedWaitForTomorrow() {
        Views.loggedIn();
        TestApp.answer("/qudongTask/getTodayTaskList", "[{\"type\":\"video_bonus_tasks\",\"bonus_max\":300,\"tasks\":[{\"task_list\":"
                + "[{\"task_id\":1,\"pick_status\":2},{\"task_id\":2,\"pick_status\":2}]}]},{\"type\":\"1\",\"name\":\"Daily\",\"tasks\":[]}]");
        TodayTaskActivity activity = open();
        assertNotNull(Views.shows(activity, "Daily"));
        RecyclerView tasks = activity.findViewById(R.id.rvTask);
        RecyclerView videos = activity.findViewById(R.id.rvVideoTask);
        assertEquals(1, tasks.getAdapter().getItemCount());
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals("300", ((TextView) activity.findViewById(R.id.tvMaxVideo)).getText().toString());
        assertEquals("明日再来", ((TextView) activity.findViewById(R.id.tvSeeVideo)).getText().toString());
    }
}
