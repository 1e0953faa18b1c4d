/*
 * Exercises the in-app web page through its start paths. A page opened with startFromInside must
 * load its address with the token and app_channel appended. The permission guide's help button
 * must start WebViewActivity with an OpenWebViewBean for the brand's page. Each started Intent is
 * taken with TestApp.nextStarted and handed to TestApp.open to bring the activity up.
 */
package com.calvoria.zbase.widget.webview;

import android.content.Intent;
import android.os.Build;

import com.calvoria.testing.TestApp;
import com.calvoria.zbase.R;
import com.calvoria.zbase.Screens;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.widget.mywebview.MyX5WebView;
import com.calvoria.zbase.widget.webview.bean.OpenWebViewBean;
import com.calvoria.zbase.widget.webview.permission.SettingPermissionActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The in-app web page and the permission guide that links to it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void pageLoadsWithTheUsersToken() {
        TestApp.loggedIn();
        WebViewActivity.startFromInside(Screens.caller(), "https://h5.example/help", "", "");
        Intent next = TestApp.nextStarted();
        WebViewActivity web = TestApp.open(WebViewActivity.class, next);
        String url = ((MyX5WebView) web.findViewById(R.id.web_view)).getUrl();
        // After TestApp.loggedIn, "?token=key-1&app_channel=" must follow the given address; the
        // URL is passed as the assertion message, so a failure prints it whole.
        assertTrue(url, url.startsWith("https://h5.example/help?token=key-1&app_channel="));
        assertTrue(web.findViewById(R.id.web_view).isShown());
    }

    @Test
    public void permissionGuideShowsAndItsHelpOpensTheBrandsPage() {
        Screens.caller().startActivity(new Intent(RuntimeEnvironment.getApplication(), SettingPermissionActivity.class));
        Intent next = TestApp.nextStarted();
        SettingPermissionActivity guide = TestApp.open(SettingPermissionActivity.class, next);
        assertNotNull(Screens.shown(guide, guide.getString(R.string.sport_permission_setting_text)));
        guide.findViewById(R.id.help).performClick();
        Intent help = TestApp.nextStarted();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        OpenWebViewBean page = help.getParcelableExtra("OpenWebViewBean");
        // The bean splits the address in two. Joining url and extra, with every '&' in extra
        // turned into '?', must give URL_RUN_STEP followed by the lowercased Build.BRAND.
        assertEquals(WebViewUrls.URL_RUN_STEP + Build.BRAND.toLowerCase(), page.url + page.extra.replace('&', '?'));
    }
}
