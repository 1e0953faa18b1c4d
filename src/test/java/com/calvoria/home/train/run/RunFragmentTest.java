/*
 * Checks the run tab of the home screen against canned server answers. The first test checks that
 * the totals from the today-sport call are drawn, that the settings entry starts the settings
 * screen by action, and that the sound switch writes through to SharedPreferencesUtil. The second
 * test follows the GPS signal icon to its tips screen. Each test builds its own home screen from a
 * one-channel list, and x_type 4 selects the run tab.
 */
package com.calvoria.home.train.run;

import android.content.Intent;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.home.R;
import com.calvoria.home.Views;
import com.calvoria.home.train.run.runsetting.RunSettingActivity;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The run tab: the home channel of x_type 4 shows the user's run totals, opens the run settings, which are kept, and the GPS tips. */
@RunWith(RobolectricTestRunner.class)
public class RunFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void runTabShowsTotalsAndItsSettingsAreKept() {
        // The value 5230 is shown as 5.23, which is divided by 1000. The 15000 calories are shown
        // as 1.5W, a count in ten thousands. The first extend value, 8.5, feeds the weekly run
        // line.
        TestApp.answer("/sport/todaySport", "{\"huwai\":{\"value\":5230,\"duration\":1800,\"calories\":15000},"
                + "\"extend\":[{\"value\":\"8.5\"}]}");
        HomeMainActivity home = Views.home("[{\"id\":2,\"title\":\"Run\",\"x_type\":4}]");
        assertNotNull(Views.shows(home, "5.23"));
        assertNotNull(Views.shows(home, "周跑步 8.5"));
        assertNotNull(Views.shows(home, "总消耗：1.5W千卡"));
        home.findViewById(R.id.ll_run_setting).performClick();
        Intent next = TestApp.nextStarted();
        // The settings screen is started by action name and not by class, so the check is on
        // getAction. TestApp.open then builds the screen from that same intent.
        assertEquals("train.run.runsetting.RunSettingActivity", next.getAction());
        RunSettingActivity settings = TestApp.open(RunSettingActivity.class, next);
        assertNotNull(Views.shows(settings, "跑步设置"));
        settings.findViewById(R.id.switch_sound).performClick();
        // The switch is read with true as its default, so one click must turn it off and store
        // false.
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("switch_sound", true));
    }

    @Test
    public void theGpsSignalOpensTipsOnWhatToDo() {
        HomeMainActivity home = Views.home("[{\"id\":2,\"title\":\"Run\",\"x_type\":4}]");
        // The looper runs until the GPS signal view exists, so the click is not made on a null
        // view.
        TestApp.idleUntil(() -> home.findViewById(R.id.gpsSignal) != null);
        home.findViewById(R.id.gpsSignal).performClick();
        Intent next = TestApp.nextStarted();
        assertEquals(GPSTipActivity.class.getName(), next.getComponent().getClassName());
        GPSTipActivity tips = TestApp.open(GPSTipActivity.class, next);
        assertNotNull(Views.shows(tips, tips.getString(R.string.gps_tip_location)));
        assertNotNull(Views.shows(tips, tips.getString(R.string.gps_tip_wait)));
    }
}
