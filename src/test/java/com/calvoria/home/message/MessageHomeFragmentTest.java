/*
 * Drives the home screen's message tab against fixed server replies and checks what it shows and
 * what its rows open. Each test logs in and opens home through Views.home with no channels, gives
 * the tab's endpoints their replies, then clicks the fifth child of ll_home_tabs. Waiting goes
 * through Views.shows and Views.seen, which move the main looper's clock. Each started screen is
 * taken from TestApp.nextStarted and opened by hand, so every step follows the intent the step
 * before it sent.
 */
package com.calvoria.home.message;

import android.content.Intent;
import android.view.ViewGroup;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.home.R;
import com.calvoria.home.Views;
import com.calvoria.home.message.findfriend.MoreNewFriendActivity;
import com.calvoria.home.train.run.RunWeekRankActivity;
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
        // is_show 1 makes the pick part show; its list comes from get_pick, whose one person,
        // Runner Ann, is looked for later on the screen the new-friends row opens.
        TestApp.answer("/es/user_exchange/get_banner", "{\"is_show\":1,\"member_count\":12,\"notice_count\":0}");
        TestApp.answer("/es/user_exchange/get_pick", "[{\"id\":5,\"nickname\":\"Runner Ann\"}]");
        // One notice type: type_info.name becomes the row's title and msg_info.show_msg its latest
        // line, and both are checked below.
        TestApp.answer("/es/msg/getMsgIndex", "[{\"msgType\":0,\"num\":3,\"type\":3,\"type_info\":{\"type\":3,\"name\":\"System notices\"},"
                + "\"msg_info\":{\"show_msg\":\"Welcome aboard\"}}]");
        ((ViewGroup) home.findViewById(R.id.ll_home_tabs)).getChildAt(4).performClick();
        assertNotNull(Views.shows(home, "System notices"));
        assertNotNull(Views.shows(home, "Welcome aboard"));
        assertNotNull(Views.shows(home, "Pick我的"));
        // The click goes to the row's clParent, found from the shown 新朋友 text through Views.row,
        // and it must start MoreNewFriendActivity.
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
        // This notice has no msg_info, so its row must show 没有新通知 where a latest line would go.
        assertNotNull(Views.shows(home, "没有新通知"));
        // Views.text does not wait, so this checks the screen as it stands once the notices have
        // shown; with is_show 0 the pick part must be absent.
        assertNull(Views.text(home.getWindow().getDecorView(), "Pick我的"));
    }

    /**
     * A 360x640dp screen replaces the class's 1000dp height, so the row is tapped only after
     * Views.seen finds it with some visible area.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTappedNoticeRowOpensItsListWhoseRowOpensTheWeekRank() {
        HomeMainActivity home = Views.home("[]");
        TestApp.answer("/es/user_exchange/get_banner", "{\"is_show\":0}");
        TestApp.answer("/es/msg/getMsgIndex", "[{\"msgType\":0,\"num\":2,\"type\":2,\"type_info\":{\"type\":2,\"name\":\"Likes\"}}]");
        TestApp.answer("/es/msg/getTypeMsg", "{\"msg_list\":[{\"id\":9,\"type\":2,\"small_type\":3,\"time_text\":\"today\","
                + "\"msg_info\":{\"from_name\":\"Runner Ann\",\"msg\":\"liked your run\",\"app_path_code\":53}}]}");
        TestApp.answer("/sport/weekRank", "{\"my\":{\"rank\":0,\"nickname\":\"Me\"},\"list\":[{\"rank\":4,\"nickname\":\"Fast Bo\",\"value\":\"42.1\"}]}");
        ((ViewGroup) home.findViewById(R.id.ll_home_tabs)).getChildAt(4).performClick();
        // Views.tap sends a down and an up at the row's middle through the decor view, so the
        // views that handle touches there decide what opens, unlike a direct performClick.
        Views.tap(home, Views.row(Views.seen(home, "Likes")));
        Intent next = TestApp.nextStarted();
        assertEquals(MessageType2Activity.class.getName(), next.getComponent().getClassName());
        MessageType2Activity likes = TestApp.open(MessageType2Activity.class, next);
        // the list ends its reloads and pages (the read marks reload it) before a finger comes
        android.widget.TextView ann = null;
        // asked starts at -1, so the loop runs at least once. A round that starts at 3 requests
        // and ends at 5 repeats; the next one, starting and ending at 5, ends the loop.
        for (int asked = -1; asked != TestApp.REQUESTS.size(); ) {
            asked = TestApp.REQUESTS.size();
            TestApp.quiet();
            ann = Views.seen(likes, "Runner Ann");
        }
        // ann holds the last round's result, which is null if Runner Ann was not on the screen
        // within that round's wait.
        assertNotNull(ann);
        // The message carries app_path_code 53, and the tapped row must start RunWeekRankActivity,
        // whose list shows Fast Bo from the weekRank reply.
        Views.tap(likes, Views.row(ann));
        next = TestApp.nextStarted();
        assertEquals(RunWeekRankActivity.class.getName(), next.getComponent().getClassName());
        RunWeekRankActivity rank = TestApp.open(RunWeekRankActivity.class, next);
        assertNotNull(Views.seen(rank, "Fast Bo"));
    }
}
