/*
 * Tests the mini club wallet screens with a logged-in user. The payee account form is built from a
 * MiniClubMyBankBean extra, the withdrawal screen of type 3 shows a balance taken from the served
 * my_money answer, and the money log's date picker is driven directly through its listener.
 * Results are toasts, shown text, a dialog, and the parameters of the log request.
 */
package com.calvoria.will.mine.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.calvoria.testing.TestApp;
import com.calvoria.will.R;
import com.calvoria.zbase.bean.MiniClubAsyncCompanyBean;
import com.calvoria.zbase.bean.MiniClubMyBankBean;
import com.calvoria.zbase.data.StartMiniClubWalletHistoryActivity;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.widget.dialog.MultiDatePickerDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.calvoria.will.Screens.sentWith;
import static com.calvoria.will.Screens.toasted;
import static com.calvoria.will.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mini club wallet screens: payee account, goods withdrawal and the money log. */
@RunWith(RobolectricTestRunner.class)
public class MiniClubWalletScreensTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void login() {
        TestApp.loggedIn();
    }

    /**
     * Opens the account screen with the given bean as its MiniClubMyBankBean extra.
     */
    private static MiniClubMoneyAccountActivity openAccount(MiniClubMyBankBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniClubMoneyAccountActivity.class);
        intent.putExtra("MiniClubMyBankBean", bean);
        return TestApp.open(MiniClubMoneyAccountActivity.class, intent);
    }

    @Test
    public void aDeletedLicencePhotoIsAskedForAgainOnSave() {
        MiniClubMyBankBean bean = new MiniClubMyBankBean();
        // Type 2 with a company name and a licence photo; deleting the first photo and saving asks
        // for the licence again.
        bean.type = 2;
        bean.qi_name = "Run Club Ltd";
        bean.qi_pics = "https://img.example/licence.png";
        MiniClubMoneyAccountActivity account = openAccount(bean);
        account.findViewById(R.id.ivDelete1).performClick();
        account.findViewById(R.id.tvSave).performClick();
        assertTrue(toasted("请上传营业执照"));
    }

    @Test
    public void aLongTermLicenceIsShownAsLongTerm() {
        MiniClubMoneyAccountActivity account = openAccount(new MiniClubMyBankBean());
        MiniClubAsyncCompanyBean company = new MiniClubAsyncCompanyBean();
        company.enterprise_name = "Run Club Ltd";
        company.valid_period = "2020年01月01日至长期";
        // The company info is handed in directly, as if the licence had just been read; a period
        // ending in 长期 is shown as that word alone.
        account.asyncCompanyInfo("https://img.example/licence.png", company);
        assertEquals("长期", ((TextView) account.findViewById(R.id.tvSelect1)).getText().toString());
    }

    @Test
    public void goodsFundsAboveThePersonalBalanceCanBeWithdrawn() throws Exception {
        // Personal money is 0 and goods money 50.00; the screen shows 50.0 as the balance that can
        // be withdrawn, so goods funds count here.
        TestApp.answer("/miniclub/my_money", "{\"money\":0,\"goods_money\":\"50.00\",\"max_money\":1000,"
                + "\"has_account\":1,\"has_bank\":1,\"has_withdraw\":0}");
        TestApp.answer("/miniclub/my_bank", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniClubWithdrawCashActivity.class);
        intent.putExtra("type", 3);
        MiniClubWithdrawCashActivity withdraw = TestApp.open(MiniClubWithdrawCashActivity.class, intent);
        assertTrue(TestApp.idleUntil(() -> "可提现余额 50.0元".equals(
                ((TextView) withdraw.findViewById(R.id.tv_can_withdraw_money)).getText().toString())));
        // 20 lies within the 50.0 shown; 700 ms of wall-clock time pass before withdraw is tapped,
        // which then shows a dialog.
        type(withdraw, R.id.et_withdraw_cash_sum, "20");
        Thread.sleep(700);
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        assertTrue(TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void aSingleDayAsksForTheWholeDay() throws Exception {
        TestApp.answer("/miniclub/my_money", "{\"money\":0,\"goods_money\":\"0\",\"club_list\":[]}");
        TestApp.answer("/miniclub/my_money_log", "[]");
        TestApp.answer("/miniclub/money_sum", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniClubWalletHistoryActivity.class);
        intent.putExtra("data", new StartMiniClubWalletHistoryActivity(1, 0));
        MiniClubWalletHistoryActivity history = TestApp.open(MiniClubWalletHistoryActivity.class, intent);
        history.findViewById(R.id.llTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's listener is a private field, so it is read by reflection and called with
        // the same day as start and end, as a single-day choice.
        Field listener = MultiDatePickerDialog.class.getDeclaredField("onTimeClickListener");
        listener.setAccessible(true);
        ((MultiDatePickerDialog.OnTimeClickListener) listener.get(picker)).onTimeClick(1, "2026-12-01", "2026-12-01");
        // start is the chosen day's time in seconds; the request must span the whole day, ending
        // 24*60*60 - 1 = 86399 seconds later, at its last second.
        int start = (int) (TimeUtils.stringY_M_DToMil("2026-12-01") / 1000);
        assertTrue(TestApp.idleUntil(() -> sentWith("/miniclub/my_money_log",
                "start_time=" + start, "end_time=" + (start + 24 * 60 * 60 - 1))));
    }
}
