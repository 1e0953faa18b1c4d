/*
 * Opens the follow list through RunGroupFixture with a starter call and checks that the first
 * follow_list request asks for page 1. It then picks another follow type from the popup and checks
 * that the next request starts again at page 1. The answer has last_page 1 and an empty list.
 */
package com.calvoria.setting.personaldata;

import android.app.Activity;

import com.calvoria.mine.Screen;
import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.setting.R;
import com.calvoria.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The people I follow: choosing another kind of follow loads that list from its first page. */
@RunWith(RobolectricTestRunner.class)
public class FansAndFollowActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void anotherFollowTypeStartsAtTheFirstPage() throws Exception {
        TestApp.loggedIn();
        TestApp.REQUESTS.clear();
        TestApp.answer("/user/follow_list", "{\"current_page\":1,\"last_page\":1,\"data\":[]}");
        Activity follows = RunGroupFixture.open(FansAndFollowActivity.class, host -> FansAndFollowActivity.startAction(host, 0, 7, true));
        // The first load must ask for page 1.
        assertEquals("1", Screen.field(Screen.request("/user/follow_list"), "page"));
        follows.findViewById(R.id.llShowPop).performClick();
        // The popup is taken as the application's latest PopupWindow, and clicking rlMsg2 in its
        // content picks another follow type.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rlMsg2).performClick();
        // The new type's load must also ask for page 1, not carry on the page count of the earlier
        // list.
        assertEquals("1", Screen.field(Screen.request("/user/follow_list"), "page"));
    }
}
