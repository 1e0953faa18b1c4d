/*
 * Exercises the DAOs handed out by DatabaseManager, which is initialised with the Robolectric
 * application before each test. The sport record test saves runs and a type 12 record, then checks
 * which rows come back as waiting, how updateHuaweiRecords clears the type 12 record and how
 * deleteByWheres removes runs by user and start time. The other tests check that a download is
 * found by type and URL with a re-add replacing its path, that a user added earlier is no longer
 * found once another is added, and that a stored user's weight reads back as an empty string.
 */
package com.calvoria.zbase.db;

import com.calvoria.zbase.bean.SportRecordDataBean;
import com.calvoria.zbase.bean.UserInfo;
import com.calvoria.zbase.db.dao.DownLoadResourcesDao;
import com.calvoria.zbase.db.dao.SportRecordDataDao;
import com.calvoria.zbase.db.dao.UserInfoDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The local tables: runs waiting for upload, downloaded resources and the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    @Before
    public void open() {
        DatabaseManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    private static void run(SportRecordDataDao dao, int type, int start, int distance) {
        // Each run ends 600 seconds after its start; user "7" and the remaining values are fixed,
        // so only type, start and distance vary between calls.
        dao.add("7", type, start, start + 600, distance, 30f, 600, 900, "[]", "Park", 0, 0, 0, "", "", "", "", 0);
    }

    @Test
    public void savedRunsWaitForUploadAndHuaweiSwimsStayMarked() {
        SportRecordDataDao dao = DatabaseManager.getInstance().getSportRecordDataDao();
        run(dao, 1, 1000, 5000);
        // This run shares type 1 and start 1000 with the first but has distance 9999; only one row
        // comes back, and it is the one with 5000.
        run(dao, 1, 1000, 9999);
        run(dao, 12, 3000, 800);
        List<SportRecordDataBean> waiting = dao.getRunningDataFromLocal();
        assertEquals(1, waiting.size());
        assertEquals(5000, waiting.get(0).movement_distance);
        assertEquals("Park", waiting.get(0).address);
        assertEquals(1, dao.getHuaWeiDataFromLocal(12).size());
        // Called with the third record's start 3000 and type 12; afterwards no type 12 record is
        // returned.
        dao.updateHuaweiRecords(3000, 12);
        assertEquals(0, dao.getHuaWeiDataFromLocal(12).size());
        // Deleting user "7" at start 1000 removes the remaining type 1 run, leaving nothing
        // waiting.
        dao.deleteByWheres("7", 1000);
        assertEquals(0, dao.getRunningDataFromLocal().size());
    }

    @Test
    public void downloadIsFoundByTypeAndUrlAndReplacedOnRedownload() {
        DownLoadResourcesDao dao = DatabaseManager.getInstance().getDownLoadCourseDao();
        dao.add(1, "https://cdn.example/a.mp4", "/old");
        // Adding the same type and URL again with /new leaves /new as the stored path.
        dao.add(1, "https://cdn.example/a.mp4", "/new");
        assertEquals("/new", dao.getCoursesData(1, "https://cdn.example/a.mp4").path);
        // The same URL under type 2 finds nothing, so the type is part of the lookup.
        assertNull(dao.getCoursesData(2, "https://cdn.example/a.mp4"));
    }

    @Test
    public void onlyTheLastLoggedInUserIsKept() {
        UserInfoDao dao = DatabaseManager.getInstance().getUserInfoDao();
        UserInfo first = new UserInfo();
        first.setLoginkey("key-1");
        first.setUid(7);
        dao.add(first);
        UserInfo second = new UserInfo();
        second.setLoginkey("key-2");
        second.setUid(8);
        second.setSurvey(1);
        dao.add(second);
        // 0 for key-1 shows the first user is no longer found once the second is added.
        assertEquals(0, dao.getUid("key-1"));
        assertEquals(8, dao.getUser("key-2").getUid());
        assertEquals(1, dao.getUser("key-2").getSurvey());
    }

    @Test
    public void storedUserHasNoWeight() {
        UserInfoDao dao = DatabaseManager.getInstance().getUserInfoDao();
        UserInfo user = new UserInfo();
        user.setLoginkey("key-1");
        dao.add(user);
        assertEquals("", dao.getUserWeight("key-1"));
    }
}
