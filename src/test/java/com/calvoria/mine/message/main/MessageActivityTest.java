package com.calvoria.mine.message.main;

import android.app.Activity;

import com.calvoria.mine.Screen;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartMessageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Message centre: the newest system message heads the list. */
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
}
