/*
 * Opens home, switches to the training tab and checks the sections and course names the server
 * returns. It also checks what a section tap opens, how many rows one section yields, and that a
 * refresh with an empty reply empties the list. Replies are stubbed before the screen that loads
 * them opens. The tab is picked by its position in the tab bar.
 */
package com.calvoria.find.train;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.home.R;
import com.calvoria.home.Views;
import com.calvoria.home.train.courselist.CourseListActivity;
import com.calvoria.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Training lists: the training tab shows the server's sections; a section opens the course list by category. */
@RunWith(RobolectricTestRunner.class)
public class FindTrainFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void sectionsShowAndASectionOpensItsCourseList() {
        // Sets three replies: the tab's sections, then the category labels and course list that
        // the course list screen loads after a section tap.
        TestApp.answer("/course/courseIndex", "[{\"title_name\":\"Yoga\",\"title_id\":5,\"list\":[{\"id\":11,\"name\":\"Morning flow\"}]}]");
        TestApp.answer("/course/categoryList", "{\"main_labels\":[{\"label_id\":3,\"label_name\":\"Stretch\"}],\"label_info\":[]}");
        TestApp.answer("/course/courseList", "[{\"id\":21,\"name\":\"Sun salute\"}]");
        // Home opens with no channels, and the training tab is then picked as child 3 of the tab
        // bar.
        HomeMainActivity home = Views.home("[]");
        ((ViewGroup) home.findViewById(R.id.ll_home_tabs)).getChildAt(3).performClick();
        assertNotNull(Views.shows(home, "Morning flow"));
        // Taps the row holding the section title, which leads to the course list.
        Views.row(Views.shows(home, "Yoga")).performClick();
        Intent next = TestApp.nextStarted();
        // The intent may name its target by class or only by action, and either way it must equal
        // the course list class name.
        assertEquals(CourseListActivity.class.getName(), next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
        CourseListActivity list = TestApp.open(CourseListActivity.class, next);
        assertNotNull(Views.shows(list, "Stretch"));
        assertNotNull(Views.shows(list, "Sun salute"));
    }

    @Test
    public void aSectionShowsAtMostFourCourses() {
        // A single section holding five courses, C1 to C5.
        TestApp.answer("/course/courseIndex", "[{\"title_name\":\"Run\",\"title_id\":6,\"list\":[{\"id\":1,\"name\":\"C1\"},"
                + "{\"id\":2,\"name\":\"C2\"},{\"id\":3,\"name\":\"C3\"},{\"id\":4,\"name\":\"C4\"},{\"id\":5,\"name\":\"C5\"}]}]");
        HomeMainActivity home = Views.home("[]");
        ((ViewGroup) home.findViewById(R.id.ll_home_tabs)).getChildAt(3).performClick();
        assertNotNull(Views.shows(home, "C1"));
        // The list's id comes from the find module's resources, hence the fully qualified R, since
        // the imported R is home's.
        RecyclerView list = home.findViewById(com.calvoria.find.R.id.rv_train);
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyListOnRefreshClearsTheShownSections() {
        TestApp.answer("/course/courseIndex", "[{\"title_name\":\"Yoga\",\"title_id\":5,\"list\":[{\"id\":11,\"name\":\"Morning flow\"}]}]");
        HomeMainActivity home = Views.home("[]");
        ((ViewGroup) home.findViewById(R.id.ll_home_tabs)).getChildAt(3).performClick();
        assertNotNull(Views.shows(home, "Morning flow"));
        // The next reply is empty, so the refresh below gets no sections.
        TestApp.answer("/course/courseIndex", "[]");
        // The fragment is found from its list view and refreshed directly, with no swipe.
        RecyclerView list = home.findViewById(com.calvoria.find.R.id.rv_train);
        ((FindTrainFragment) FragmentManager.findFragment(list)).onRefresh();
        // idleUntil's result is not asserted here; the assert below does the check after the wait.
        TestApp.idleUntil(() -> list.getChildCount() == 0);
        assertEquals(0, list.getChildCount());
    }
}
