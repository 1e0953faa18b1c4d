/*
 * Opens the tree department picker through the router, as a caller does, with a tree parsed from
 * JSON. Sales Team has 10 members and holds North Desk with 4, and Dock Team has 5. The test opens
 * Sales Team through its next arrow, picks North Desk, goes back up, selects all and confirms.
 */
package com.calvoria.rungroup.apply;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;
import com.calvoria.zbase.bean.CompanyDepartmentBean;
import com.calvoria.zbase.data.StartActiveDepartmentActivity;
import com.calvoria.zbase.utils.WillUriRouter;

import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The department tree picker of a new activity: members are counted once, however the departments are picked. */
@RunWith(RobolectricTestRunner.class)
public class ActiveDepartmentActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void selectAllAboveAPickedSubDepartmentCountsItOnce() {
        RunGroupFixture.user();
        CompanyDepartmentBean root = new Gson().fromJson("{\"id\":1,\"name\":\"Calvoria Harbour\",\"children\":["
                + "{\"id\":2,\"name\":\"Sales Team\",\"total\":10,\"children\":[{\"id\":3,\"name\":\"North Desk\",\"total\":4}]},"
                + "{\"id\":4,\"name\":\"Dock Team\",\"total\":5}]}", CompanyDepartmentBean.class);
        ActiveDepartmentActivity picker = RunGroupFixture.open(ActiveDepartmentActivity.class, host -> WillUriRouter.startActForResult(host,
                "rungroup.apply.ActiveDepartmentActivity", new StartActiveDepartmentActivity(1, 0, new ArrayList<>(), root), 1));
        // The next arrow on the Sales Team row goes down to its sub-departments.
        RunGroupFixture.click(RunGroupFixture.row(picker, "Sales Team").findViewById(R.id.next));
        RunGroupFixture.tap(picker.findViewById(R.id.container), "North Desk");
        RunGroupFixture.click(picker.findViewById(R.id.return_last));
        RunGroupFixture.click(picker.findViewById(R.id.select_all));
        RunGroupFixture.click(picker.findViewById(R.id.confirm));
        // Select all counts 10 + 5 = 15. North Desk's 4 is already inside Sales Team's 10, so it
        // is not added again.
        assertEquals(15, shadowOf(picker).getResultIntent().getIntExtra("number", -1));
        // Only the top-level ids come back. North Desk's id 3 is covered by Sales Team's id 2.
        assertEquals(Arrays.asList(2, 4), shadowOf(picker).getResultIntent().getIntegerArrayListExtra("ids"));
    }
}
