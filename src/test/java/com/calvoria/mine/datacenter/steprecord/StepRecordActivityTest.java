/*
 * Checks setting today's step target. With the health list answered for a signed-in user, the step
 * screen is opened through its route and the set-target view opens the tape dialog. Confirming
 * that dialog must send the target to the server.
 */
package com.calvoria.mine.datacenter.steprecord;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.calvoria.mine.R;
import com.calvoria.mine.Screen;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartStepRecordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Step records: today's step target is set from the target dialog. */
@RunWith(RobolectricTestRunner.class)
public class StepRecordActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void firstTargetConfirmedUnchangedIs5000() throws Exception {
        TestApp.loggedIn();
        // Today's step_aim is 0, and with that the dialog's tape starts at 5000.
        TestApp.answer("/center/getHealthList", "{\"max_step\":9000,\"list\":[{\"index\":\"今日\",\"step\":1200,\"step_aim\":0}]}");
        Activity steps = Screen.route(StartStepRecordActivity.ACTION, new StartStepRecordActivity());
        assertTrue(Screen.shows(steps, "今日"));
        steps.findViewById(R.id.tv_set_target).performClick();
        Dialog target = ShadowDialog.getLatestDialog();
        assertEquals("5000", ((TextView) target.findViewById(R.id.tv_tape_view)).getText().toString());
        target.findViewById(R.id.btn_confirm).performClick();
        // Confirming without moving the tape must post that 5000 as step_aim to
        // /sport/addSportStep.
        assertEquals("5000", Screen.field(Screen.request("/sport/addSportStep"), "step_aim"));
    }
}
