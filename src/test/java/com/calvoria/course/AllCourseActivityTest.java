package com.calvoria.course;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.run.RunTesting;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartAllCourseActivity;
import com.calvoria.zbase.data.StartNewCourseDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Courses: the list of all courses, a course's detail and its introduction. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.calvoria.zbase.utils", "com.calvoria.zbase.singleclick"})
public class AllCourseActivityTest {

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
        TestApp.answer("/curriculum/get_info", String.format(DETAIL, 0, "http://127.0.0.1/v/squat.mp4"));
        NewCourseDetailActivity detail = TestApp.open(NewCourseDetailActivity.class, next);
        TextView name = detail.findViewById(R.id.tv_course_name);
        assertTrue(RunTesting.until(() -> "Core".contentEquals(name.getText())));

        detail.findViewById(R.id.rl_course_introduction).performClick();
        Intent intro = TestApp.nextStarted();
        NewCourseIntroductionActivity page = TestApp.open(NewCourseIntroductionActivity.class, intro);
        assertEquals("Ten minutes for the core", ((TextView) page.findViewById(R.id.tv_introduce)).getText().toString());
    }
}
