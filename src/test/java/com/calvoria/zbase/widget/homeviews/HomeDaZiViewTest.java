/*
 * Saves "[1]" under KEY_PERSON_FILTER, a value the test treats as an unreadable saved filter. It
 * then calls requestData on a HomeDaZiView and waits for TestApp's server to record a request.
 */
package com.calvoria.zbase.widget.homeviews;

import android.app.Activity;

import com.calvoria.testing.TestApp;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;

/** The home page's partner cards: they are asked for even when the saved filter can't be read. */
@RunWith(RobolectricTestRunner.class)
public class HomeDaZiViewTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void anUnreadableSavedFilterStillRequestsTheCards() throws Exception {
        TestApp.loggedIn();
        // The bad filter is saved before the view exists, so it is already there when requestData
        // reads it.
        SharedPreferencesUtil.getInstance().putString("KEY_PERSON_FILTER", "[1]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeDaZiView cards = new HomeDaZiView(host);
        cards.requestData();
        // A timed poll returns null when nothing arrives, so the assertion fails if no request
        // came within 5 seconds.
        assertNotNull(TestApp.REQUESTS.poll(5, TimeUnit.SECONDS));
        TestApp.quiet();
    }
}
