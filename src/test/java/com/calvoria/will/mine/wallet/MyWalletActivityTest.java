/*
 * Drives the wallet screens under Robolectric against served JSON answers. Each test opens the
 * wallet through the router the way the mine tab does and waits until the balance shows. It then
 * taps through to history, recharge, withdraw, gold, integral and pay-password screens, checking
 * their text, toasts, started intents and the form fields sent to the server. Answers are
 * registered before the tap that triggers a request. A screen is followed by taking the next
 * started intent and opening it, so taps must come in the order the screens would start.
 */
package com.calvoria.will.mine.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvoria.mine.Screen;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.data.StartMyWalletActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.calvoria.will.Screens.sentWith;
import static com.calvoria.will.Screens.target;
import static com.calvoria.will.Screens.texts;
import static com.calvoria.will.Screens.toasted;
import static com.calvoria.will.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, as the mine tab opens it, for a user with WeChat bound as the withdraw account. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    /**
     * Wallet answer with balance, integral and gold entries. Balance holding_amount 10000 is shown
     * as 100.00, which setup waits for. min_amount 100 is the limit the refusal test hits at 0.99,
     * and the single withdrawal_list option of 3000 is what the gold withdraw sends as num.
     */
    private static final String WALLET = "[{\"type\":\"balance\",\"holding_amount\":10000,\"consumption_amount\":1050,"
            + "\"min_amount\":100,\"max_amount\":50000,\"is_bind_wx\":1,\"wxnickname\":\"Ann\",\"is_set_withdraw_pwd\":1,\"rate\":0.01},"
            + "{\"type\":\"integral\",\"holding_amount\":300,\"consumption_amount\":20},"
            + "{\"type\":\"gold\",\"holding_amount\":5000,\"consumption_amount\":100,\"is_bind_wx\":1,\"wxnickname\":\"Ann\","
            + "\"withdrawal_list\":[{\"gold\":\"3000\",\"price\":0.3}]}]";

    /**
     * Set in open() and used by the tests as the screen to tap from again after visiting others.
     */
    private MyWalletActivity mWallet;

    @BeforeClass
    public static void serve() throws Exception {
        // Done once per class; the per-path answers are registered before each test in open().
        TestApp.serve();
    }

    @Before
    public void open() {
        // Logged in before any screen is opened.
        TestApp.loggedIn();
        // The WeChat API object lets the pay screen ask whether WeChat is installed; here it is
        // not, so paying by WeChat later only toasts 您的手机尚未安装微信.
        BaseApplication.instance().setWeChatAPI(WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), "YOUR_WECHAT_APP_ID", false));
        TestApp.answer("/wallet/myWallet", WALLET);
        // my_money answers a zero balance, unlike the 10000 in WALLET that the 100.00 check below
        // waits for.
        TestApp.answer("/miniclub/my_money", "{\"yue\":\"0.00\",\"tixian\":0,\"has_bank\":0}");
        // Starting through the router records an intent; the next line takes that intent and opens
        // the screen.
        WillUriRouter.startAct(RuntimeEnvironment.getApplication(), "com.calvoria.will.mine.wallet.MyWalletActivity", new StartMyWalletActivity());
        mWallet = TestApp.open(MyWalletActivity.class, TestApp.nextStarted());
        // The balance arrives asynchronously, so each test waits until 10000 shows as 100.00
        // before it taps.
        assertTrue(TestApp.idleUntil(() -> "100.00".equals(((TextView) mWallet.findViewById(R.id.money)).getText().toString())));
    }

    /** Taps after the app's double-tap guard (650 ms) has passed. */
    private static void tap(Activity activity, int id) {
        try {
            // 700 ms clears the 650 ms guard with 50 ms to spare; a shorter sleep can make a tap
            // count as a repeat and be dropped.
            Thread.sleep(700);
        } catch (InterruptedException e) {
            // An interrupt is rethrown unchecked so callers need no throws clause.
            throw new RuntimeException(e);
        }
        activity.findViewById(id).performClick();
    }

    /**
     * Takes the intent the last tap started, checks that it targets the expected class, and opens
     * it. A tap that started nothing or a different screen fails here.
     */
    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = TestApp.nextStarted();
        assertEquals(type.getName(), target(intent));
        return TestApp.open(type, intent);
    }

    @Test
    public void showsBalanceAndHistoryRechargesUnpaidAndWithdrawsWithPayPassword() {
        // Integral holding_amount 300 is shown as is, while the balance is divided by 100.
        assertEquals("300", ((TextView) mWallet.findViewById(R.id.integral)).getText().toString());
        // History price 1250 must render as +12.50元.
        TestApp.answer("/balance/balanceList", "[{\"mark\":\"Run award\",\"price\":1250,\"status\":1,\"create_time\":\"2026-12-01\"}]");
        tap(mWallet, R.id.cash_detail);
        WalletHistoryActivity history = next(WalletHistoryActivity.class);
        assertTrue(TestApp.idleUntil(() -> texts(history.getWindow().getDecorView()).contains("+12.50元")));

        TestApp.answer("/balance/rechargeOrder", "{\"order_no\":\"R1\"}");
        // The recharge answer carries an Alipay order string; paying by Alipay then opens the
        // result screen with payState 2.
        TestApp.answer("/balance/recharge", "{\"ali_pay\":\"app_id=1&biz_content=%7B%7D&sign=x\"}");
        tap(mWallet, R.id.tvRecharge);
        WalletRechargeActivity recharge = next(WalletRechargeActivity.class);
        type(recharge, R.id.etRechargeValue, "12.5");
        tap(recharge, R.id.tvRecharge);
        WalletRechargePayActivity pay = next(WalletRechargePayActivity.class);
        // The order number comes from the rechargeOrder answer, which arrives asynchronously.
        assertTrue(TestApp.idleUntil(() -> "订单号：R1".equals(((TextView) pay.findViewById(R.id.no)).getText().toString())));
        // WeChat is the choice before any is picked; with WeChat not installed only a toast shows,
        // so Alipay is picked next.
        tap(pay, R.id.tvToPay);
        assertTrue(toasted("您的手机尚未安装微信"));
        tap(pay, R.id.rlAlipay);
        tap(pay, R.id.tvToPay);
        Intent result = TestApp.nextStarted();
        // The typed 12.5 is sent as price=12.50, and type=2 goes with the Alipay choice.
        assertTrue(sentWith("/balance/recharge", "price=12.50", "type=2", "order_no=R1"));
        assertEquals(WalletRechargePayResultActivity.class.getName(), result.getComponent().getClassName());
        // 0 is the default when the extra is absent, so a missing payState fails this check.
        assertEquals(2, result.getIntExtra("payState", 0));

        TestApp.answer("/balance/userWithdraw", "{}");
        tap(mWallet, R.id.tv_withdraw);
        WithdrawCashActivity withdraw = next(WithdrawCashActivity.class);
        type(withdraw, R.id.et_withdraw_cash_sum, "12.5");
        tap(withdraw, R.id.tv_withdraw);
        // Withdraw asks for the pay password in a keyboard dialog, not a new screen; its grid is
        // found by walking the dialog's views.
        Dialog keyboard = ShadowDialog.getLatestDialog();
        assertTrue(keyboard.isShowing());
        GridView keys = findGrid(keyboard.getWindow().getDecorView());
        // Six digits complete the entry and start WithdrawDoneActivity without a further tap.
        press(keys, "123456");
        assertEquals(WithdrawDoneActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // Withdraw sends cents (12.5 as price=1250), unlike recharge's price=12.50, and the pwd
        // value sent is not the typed 123456.
        assertTrue(sentWith("/balance/userWithdraw", "price=1250", "pwd=e10adc3949ba59abbe56e057f20f883e"));
    }

    @Test
    public void goldsAndIntegralShowTheirTotalsAndGoldsWithdraw() {
        // gold_count 5000 is what the gold screen shows as its total, and gold_money 0.50 becomes
        // ≈0.50元.
        TestApp.answer("/user/get_member_integral_info", "{\"count\":300,\"total\":320,\"sub_count\":\"20\","
                + "\"gold_count\":5000,\"gold_total\":5100,\"gold_sub_count\":100,\"gold_money\":\"0.50\"}");
        // One history row gives the gold screen text to wait for; last_page 1 makes it a single
        // page.
        TestApp.answer("/balance/getGoldInfo", "{\"list\":{\"current_page\":1,\"last_page\":1,\"data\":"
                + "[{\"msg\":\"Sign-in gold\",\"num\":\"50\",\"add_type\":1,\"created_at\":\"2026-12-01\"}]},\"gold\":{}}");
        TestApp.answer("/balance/goldWithdrawal", "{}");
        tap(mWallet, R.id.gold_detail);
        IntegralGoldActivity golds = next(IntegralGoldActivity.class);
        assertTrue(TestApp.idleUntil(() -> texts(golds.getWindow().getDecorView()).contains("Sign-in gold")));
        assertEquals("5000", ((TextView) golds.findViewById(R.id.total)).getText().toString());
        assertEquals("≈0.50元", ((TextView) golds.findViewById(R.id.toMoney)).getText().toString());
        golds.findViewById(R.id.goTo).performClick();
        GoldsWithdrawActivity withdraw = next(GoldsWithdrawActivity.class);
        // The withdraw screen loads its own total before its button is tapped.
        assertTrue(TestApp.idleUntil(() -> "当前 5000 金币".equals(((TextView) withdraw.findViewById(R.id.tvTotalGolds)).getText().toString())));
        tap(withdraw, R.id.widthDraw);
        assertEquals(WithdrawDoneActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // num=3000 is the only withdrawal_list option in WALLET.
        assertTrue(sentWith("/balance/goldWithdrawal", "num=3000", "pay_type=1"));

        tap(mWallet, R.id.integral_detail);
        // The same IntegralGoldActivity class opens for integral; the name shown tells the two
        // modes apart.
        IntegralGoldActivity integral = next(IntegralGoldActivity.class);
        assertTrue(TestApp.idleUntil(() -> "300".equals(((TextView) integral.findViewById(R.id.total)).getText().toString())));
        assertEquals("我的积分", ((TextView) integral.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void amountsOverBalanceOrOutsideLimitsAndZeroRechargeAreRefused() {
        tap(mWallet, R.id.tvRecharge);
        WalletRechargeActivity recharge = next(WalletRechargeActivity.class);
        type(recharge, R.id.etRechargeValue, "0");
        tap(recharge, R.id.tvRecharge);
        // Zero is refused at the recharge screen with a toast.
        assertTrue(toasted("充值金额不能为0"));

        tap(mWallet, R.id.tv_withdraw);
        WithdrawCashActivity withdraw = next(WithdrawCashActivity.class);
        // 100.01 is one cent over the 100.00 balance. The hint changes as soon as it is typed, and
        // the tap then toasts.
        type(withdraw, R.id.et_withdraw_cash_sum, "100.01");
        assertEquals("金额已超过可提现余额", ((TextView) withdraw.findViewById(R.id.tv_actual_account)).getText().toString());
        tap(withdraw, R.id.tv_withdraw);
        assertTrue(toasted(withdraw.getString(R.string.error_hint_withdraw)));
        // 0.99 is below the min_amount of 100 cents.
        type(withdraw, R.id.et_withdraw_cash_sum, "0.99");
        tap(withdraw, R.id.tv_withdraw);
        assertTrue(toasted("最小提现金额不能少于1元"));
        // A third decimal is cut as it is typed: 1.234 becomes 1.23.
        type(withdraw, R.id.et_withdraw_cash_sum, "1.234");
        assertEquals("1.23", ((TextView) withdraw.findViewById(R.id.et_withdraw_cash_sum)).getText().toString());
    }

    @Test
    public void payPasswordChangeChecksTheOldOneAndNeedsTwoEqualEntries() {
        // Mode 2 is a password change: the first six digits are checked as the old password before
        // new ones are asked for.
        SetPayPwdActivity.startAction(mWallet, 2);
        SetPayPwdActivity set = next(SetPayPwdActivity.class);
        GridView keys = set.findViewById(R.id.gv_keyboard);
        // The check fails with code 1001, which shows the 密码错误 dialog.
        TestApp.answerRaw("/balance/checkBalancePwd", "{\"code\":1001,\"msg\":\"wrong\",\"data\":null}");
        press(keys, "111111");
        // The check answer arrives asynchronously, so early polls may find no title yet; hence the
        // null check.
        assertTrue(TestApp.idleUntil(() -> {
            TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title);
            return title != null && "密码错误".equals(title.getText().toString()) && ShadowDialog.getLatestDialog().isShowing();
        }));
        // Dismissing the dialog lets the old password be entered again.
        ShadowDialog.getLatestDialog().findViewById(R.id.goon).performClick();

        TestApp.answer("/balance/checkBalancePwd", "{}");
        TestApp.answer("/balance/changeBalancePwd", "{}");
        press(keys, "111111");
        assertTrue(TestApp.idleUntil(() -> "请输入提现密码".equals(((TextView) set.findViewById(R.id.tv_tip)).getText().toString())));
        // New entry and confirmation differ, so a toast shows and finish stays disabled.
        press(keys, "123456");
        press(keys, "654321");
        assertTrue(toasted("密码输不一致"));
        assertFalse(set.findViewById(R.id.tv_finish).isEnabled());
        // A following 123456 matches the first new entry and enables finish.
        press(keys, "123456");
        assertTrue(set.findViewById(R.id.tv_finish).isEnabled());
        set.findViewById(R.id.tv_finish).performClick();
        assertTrue(TestApp.idleUntil(set::isFinishing));
        // Old and new values are sent together in one change request after finish.
        assertTrue(sentWith("/balance/changeBalancePwd", "oldpwd=96e79218965eb72c92a549dd5a330112", "pwd=e10adc3949ba59abbe56e057f20f883e"));
    }

    @Test
    public void goldsHistoryLoadsMoreOfTheChosenFilter() throws Exception {
        // rows is one page with a single record. none is an empty list that shows 暂无数据.
        String rows = "{\"list\":{\"data\":[{\"msg\":\"Sign-in gold\",\"num\":\"50\",\"add_type\":1,"
                + "\"created_at\":\"2026-12-01\"}]},\"gold\":{}}";
        String none = "{\"list\":{\"data\":[]},\"gold\":{}}";
        TestApp.answer("/balance/getGoldInfo", none);
        tap(mWallet, R.id.gold_recharge_detail);
        GoldsHistoryActivity history = next(GoldsHistoryActivity.class);
        assertTrue(TestApp.idleUntil(() -> texts(history.getWindow().getDecorView()).contains("暂无数据")));

        // The arrow opens a filter popup; its in entry picks the filter sent as status=1.
        history.findViewById(R.id.llArrow).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Earlier requests are cleared so only those after the filter choice are matched.
        TestApp.REQUESTS.clear();
        TestApp.answer("/balance/getGoldInfo", rows);
        popup.getContentView().findViewById(R.id.in).performClick();
        // Waits for the request the filter choice made and lets the app settle before the empty
        // answer is set for the next page.
        Screen.request("/balance/getGoldInfo");
        TestApp.quiet();
        TestApp.answer("/balance/getGoldInfo", none);
        assertTrue(TestApp.idleUntil(() -> sentWith("/balance/getGoldInfo", "page=2")));
        // Loading more asks for page 2 with the same status=1 filter.
        assertTrue(sentWith("/balance/getGoldInfo", "page=2", "status=1"));
    }

    @Test
    public void goldAndGoldsHistoryScreensCloseWithoutStartData() {
        // Built with no extras, so each screen finishes itself during setup.
        IntegralGoldActivity golds = Robolectric.buildActivity(IntegralGoldActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralGoldActivity.class)).setup().get();
        assertTrue(golds.isFinishing());
        GoldsHistoryActivity history = Robolectric.buildActivity(GoldsHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoldsHistoryActivity.class)).setup().get();
        assertTrue(history.isFinishing());
    }

    @Test
    public void withdrawComesBackWhenTheWalletLoadsAfterAFailedLoad() {
        View withdraw = mWallet.findViewById(R.id.tv_withdraw);
        TestApp.answerRaw("/wallet/myWallet", "{\"code\":1001,\"msg\":\"busy\",\"data\":null}");
        // Result code 1 with RESULT_OK makes the wallet load again; a failed load disables
        // withdraw, and a later good one enables it again.
        mWallet.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertTrue(TestApp.idleUntil(() -> !withdraw.isEnabled()));
        TestApp.answer("/wallet/myWallet", WALLET);
        mWallet.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertTrue(TestApp.idleUntil(withdraw::isEnabled));
    }

    @Test
    public void withdrawOpenedWithoutWalletDataCloses() {
        // No wallet data in the intent, so the screen closes.
        WithdrawCashActivity withdraw = TestApp.open(WithdrawCashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawCashActivity.class));
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void payPasswordCanBeSetAgainAfterTheServerRefusedIt() {
        // Mode 1 sets a new password: two equal entries, then finish.
        SetPayPwdActivity.startAction(mWallet, 1);
        SetPayPwdActivity set = next(SetPayPwdActivity.class);
        GridView keys = set.findViewById(R.id.gv_keyboard);
        // The set request fails; the screen must go back to the first prompt and take two fresh
        // entries that enable finish again.
        TestApp.answerRaw("/balance/setBalancePwd", "{\"code\":1001,\"msg\":\"busy\",\"data\":null}");
        press(keys, "123456");
        press(keys, "123456");
        set.findViewById(R.id.tv_finish).performClick();
        assertTrue(TestApp.idleUntil(() -> "请输入提现密码".equals(((TextView) set.findViewById(R.id.tv_tip)).getText().toString())));
        press(keys, "123456");
        press(keys, "123456");
        assertTrue(set.findViewById(R.id.tv_finish).isEnabled());
    }

    @Test
    public void codeButtonCanBeTappedAgainAfterAFailedSend() {
        SharedPreferencesUtil.getInstance().putString("KEY_PHONE", "13900001111");
        // The SMS send fails; the countdown button must become tappable again rather than stay
        // locked.
        TestApp.answerRaw("/send-sms-code", "{\"code\":1001,\"msg\":\"busy\",\"data\":null}");
        WithdrawCertificationActivity.startAction(mWallet, 1);
        WithdrawCertificationActivity cert = next(WithdrawCertificationActivity.class);
        View send = cert.findViewById(R.id.btn_count_down);
        send.performClick();
        assertTrue(TestApp.idleUntil(send::isEnabled));
    }

    @Test
    public void goldsWithdrawLooksEnabledWhenTheAmountFitsTheBalance() {
        // Opened with no extras, yet it still loads its total, unlike the screens that close
        // without start data.
        GoldsWithdrawActivity withdraw = TestApp.open(GoldsWithdrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoldsWithdrawActivity.class));
        View button = withdraw.findViewById(R.id.widthDraw);
        assertTrue(TestApp.idleUntil(() -> "当前 5000 金币".equals(((TextView) withdraw.findViewById(R.id.tvTotalGolds)).getText().toString())));
        assertTrue(button.isEnabled());
        // The enabled look is checked by the background's drawable resource.
        assertEquals(R.drawable.img_gold_withdraw_enable, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    /** Types digits on a pay keyboard whose keys run 1..9 then (blank) 0 (delete). */
    private static void press(GridView keys, String digits) {
        for (char c : digits.toCharArray()) {
            // Maps '1'..'9' to positions 0..8 and '0' to 10; 9 is the blank key and 11 delete,
            // which are never pressed. For example, "123456" presses positions 0 to 5.
            int position = c == '0' ? 10 : c - '1';
            // The item id is passed equal to the position.
            keys.performItemClick(null, position, position);
        }
    }

    /**
     * Depth-first search returning the first GridView found, or null if none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                GridView grid = findGrid(((android.view.ViewGroup) view).getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }
}
