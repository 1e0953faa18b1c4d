package com.calvoria.rungroup.rungroupmain.main;

import com.calvoria.zbase.data.StartMoreRunGroupTaskActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvoria.rungroup.RunGroupFixture.COMPANY;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static com.calvoria.rungroup.RunGroupFixture.shows;
import static org.junit.Assert.assertTrue;

/** Job 7: the run group task centre lists the tasks of the joined company. */
@RunWith(RobolectricTestRunner.class)
public class MoreRungroupTaskActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void listsTheCompanyTasks() {
        SharedPreferencesUtil.getInstance().putInt("JOIN_COMPANY_ID", COMPANY);
        TestApp.answer("/company_task/get_task_list", "[{\"id\":1,\"title\":\"Walk 8000 steps\",\"message\":\"Every day\",\"task_form\":1}]");
        MoreRungroupTaskActivity screen = open(MoreRungroupTaskActivity.class, host -> WillUriRouter.startAct(host, StartMoreRunGroupTaskActivity.ACTION,
                new StartMoreRunGroupTaskActivity(COMPANY)));
        assertTrue(sent("/company_task/get_task_list").contains("&company_id=" + COMPANY + "&"));
        assertTrue(shows(screen, "Walk 8000 steps"));
    }
}
