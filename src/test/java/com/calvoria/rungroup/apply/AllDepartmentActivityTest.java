/*
 * Opens the flat department picker through the router, as a caller does, with two departments
 * parsed from JSON. The test selects all of them, confirms, and reads the head count from the
 * result intent the picker set.
 */
package com.calvoria.rungroup.apply;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;
import com.calvoria.zbase.bean.CompanyDepartmentBean;
import com.calvoria.zbase.data.StartAllDepartmentActivity;
import com.calvoria.zbase.utils.WillUriRouter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The flat department picker of a new activity: the head count it returns follows the departments picked. */
@RunWith(RobolectricTestRunner.class)
public class AllDepartmentActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void selectAllReturnsTheMembersOfAllDepartments() {
        RunGroupFixture.user();
        // Sales Team has 3 members and Dock Team has 4.
        List<CompanyDepartmentBean> departments = new Gson().fromJson("[{\"id\":2,\"name\":\"Sales Team\",\"total\":3},"
                + "{\"id\":3,\"name\":\"Dock Team\",\"total\":4}]", new TypeToken<List<CompanyDepartmentBean>>() { }.getType());
        AllDepartmentActivity picker = RunGroupFixture.open(AllDepartmentActivity.class, host -> WillUriRouter.startActForResult(host,
                "rungroup.apply.AllDepartmentActivity", new StartAllDepartmentActivity(0, new ArrayList<>(), departments), 2));
        // Nothing is picked when the screen opens, so select all picks both departments.
        RunGroupFixture.click(picker.findViewById(R.id.select_all));
        RunGroupFixture.click(picker.findViewById(R.id.confirm));
        // 3 + 4 = 7. The -1 default tells a missing extra apart from a count.
        assertEquals(7, shadowOf(picker).getResultIntent().getIntExtra("number", -1));
    }
}
