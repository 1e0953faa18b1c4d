/*
 * Tests the all-courses screen's filter popup and the course list requests it leads to, against
 * fixed categoryList and courseList replies. Each test logs in, opens CourseListActivity and waits
 * for the main label Stretch before acting. Requests are read back through TestApp.REQUESTS, which
 * is cleared just before the step under test so that only its request is found. Form values are
 * matched with a trailing & so that a longer value starting the same way does not count.
 */
package com.calvoria.home.train.courselist;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvoria.home.R;
import com.calvoria.home.Views;
import com.calvoria.run.RunTesting;
import com.calvoria.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLDecoder;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** All courses: the filter popup's chosen tags are the ones the course list is asked for. */
@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void aChosenTagFiltersAloneThoughAnotherTagsNameIsPartOfIt() throws Exception {
        Views.loggedIn();
        // Two tags sit under label_type 2: Core with id 1, and Core plus with id 2, whose name
        // contains Core's; choosing Core plus must send only id 2.
        TestApp.answer("/course/categoryList", "{\"main_labels\":[{\"label_id\":3,\"label_name\":\"Stretch\"}],"
                + "\"label_info\":[{\"label_type\":1,\"tag_info\":[]},{\"label_type\":2,\"tag_info\":[{\"title_name\":\"Focus\","
                + "\"tag_list\":[{\"tag_id\":1,\"tag_name\":\"Core\"},{\"tag_id\":2,\"tag_name\":\"Core plus\"}]}]}]}");
        TestApp.answer("/course/courseList", "[]");
        CourseListActivity courses = TestApp.open(CourseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class));
        assertNotNull(Views.shows(courses, "Stretch"));
        courses.findViewById(R.id.tv_filter).performClick();
        // The popup's content comes from Robolectric's latest popup window and lies outside the
        // activity's decor view, so shownIn searches it directly rather than using Views.shows.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView tag = shownIn(popup, "Core plus");
        assertNotNull(tag);
        tag.performClick();
        // This first confirm applies the choice; its own request is not inspected.
        popup.findViewById(R.id.tv_confirm).performClick();
        // The filter opened again and confirmed unchanged asks for the one chosen tag.
        courses.findViewById(R.id.tv_filter).performClick();
        TestApp.quiet();
        // Clearing after quiet drops the requests from the earlier confirm, so form finds the one
        // sent by the next confirm.
        TestApp.REQUESTS.clear();
        popup.findViewById(R.id.tv_confirm).performClick();
        String form = RunTesting.form("/course/courseList");
        assertNotNull(form);
        // The form is URL-decoded before matching, so the tag list is compared as plain text; a
        // list such as [1,2] or [2,1] would not match.
        String sent = URLDecoder.decode(form, "UTF-8") + "&";
        assertTrue(sent, sent.contains("filtrate_tags_json=[2]&"));
    }

    @Test
    public void aListAskedForAgainDropsTheAnswerToTheEarlierAsking() {
        Views.loggedIn();
        TestApp.answer("/course/categoryList", "{\"main_labels\":[{\"label_id\":3,\"label_name\":\"Stretch\"}],"
                + "\"label_info\":[{\"label_type\":1,\"tag_info\":[]},{\"label_type\":2,\"tag_info\":[]}]}");
        TestApp.answer("/course/courseList", "[]");
        CourseListActivity courses = TestApp.open(CourseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class));
        assertNotNull(Views.shows(courses, "Stretch"));
        // The first load's requests finish and the main looper is drained before the replies
        // change, so only the two confirms below get the new replies.
        TestApp.quiet();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The filter is confirmed twice; the first answer comes back only after the second asking.
        TestApp.answer("/course/courseList", "[{\"id\":21,\"name\":\"Old pick\"}]");
        courses.findViewById(R.id.tv_filter).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_confirm).performClick();
        TestApp.quiet();
        TestApp.answer("/course/courseList", "[{\"id\":22,\"name\":\"New pick\"}]");
        courses.findViewById(R.id.tv_filter).performClick();
        popup.findViewById(R.id.tv_confirm).performClick();
        TestApp.quiet();
        assertNotNull(Views.shows(courses, "New pick"));
        // Old pick must be absent right after New pick shows, so the earlier asking's reply must
        // neither replace nor join the later one.
        assertNull(Views.text(courses.getWindow().getDecorView(), "Old pick"));
    }

    @Test
    public void aListTheSystemRecreatesAsksForItsOwnCategory() throws Exception {
        Views.loggedIn();
        TestApp.answer("/course/categoryList", "{\"main_labels\":[{\"label_id\":3,\"label_name\":\"Stretch\"}],"
                + "\"label_info\":[{\"label_type\":1,\"tag_info\":[]},{\"label_type\":2,\"tag_info\":[]}]}");
        TestApp.answer("/course/courseList", "[]");
        // Built with Robolectric.buildActivity rather than TestApp.open so that the controller is
        // at hand for recreate.
        ActivityController<CourseListActivity> courses = Robolectric.buildActivity(CourseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class)).setup();
        assertNotNull(Views.shows(courses.get(), "Stretch"));
        TestApp.quiet();
        TestApp.REQUESTS.clear();
        // as on a rotation: the system builds the list's fragment anew
        courses.recreate();
        String form = RunTesting.form("/course/courseList");
        assertNotNull(form);
        // categroy_id is spelled as the request sends it; 3 is Stretch's label_id, and the
        // appended & keeps a value such as 30 from matching.
        assertTrue(form, (form + "&").contains("categroy_id=3&"));
    }

    /** Waits (up to 5 s) until a view with text shows under root, as the clock moves, and returns it. */
    private static TextView shownIn(View root, String text) {
        // found[0] is rewritten each round, so the result is null if the text never showed within
        // the wait.
        final TextView[] found = new TextView[1];
        TestApp.idleUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return (found[0] = Views.text(root, text)) != null;
        });
        return found[0];
    }
}
