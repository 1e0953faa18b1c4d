/*
 * Runs phone-sized screens (360 by 640 dp) with real taps on views that must be on screen. It
 * covers setting a wallet pay password through the withdraw flow, the today page's step card, an
 * AI module row, and the width and height of the shop theme and course blocks. Each screen after
 * the first is taken from the started-activity queue. Replies are stubbed before the screen that
 * needs them opens.
 */
package com.calvoria.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.mine.Screen;
import com.calvoria.testing.TestApp;
import com.calvoria.will.mine.wallet.MyWalletActivity;
import com.calvoria.zbase.data.StartMyWalletActivity;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.homeviews.HomeOtherTrainView;
import com.calvoria.zbase.widget.homeviews.HomeShopThemeView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static com.calvoria.will.Screens.sentWith;
import static com.calvoria.will.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens at phone size, as a user taps them: the pay password keypad, the home step card, the AIfit module rows and
 * the today page's shop theme and course blocks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PhoneSizeScreensTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    /** A finger's tap on the view, which must be on the screen. */
    private static void tap(Activity activity, View view) {
        // The view's place on screen is asserted first. After the tap the main looper runs 300 ms
        // of simulated time so the tap's handlers finish before the next step.
        assertTrue(Views.onScreen(view));
        Views.tap(activity, view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void aNewPayPasswordIsTypedTwiceOnTheKeypadAndFinishSetsIt() {
        Views.loggedIn();
        // The balance holding_amount 10000 is expected as 100.00, that is, divided by 100.
        // is_set_withdraw_pwd 0 marks the account as having no withdraw password yet.
        TestApp.answer("/wallet/myWallet", "[{\"type\":\"balance\",\"holding_amount\":10000,\"min_amount\":100,\"max_amount\":50000,"
                + "\"is_bind_wx\":1,\"is_set_withdraw_pwd\":0},{\"type\":\"integral\"},{\"type\":\"gold\"}]");
        TestApp.answer("/sms_code_verify", "{}");
        TestApp.answer("/balance/setBalancePwd", "{}");
        WillUriRouter.startAct(RuntimeEnvironment.getApplication(), "com.calvoria.will.mine.wallet.MyWalletActivity", new StartMyWalletActivity());
        Activity wallet = TestApp.open(MyWalletActivity.class, TestApp.nextStarted());
        assertTrue(TestApp.idleUntil(() -> "100.00".equals(((TextView) wallet.findViewById(com.calvoria.will.R.id.money)).getText().toString())));
        tap(wallet, wallet.findViewById(com.calvoria.will.R.id.tv_withdraw));
        Activity withdraw = Screen.next();
        // The withdraw screen's Password entry leads to the code check, and from there to the
        // keypad screen.
        tap(withdraw, Views.text(withdraw.getWindow().getDecorView(), "Password"));
        Activity certification = Screen.next();
        type(certification, com.calvoria.will.R.id.et_certification_code, "1234");
        tap(certification, certification.findViewById(com.calvoria.will.R.id.tv_withdraw));
        Activity set = Screen.next();
        GridView keys = set.findViewById(com.calvoria.will.R.id.gv_keyboard);
        // The new password is entered twice on the keypad.
        for (int round = 0; round < 2; round++) {
            for (char c : "246810".toCharArray()) {
                // Keys 1 to 9 are grid children 0 to 8 and key 0 is child 10, so "246810" taps
                // children 1, 3, 5, 7, 0 and 10.
                tap(set, keys.getChildAt(c == '0' ? 10 : c - '1'));
            }
        }
        tap(set, set.findViewById(com.calvoria.will.R.id.tv_finish));
        assertTrue(TestApp.idleUntil(set::isFinishing));
        // The form carries pwd as a fixed value that differs from the digits typed.
        assertTrue(sentWith("/balance/setBalancePwd", "pwd=b6af3f19458ec8e6faff8ee1e0440ecb"));
    }

    @Test
    public void theStepCardShowsTodaysStepsAndGolds() {
        // A today-page module of x_type 0 with no marks. Steps 5230 and gold 120 come from their
        // own replies and must appear as given.
        TestApp.answer("/es/homePage/titleInfoNew", "[{\"x_type\":0,\"mark_arr\":[]}]");
        TestApp.answer("/sport/addSportRecord", "{\"step\":5230}");
        TestApp.answer("/qudongTask/getTodayTaskRewardList", "{\"gold\":120}");
        HomeMainActivity home = Views.home("[{\"id\":1,\"title\":\"Today\",\"x_type\":1,\"extra_arr\":{\"bg_url\":\"\"}}]");
        assertNotNull(Views.seen(home, "5230"));
        assertNotNull(Views.seen(home, "120"));
    }

    @Test
    public void anAiModuleRowTapOpensItsIntro() {
        // One tag holding one module row, Squat with module_type 1, and the gym list is empty.
        TestApp.answer("/ai/get_card_info_v2", "{\"total_info\":{},\"pre_month_ai\":[],"
                + "\"list\":[{\"tag_name\":\"Body\",\"tag_type\":\"1\",\"list\":[{\"id\":5,\"title\":\"Squat\",\"module_type\":1}]}]}");
        TestApp.answer("/gymnastics/gymList", "[]");
        HomeMainActivity home = Views.home("[{\"id\":3,\"title\":\"AI\",\"x_type\":3}]");
        tap(home, Views.seen(home, "Squat"));
        Intent intro = TestApp.nextStarted();
        assertNotNull(intro);
        // The intro screen is started by action name.
        assertEquals("com.calvoria.ai.AITrainIntroActivity", intro.getAction());
    }

    /** The block of type under the today page's list that holds the text, waited for. */
    private static View block(HomeMainActivity home, String text, Class<?> type) {
        View view = Views.shows(home, text);
        while (!type.isInstance(view)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Whether the list is as tall as its rows: all of them laid out, the last one ending at its bottom edge. */
    private static boolean asTallAsItsRows(RecyclerView list) {
        // Expects at least one row. Every adapter row must be laid out as a child, and the list's
        // height must equal the last row's decorated bottom plus the bottom padding.
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getChildCount() == list.getAdapter().getItemCount()
                && list.getHeight() == list.getLayoutManager().getDecoratedBottom(last) + list.getPaddingBottom();
    }

    @Test
    public void theShopThemeAndCourseBlocksTakeTheTodayPagesWidthAndShowAllTheirRows() {
        // Two today modules, x_type 8 and 9, filled from the shop theme and course index replies.
        TestApp.answer("/es/homePage/titleInfoNew", "[{\"x_type\":8},{\"x_type\":9}]");
        TestApp.answer("/shopMall/getPageTheme", "[{\"id\":1,\"title\":\"Spring picks\",\"subtitle\":\"Shoes and bands\",\"type\":1}]");
        // Two themed groups plus a plain course list. The theme name Core and the title Spring
        // picks are used to find the blocks.
        TestApp.answer("/curriculum/get_curriculum_index_data", "{\"theme_list\":["
                + "{\"name\":\"Yoga\",\"curriculum_list\":[{\"id\":1,\"title\":\"Morning flow\",\"difficulty\":\"Easy\"}]},"
                + "{\"name\":\"Core\",\"curriculum_list\":[{\"id\":2,\"title\":\"Plank\",\"difficulty\":\"Hard\"}]}],"
                + "\"curriculum_list\":[{\"id\":3,\"title\":\"Stretch\",\"difficulty\":\"Easy\"}]}");
        HomeMainActivity home = Views.home("[{\"id\":1,\"title\":\"Today\",\"x_type\":1,\"extra_arr\":{\"bg_url\":\"\"}}]");
        View shop = block(home, "Spring picks", HomeShopThemeView.class);
        View courses = block(home, "Core", HomeOtherTrainView.class);
        // The reference width is that of the list holding the shop block's row, which is the today
        // page's own list.
        int width = ((View) Views.row(shop).getParent()).getWidth();
        assertEquals(width, shop.getWidth());
        assertEquals(width, courses.getWidth());
        // Both lists inside the course block must show every row without scrolling.
        assertTrue(asTallAsItsRows(courses.findViewById(com.calvoria.zbase.R.id.rv_train)));
        assertTrue(asTallAsItsRows(courses.findViewById(com.calvoria.zbase.R.id.rv_train1)));
    }
}
