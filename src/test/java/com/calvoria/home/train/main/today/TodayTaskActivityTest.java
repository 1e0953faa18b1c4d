/*
 * Tests the task centre and the screens it leads to: gold sign-in, drinking water, habit settings
 * with their reminders, and video bonus tasks. Each test logs in, gives the endpoints it needs
 * fixed replies, then opens a screen either through open or directly by intent. Sent fields are
 * checked by clearing TestApp.REQUESTS just before the action, then reading requests with sent or
 * a polling loop. Shown text is awaited through Views and TestApp.idleUntil, and dialogs through
 * ShadowDialog.
 */
package com.calvoria.home.train.main.today;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.home.R;
import com.calvoria.home.Views;
import com.calvoria.home.train.main.adsgold.GoldSignActivity;
import com.calvoria.home.train.main.today.habitsetting.HabitSettingActivity;
import com.calvoria.home.train.main.today.habitsetting.HabitWeekActivity;
import com.calvoria.home.train.main.today.habitsetting.PunchSetActivity;
import com.calvoria.zbase.data.StartDrinkWaterTaskActivity;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartTodayTaskActivity;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.ad.VideoADCachedDialog;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;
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

    /**
     * The intent the router starts is taken from TestApp.nextStarted and opened, so the screen
     * opens from the same intent the app would start.
     */
    private static TodayTaskActivity open() {
        WillUriRouter.startAct(RuntimeEnvironment.getApplication(), StartTodayTaskActivity.ACTION, new StartTodayTaskActivity());
        return TestApp.open(TodayTaskActivity.class, TestApp.nextStarted());
    }

    @Test
    public void tasksShowAndADoneTaskPicksItsReward() throws Exception {
        Views.loggedIn();
        TestApp.answer("/user/get_member_integral_info", "{\"gold_count\":120,\"gold_money\":\"1.2\"}");
        // One task, task_id 9, is finished (finish_status 1) but not yet picked (pick_status 0);
        // the pick button and the id it sends are checked against it.
        TestApp.answer("/qudongTask/getTodayTaskList", "[{\"type\":\"1\",\"name\":\"Daily\",\"tasks\":[{\"task_name\":\"Draw\",\"task_tag\":\"wheel_draw\","
                + "\"task_list\":[{\"task_id\":9,\"task_name\":\"Lucky draw\",\"task_tag\":\"wheel_draw\",\"finish_status\":1,\"pick_status\":0}]}]}]");
        TestApp.answer("/qudongTask/pickTaskReward", "{\"reward\":5,\"gold\":5}");
        TodayTaskActivity activity = open();
        assertNotNull(Views.shows(activity, "Lucky draw"));
        TextView golds = activity.findViewById(R.id.totalGolds);
        // The list showing does not mean the balance has; totalGolds is awaited until it reads
        // 120, the reply's gold_count.
        assertTrue(golds.getText().toString(), TestApp.idleUntil(() -> "120".equals(golds.getText().toString())));
        TestApp.REQUESTS.clear();
        Views.shows(activity, "领取").performClick();
        RecordedRequest pick = null;
        // Other requests may come first, so polling goes on until a path containing
        // pickTaskReward. Each poll waits up to 5 s, and a null result fails the test.
        while (pick == null || !pick.getPath().contains("pickTaskReward")) {
            pick = TestApp.REQUESTS.poll(5, java.util.concurrent.TimeUnit.SECONDS);
            assertNotNull(pick);
        }
        // The body is the form the pick sends, and it must carry the finished task's id, 9.
        assertTrue(pick.getBody().readUtf8().contains("task_id=9"));
    }

    /** The first request to path after the queue was cleared, with its form body appended. */
    private static String sent(String path) throws Exception {
        RecordedRequest request;
        do {
            request = TestApp.REQUESTS.poll(5, java.util.concurrent.TimeUnit.SECONDS);
            assertNotNull(path + " not sent", request);
        } while (!request.getPath().startsWith(path));
        // Both ends get an &, so a check such as &id=5& matches a whole field in either the query
        // or the body, and never the tail of task_id=5.
        return request.getPath() + "&" + request.getBody().readUtf8() + "&";
    }

    @Test
    public void signInOpensGoldSignThroughItsLinkWhichShowsTheServersDays() {
        Views.loggedIn();
        // gold_num 350 is the figure GoldSignActivity's totalGolds must show.
        TestApp.answer("/gold/get_gold_info", "{\"gold_num\":350,\"money_num\":\"3.5\",\"next_receive_days\":2,\"task_list\":[],"
                + "\"sign_task_list\":[{\"id\":1,\"is_receive\":2},{\"id\":2,\"is_receive\":1,\"special_status\":2}]}");
        open().findViewById(R.id.llSign).performClick();
        Intent link = TestApp.nextStarted();
        assertEquals("rdhywill://goldsign", link.getDataString());
        assertEquals(GoldSignActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        GoldSignActivity sign = TestApp.open(GoldSignActivity.class, link);
        assertNotNull(Views.shows(sign, "继续开红包"));
        assertEquals("350", ((TextView) sign.findViewById(R.id.totalGolds)).getText().toString());
    }

    @Test
    public void drinkWaterClaimsTheNextCup() throws Exception {
        Views.loggedIn();
        // Cup key 4 is already received (is_receive 1) and key 5 is not, so the screen offers the
        // second cup and the claim must send id=5.
        TestApp.answer("/user/water_list", "{\"user_count\":12,\"list\":[{\"key\":4,\"num\":10,\"is_receive\":1},{\"key\":5,\"num\":10}]}");
        WillUriRouter.startAct(RuntimeEnvironment.getApplication(), StartDrinkWaterTaskActivity.ACTION, new StartDrinkWaterTaskActivity());
        DrinkWaterActivity drink = TestApp.open(DrinkWaterActivity.class, TestApp.nextStarted());
        // Views.seen also draws the screen as the clock moves, so the cup's text must be on the
        // screen with some visible area.
        assertNotNull(Views.seen(drink, "第2杯水"));
        TestApp.REQUESTS.clear();
        Views.shows(drink, "打卡第2杯水 最高88金币").performClick();
        String fields = sent("/user/receive_water");
        assertTrue(fields, fields.contains("&id=5&") && fields.contains("&receive_type=1&"));
    }

    @Test
    public void punchReminderEditSavesItsFields() throws Exception {
        Views.loggedIn();
        // remind_time is seconds into the day: 27000 / 3600 = 7.5 hours, shown as 07:30.
        // repeat_day turns on day 1 and leaves days 2 to 7 off.
        TestApp.answer("/sport/getHabitSettingById", "{\"id\":1,\"show_setting\":1,\"remind_setting\":1,\"remind_list\":[{\"id\":6,\"remind_time\":27000,\"status\":1,"
                + "\"repeat_day\":{\"1\":1,\"2\":0,\"3\":0,\"4\":0,\"5\":0,\"6\":0,\"7\":0}}]}");
        TestApp.answer("/sport/setHabitRemind", "{\"res\":6}");
        HabitSettingActivity habit = TestApp.open(HabitSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), HabitSettingActivity.class).putExtra("type_id", 1));
        // The remind switch turning checked shows that the settings reply, with remind_setting 1,
        // has been applied.
        assertTrue(TestApp.idleUntil(() -> ((android.widget.CompoundButton) habit.findViewById(R.id.switch_recommend)).isChecked()));
        habit.findViewById(R.id.rl_remind).performClick();
        PunchSetActivity punch = TestApp.open(PunchSetActivity.class, TestApp.nextStarted());
        // The row holding 07:30 in PunchSetActivity opens HabitWeekActivity through its
        // ll_content.
        Views.row(Views.shows(punch, "07:30")).findViewById(R.id.ll_content).performClick();
        HabitWeekActivity week = TestApp.open(HabitWeekActivity.class, TestApp.nextStarted());
        TestApp.REQUESTS.clear();
        // Saving with nothing changed must send the loaded reminder back as it came.
        week.findViewById(R.id.btn_save).performClick();
        String fields = sent("/sport/setHabitRemind");
        // repeat_day goes as percent-encoded JSON; %7B%221%22%3A1 is the encoded start {"1":1 of
        // the loaded map.
        assertTrue(fields, fields.contains("&id=6&") && fields.contains("&type_id=1&") && fields.contains("&remind_time=27000&")
                && fields.contains("&status=1&") && fields.contains("repeat_day=%7B%221%22%3A1"));
        // After the save, the week screen finishes itself, and idleUntil waits for that.
        assertTrue(TestApp.idleUntil(week::isFinishing));
    }

    @Test
    public void habitSettingListsTheHabitsReminders() {
        Views.loggedIn();
        TestApp.answer("/sport/getHabitSettingById", "{\"id\":1,\"show_setting\":1,\"remind_setting\":1,\"remind_list\":[{\"id\":6,\"remind_time\":27000,\"status\":1,"
                + "\"repeat_day\":{\"1\":1,\"2\":0,\"3\":0,\"4\":0,\"5\":0,\"6\":0,\"7\":0}}]}");
        HabitSettingActivity habit = TestApp.open(HabitSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), HabitSettingActivity.class).putExtra("type_id", 1));
        assertNotNull(Views.shows(habit, "07:30"));
    }

    @Test
    public void habitSettingSendsTheRemindStateTheUserLeavesIt() throws Exception {
        Views.loggedIn();
        // The reply has no reminders and push_setting 0; remind_setting 1 is what the switch
        // starts checked from.
        TestApp.answer("/sport/getHabitSettingById", "{\"id\":1,\"show_setting\":1,\"push_setting\":0,\"remind_setting\":1,\"remind_list\":[]}");
        TestApp.answer("/sport/setHabitSettingById", "{\"res\":2}");
        HabitSettingActivity habit = TestApp.open(HabitSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), HabitSettingActivity.class).putExtra("type_id", 1));
        android.widget.CompoundButton remind = habit.findViewById(R.id.switch_recommend);
        assertTrue(TestApp.idleUntil(remind::isChecked));
        TestApp.REQUESTS.clear();
        // Each tap sends setHabitSettingById. The first turns the reminder off, and the second
        // turns it back on; that request is taken off the queue so the next check starts clean.
        remind.performClick();
        String off = sent("/sport/setHabitSettingById");
        assertTrue(off, off.contains("&remind_setting=0&"));
        remind.performClick();
        sent("/sport/setHabitSettingById");
        // Hiding the habit turns its reminder off, and leaving sends that.
        habit.findViewById(R.id.tv_hide_temp).performClick();
        // Hiding shows a dialog, and its exit view is clicked to go on.
        assertTrue(TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        TestApp.REQUESTS.clear();
        // The queue is cleared after the dialog, so sent reads only what leaving sends:
        // show_setting 0 together with remind_setting 0.
        habit.onBackPressed();
        String hidden = sent("/sport/setHabitSettingById");
        assertTrue(hidden, hidden.contains("&show_setting=0&") && hidden.contains("&remind_setting=0&"));
    }

    @Test
    public void videoTasksGoToTheirOwnRowAndAllPickedWaitForTomorrow() {
        Views.loggedIn();
        // The video_bonus_tasks group carries two tasks, both picked (pick_status 2), and goes to
        // rvVideoTask; the Daily group is the one item in rvTask.
        TestApp.answer("/qudongTask/getTodayTaskList", "[{\"type\":\"video_bonus_tasks\",\"bonus_max\":300,\"tasks\":[{\"task_list\":"
                + "[{\"task_id\":1,\"pick_status\":2},{\"task_id\":2,\"pick_status\":2}]}]},{\"type\":\"1\",\"name\":\"Daily\",\"tasks\":[]}]");
        TodayTaskActivity activity = open();
        assertNotNull(Views.shows(activity, "Daily"));
        RecyclerView tasks = activity.findViewById(R.id.rvTask);
        RecyclerView videos = activity.findViewById(R.id.rvVideoTask);
        assertEquals(1, tasks.getAdapter().getItemCount());
        assertEquals(2, videos.getAdapter().getItemCount());
        assertTrue(TestApp.idleUntil(() -> videos.getChildCount() == 2));
        // bonus_max 300 shows in tvMaxVideo, and with every video picked, tvSeeVideo reads 明日再来.
        assertEquals("300", ((TextView) activity.findViewById(R.id.tvMaxVideo)).getText().toString());
        assertEquals("明日再来", ((TextView) activity.findViewById(R.id.tvSeeVideo)).getText().toString());
    }

    @Test
    public void videoTasksOfferTheirRewardWhileTheTimerBoxHasNoTask() {
        Views.loggedIn();
        // The timer box task list is empty, yet the see-video button must still offer task 2's
        // reward of 50, which has gold_switch 1.
        TestApp.answer("/qudongTask/getTimerBoxTask", "{\"task_list\":[]}");
        TestApp.answer("/qudongTask/getTodayTaskList", "[{\"type\":\"video_bonus_tasks\",\"bonus_max\":300,\"tasks\":[{\"task_list\":"
                + "[{\"task_id\":1,\"pick_status\":2},{\"task_id\":2,\"pick_status\":0,\"gold_switch\":1,\"bonus\":50}]}]}]");
        TodayTaskActivity activity = open();
        assertTrue(TestApp.idleUntil(() -> ((RecyclerView) activity.findViewById(R.id.rvVideoTask)).getChildCount() == 2));
        activity.findViewById(R.id.tvSeeVideo).performClick();
        android.app.Dialog first = ShadowDialog.getLatestDialog();
        // The tap must show a VideoADCachedDialog, which is kept as first to tell it apart from
        // the next one.
        assertTrue(first instanceof VideoADCachedDialog && first.isShowing());

        // Once every video is picked, a tap on one offers to double its reward.
        TestApp.answer("/qudongTask/getTodayTaskList", "[{\"type\":\"video_bonus_tasks\",\"bonus_max\":300,\"tasks\":[{\"task_list\":"
                + "[{\"task_id\":1,\"pick_status\":2,\"gold_switch\":1,\"bonus\":50,\"multi\":2}]}]}]");
        // A second task centre opens with the new reply, and its one row is clicked directly.
        TodayTaskActivity done = open();
        RecyclerView videos = done.findViewById(R.id.rvVideoTask);
        assertTrue(TestApp.idleUntil(() -> videos.getChildCount() == 1));
        videos.getChildAt(0).performClick();
        // The latest dialog must be a different VideoADCachedDialog from first, so the row's tap
        // opened its own.
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog() instanceof VideoADCachedDialog);
    }
}
