/*
 * Opens each IM screen the way its callers do. A test calls the screen's start method on
 * Screens.caller, takes the resulting intent from TestApp.nextStarted and opens it, then checks
 * what the screen shows and which requests it sent. The request log TestApp.REQUESTS is emptied
 * and a user is logged in before each test. Server answers are registered with TestApp.answer
 * before the screen opens. Two tests swap RxJava's io scheduler for a TestScheduler to hold
 * requests back, resetting RxJavaPlugins in a finally block so later tests get the normal
 * scheduler.
 */
package com.calvoria.zbase.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.testing.TestApp;
import com.calvoria.zbase.R;
import com.calvoria.zbase.Screens;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.IMVipIntroListBean;
import com.calvoria.zbase.bean.IMVipPriceListBean;
import com.calvoria.zbase.bean.IMVipResultBean;
import com.calvoria.zbase.bean.NewFriendFilterBean;
import com.calvoria.zbase.data.StartIMVipCenterActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The IM screens, each opened as its callers open it. */
@RunWith(RobolectricTestRunner.class)
public class IMScreensTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void login() {
        TestApp.REQUESTS.clear();
        TestApp.loggedIn();
    }

    /**
     * Fails at once if the started intent names a different activity, so a wrong screen shows up
     * as a class mismatch rather than as a missing view later.
     */
    private static <T extends Activity> T next(Class<T> type) {
        Intent next = TestApp.nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return TestApp.open(type, next);
    }

    @Test
    public void chatShowsOnceBothSidesHaveJoined() {
        TestApp.answer("/chat/join_chat", "{}");
        TestApp.answer("/user/userInfo", "{\"username\":\"Ann\"}");
        IMChatActivity.startAct(Screens.caller(), 1, "42");
        IMChatActivity chat = next(IMChatActivity.class);
        // Each poll advances the main looper 100 ms, then checks whether the container now holds a
        // TUIC2CChatFragment.
        assertTrue(TestApp.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return chat.getSupportFragmentManager().findFragmentById(R.id.chat_fragment_container)
                    instanceof TUIC2CChatFragment;
        }));
        // The join request is checked one parameter at a time: to_user_id carries the 42 passed to
        // startAct, and app_imei carries device-1.
        assertNotNull(Screens.request("/chat/join_chat", "to_user_id=42"));
        assertNotNull(Screens.request("/chat/join_chat", "app_imei=device-1"));
    }

    @Test
    public void reportReasonFromServerGoesOnToEvidence() {
        // The answer holds a single reason, type 3, so the list has exactly one row to tap.
        TestApp.answer("/es/user_exchange/get_black_type", "[{\"type\":3,\"content\":\"Spam\"}]");
        IMReportStep1Activity.startAct(Screens.caller(), "42", "Ann", "", 0);
        IMReportStep1Activity step1 = next(IMReportStep1Activity.class);
        assertTrue(TestApp.idleUntil(() -> Screens.shown(step1, "Spam") != null));
        ((RecyclerView) step1.findViewById(R.id.rvList)).getChildAt(0).performClick();
        step1.findViewById(R.id.tvNext).performClick();
        IMReportStep2Activity step2 = next(IMReportStep2Activity.class);
        assertNotNull(Screens.shown(step2, "Spam"));
    }

    @Test
    public void sentReportOpensTheProofScreen() {
        TestApp.answer("/es/user_exchange/user_black", "{}");
        // Step 2 is opened directly with reason type 3 and text Spam, the same values as the
        // reason in the step 1 test.
        IMReportStep2Activity.startAct(Screens.caller(), "42", "Ann", "", 3, "Spam", 0);
        IMReportStep2Activity step2 = next(IMReportStep2Activity.class);
        ((EditText) step2.findViewById(R.id.etReason)).setText("rude");
        step2.findViewById(R.id.tvNext).performClick();
        IMReportStep3Activity step3 = next(IMReportStep3Activity.class);
        assertNotNull(Screens.shown(step3, "Ann"));
        // black_type carries the reason type given to startAct, and msg carries the text typed
        // into etReason.
        assertNotNull(Screens.request("/es/user_exchange/user_black", "black_type=3"));
        assertNotNull(Screens.request("/es/user_exchange/user_black", "msg=rude"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void vipCenterOpensByItsActionWithTheLoadedOffers() {
        IMVipResultBean offers = new IMVipResultBean();
        offers.vipIntroList = Arrays.asList(new IMVipIntroListBean(), new IMVipIntroListBean());
        offers.svipIntroList = Collections.singletonList(new IMVipIntroListBean());
        IMVipPriceListBean month = new IMVipPriceListBean();
        month.convert_price = "12.50";
        month.goods_proposal_price = "15";
        offers.vipPriceList = Collections.singletonList(month);
        // The app keeps the VIP offers here once loaded.
        BaseApplication.instance().setVipResultBean(offers);
        // The screen is started by action through WillUriRouter, so the test resolves the intent
        // through the package manager instead of reading a class name from it.
        WillUriRouter.startAct(Screens.caller(), StartIMVipCenterActivity.ACTION, new StartIMVipCenterActivity());
        Intent next = TestApp.nextStarted();
        // The StartIMVipCenterActivity object comes back as a Parcelable extra under data.
        assertTrue(next.getParcelableExtra("data") instanceof StartIMVipCenterActivity);
        assertEquals(IMVipCenterActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(next, 0).activityInfo.name);
        IMVipCenterActivity vip = TestApp.open(IMVipCenterActivity.class, next);
        assertNotNull(Screens.laidOut(vip, "解锁1项特权，全站最超值"));
        // goods_proposal_price 15 appears as ¥15, while convert_price 12.50 appears as 12.5.
        assertNotNull(Screens.laidOut(vip, "¥15"));
        assertNotNull(Screens.laidOut(vip, "12.5"));
        assertNotNull(Screens.laidOut(vip, "立即开通"));
    }

    @Test
    public void buyRecordListsTheServersRecords() {
        // The one record has vip_type 2 and goods name Month; the list is expected to show both
        // the SVIP label and Month.
        TestApp.answer("/es/user_vip/log", "[{\"vip_type\":2,\"order_info\":{\"goods_name\":\"Month\"}}]");
        IMVipBuyRecordActivity.startAct(Screens.caller());
        IMVipBuyRecordActivity records = next(IMVipBuyRecordActivity.class);
        assertTrue(TestApp.idleUntil(() -> Screens.shown(records, "开通 SVIP") != null));
        assertNotNull(Screens.shown(records, "Month"));
    }

    @Test
    public void matchShowsWhoWantsToPlay() {
        MatchFriendSuccessActivity.startAct(Screens.caller(), 42, "", "Ann");
        MatchFriendSuccessActivity match = next(MatchFriendSuccessActivity.class);
        // One second of main-looper time passes before the text is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(Screens.shown(match, "Ann 也想和你一起玩"));
    }

    @Test
    public void matchSendTappedBeforeBothSidesHaveJoinedClaimsNoGreeting() {
        // 5 is stored as today's chat total before the screen opens.
        SharedPreferencesUtil.getInstance().putInt("KEY_IM_TODAY_CHAT_TOTAL", 5);
        // The join requests wait on this scheduler, so neither side has joined at the tap.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        try {
            MatchFriendSuccessActivity.startAct(Screens.caller(), 42, "", "Ann");
            MatchFriendSuccessActivity match = next(MatchFriendSuccessActivity.class);
            match.findViewById(R.id.tvSend).performClick();
        } finally {
            // The handler is reset here, but the TestScheduler is never triggered, so the join
            // requests stay unanswered through the assertion.
            RxJavaPlugins.reset();
        }
        // No toast at all is expected after the tap.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void shareActivePicListsTheServersAlbums() {
        // The album's img_list is empty; only its title is looked for.
        TestApp.answer("/miniclub/my_img", "[{\"title\":\"Park run\",\"img_list\":[]}]");
        IMShareActivePicActivity.startActForResult(Screens.caller(), 3);
        IMShareActivePicActivity pics = next(IMShareActivePicActivity.class);
        assertTrue(TestApp.idleUntil(() -> Screens.shown(pics, "Park run") != null));
    }

    @Test
    public void shareActiveShowsItsTabsAndAsksForActivities() {
        IMShareActiveActivity.startActForResult(Screens.caller(), 1);
        IMShareActiveActivity share = next(IMShareActiveActivity.class);
        assertNotNull(Screens.shown(share, "全部"));
        // recommend_type=0 is expected on the list request sent when the screen opens, with no
        // search made.
        assertNotNull(Screens.request("/miniclub/getShareActivityList", "recommend_type=0"));
    }

    @Test
    public void shareActiveRunsASearchMadeWhileTheFirstPageLoads() {
        // The first page's request waits on this scheduler until the user has searched.
        TestScheduler io = new TestScheduler();
        // Every request made while this handler is installed lands on io and waits there until
        // triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            IMShareActiveActivity.startActForResult(Screens.caller(), 1);
            IMShareActiveActivity share = next(IMShareActiveActivity.class);
            EditText input = share.findViewById(R.id.etInput);
            input.setText("yoga");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } finally {
            RxJavaPlugins.reset();
        }
        // Runs everything queued on io after the search was entered, then the log must hold a list
        // request with keys=yoga.
        io.triggerActions();
        assertNotNull(Screens.request("/miniclub/getShareActivityList", "keys=yoga"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void filterShowsTheCallersFilterAndLocationRoaming() {
        NewFriendFilterBean filter = new NewFriendFilterBean();
        filter.interests = "";
        FindFilterActivity.startActForResult(Screens.caller(), filter);
        FindFilterActivity find = next(FindFilterActivity.class);
        assertNotNull(Screens.laidOut(find, "男生"));
        // FriendLocationActivity is started from the open filter screen with the same filter bean,
        // and is taken as the next screen.
        FriendLocationActivity.startActForResult(find, filter);
        FriendLocationActivity location = next(FriendLocationActivity.class);
        assertNotNull(Screens.shown(location, "位置漫游"));
    }
}
