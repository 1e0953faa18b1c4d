/*
 * Checks where the app goes when opened from outside. The push, IM and other-app entry screens
 * each read their payload and start home with it as the data extra, start login when the user is
 * logged out, and start nothing for a malformed payload. The launcher tests here cover the splash
 * ads chosen by the auto-login answer, and the last test passes a WeChat message through the
 * WeChat SDK, the entry screen and the other-app screen to home and then to a web page. Each test
 * starts with an empty request log and default answers; started() reads each next started intent
 * and keeps it in mLast for extra checks.
 */
package com.calvoria.will.launcher;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;
import com.calvoria.will.login.other.LoginActivity;
import com.calvoria.will.wxapi.WXEntryActivity;
import com.calvoria.zbase.utils.FileUtils;
import com.calvoria.zbase.utils.MD5Util;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.calvoria.zbase.widget.webview.bean.OpenWebViewBean;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;

import static com.calvoria.will.Screens.sentWith;
import static com.calvoria.will.Screens.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app opened from a push, an IM notice or another app, and the splash ads after the start. */
@RunWith(RobolectricTestRunner.class)
public class OpenFromOutsideTest {

    /**
     * The running test application, used to build intents and to read which activities were
     * started.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void server() {
        TestApp.REQUESTS.clear();
        TestApp.answer("/get_server_status", "{\"status\":1}");
        TestApp.answer("/login/loginAuto", "{\"survey\":1,\"loginkey\":\"key-1\",\"refresh_key\":\"refresh-2\"}");
    }

    /** The class the next started intent opens; the intent is kept in mLast. */
    private String started() {
        // When nothing was started, mLast becomes null and null is returned as well.
        mLast = TestApp.nextStarted();
        return mLast == null ? null : target(mLast);
    }

    private Intent mLast;

