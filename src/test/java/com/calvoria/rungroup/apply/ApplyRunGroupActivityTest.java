/*
 * Opens the join screen through the router for company 5 and waits for its department list
 * request. It then types a name, taps the department field, checks that the field starts
 * SelectDepartmentActivity, and feeds that screen's result back. Finally it submits and checks the
 * company, department and name in the join request.
 */
package com.calvoria.rungroup.apply;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.calvoria.will.R;
import com.calvoria.zbase.data.StartApplyRunGroupActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillUriRouter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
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
import static org.junit.Assert.assertTrue;

/** Job 6: joining a run group sends the department picked. */
@RunWith(RobolectricTestRunner.class)
public class ApplyRunGroupActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        // Runs before each test, so every test starts with a logged-in user and no recorded
        // requests.
        RunGroupFixture.user();
    }

    @Test
    public void joinSendsThePickedDepartment() {
        // A phone number is stored before the screen opens.
        SharedPreferencesUtil.getInstance().putString("KEY_PHONE", "13900001111");
        TestApp.answer("/department/allDepartment", "{\"id\":1,\"name\":\"Calvoria Harbour\",\"level\":0,"
                + "\"children\":[{\"id\":2,\"name\":\"Sales Team\",\"pid\":1,\"level\":1}]}");
        ApplyRunGroupActivity screen = open(ApplyRunGroupActivity.class, host -> WillUriRouter.startAct(host, StartApplyRunGroupActivity.ACTION,
                new StartApplyRunGroupActivity(COMPANY, "", false, false, false)));
        // sent waits for the request and lets the screen take its answer before the test types
        // into it.
        sent("/department/allDepartment");
        ((EditText) screen.findViewById(R.id.et_real_name)).setText("Alex");
        RunGroupFixture.click(screen.findViewById(R.id.tv_department));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectDepartmentActivity.class.getName(), screen.getPackageManager().resolveActivity(pick, 0).activityInfo.name);
        // The picker's result, id 2 named Sales Team, is delivered as if that screen had returned
        // it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("id", 2).putExtra("name", "Sales Team"));
        RunGroupFixture.click(screen.findViewById(R.id.btn_submit));
        String fields = sent("/user/joinCompany");
        // sent wraps the decoded fields in ampersands, so each check matches a whole field. For
        // example, companyid=50 would not match companyid=5.
        assertTrue(fields, fields.contains("&companyid=5&") && fields.contains("&departmentid=2&") && fields.contains("&realname=Alex&"));
    }
}
