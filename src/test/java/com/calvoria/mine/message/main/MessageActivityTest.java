/*
 * Checks the message centre, opened through its route by class name. A system message's text and
 * time from getMsgList must show. The comment header must open the received-comments screen, whose
 * failed first load offers a retry that then shows the answered comment.
 */
package com.calvoria.mine.message.main;

import android.app.Activity;
import android.view.View;

import com.calvoria.mine.R;
import com.calvoria.mine.Screen;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartMessageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Message centre: the newest system message heads the list; its header opens the received comments. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void systemMessageShows() {
        TestApp.loggedIn();
        TestApp.answer("/userMsg/getMsgList", "[{\"description\":\"Your 10K run is verified\",\"from_time\":\"12-01\"}]");
        Activity messages = Screen.route("com.calvoria.mine.message.main.MessageActivity", new StartMessageActivity(0, 0, 0, 2, 0));
        assertTrue(Screen.shows(messages, "Your 10K run is verified"));
        assertTrue(Screen.shows(messages, "12-01"));
    }

    @Test
    public void commentsThatARetryLoadsShow() {
        TestApp.loggedIn();
        // The message list is answered empty; only the comment screen is checked here.
        TestApp.answer("/userMsg/getMsgList", "[]");
        Activity messages = Screen.route("com.calvoria.mine.message.main.MessageActivity", new StartMessageActivity(1, 0, 0, 0, 0));
        // The comment header opens the comments screen as the next activity.
        messages.findViewById(R.id.tv_commend).performClick();
        Activity comments = Screen.next();
        // The first load finds no answer, so the screen offers a retry.
        View retry = comments.findViewById(R.id.neterror_refresh);
        // Waits until the error view and its retry button show.
        assertTrue(TestApp.idleUntil(retry::isShown));
        // The comments are answered only now, so the retry's request finds them.
        TestApp.answer("/center/getMessageComment", "[{\"from_uid_uname\":\"Quick Hare\",\"context\":\"Nice pace!\",\"from_time\":\"12-01\"}]");
        retry.performClick();
        assertTrue(Screen.shows(comments, "Nice pace!"));
    }
}
