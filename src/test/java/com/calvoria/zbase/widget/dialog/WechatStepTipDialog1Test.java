/*
 * Shows WechatStepTipDialog1 with its init data, sets a confirm listener only afterward, then
 * clicks the goon button once. The listener must count exactly one tap, so a listener set while
 * the dialog is showing still receives clicks.
 */
package com.calvoria.zbase.widget.dialog;

import android.app.Activity;

import com.calvoria.zbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The step tip dialog hands its button to a confirm listener. */
@RunWith(RobolectricTestRunner.class)
public class WechatStepTipDialog1Test {

    @Test
    public void aConfirmListenerSetWhileShowingGetsTheButtonTap() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WechatStepTipDialog1 dialog = new WechatStepTipDialog1(host);
        dialog.initData(new WechatStepTipDialog1.InitBean(1, "同步提醒", "", "我知道了"));
        dialog.show();
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // count taps.
        int[] taps = new int[1];
        // Setting the listener after show is the case under test.
        dialog.setOnConfirmClickListener(v -> taps[0]++);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.goon).performClick();
        assertEquals(1, taps[0]);
    }
}
