/*
 * Opens the attainment screen through its action and checks both what it asks for and what it
 * shows. The certificate list request must carry receive_type 16. The one certificate in the
 * answer must show with its date cut to the day, and the header must show the count from the
 * second call.
 */
package com.calvoria.mine.attainment;

import android.app.Activity;

import com.calvoria.mine.Screen;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartAttainmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Attainment: the certificate tab lists what the user won, and the header counts it. */
@RunWith(RobolectricTestRunner.class)
public class AttainmentActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void certificatesAndCountShow() throws Exception {
        TestApp.loggedIn();
        // Old requests are dropped, so the matched certificate list request belongs to this test.
        TestApp.REQUESTS.clear();
        TestApp.answer("/user/get_member_lucky_list", "{\"data\":[{\"name\":\"City 10K finisher\","
                + "\"created_at\":\"2026-12-01 10:00:00\",\"receive_type\":16}]}");
        TestApp.answer("/user/get_member_xz_zs_count", "{\"count\":3}");
        Activity attainment = Screen.route(StartAttainmentActivity.ACTION, new StartAttainmentActivity());
        assertEquals("16", Screen.field(Screen.request("/user/get_member_lucky_list"), "receive_type"));
        assertTrue(Screen.shows(attainment, "City 10K finisher"));
        // The created_at value 2026-12-01 10:00:00 is shown with only its date part.
        assertTrue(Screen.shows(attainment, "发放时间：2026-12-01"));
        assertTrue(Screen.shows(attainment, "已获得3个成就"));
    }
}
