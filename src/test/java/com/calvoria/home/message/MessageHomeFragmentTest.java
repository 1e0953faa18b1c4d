package com.calvoria.home.message;

import android.content.Intent;
import android.view.ViewGroup;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.home.R;
import com.calvoria.home.Views;
import com.calvoria.home.message.findfriend.MoreNewFriendActivity;
import com.calvoria.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Messages: the message tab lists the server's notices and the new people to meet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MessageHomeFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void messageTabListsNoticesAndNewPeople() {
        HomeMainActivity home = Views.home("[]");
        TestApp.answer("/es/user_exchange/get_banner", "{\"is_show\":1,\"member_count\":12,\"notice_count\":0}");
        TestApp.answer("/es/user_exchange/get_pick", "[{\"id\":5,\"nickname\":\"Runner Ann\"}]");
        TestApp.answer("/es/msg/getMsgIndex", "[{\"msgType\":0,\"num\":3,\"type\":3,\"type_info\":{\"type\":3,\"name\":\"System notices\"},"
                + "\"msg_info\":{\"show_msg\":\"Welcome aboard\"}}]");
        ((ViewGroup) home.findViewById(R.id.ll_home_tabs)).getChildAt(4).performClick();
        assertNotNull(Views.shows(home, "System notices"));
        assertNotNull(Views.shows(home, "Welcome aboard"));
        assertNotNull(Views.shows(home, "Pick我的"));
        Views.row(Views.shows(home, "新朋友")).findViewById(R.id.clParent).performClick();
        Intent next = TestApp.nextStarted();
        assertEquals(MoreNewFriendActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(Views.shows(TestApp.open(MoreNewFriendActivity.class, next), "Runner Ann"));
    }

    @Test
    public void aHiddenBannerListsTheNoticesWithoutPicks() {
        HomeMainActivity home = Views.home("[]");
        TestApp.answer("/es/user_exchange/get_banner", "{\"is_show\":0}");
        TestApp.answer("/es/msg/getMsgIndex", "[{\"msgType\":0,\"num\":1,\"type\":3,\"type_info\":{\"type\":3,\"name\":\"Club news\"}}]");
        ((ViewGroup) home.findViewById(R.id.ll_home_tabs)).getChildAt(4).performClick();
        assertNotNull(Views.shows(home, "Club news"));
        assertNotNull(Views.shows(home, "没有新通知"));
        assertNull(Views.text(home.getWindow().getDecorView(), "Pick我的"));
    }
}
