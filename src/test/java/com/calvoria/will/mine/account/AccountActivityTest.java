/*
 * Tests the account screen and the phone replacement screens it leads to, with a logged-in user
 * whose phone and WeChat open id are stored and whose WeChat API is set. Screens are reached by
 * routing through WillUriRouter with a class name and a start object, and each started intent is
 * opened with TestApp.open. Replacing a phone takes two ReplacePhoneActivity screens: type 1
 * checks a code for the current phone, type 2 sets a new one. Results are checked in the request
 * log, stored preferences and the account screen's phone text.
 */
package com.calvoria.will.mine.account;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvoria.testing.TestApp;
import com.calvoria.will.R;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.data.StartAccountActivity;
import com.calvoria.zbase.data.StartReplacePhoneActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.calvoria.will.Screens.sentWith;
import static com.calvoria.will.Screens.target;
import static com.calvoria.will.Screens.toasted;
import static com.calvoria.will.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account screen, as settings opens it, for a user with a phone and WeChat bound. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        Application app = RuntimeEnvironment.getApplication();
        TestApp.loggedIn();
        // Cleared after loggedIn, so the log holds only what the test itself sends.
        TestApp.REQUESTS.clear();
        // As the app's start does for an agreed user (InitOtherLibUtils).
        BaseApplication.instance().setWeChatAPI(WXAPIFactory.createWXAPI(app, "YOUR_WECHAT_APP_ID", false));
        SharedPreferencesUtil.getInstance().savePhone("13800001111");
        SharedPreferencesUtil.getInstance().putString("KEY_WEIXIN", "wx-open-1");
    }

    /**
     * Routes to the replacement screen by class name with the given type, checks the started
     * intent's target, and returns the opened screen.
     */
    private static ReplacePhoneActivity replace(int type) {
        WillUriRouter.startAct(RuntimeEnvironment.getApplication(), "com.calvoria.will.mine.account.ReplacePhoneActivity",
                new StartReplacePhoneActivity(type, false));
        Intent next = TestApp.nextStarted();
        assertEquals(ReplacePhoneActivity.class.getName(), target(next));
        return TestApp.open(ReplacePhoneActivity.class, next);
    }

    @Test
    public void replacesThePhoneUnbindsWeChatAndCannotBindItWithoutTheApp() {
        TestApp.answer("/sms_code_verify", "{}");
        TestApp.answer("/send-sms-code", "{}");
        TestApp.answer("/user/edit_user_phone", "{}");
        TestApp.answer("/member/cancelWx", "{}");
        WillUriRouter.startAct(RuntimeEnvironment.getApplication(), "com.calvoria.will.account.AccountActivity", new StartAccountActivity());
        Intent opened = TestApp.nextStarted();
        assertEquals(AccountActivity.class.getName(), target(opened));
        AccountActivity account = TestApp.open(AccountActivity.class, opened);
        // The phone is shown masked: its first three and last four digits kept and the middle four
        // starred.
        assertEquals("138****1111", ((TextView) account.findViewById(R.id.tv_phone)).getText().toString());

        // Tapping the phone row and confirming its dialog starts replacement type 1.
        account.findViewById(R.id.rl_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        Intent next = TestApp.nextStarted();
        assertEquals(ReplacePhoneActivity.class.getName(), target(next));
        assertEquals(1, ((StartReplacePhoneActivity) next.getParcelableExtra("data")).type);
        ReplacePhoneActivity old = TestApp.open(ReplacePhoneActivity.class, next);
        // Only a code is typed; the verify request must carry the stored phone, and the next
        // screen is of type 2.
        type(old, R.id.et_identify_code, "1234");
        old.findViewById(R.id.btn_next).performClick();
        next = TestApp.nextStarted();
        assertTrue(sentWith("/sms_code_verify", "phone=13800001111", "code=1234"));
        assertEquals(2, ((StartReplacePhoneActivity) next.getParcelableExtra("data")).type);

        ReplacePhoneActivity fresh = TestApp.open(ReplacePhoneActivity.class, next);
        // The new phone gets a code; with a six-digit code, next finishes the screen, sends and
        // stores the new phone, and updates the still-open account screen to 139****2222.
        type(fresh, R.id.et_phone, "13900002222");
        fresh.findViewById(R.id.btn_count_down).performClick();
        assertTrue(toasted("验证码已发送"));
        type(fresh, R.id.et_identify_code, "123456");
        fresh.findViewById(R.id.btn_next).performClick();
        assertTrue(TestApp.idleUntil(fresh::isFinishing));
        assertTrue(sentWith("/user/edit_user_phone", "phone=13900002222"));
        assertEquals("13900002222", SharedPreferencesUtil.getInstance().getPhone());
        assertEquals("139****2222", ((TextView) account.findViewById(R.id.tv_phone)).getText().toString());

        // Unbinding WeChat after its confirm dialog toasts success, unchecks the box and stores an
        // empty open id; the default x in the read tells an empty value from a missing key.
        account.findViewById(R.id.rl_wechat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(toasted("解绑成功"));
        assertFalse(((CheckBox) account.findViewById(R.id.cb_wechat)).isChecked());
        assertEquals("", SharedPreferencesUtil.getInstance().getString("KEY_WEIXIN", "x"));
        // No longer bound, tapping the row again reports that WeChat is not installed.
        account.findViewById(R.id.rl_wechat).performClick();
        assertTrue(toasted("您的手机尚未安装微信"));
    }

    @Test
    public void newPhoneMustDifferAndCodeMustHaveFourOrSixDigits() {
        // On type 2 the stored phone counts as unchanged: both the code request and next are
        // refused.
        ReplacePhoneActivity fresh = replace(2);
        type(fresh, R.id.et_phone, "13800001111");
        fresh.findViewById(R.id.btn_count_down).performClick();
        assertTrue(toasted("请更换新的手机号"));
        fresh.findViewById(R.id.btn_next).performClick();
        assertTrue(toasted("手机号未改变"));
        type(fresh, R.id.et_phone, "13900002222");
        // A five-digit code is refused; four or six digits pass this check.
        type(fresh, R.id.et_identify_code, "12345");
        fresh.findViewById(R.id.btn_next).performClick();
        assertTrue(toasted(fresh.getString(R.string.input_identity_code)));
        // None of the refused steps sent a request.
        assertTrue(TestApp.REQUESTS.isEmpty());
    }

    @Test
    public void oldPhoneTypedWhenNoneIsStoredGetsTheCode() {
        // With no phone stored, the type 1 screen takes the typed phone and sends the code to it.
        SharedPreferencesUtil.getInstance().savePhone("");
        TestApp.answer("/send-sms-code", "{}");
        ReplacePhoneActivity old = replace(1);
        type(old, R.id.et_phone, "13800003333");
        old.findViewById(R.id.btn_count_down).performClick();
        assertTrue(toasted("验证码已发送"));
        assertTrue(sentWith("/send-sms-code", "phone=13800003333"));
    }
}
