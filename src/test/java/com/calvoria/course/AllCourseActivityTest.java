/*
 * Tests the course screens against the test app's server. Covered are the course list opening a
 * detail and its introduction, collecting a course, and the prompt for starting on mobile data.
 * DETAIL is a format string for the get_info answer, and a test may alter it further with a string
 * replace. Each test answers the requests first and opens the screen with TestApp.open. It waits
 * with RunTesting.until for the text it expects, then taps and opens whatever the tap started.
 */
package com.calvoria.course;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.calvoria.course.bean.PlayCourseData;
import com.calvoria.find.R;
import com.calvoria.run.RunTesting;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.bean.eventbus.AddTrainEvent;
import com.calvoria.zbase.data.StartAllCourseActivity;
import com.calvoria.zbase.data.StartNewCourseDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Courses: the list of all courses, a course's detail and its introduction. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.calvoria.zbase.utils", "com.calvoria.zbase.singleclick"})
public class AllCourseActivityTest {

    // %d and %s, in that order, take the squat motion's size and video_src, so String.format needs
    // both arguments.
    static final String DETAIL = "{\"id\":12,\"title\":\"Core\",\"brief\":\"Ten minutes for the core\","
            + "\"duration\":600,\"motion_count\":1,\"learning_count\":3,\"type\":1,\"music_list\":[],"
            + "\"intro_list\":[],\"recommended_list\":[],\"group_list\":[{\"id\":1,\"name\":\"Warm up\","
            + "\"motion_list\":[{\"id\":5,\"type\":1,\"rhythm_type\":1,\"name\":\"Squat\",\"size\":%d,\"video_src\":\"%s\",\"play_duration\":3,"
            + "\"consume_calori\":4,\"guide_list\":[],\"intro_list\":[]}]}]}";

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void listOpensDetailWhichOpensIntroduction() {
        RunTesting.signedIn();
        // An empty tag list; the single course on screen comes from get_curriculum_list.
        TestApp.answer("/curriculum/get_tag_list", "[]");
        TestApp.answer("/curriculum/get_curriculum_list",
                "{\"total\":1,\"data\":[{\"id\":12,\"title\":\"Core\",\"duration\":600,\"difficulty\":\"L1\",\"course_type\":1}]}");
        AllCourseActivity all = TestApp.open(AllCourseActivity.class,
                new Intent(StartAllCourseActivity.ACTION).putExtra("data", new StartAllCourseActivity()));
        View screen = all.getWindow().getDecorView();
        assertTrue(RunTesting.until(() -> RunTesting.shows(screen, "Core")));
        RunTesting.tap(screen, "Core");
        Intent next = TestApp.nextStarted();
        assertEquals(StartNewCourseDetailActivity.ACTION, next.getAction());
        // Answered after the tap and before the detail opens, with size 0 and a local video URL.
        TestApp.answer("/curriculum/get_info", String.format(DETAIL, 0, "http://127.0.0.1/v/squat.mp4"));
        NewCourseDetailActivity detail = TestApp.open(NewCourseDetailActivity.class, next);
        TextView name = detail.findViewById(R.id.tv_course_name);
        // contentEquals compares the text as a CharSequence, since getText need not return a
        // String.
        assertTrue(RunTesting.until(() -> "Core".contentEquals(name.getText())));

        detail.findViewById(R.id.rl_course_introduction).performClick();
        Intent intro = TestApp.nextStarted();
        NewCourseIntroductionActivity page = TestApp.open(NewCourseIntroductionActivity.class, intro);
        // The introduction shows DETAIL's brief.
        assertEquals("Ten minutes for the core", ((TextView) page.findViewById(R.id.tv_introduce)).getText().toString());
    }

    @Test
    public void collectingTheCourseShowsItCollected() {
        RunTesting.signedIn();
        // is_collect 2 is spliced in right after learning_count. The label starts at 收藏, and the
        // tap answered by collect_type 1 turns it into 已收藏.
        TestApp.answer("/curriculum/get_info", String.format(DETAIL, 0, "http://127.0.0.1/v/squat.mp4")
                .replace("\"learning_count\":3,", "\"learning_count\":3,\"is_collect\":2,"));
        TestApp.answer("/curriculum/collect", "{\"collect_type\":1}");
        NewCourseDetailActivity detail = TestApp.open(NewCourseDetailActivity.class,
                new Intent(StartNewCourseDetailActivity.ACTION).putExtra("data", new StartNewCourseDetailActivity(12)));
        TextView collected = detail.findViewById(R.id.tv_collection);
        assertTrue(RunTesting.until(() -> "收藏".contentEquals(collected.getText())));
        detail.findViewById(R.id.ll_collection).performClick();
        assertTrue(RunTesting.until(() -> "已收藏".contentEquals(collected.getText())));
    }

    @Test
    public void theMobileDataPromptStartsTheLatestTrainingCount() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected LTE mobile network, so starting the course brings up the mobile data prompt.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        TestApp.answer("/curriculum/insert_history", "{}");
        NewCourseDetailActivity detail = PlayNewCourseActivityTest.detail("http://127.0.0.1/v/squat.mp4", 10);
        TextView start = detail.findViewById(R.id.tv_start);
        start.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        // a training of this course is saved meanwhile
        EventBus.getDefault().post(new AddTrainEvent());
        // The label must move on to the 4th training once AddTrainEvent arrives.
        assertTrue(RunTesting.until(() -> "开始第4次训练".contentEquals(start.getText())));
        RunTesting.idle(1000); // past the double-tap guard
        start.performClick();
        // goon accepts the prompt, so the next started intent carries the PlayCourseData.
        ShadowDialog.getLatestDialog().findViewById(R.id.goon).performClick();
        PlayCourseData data = TestApp.nextStarted().getParcelableExtra("PlayCourseData");
        // The play data must carry the same count the label showed, 4.
        assertEquals(4, data.currentTrainTimes);
    }
}
