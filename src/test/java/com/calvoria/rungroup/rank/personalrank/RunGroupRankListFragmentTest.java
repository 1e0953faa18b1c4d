/*
 * Two checks of rank lists, each setting its own user. The first stores the joined company, serves
 * /company/sportSortList with my userid 7 missing from a list of two rows holding 4 and 9 likes,
 * likes the first row and waits for its count to read 5. The second opens a department's personal
 * rank, sees its one row, then makes department pages answer with code 500 and waits until that
 * row is the list's last child.
 */
package com.calvoria.rungroup.rank.personalrank;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.rungroup.rungroupmain.main.MoreRankActivity;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvoria.rungroup.RunGroupFixture.COMPANY;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static org.junit.Assert.assertTrue;

/** The run group's personal and department rank lists. */
@RunWith(RobolectricTestRunner.class)
public class RunGroupRankListFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void aLikedRowShowsItsNewCountWhenIHaveNoRow() {
        RunGroupFixture.user();
        // The company id is stored before the screen opens, so it is already there when the screen
        // loads.
        SharedPreferencesUtil.getInstance().putInt("JOIN_COMPANY_ID", COMPANY);
        TestApp.answer("/company/sportSortList", "{\"my\":{\"userid\":7},\"list\":["
                + "{\"userid\":3,\"username\":\"Mara Quell\",\"likecount\":4},{\"userid\":4,\"username\":\"Ola Brand\",\"likecount\":9}]}");
        TestApp.answer("/company/userLike", "{}");
        MoreRankActivity screen = open(MoreRankActivity.class, MoreRankActivity::startAct);
        View row = RunGroupFixture.row(screen, "Mara Quell");
        RunGroupFixture.click(row.findViewById(R.id.iv_like));
        sent("/company/userLike");
        // The row is looked up again inside the condition because rebinding may replace the view
        // found before the tap; 4 likes plus one gives the expected 5.
        assertTrue(TestApp.idleUntil(() -> "5".equals(((TextView) RunGroupFixture.row(screen, "Mara Quell").findViewById(R.id.tv_like_num)).getText().toString())));
    }

    @Test
    public void aDepartmentPageThatFailsEndsTheLoadingRow() {
        RunGroupFixture.user();
        TestApp.answer("/company/departmentUserSportList", "{\"list\":[{\"userid\":3,\"username\":\"Mara Quell\"}]}");
        PersonalRankActivity screen = open(PersonalRankActivity.class, host -> PersonalRankActivity.startAct(host, "Sales", 8, 1, 1, "2026-12-01"));
        assertTrue(RunGroupFixture.shows(screen, "Mara Quell"));
        // The failing body is registered only after the first page has been shown, so only the
        // later page request gets code 500.
        TestApp.answerRaw("/company/departmentUserSportList", "{\"code\":500,\"msg\":\"busy\"}");
        // The list is taken as the parent of the loaded row, so the last-child check runs on the
        // same list.
        ViewGroup list = (ViewGroup) RunGroupFixture.row(screen, "Mara Quell").getParent();
        // once a page fails, the list ends with its last loaded row, not a loading row
        assertTrue(TestApp.idleUntil(() -> RunGroupFixture.find(list.getChildAt(list.getChildCount() - 1), "Mara Quell") != null));
    }
}
