/*
 * Covers two screens that read the current run group. Club management must close when none is set.
 * The review list, given run group 5, must show the failure toast when its club_list request gets
 * no answer.
 */
package com.calvoria.rungroup.club;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.will.Screens;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Club management needs the current run group. */
@RunWith(RobolectricTestRunner.class)
public class ManageClubActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void withoutARunGroupItCloses() {
        RunGroupFixture.user();
        // The method reference is the launcher, called with the host activity.
        ManageClubActivity manage = RunGroupFixture.open(ManageClubActivity.class, ManageClubActivity::startAct);
        assertTrue(manage.isFinishing());
    }

    @Test
    public void clubsToReviewThatFailToLoadSaySo() {
        RunGroupFixture.user();
        BaseApplication.instance().setCurrentRunGroupInfo(new Gson().fromJson("{\"id\":5,\"club_type_name\":\"Club\"}", RunGroupDetailBean.class));
        RunGroupFixture.open(ClubReviewListActivity.class, ClubReviewListActivity::startAct);
        // the server answers 404
        RunGroupFixture.sent("/club/club_list");
        // The exact toast text is compared, so a changed message fails this test.
        assertEquals("获取失败", Screens.toast());
    }
}
