/*
 * Drives the department picker under Robolectric against answers registered with TestApp. Before
 * each test a user is set up, a three-level department tree is registered for
 * /department/allDepartment, and the picker is started for a result with request code 1 through
 * the router, so each test starts with an open picker. One test checks that a parent or a full
 * department cannot be confirmed. One drills down to a leaf and checks the result it returns. One
 * opens a second picker whose load fails and checks that confirm keeps it open.
 */
package com.calvoria.rungroup.apply;

import android.app.Activity;
import android.view.View;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;
import com.calvoria.zbase.data.StartSelectDepartmentActivity;
import com.calvoria.zbase.utils.WillUriRouter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvoria.rungroup.RunGroupFixture.COMPANY;
import static com.calvoria.rungroup.RunGroupFixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The department picker: only a leaf below its people limit can be picked; the pick goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class SelectDepartmentActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    private SelectDepartmentActivity mPicker;

    @Before
    public void openPicker() {
        RunGroupFixture.user();
        // Tree: root 1 at level 0 has two children. Sales Team (2) has the child North Desk (4),
        // so it is a parent. Full Team (3) has a people limit of 3 and a total of 3, so it is
        // already at its limit. Only North Desk is both a leaf and below a limit.
        TestApp.answer("/department/allDepartment", "{\"id\":1,\"name\":\"Calvoria Harbour\",\"level\":0,\"children\":["
                + "{\"id\":2,\"name\":\"Sales Team\",\"level\":1,\"children\":[{\"id\":4,\"name\":\"North Desk\",\"level\":2}]},"
                + "{\"id\":3,\"name\":\"Full Team\",\"level\":1,\"is_upper_limit\":2,\"upper_limit_people\":3,\"total\":3}]}");
        mPicker = RunGroupFixture.open(SelectDepartmentActivity.class, host -> WillUriRouter.startActForResult(host,
                "rungroup.apply.SelectDepartmentActivity", new StartSelectDepartmentActivity(COMPANY, false), 1));
    }

    @Test
    public void aParentOrFullDepartmentIsNotPicked() {
        View list = mPicker.findViewById(R.id.container);
        tap(list, "Sales Team");
        tap(list, "Full Team");
        RunGroupFixture.click(mPicker.findViewById(R.id.confirm));
        // Neither tap gave a department that can be picked, so confirm must not finish the screen.
        assertFalse(mPicker.isFinishing());
    }

    @Test
    public void aLeafBelowIsPickedAndReturned() {
        // The row's next button opens Sales Team's children instead of selecting Sales Team.
        RunGroupFixture.click(RunGroupFixture.row(mPicker.findViewById(R.id.container), "Sales Team").findViewById(R.id.next));
        assertTrue(RunGroupFixture.shows(mPicker, "North Desk"));
        tap(mPicker.findViewById(R.id.container), "North Desk");
        RunGroupFixture.click(mPicker.findViewById(R.id.confirm));
        assertTrue(mPicker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(mPicker).getResultCode());
        // The result carries id 4 and name North Desk, both taken from the tree registered in
        // openPicker.
        assertEquals(4, shadowOf(mPicker).getResultIntent().getIntExtra("id", 0));
        assertEquals("North Desk", shadowOf(mPicker).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void confirmAfterTheDepartmentsFailToLoadKeepsThePickerOpen() {
        // A code 500 body replaces the tree answer, so this second picker receives no departments.
        TestApp.answerRaw("/department/allDepartment", "{\"code\":500,\"msg\":\"busy\"}");
        SelectDepartmentActivity picker = RunGroupFixture.open(SelectDepartmentActivity.class, host -> WillUriRouter.startActForResult(host,
                "rungroup.apply.SelectDepartmentActivity", new StartSelectDepartmentActivity(COMPANY, false), 1));
        // Checking for the request here places the confirm tap after the load was asked for.
        RunGroupFixture.sent("/department/allDepartment");
        RunGroupFixture.click(picker.findViewById(R.id.confirm));
        assertFalse(picker.isFinishing());
    }
}
