/*
 * Covers member and department management. One test answers the department tree with one child
 * department, then checks that the request carries the company and that the child appears. The
 * other answers the tree with code 500 and checks that the sort button still opens its view. Both
 * open the screen through startActForResult with the same arguments.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.will.R;
import com.calvoria.testing.TestApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvoria.rungroup.RunGroupFixture.COMPANY;
import static com.calvoria.rungroup.RunGroupFixture.click;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static com.calvoria.rungroup.RunGroupFixture.shows;
import static org.junit.Assert.assertTrue;

/** Job 2: member and department management shows the company department tree. */
@RunWith(RobolectricTestRunner.class)
public class MemberManageActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void showsTheDepartmentsOfTheCompany() {
        TestApp.answer("/department/allDepartment", "{\"id\":1,\"name\":\"Calvoria Harbour\",\"level\":0,\"total\":3,"
                + "\"children\":[{\"id\":2,\"name\":\"Sales Team\",\"pid\":1,\"level\":1,\"total\":2}]}");
        MemberManageActivity screen = open(MemberManageActivity.class, host -> MemberManageActivity.startActForResult(host, true, true,
                COMPANY, "https://calvoria.test/join", "Calvoria Harbour", "Ana", "", 0, 0, 1, 0, "", 0));
        assertTrue(sent("/department/allDepartment").contains("&companyid=" + COMPANY + "&"));
        assertTrue(shows(screen, "Sales Team"));
    }

    @Test
    public void sortTapAfterAFailedDepartmentLoadKeepsTheScreen() {
        // The body carries error code 500, so the department load fails and no tree is available.
        TestApp.answerRaw("/department/allDepartment", "{\"code\":500,\"msg\":\"busy\"}");
        MemberManageActivity screen = open(MemberManageActivity.class, host -> MemberManageActivity.startActForResult(host, true, true,
                COMPANY, "https://calvoria.test/join", "Calvoria Harbour", "Ana", "", 0, 0, 1, 0, "", 0));
        // Waiting for the request makes sure the failed load has already happened before the sort
        // tap.
        sent("/department/allDepartment");
        click(screen.findViewById(R.id.tv_right_act));
        // The sort title must appear even though no tree was loaded. This shows the tap works on a
        // screen left without departments.
        assertTrue(shows(screen, "部门排序"));
    }
}
