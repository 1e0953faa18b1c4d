/*
 * Tests the run group tab fragment. When the joined list marks one company as selected, the tab
 * asks for that company's info and shows its name inside the refresh layout. A pull then sends the
 * info request again. When the joined list is empty, the tab shows the empty state and the create
 * button.
 */
package com.calvoria.rungroup.rungroupmain.tab;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.will.R;
import com.calvoria.testing.TestApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvoria.rungroup.RunGroupFixture.COMPANY;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static com.calvoria.rungroup.RunGroupFixture.shows;
import static org.junit.Assert.assertTrue;

/** Job 1: the run group tab shows the run group the user has selected, and a pull reloads it. */
@RunWith(RobolectricTestRunner.class)
public class RunGroupTabFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void tabShowsTheSelectedRunGroup() {
        // is_selected 1 marks company 5 as the selected group, which the tab must then load.
        TestApp.answer("/user/myJoin", "{\"list\":[{\"type\":\"company\",\"items\":[{\"id\":5,\"name\":\"Calvoria Harbour\",\"is_selected\":1}]}]}");
        TestApp.answer("/company/companyInfo", "{\"id\":5,\"company_name\":\"Calvoria Harbour\",\"service_status\":3,\"my_auth\":1,\"dept_id\":2,\"club_type_name\":\"Clubs\"}");
        RunGroupTabFragment tab = RunGroupFixture.tab(RunGroupTabFragment.class);
        assertTrue(sent("/company/companyInfo").contains("&companyid=" + COMPANY + "&"));
        assertTrue(shows(tab.requireView(), "Calvoria Harbour"));
        // The company page is the refresh layout's content, so a pull reloads it.
        assertTrue(shows(tab.requireView().findViewById(R.id.reshlayout), "Calvoria Harbour"));
        // The log is cleared, so the next check can only pass on a request made by the pull.
        TestApp.REQUESTS.clear();
        RunGroupFixture.pull(tab.requireView().findViewById(R.id.reshlayout));
        assertTrue(sent("/company/companyInfo").contains("&companyid=" + COMPANY + "&"));
    }

    @Test
    public void aUserInNoRunGroupSeesTheEmptyState() {
        TestApp.answer("/user/myJoin", "{\"list\":[]}");
        RunGroupTabFragment tab = RunGroupFixture.tab(RunGroupTabFragment.class);
        // The test first waits for the myCompany request. The empty state is then checked after
        // the tab has handled the empty joined list.
        sent("/company/myCompany");
        assertTrue(tab.requireView().findViewById(R.id.llRungroupEmpty).isShown());
        assertTrue(tab.requireView().findViewById(R.id.ivAddCreate).isShown());
    }
}
