package com.calvoria.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.calvoria.mine.Screen;
import com.calvoria.testing.TestApp;
import com.calvoria.will.mine.wallet.MyWalletActivity;
import com.calvoria.zbase.data.StartMyWalletActivity;
import com.calvoria.zbase.utils.WillUriRouter;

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

/** Screens at phone size, as a user taps them: the pay password keypad, the home step card and the AIfit module rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LayoutFixesTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    /** A finger's tap on the view, which must be on the screen. */
    private static void tap(Activity activity, android.view.View view) {
        assertTrue(Views.onScreen(view));
        Views.tap(activity, view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void aNewPayPasswordIsTypedTwiceOnTheKeypadAndFinishSetsIt() {
        Views.loggedIn();
        TestApp.answer("/wallet/myWallet", "[{\"type\":\"balance\",\"holding_amount\":10000,\"min_amount\":100,\"max_amount\":50000,"
                + "\"is_bind_wx\":1,\"is_set_withdraw_pwd\":0},{\"type\":\"integral\"},{\"type\":\"gold\"}]");
        TestApp.answer("/sms_code_verify", "{}");
        TestApp.answer("/balance/setBalancePwd", "{}");
        WillUriRouter.startAct(RuntimeEnvironment.getApplication(), "com.calvoria.will.mine.wallet.MyWalletActivity", new StartMyWalletActivity());
        Activity wallet = TestApp.open(MyWalletActivity.class, TestApp.nextStarted());
        assertTrue(TestApp.idleUntil(() -> "100.00".equals(((TextView) wallet.findViewById(com.calvoria.will.R.id.money)).getText().toString())));
        tap(wallet, wallet.findViewById(com.calvoria.will.R.id.tv_withdraw));
        Activity withdraw = Screen.next();
        tap(withdraw, Views.text(withdraw.getWindow().getDecorView(), "Password"));
        Activity certification = Screen.next();
        type(certification, com.calvoria.will.R.id.et_certification_code, "1234");
        tap(certification, certification.findViewById(com.calvoria.will.R.id.tv_withdraw));
        Activity set = Screen.next();
        GridView keys = set.findViewById(com.calvoria.will.R.id.gv_keyboard);
        for (int round = 0; round < 2; round++) {
            for (char c : "246810".toCharArray()) {
                tap(set, keys.getChildAt(c == '0' ? 10 : c - '1'));
            }
        }
        tap(set, set.findViewById(com.calvoria.will.R.id.tv_finish));
        assertTrue(TestApp.idleUntil(set::isFinishing));
        assertTrue(sentWith("/balance/setBalancePwd", "pwd=b6af3f19458ec8e6faff8ee1e0440ecb"));
    }

    @Test
    public void theStepCardShowsTodaysStepsAndGolds() {
        TestApp.answer("/es/homePage/titleInfoNew", "[{\"x_type\":0,\"mark_arr\":[]}]");
        TestApp.answer("/sport/addSportRecord", "{\"step\":5230}");
        TestApp.answer("/qudongTask/getTodayTaskRewardList", "{\"gold\":120}");
        HomeMainActivity home = Views.home("[{\"id\":1,\"title\":\"Today\",\"x_type\":1,\"extra_arr\":{\"bg_url\":\"\"}}]");
        assertNotNull(Views.seen(home, "5230"));
        assertNotNull(Views.seen(home, "120"));
    }

    @Test
    public void anAiModuleRowTapOpensItsIntro() {
        TestApp.answer("/ai/get_card_info_v2", "{\"total_info\":{},\"pre_month_ai\":[],"
                + "\"list\":[{\"tag_name\":\"Body\",\"tag_type\":\"1\",\"list\":[{\"id\":5,\"title\":\"Squat\",\"module_type\":1}]}]}");
        TestApp.answer("/gymnastics/gymList", "[]");
        HomeMainActivity home = Views.home("[{\"id\":3,\"title\":\"AI\",\"x_type\":3}]");
        tap(home, Views.seen(home, "Squat"));
        Intent intro = TestApp.nextStarted();
        assertNotNull(intro);
        assertEquals("com.calvoria.ai.AITrainIntroActivity", intro.getAction());
    }
}
