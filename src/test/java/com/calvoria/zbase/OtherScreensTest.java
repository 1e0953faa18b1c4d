/*
 * Runs Robolectric tests over the remaining zbase screens, opening each through its own start
 * method from a plain caller activity and then opening the intent it recorded. Served answers are
 * registered before the screen opens. Request checks read the recorded requests, which are cleared
 * before each test. Time-driven behavior, such as list reloads and run timers, is advanced by
 * idling the main looper for set durations.
 */
package com.calvoria.zbase;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calvoria.testing.TestApp;
import com.calvoria.zbase.bean.CityBean;
import com.calvoria.zbase.run.RunningForegroundService;
import com.calvoria.zbase.run.TestRunActivity;
import com.calvoria.zbase.scancode.ScanCodeActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.widget.citybar.SearchCityActivity;
import com.calvoria.zbase.yzlm.YZLMActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The other zbase screens: city search, scanner, the YZLM list and the run test screen. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void login() {
        // Cleared before login, so a request check never finds one sent by an earlier test.
        TestApp.REQUESTS.clear();
        TestApp.loggedIn();
    }

    @Test
    public void citySearchFindsByPinyinAndReturnsThePick() {
        // Stored city list with Name and Pinyin; typing Hang must match hangzhou, so the match
        // ignores case.
        SharedPreferencesUtil.getInstance().putString("KEY_ALL_FIRST_CITY_JSON",
                "[{\"Name\":\"杭州\",\"Pinyin\":\"hangzhou\"},{\"Name\":\"北京\",\"Pinyin\":\"beijing\"}]");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The search screen is started for result from a fragment, so a fragment is first added to
        // a host activity; commitNow attaches it at once.
        Fragment fragment = new Fragment();
        home.getSupportFragmentManager().beginTransaction().add(fragment, "home").commitNow();
        SearchCityActivity.startActForResult(fragment);
        SearchCityActivity search = TestApp.open(SearchCityActivity.class, TestApp.nextStarted());
        ((EditText) search.findViewById(R.id.et_search)).setText("Hang");
        TextView city = Screens.shown(search, "杭州");
        assertNotNull(city);
        city.performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("杭州", ((CityBean) shadowOf(search).getResultIntent().getParcelableExtra("city")).Name);
    }

    @Test
    public void scannerOpensTheCameraOnceAllowed() {
        // Camera permission is granted up front so the capture fragment is added without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanCodeActivity.startActForResult(Screens.caller(), 99);
        ScanCodeActivity scan = TestApp.open(ScanCodeActivity.class, TestApp.nextStarted());
        assertTrue(scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container) instanceof CaptureFragment);
        assertTrue(scan.findViewById(R.id.close).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void yzlmListsItsChannelsActivitiesAndAPullReloadsThem() {
        // One activity row is served. The check below needs it laid out at a real size, which the
        // phone-sized qualifier gives.
        TestApp.answer("/es/activity_channel/get_channel_info_v2", "[{\"activity_id\":9,\"activity_type\":1,\"title\":\"Lakeside 10K\"}]");
        YZLMActivity.startAct(Screens.caller());
        YZLMActivity yzlm = TestApp.open(YZLMActivity.class, TestApp.nextStarted());
        assertTrue(TestApp.idleUntil(() -> Screens.laidOut(yzlm, "Lakeside 10K") != null));
        // After the first page shows, a page 2 request is expected without any scroll.
        assertNotNull(Screens.request("/es/activity_channel/get_channel_info_v2", "page=2"));
        TestApp.REQUESTS.clear();
        // After clearing, a pull must produce a page 1 request; 2 s of idling lets the refresh
        // run.
        Screens.pull(yzlm.findViewById(R.id.rvList));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(Screens.request("/es/activity_channel/get_channel_info_v2", "page=1"));
    }

    @Test
    public void runTestScreenStartsTheRunAndShowsItsTime() {
        RunningForegroundService service = Robolectric.buildService(RunningForegroundService.class).create().get();
        // Binding by component name hands the screen this service's binder, so the screen can
        // start a run on it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), RunningForegroundService.class),
                service.onBind(new Intent()));
        TestRunActivity.startAct(Screens.caller());
        TestRunActivity run = TestApp.open(TestRunActivity.class, TestApp.nextStarted());
        assertTrue(run.mBinder.isRunning());
        // 1.1 s of idling passes the first second of the run, after which 1，1 is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNotNull(Screens.shown(run, "1，1"));
    }

    @Test
    public void aRunStartedAfterAStopCountsTimeFromZero() {
        RunningForegroundService service = Robolectric.buildService(RunningForegroundService.class).create().get();
        service.startRunning();
        // 3.1 s of a first run, then stop and restart. The last broadcast after 1.1 s must carry
        // 1000, not a time carried on from about 3000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        service.stopRunning();
        service.startRunning();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1000, sent.get(sent.size() - 1).getLongExtra(RunningForegroundService.EXTRA_TIME, -1));
    }
}
