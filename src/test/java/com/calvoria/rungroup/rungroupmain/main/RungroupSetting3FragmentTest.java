/*
 * Checks that the compact admin panel fragment stops changing its competition tip text once its
 * host activity is destroyed. TestApp.serve runs once for the class, and each test sets up the
 * fixture user. The test hosts the fragment in a plain activity, destroys it, and then advances
 * the main looper clock.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.rungroup.rungroupmain.main.fragment.RungroupSetting3Fragment;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.RunGroupDetailBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The compact admin panel of a run group: its competition tips stop turning once the panel is gone. */
@RunWith(RobolectricTestRunner.class)
public class RungroupSetting3FragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void theTipsStopTurningOnceThePanelIsDestroyed() {
        // The panel reads the current run group from the application, so the group, with id 5 and
        // my_auth 3, is set before the fragment is created.
        BaseApplication.instance().setCurrentRunGroupInfo(new Gson().fromJson("{\"id\":5,\"my_auth\":3}", RunGroupDetailBean.class));
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        RungroupSetting3Fragment panel = new RungroupSetting3Fragment();
        // commitNow attaches the fragment synchronously, so getView on the next line already
        // returns its view.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        TextView tip = panel.getView().findViewById(R.id.tvUnReadTip7);
        host.pause().stop().destroy();
        // The text is read only after destroy. Any change during the five idle seconds can then
        // only come from a timer that outlived the panel.
        String shown = tip.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(shown, tip.getText().toString());
    }
}
