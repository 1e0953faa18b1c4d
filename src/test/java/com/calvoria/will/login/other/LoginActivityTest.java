/*
 * Exercises the login screen against served answers: code login for a new user through both
 * profile steps, a known user going home, input checks that send nothing, unavailable WeChat and
 * one-tap login, and refusing the privacy terms. Before each test the terms are agreed, the
 * request log is cleared and a login screen is opened into mLogin; logIn fills it in and taps
 * login. Results are read from started intents, toasts, stored keys and the request log.
 */
package com.calvoria.will.login.other;

import android.content.Intent;
import android.widget.CheckBox;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;
import com.calvoria.will.login.data.CompleteUserStep1Activity;
import com.calvoria.will.login.data.CompleteUserStep2Activity;
import com.calvoria.setting.personaldata.SelectUserInfoActivity;
import com.calvoria.zbase.bean.BindUser;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.WillDialogFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.calvoria.will.Screens.sentWith;
import static com.calvoria.will.Screens.toasted;
import static com.calvoria.will.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, as the launcher opens it for a user who has agreed to the privacy terms. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity mLogin;

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void open() {
        TestApp.agreed();
        TestApp.REQUESTS.clear();
        mLogin = TestApp.open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * Types phone and code, sets the agreement box to the given value, then taps login; the tests
     * below pass wrong input through it as well as right.
     */
    private void logIn(String phone, String code, boolean agreed) {
        type(mLogin, R.id.et_phone, phone);
        type(mLogin, R.id.et_identify_code, code);
        ((CheckBox) mLogin.findViewById(R.id.cb_agreement)).setChecked(agreed);
        mLogin.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void newUserLogsInByCodeThenCompletesProfileStepsOneAndTwo() {
        // survey 0 in the login answer marks a new user, who is sent to profile step 1 instead of
        // home.
        TestApp.answer("/send-sms-code", "{}");
        TestApp.answer("/login/sms_login", "{\"survey\":0,\"uid\":9,\"loginkey\":\"new-key\"}");
        TestApp.answer("/detect_text", "\"ok\"");
        type(mLogin, R.id.et_phone, "13800001111");
        // Requesting a code for the typed phone toasts that it was sent before login is tapped.
        mLogin.findViewById(R.id.btn_count_down).performClick();
        assertTrue(toasted("验证码已发送"));
        logIn("13800001111", "1234", true);
        Intent next = TestApp.nextStarted();
        assertEquals(CompleteUserStep1Activity.class.getName(), next.getComponent().getClassName());
        // The login request must carry the typed phone and code as its parameters.
        assertTrue(sentWith("/login/sms_login", "phone=13800001111", "code=1234"));

        CompleteUserStep1Activity step1 = TestApp.open(CompleteUserStep1Activity.class, next);
        step1.findViewById(R.id.rbMan).performClick();
        type(step1, R.id.etName, "Ann");
        step1.findViewById(R.id.tvBirthday).performClick();
        // The birthday picker is confirmed without any change; the birthday it yields is checked
        // in the user extra below.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        step1.findViewById(R.id.tvNext).performClick();
        next = TestApp.nextStarted();
        assertEquals(CompleteUserStep2Activity.class.getName(), next.getComponent().getClassName());
        // Step 1 passes the profile on as the user extra: the login key from the answer, sex 1 for
        // the man button, and the typed name.
        BindUser user = next.getParcelableExtra("user");
        assertEquals("new-key", user.getLoginkey());
        assertEquals(1, user.getSex());
        assertEquals("Ann", user.getUsername());
        assertEquals("1999-01-01", user.getBirthday());

        CompleteUserStep2Activity step2 = TestApp.open(CompleteUserStep2Activity.class, next);
        // Next without an avatar is refused with a toast asking for one.
        step2.findViewById(R.id.tvNext).performClick();
        assertTrue(toasted("请上传头像"));
        // The avatar picker asks for storage first; refused, a stock avatar is taken and step 2 goes on.
        step2.findViewById(R.id.ivFace).performClick();
        // Confirming this prompt leads to the permission reason dialog, whose negative button is
        // the refusal.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        ((PermissionReasonDialog) ShadowDialog.getLatestDialog()).getNegativeButton().performClick();
        assertTrue(toasted("您拒绝了权限"));
        // Now next passes, and the user info screen is told this is a registration and given the
        // new key as its token.
        step2.findViewById(R.id.tvNext).performClick();
        next = TestApp.nextStarted();
        assertEquals(SelectUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("register", false));
        assertEquals("new-key", next.getStringExtra("token"));
    }

    @Test
    public void weChatAndOneTapReportTheyCannotRunAndSendNothing() {
        ((CheckBox) mLogin.findViewById(R.id.cb_agreement)).setChecked(true);
        // With the agreement checked, the WeChat button reports that WeChat is not installed, and
        // one-tap login reports that it cannot be used.
        mLogin.findViewById(R.id.tv_wechat_login).performClick();
        assertTrue(toasted("您的手机尚未安装微信"));
        mLogin.findViewById(R.id.tv_fast_login).performClick();
        assertTrue(toasted("一键登录不可用，请使用手机号登录"));
        // Neither button sent a request or started a screen.
        assertTrue(TestApp.REQUESTS.isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void knownUserGoesHomeWithSavedKeys() {
        // survey 1 marks a known user, who goes home with the answer's login key stored.
        TestApp.answer("/login/sms_login", "{\"survey\":1,\"uid\":9,\"loginkey\":\"key-9\",\"refresh_key\":\"r-9\",\"phone\":\"13800001111\"}");
        logIn("13800001111", "123456", true);
        assertEquals(HomeMainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertEquals("key-9", SharedPreferencesUtil.getInstance().getString("KEY_LOGINKEY", ""));
    }

    @Test
    public void wrongPhoneMissingCodeOrNoAgreementSendNothing() {
        // Ten digits, one short: the code request is refused with the right-phone toast.
        type(mLogin, R.id.et_phone, "1380000111");
        mLogin.findViewById(R.id.btn_count_down).performClick();
        assertTrue(toasted(mLogin.getString(R.string.input_right_phone_number)));
        // An empty code also brings the right-phone toast; a number starting with 2 is then tried,
        // and an unchecked agreement asks for the privacy terms first.
        logIn("13800001111", "", true);
        assertTrue(toasted(mLogin.getString(R.string.input_right_phone_number)));
        logIn("23800001111", "1234", true);
        logIn("13800001111", "1234", false);
        assertTrue(toasted(mLogin.getString(R.string.agree_privacy_first)));
        // None of these attempts reached the server.
        assertTrue(TestApp.REQUESTS.isEmpty());
    }

    @Test
    public void refusingThePrivacyTermsTwiceLeavesTheApp() {
        // With the privacy flag false, this second login screen shows the privacy dialog under the
        // tag privacy.
        SharedPreferencesUtil.getInstance().putBoolean("PRIVACY_TIP", false);
        LoginActivity login = TestApp.open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((WillDialogFragment) login.getSupportFragmentManager().findFragmentByTag("privacy")).getmView().findViewById(R.id.close).performClick();
        // Closing it brings a second dialog, privacyAgain, which appears only after the looper
        // runs.
        TestApp.idleUntil(() -> login.getSupportFragmentManager().findFragmentByTag("privacyAgain") != null);
        ((WillDialogFragment) login.getSupportFragmentManager().findFragmentByTag("privacyAgain")).getmView().findViewById(R.id.close).performClick();
        // Closing that one finishes this screen and also mLogin, the one opened before the test.
        assertTrue(login.isFinishing());
        assertTrue(mLogin.isFinishing());
    }
}
