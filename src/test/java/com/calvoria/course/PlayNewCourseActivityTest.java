/*
 * Drives a course from its detail screen through the download and player screens to the training
 * summary, with server replies stubbed through TestApp. Each next screen is read from the
 * started-activity queue and opened by hand. The player runs on simulated time, and the main
 * looper is advanced a second at a time until the summary starts. The first test also checks the
 * form the summary posts.
 */
package com.calvoria.course;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.run.RunTesting;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartNewCourseDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playing a course: start from its detail, play its one action to the end, and the training is counted. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.calvoria.zbase.utils", "com.calvoria.zbase.singleclick"})
public class PlayNewCourseActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    // Opens the detail of course 12 for a signed-in user and returns it once the stubbed info is
    // on screen. size and videoUrl fill DETAIL's two placeholders in that order. The wait on the
    // name "Core" shows the reply has reached the screen, so callers can tap at once.
    static NewCourseDetailActivity detail(String videoUrl, int size) {
        RunTesting.signedIn();
        TestApp.answer("/curriculum/get_info", String.format(AllCourseActivityTest.DETAIL, size, videoUrl));
        NewCourseDetailActivity detail = TestApp.open(NewCourseDetailActivity.class,
                new Intent(StartNewCourseDetailActivity.ACTION).putExtra("data", new StartNewCourseDetailActivity(12)));
        TextView name = detail.findViewById(R.id.tv_course_name);
        assertTrue(RunTesting.until(() -> "Core".contentEquals(name.getText())));
        return detail;
    }

    @Test
    public void playedCourseIsCounted() throws Exception {
        // Replies for the history and learning writes are set before the first screen opens.
        TestApp.answer("/curriculum/insert_history", "{}");
        TestApp.answer("/curriculum/insert_learning", "{\"id\":1}");
        detail("http://127.0.0.1/v/squat.mp4", 0).findViewById(R.id.tv_start).performClick();
        // Tapping start only queues the download screen's intent, so it is taken from the queue,
        // checked by class and opened here.
        Intent download = TestApp.nextStarted();
        assertEquals(DownLoadCoursesActivity.class.getName(), download.getComponent().getClassName());
        TestApp.open(DownLoadCoursesActivity.class, download);
        Intent play = TestApp.nextStarted();
        assertEquals(PlayNewCourseActivity.class.getName(), play.getComponent().getClassName());
        TestApp.open(PlayNewCourseActivity.class, play);
        Intent count = null;
        // Advances simulated time one second per round, up to 60 rounds, until the player starts
        // the summary. count stays null if it never does, and the assert below reports that.
        for (int i = 0; i < 60 && count == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            count = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(count);
        // The summary is started by action name rather than by class.
        assertEquals("com.calvoria.course.TrainCountActivity", count.getAction());
        // Cleared so that the form read below is the one the summary sends on opening, not one
        // recorded earlier.
        TestApp.REQUESTS.clear();
        TestApp.open(TrainCountActivity.class, count);
        String sent = RunTesting.form("/curriculum/insert_learning");
        assertNotNull(sent);
        assertTrue(sent, sent.contains("curriculum_id=12") && sent.contains("complete_motion_num=1")
                && sent.contains("consume_calori=4.0")); // a whole action earns all its calories
    }

    @Test
    public void aCourseEndingInARestIsCounted() {
        RunTesting.signedIn();
        TestApp.answer("/curriculum/insert_history", "{}");
        // Appends a rest item (type 2, stop_time 5) after the course's one action by rewriting
        // DETAIL's closing text. This depends on DETAIL ending with exactly that text, or replace
        // leaves the JSON unchanged.
        TestApp.answer("/curriculum/get_info", String.format(AllCourseActivityTest.DETAIL, 0, "http://127.0.0.1/v/squat.mp4")
                .replace("\"intro_list\":[]}]}]}", "\"intro_list\":[]},{\"id\":6,\"type\":2,\"name\":\"Rest\","
                        + "\"stop_time\":5,\"guide_list\":[],\"intro_list\":[]}]}]}"));
        NewCourseDetailActivity detail = TestApp.open(NewCourseDetailActivity.class,
                new Intent(StartNewCourseDetailActivity.ACTION).putExtra("data", new StartNewCourseDetailActivity(12)));
        TextView name = detail.findViewById(R.id.tv_course_name);
        assertTrue(RunTesting.until(() -> "Core".contentEquals(name.getText())));
        detail.findViewById(R.id.tv_start).performClick();
        TestApp.open(DownLoadCoursesActivity.class, TestApp.nextStarted());
        TestApp.open(PlayNewCourseActivity.class, TestApp.nextStarted());
        Intent count = null;
        // Same bounded wait as the first test, but here the course must get through its trailing
        // rest before the summary is started.
        for (int i = 0; i < 60 && count == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            count = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(count);
        assertEquals("com.calvoria.course.TrainCountActivity", count.getAction());
    }
}
