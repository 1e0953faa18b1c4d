/*
 * Tests the department master editor, opened through edit with user id 9 and optional permissions.
 * setPermissions taps the permissions row, takes the started intent and feeds a RESULT_OK with
 * four state extras back to the screen. The first test cancels a delete and then saves, expecting
 * an add request for master 9 with no old-master field. The second saves a master that started
 * without permissions and expects the screen to finish.
 */
package com.calvoria.rungroup.rungroupmain.permission;

import android.app.Activity;
import android.content.Intent;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.rungroup.rungroupmain.permission.bean.RunGroupPersonPermissionBean;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;
import com.calvoria.zbase.bean.DeptAuthBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.calvoria.rungroup.RunGroupFixture.COMPANY;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing a department master: a changed permission is saved for the same master. */
@RunWith(RobolectricTestRunner.class)
public class ChildMasterAddActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void aCancelledDeleteThenSaveKeepsTheMaster() {
        DeptAuthBean auth = new DeptAuthBean();
        auth.dept_user_approval = 1;
        auth.invitation_user = 1;
        auth.admin_dept_user = 1;
        auth.dept_activity = 1;
        ChildMasterAddActivity screen = edit(auth);
        RunGroupFixture.click(screen.findViewById(R.id.delete));
        // exit closes the delete dialog without deleting, so the later save must still be for
        // master 9.
        RunGroupFixture.click(ShadowDialog.getLatestDialog().findViewById(R.id.exit));
        setPermissions(screen, 0);
        RunGroupFixture.click(screen.findViewById(R.id.save));
        String fields = sent("/department/addDeptAdmin");
        assertTrue(fields, fields.contains("&new_dept_admin_id=9&"));
        // No old_dept_admin_id in the request shows that the cancelled delete left the same master
        // in place.
        assertFalse(fields, fields.contains("old_dept_admin_id"));
    }

    @Test
    public void aMasterWithoutPermissionsIsSaved() {
        TestApp.answer("/department/addDeptAdmin", "{}");
        // A null dept_auth is the master without permissions that the test name refers to.
        ChildMasterAddActivity screen = edit(null);
        setPermissions(screen, 1);
        RunGroupFixture.click(screen.findViewById(R.id.save));
        sent("/department/addDeptAdmin");
        // isFinishing becomes true when the screen closes after the answered save. idleUntil runs
        // the looper until then.
        assertTrue(TestApp.idleUntil(screen::isFinishing));
    }

    private static ChildMasterAddActivity edit(DeptAuthBean auth) {
        RunGroupPersonPermissionBean master = new RunGroupPersonPermissionBean();
        master.userid = 9;
        master.realname = "Bo";
        master.dept_auth = auth;
        // startAct gets 4, the company, 2, 0, 0 and the master. The master's userid 9 is the value
        // that the first test expects as new_dept_admin_id.
        return open(ChildMasterAddActivity.class, host -> ChildMasterAddActivity.startAct(host, 4, COMPANY, 2, 0, 0, master));
    }

    /** Opens the permission screen and comes back with the approval flag set to approval (the others on). */
    private static void setPermissions(ChildMasterAddActivity screen, int approval) {
        RunGroupFixture.click(screen.findViewById(R.id.permissions));
        Intent permissions = shadowOf(screen).getNextStartedActivity();
        // receiveResult delivers this result to the screen as if the started permission activity
        // had returned it. The request code comes from the recorded intent.
        shadowOf(screen).receiveResult(permissions, Activity.RESULT_OK, new Intent().putExtra("approvalState", approval)
                .putExtra("inviteState", 1).putExtra("departmentState", 1).putExtra("activeState", 1));
    }
}
