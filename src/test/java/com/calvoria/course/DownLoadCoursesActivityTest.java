/*
 * Tests courses kept on the phone against the test app's server. The first test sets Wi-Fi and
 * browses a course's actions list and one action. It then starts the course, so
 * DownLoadCoursesActivity fetches the squat video from the server and hands on to
 * PlayNewCourseActivity, leaving a row in the download database. The second test lists trained
 * courses and removes one through its operate menu, checking the delete form and the shown total.
 */
package com.calvoria.course;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.find.R;
import com.calvoria.run.RunTesting;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartManageAlreadyCourseActivity;
import com.calvoria.zbase.db.DatabaseManager;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Courses kept on the phone: downloading a course's files, the actions library, and managing trained courses. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.calvoria.zbase.utils", "com.calvoria.zbase.singleclick"})
public class DownLoadCoursesActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void startingDownloadsTheVideosOnWifiAndRecordsThem() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network, so starting the course goes to the download screen instead of
        // a prompt.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The video URL points at the test server itself, which answers it with ten raw bytes.
        String url = System.getProperty("will.server") + "v/squat.mp4";
        TestApp.answerRaw("/v/squat.mp4", "0123456789");
        TestApp.answer("/curriculum/insert_history", "{}");
        NewCourseDetailActivity detail = PlayNewCourseActivityTest.detail(url, 10);

        detail.findViewById(R.id.actions_detail).performClick();
        ActionsListActivity actions = TestApp.open(ActionsListActivity.class, TestApp.nextStarted());
        RecyclerView list = actions.findViewById(R.id.action_list);
        assertTrue(RunTesting.until(() -> RunTesting.shows(list, "Squat")));
        RunTesting.tap(list, "Squat");
        ActionsDetailActivity action = TestApp.open(ActionsDetailActivity.class, TestApp.nextStarted());
        assertEquals("Squat", ((TextView) action.findViewById(R.id.name)).getText().toString());

        RunTesting.idle(1000); // past the double-tap guard
        detail.findViewById(R.id.tv_start).performClick();
        Intent download = TestApp.nextStarted();
        assertEquals(DownLoadCoursesActivity.class.getName(), download.getComponent().getClassName());
        TestApp.open(DownLoadCoursesActivity.class, download);
        Intent play = TestApp.nextStarted();
        assertEquals(PlayNewCourseActivity.class.getName(), play.getComponent().getClassName());
        // After the download screen has passed on to play, getCoursesData(2, url) must find a
        // stored entry for this URL.
        assertNotNull(DatabaseManager.getInstance().getDownLoadCourseDao().getCoursesData(2, url));
    }

    @Test
    public void trainedCourseCanBeRemovedFromTheList() throws Exception {
        RunTesting.signedIn();
        TestApp.answer("/curriculum/get_curriculum_by_type",
                "{\"total\":1,\"data\":[{\"id\":3,\"curriculum_id\":12,\"title\":\"Core\",\"duration\":600}]}");
        TestApp.answer("/curriculum/del_curriculum_history", "{}");
        // Cleared so the polling below sees the list's own request.
        TestApp.REQUESTS.clear();
        ManageAlreadyCourseActivity manage = TestApp.open(ManageAlreadyCourseActivity.class,
                new Intent(StartManageAlreadyCourseActivity.ACTION).putExtra("data", new StartManageAlreadyCourseActivity(1, 2)));
        // The list asks for a next page once it shows; that one fails, so only the first page counts.
        while (TestApp.REQUESTS.stream().noneMatch(r -> "/curriculum/get_curriculum_by_type".equals(r.getPath()))) {
            // Sleeps in 5 ms steps until the server has logged the first page request.
            Thread.sleep(5);
        }
        // From here on the path answers an empty raw body, which makes the next-page request fail.
        TestApp.answerRaw("/curriculum/get_curriculum_by_type", "");
        RecyclerView list = ((EasyRecyclerView) manage.findViewById(R.id.listView)).getRecyclerView();
        // Waits for both the row and a total of 1, taken from the first page's total.
        assertTrue(RunTesting.until(() -> RunTesting.shows(list, "Core")
                && RunTesting.shows(manage.getWindow().getDecorView(), "共 1 项健身课程")));
        ((View) RunTesting.find(list, "Core").getParent()).findViewById(R.id.tvOperate).performClick();
        // llDelete in the operate dialog sends del_curriculum_history.
        ShadowDialog.getLatestDialog().findViewById(R.id.llDelete).performClick();
        String form = RunTesting.form("/curriculum/del_curriculum_history");
        // The form must contain 12, the row's curriculum_id; the row's own id is 3.
        assertTrue(form, form.contains("12"));
        // The total drops to 0 once the row is removed.
        assertTrue(RunTesting.until(() -> RunTesting.shows(manage.getWindow().getDecorView(), "共 0 项健身课程")));
    }
}
