/*
 * Checks the data centre against canned server answers for a signed-in user with a stored height
 * and weight, starting it from a bare host activity. The centre must show the body figure and a
 * day from the records. Tapping the step-records row must then open the step screen with that day
 * and its steps.
 */
package com.calvoria.mine.datacenter;

import android.app.Activity;

import com.calvoria.mine.R;
import com.calvoria.mine.Screen;
import com.calvoria.mine.datacenter.center.presenter.DataCenterPresenter;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Data centre: week records and body figures show; the step records open with the chosen day. */
@RunWith(RobolectricTestRunner.class)
public class DataCenterActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void recordsShowAndStepRecordOpens() {
        TestApp.loggedIn();
        // Height 175 and weight 70 give the figure asserted below: 70 / 1.75² ≈ 22.86, shown as
        // 22.9.
        SharedPreferencesUtil.getInstance().putString("KEY_HEIGHT", "175");
        SharedPreferencesUtil.getInstance().putString("KEY_WEIGHT", "70");
        TestApp.answer("/center/getUserSportRecords", "{\"plt\":[{\"timeline\":\"12/01\",\"duration\":30}],"
                + "\"health\":[{\"timeline\":\"12/02\",\"step\":8000}]}");
        TestApp.answer("/center/getHealthList", "{\"max_step\":9000,\"list\":[{\"index\":\"12/02\",\"step\":8000,\"step_aim\":9000}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DataCenterPresenter.startSelf(host);
        Activity center = Screen.next();
        assertTrue(Screen.shows(center, "22.9"));
        assertTrue(Screen.shows(center, "12/02"));

        center.findViewById(R.id.ll_step_records).performClick();
        Activity steps = Screen.next();
        // The step screen writes the list's "12/02" index as "12月02".
        assertTrue(Screen.shows(steps, "12月02"));
        assertTrue(Screen.shows(steps, "8000"));
    }
}