    /**
     * Builds a common link whose param is the JSON's UTF-8 bytes in Base64 without line breaks,
     * URL-encoded on top so that Base64 characters such as +, / and = survive in the query.
     */
    private static Uri common(String json) {
        return Uri.parse("willgoopen://common?param="
                + Uri.encode(Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
    }

    @Test
    public void pushImNoticeAndOtherAppOpenHomeAtTheirPage() {
        TestApp.loggedIn();
        String page = "{\"type\":1,\"url\":\"https://example.org/a\"}";
        // A push link carries the JSON in its content query; home must get the very same string
        // back as its data extra.
        Robolectric.buildActivity(PushOpenActivity.class, new Intent(mApp, PushOpenActivity.class)
                .setData(Uri.parse("willgoopen://push?content=" + Uri.encode(page)))).setup();
        assertEquals(HomeMainActivity.class.getName(), started());
        assertEquals(page, mLast.getStringExtra("data"));

        // An IM notice of chat type 1 from sender u-2 reaches home as data that mentions both 999
        // and the sender.
        Robolectric.buildActivity(IMOpenActivity.class, new Intent(mApp, IMOpenActivity.class)
                .putExtra("ext", "{\"entity\":{\"chatType\":1,\"sender\":\"u-2\"}}")).setup();
        assertEquals(HomeMainActivity.class.getName(), started());
        assertTrue(mLast.getStringExtra("data").contains("999"));
        assertTrue(mLast.getStringExtra("data").contains("u-2"));

        String other = "{\"type\":1,\"url\":\"https://example.org/b\",\"token\":\"t-1\"}";
        // The other-app link goes through common(); its token t-1 is sent as refresh_key in the
        // auto login request.
        Robolectric.buildActivity(OtherAppOpenActivity.class, new Intent(Intent.ACTION_VIEW, common(other))).setup();
        assertEquals(HomeMainActivity.class.getName(), started());
        assertEquals(other, mLast.getStringExtra("data"));
        assertTrue(sentWith("/login/loginAuto", "refresh_key=t-1"));
    }

    @Test
    public void aSecondLinkToTheOpenScreenOpensItsOwnPage() {
        TestApp.loggedIn();
        // Opens the other-app screen with a type 1 link, then hands the same screen a second link
        // through newIntent; home must receive the second payload, type 2, not the first.
        ActivityController<OtherAppOpenActivity> open = Robolectric.buildActivity(OtherAppOpenActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("willgoopen://wechat?extraData=" + Uri.encode("{\"type\":1}")))).setup();
        assertEquals(HomeMainActivity.class.getName(), started());
        open.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("willgoopen://wechat?extraData=" + Uri.encode("{\"type\":2}"))));
        assertEquals(HomeMainActivity.class.getName(), started());
        assertEquals("{\"type\":2}", mLast.getStringExtra("data"));
    }

    @Test
    public void imNoticeWithoutHomeClosesOnceHomeOpens() {
        TestApp.loggedIn();
        // Once the notice screen has started home, it is already finishing.
        IMOpenActivity notice = Robolectric.buildActivity(IMOpenActivity.class, new Intent(mApp, IMOpenActivity.class)
                .putExtra("ext", "{\"entity\":{\"chatType\":1,\"sender\":\"u-2\"}}")).setup().get();
        assertEquals(HomeMainActivity.class.getName(), started());
        assertTrue(notice.isFinishing());
    }

    @Test
    public void loggedOutOpensLoginAndBadPayloadsOpenNothing() {
        TestApp.agreed();
        // An empty login key and a refused auto login leave the user logged out, so even an empty
        // {} payload from either screen leads to login.
        SharedPreferencesUtil.getInstance().putString("KEY_LOGINKEY", "");
        TestApp.answerRaw("/login/loginAuto", "{\"code\":1002,\"msg\":\"refused\",\"data\":{}}");
        Robolectric.buildActivity(PushOpenActivity.class, new Intent(mApp, PushOpenActivity.class)
                .setData(Uri.parse("willgoopen://push?content=%7B%7D"))).setup();
        assertEquals(LoginActivity.class.getName(), started());
        Robolectric.buildActivity(OtherAppOpenActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("willgoopen://wechat?extraData=%7B%7D"))).setup();
        assertEquals(LoginActivity.class.getName(), started());

        // Logged in again, both payloads lack their closing brace; the final null check covers
        // both builds, so neither the push nor the other-app screen started anything, and the
        // other-app screen finishes on its own.
        TestApp.loggedIn();
        Robolectric.buildActivity(PushOpenActivity.class, new Intent(mApp, PushOpenActivity.class)
                .setData(Uri.parse("willgoopen://push?content=" + Uri.encode("{\"type\":1")))).setup();
        OtherAppOpenActivity other = Robolectric.buildActivity(OtherAppOpenActivity.class,
                new Intent(Intent.ACTION_VIEW, common("{\"type\":1"))).setup().get();
        assertTrue(TestApp.idleUntil(other::isFinishing));
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    @Test
    public void splashAdsGoHomeWhenTheAdNeverFillsOrIsSkipped() throws Exception {
        TestApp.agreed();
        SharedPreferencesUtil.getInstance().putString("KEY_REFRESH_KEY", "refresh-1");
        // ad_type 2 makes the launcher start TTSplashADActivity; opened here, it goes straight on
        // to home.
        TestApp.answer("/login/loginAuto", "{\"survey\":1,\"loginkey\":\"key-1\",\"is_show_open_adv\":1,"
                + "\"open_adv_info\":{\"id\":5,\"ad_type\":2}}");
        Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        assertEquals(TTSplashADActivity.class.getName(), started());
        TestApp.open(TTSplashADActivity.class, mLast);
        assertEquals(HomeMainActivity.class.getName(), started());

        // For ad_type 1 the test first puts an empty file under the app's external files cache/ad,
        // named by the MD5 of the link plus the link's extension; with it in place the launcher
        // starts the app's own splash screen. createNewFile returns false when the file already
        // exists, hence the exists check.
        String link = System.getProperty("will.server") + "ad/5.jpg";
        File cached = new File(mApp.getExternalFilesDir("") + "/cache/ad/", MD5Util.getMD5(link) + "." + FileUtils.getFileExtension(link));
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile() || cached.exists());
        TestApp.answer("/login/loginAuto", "{\"survey\":1,\"loginkey\":\"key-1\",\"is_show_open_adv\":1,"
                + "\"open_adv_info\":{\"id\":5,\"ad_type\":1,\"view_type\":1,\"view_link\":\"" + link + "\"}}");
        Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        assertEquals(WillSplashADActivity.class.getName(), started());
        WillSplashADActivity ad = TestApp.open(WillSplashADActivity.class, mLast);
        // 700 ms of wall-clock time pass on the open ad screen before skip is tapped; the tap then
        // leads home.
        Thread.sleep(700);
        ad.findViewById(R.id.tvSkip).performClick();
        assertEquals(HomeMainActivity.class.getName(), started());
    }

    @Test
    public void weChatMessageOpensHomeThenTheSharedPage() {
        TestApp.loggedIn();
        String page = "{\"type\":1,\"url\":\"https://example.org/c\"}";
        // A ShowMessageFromWX request whose messageExt is the page JSON, addressed below to this
        // app's own package.
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        req.message.messageExt = page;
        // The served WeChat SDK builds the intent as WeChat sends it.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = mApp.getPackageName();
        args.bundle = new Bundle();
        req.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(mApp, args);
        // The intent the SDK sent is the next started one, and it builds the WeChat entry screen.
        Robolectric.buildActivity(WXEntryActivity.class, TestApp.nextStarted()).setup();
        // The entry screen passes the message on to the other-app screen, which in turn starts
        // home with it.
        assertEquals(OtherAppOpenActivity.class.getName(), started());
        Robolectric.buildActivity(OtherAppOpenActivity.class, mLast).setup();
        assertEquals(HomeMainActivity.class.getName(), started());
        // Home is given empty my and other lists for its page list, then opens the web view at the
        // url from the shared page.
        TestApp.answer("/es/homePage/list", "{\"my\":[],\"other\":[]}");
        TestApp.open(HomeMainActivity.class, mLast);
        assertEquals(WebViewActivity.class.getName(), started());
        assertEquals("https://example.org/c", ((OpenWebViewBean) mLast.getParcelableExtra("OpenWebViewBean")).url);
    }
}
