/*
 * Builds home under Robolectric with stubbed replies and checks which top-level fragment shows as
 * tabs are tapped and as EventBus events from other screens arrive. Further tests cover the today
 * channel's sport figure, a channel code posted through GoFinishEventBus and a tab layout read
 * from saved preferences. They also cover the message tab's count, the settings version check
 * through to the install intent, and a file download posted as DownloadFilesEvent. A fragment
 * counts as shown when it is found by its class-name tag, added and not hidden.
 */
package com.calvoria.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calvoria.active.ActiveHomeFragment;
import com.calvoria.home.train.main.MainHomeFragment;
import com.calvoria.mine.main.MineFragment;
import com.calvoria.rungroup.rungroupmain.tab.RunGroupTabFragment;
import com.calvoria.setting.SettingActivity;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.GoToIndexEventBus;
import com.calvoria.zbase.bean.eventbus.ChangeToActiveTabEvent;
import com.calvoria.zbase.bean.eventbus.ChangeToRunGroupTabEvent;
import com.calvoria.zbase.bean.eventbus.DownloadFilesEvent;
import com.calvoria.zbase.data.StartSettingActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Home after login: the main tabs, switched by a tap and by the events other screens post. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    /**
     * Home with two channels, Today (x_type 1) then Run (x_type 4). Tests that depend on the
     * channel order rely on this list.
     */
    private static HomeMainActivity open() {
        return Views.home("[{\"id\":1,\"title\":\"Today\",\"x_type\":1},{\"id\":2,\"title\":\"Run\",\"x_type\":4}]");
    }

    /**
     * Tab fragments are looked up by a tag equal to their class name, and one not yet created
     * gives null and counts as not shown.
     */
    private static boolean shown(HomeMainActivity home, Class<? extends Fragment> type) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(type.getName());
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    @Test
    public void homeShowsItsTabsAndSwitches() {
        HomeMainActivity home = open();
        ViewGroup tabs = home.findViewById(R.id.ll_home_tabs);
        // The tab bar has six children, and child 5 is the one that brings up MineFragment.
        assertEquals(6, tabs.getChildCount());
        assertTrue(shown(home, MainHomeFragment.class));
        assertNotNull(Views.shows(home, "Run"));
        tabs.getChildAt(5).performClick();
        // Checks both that the new tab is showing and that the home tab no longer is.
        assertTrue(TestApp.idleUntil(() -> shown(home, MineFragment.class) && !shown(home, MainHomeFragment.class)));
        EventBus.getDefault().post(new ChangeToRunGroupTabEvent());
        assertTrue(TestApp.idleUntil(() -> shown(home, RunGroupTabFragment.class)));
        EventBus.getDefault().post(new ChangeToActiveTabEvent(0));
        assertTrue(TestApp.idleUntil(() -> shown(home, ActiveHomeFragment.class)));
        // GoToIndexEventBus(0) brings back the home tab and leaves the active tab not shown.
        EventBus.getDefault().post(new GoToIndexEventBus(0));
        assertTrue(TestApp.idleUntil(() -> shown(home, MainHomeFragment.class) && !shown(home, ActiveHomeFragment.class)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theHomeTabShowsItsChannelsOnAPhoneAndATitleTapOpensOne() {
        // The outdoor value 5230 is expected on screen as 5.23, that is, divided by 1000.
        TestApp.answer("/sport/todaySport", "{\"huwai\":{\"value\":5230,\"duration\":1800,\"calories\":150}}");
        HomeMainActivity home = open();
        TextView run = Views.seen(home, "Run");
        assertNotNull(run);
        // Tapping the Run channel title switches to that channel, where the figure appears.
        Views.tap(home, run);
        assertNotNull(Views.seen(home, "5.23"));
    }

    @Test
    public void aChannelCodeGoesBackToTheHomeTabAndThatChannel() {
        HomeMainActivity home = open();
        ((ViewGroup) home.findViewById(R.id.ll_home_tabs)).getChildAt(5).performClick();
        TestApp.idleUntil(() -> shown(home, MineFragment.class));
        // Channel code 4 is the Run channel's x_type in open(). It is second in that list, so the
        // home tab's pager must end on item 1.
        EventBus.getDefault().post(new GoFinishEventBus(4));
        MainHomeFragment main = (MainHomeFragment) home.getSupportFragmentManager().findFragmentByTag(MainHomeFragment.class.getName());
        assertTrue(TestApp.idleUntil(() -> shown(home, MainHomeFragment.class) && main.getParentViewPager().getCurrentItem() == 1));
    }

    @Test
    public void runGroupLoginOpensOnTheRunGroupTabWithTheSavedTabConfig() {
        // The flag is set only while home is built and cleared as soon as it is.
        BaseApplication.instance().setOpenRunGroupTab(true);
        // Saved tab config: the first tab is renamed Go with its own colours, and the second is
        // switched off by is_open 0.
        SharedPreferencesUtil.getInstance().putString("COMMON_TABS",
                "[{\"title\":\"Go\",\"normalColor\":\"#112233\",\"selectedColor\":\"#445566\",\"is_open\":1},"
                        + "{\"title\":\"Clubs\",\"is_open\":0}]");
        HomeMainActivity home = open();
        BaseApplication.instance().setOpenRunGroupTab(false);
        assertTrue(shown(home, RunGroupTabFragment.class));
        ViewGroup tabs = home.findViewById(R.id.ll_home_tabs);
        TextView first = (TextView) tabs.getChildAt(0);
        assertEquals("Go", first.getText().toString());
        // #112233 carries no alpha, so the text colour is the fully opaque 0xFF112233.
        assertEquals(0xFF112233, first.getCurrentTextColor());
        assertEquals(View.GONE, tabs.getChildAt(1).getVisibility());
    }

    @Test
    public void theMessageTabShowsTheUnreadCount() {
        HomeMainActivity home = open();
        // Stubbed after home opens and before the message tab (child 4) is tapped. num 3 is the
        // count expected after the tab's label.
        TestApp.answer("/es/msg/getMsgIndex", "[{\"msgType\":0,\"num\":3,\"type\":3,\"type_info\":{\"type\":3,\"name\":\"System notices\"}}]");
        ((ViewGroup) home.findViewById(R.id.ll_home_tabs)).getChildAt(4).performClick();
        assertNotNull(Views.shows(home, "消息 3"));
    }

    @Test
    public void settingsVersionCheckOffersTheUpdateDownloadsAndInstallsIt() {
        HomeMainActivity home = open();
        // The app starts Fresco at start for a user who has agreed (InitOtherLibUtils).
        Fresco.initialize(RuntimeEnvironment.getApplication(), null);
        // The update link points back at the test server, whose address comes from the will.server
        // system property, so the download below is served from /update/will.apk.
        TestApp.answer("/index/checkVersion", "{\"status\":2,\"mark\":\"Faster runs\",\"link\":\""
                + System.getProperty("will.server") + "update/will.apk\"}");
        TestApp.answer("/update/will.apk", "\"apk\"");
        // The router only starts an intent, and the settings screen is then built from it by
        // Robolectric.
        WillUriRouter.startAct(home, "com.calvoria.setting.SettingActivity", new StartSettingActivity());
        Intent intent = TestApp.nextStarted();
        Activity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        setting.findViewById(com.calvoria.setting.R.id.rl_check_version).performClick();
        assertTrue(TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog update = ShadowDialog.getLatestDialog();
        assertNotNull(Views.text(update.getWindow().getDecorView(), "Faster runs"));
        update.findViewById(R.id.tv_update).performClick();
        // Waits for the dialog to show the install text, which comes after the finished download.
        assertTrue(TestApp.idleUntil(() -> Views.text(update.getWindow().getDecorView(), "安装") != null));
        update.findViewById(R.id.tv_force_update).performClick();
        // The install must be an ACTION_VIEW intent with the APK MIME type, and the file named
        // after the link's last segment must exist in the APK folder.
        Intent install = TestApp.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(BaseApplication.instance().getAPKPath(), "will.apk").isFile());
    }

    @Test
    public void aWebPagesFileDownloadsIntoTheOthersFolder() {
        open();
        // The file is served by the test server, and the event below carries type 1, its full URL
        // and the name to save it under.
        TestApp.answer("/files/route.png", "\"png\"");
        // As WebViewActivity posts it for a page's downloadFiles(1, url, name).
        EventBus.getDefault().post(new DownloadFilesEvent(1, System.getProperty("will.server") + "files/route.png", "route.png"));
        // Waits until the latest toast shows the expected message, then checks that the file
        // landed in the others folder under the given name.
        assertTrue(TestApp.idleUntil(() -> ShadowToast.getLatestToast() != null && "下载完成".contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText())));
        assertTrue(new File(BaseApplication.instance().getDownLoadOthersPath(), "route.png").isFile());
    }
}
