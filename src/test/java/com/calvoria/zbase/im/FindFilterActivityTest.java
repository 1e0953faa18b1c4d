/*
 * Opens FindFilterActivity as its callers do, through startActForResult from Screens.caller and
 * then TestApp.open on the next started intent. One test taps the VIP filter on a 360 by 640 dp
 * screen and checks that the latest dialog's two lists show all their rows, 3 in the first and 12
 * in the second. The other answers the banner request with a search_log string that is not
 * complete JSON, then waits until that same string is stored under KEY_PERSON_FILTER.
 */
package com.calvoria.zbase.im;

import android.view.View;

import com.calvoria.testing.TestApp;
import com.calvoria.zbase.R;
import com.calvoria.zbase.Screens;
import com.calvoria.zbase.bean.NewFriendFilterBean;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;

/** The partner filter's VIP sheet shows every tag and every sign at full height. */
@RunWith(RobolectricTestRunner.class)
public class FindFilterActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void vipFilterShowsAllItsRows() {
        TestApp.loggedIn();
        NewFriendFilterBean filter = new NewFriendFilterBean();
        filter.interests = "";
        FindFilterActivity.startActForResult(Screens.caller(), filter);
        FindFilterActivity find = TestApp.open(FindFilterActivity.class, TestApp.nextStarted());
        find.findViewById(R.id.tvVipFilter).performClick();
        // Idling runs the work the click posted, so the dialog exists before getLatestDialog is
        // read.
        ShadowLooper.idleMainLooper();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestApp.assertAllRowsShow(dialog.findViewById(R.id.rvFirst), 3);
        TestApp.assertAllRowsShow(dialog.findViewById(R.id.rvSecond), 12);
    }

    @Test
    public void aMalformedSearchLogFromTheServerIsStoredWithoutACrash() {
        TestApp.loggedIn();
        // The log is a JSON object missing its closing brace, so it cannot be parsed as JSON.
        String log = "{\"gender\":\"男\"";
        // JSONObject.quote turns the log into a string value, so the outer answer stays valid JSON
        // while search_log alone does not parse.
        TestApp.answer("/es/user_exchange/get_banner", "{\"vip_status\":0,\"search_log\":" + JSONObject.quote(log) + "}");
        NewFriendFilterBean filter = new NewFriendFilterBean();
        filter.interests = "";
        FindFilterActivity.startActForResult(Screens.caller(), filter);
        TestApp.open(FindFilterActivity.class, TestApp.nextStarted());
        // The stored value is polled through idleUntil, so the check waits for the response
        // instead of assuming when it arrives.
        assertTrue(TestApp.idleUntil(() -> log.equals(SharedPreferencesUtil.getInstance().getString("KEY_PERSON_FILTER", ""))));
    }
}
