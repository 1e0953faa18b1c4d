/*
 * Checks the ride tab (x_type 5) when no ride totals are answered. Opening the target dialog and
 * choosing its dismiss entry must still fill the header with the total-distance label and a
 * distance of 0.00.
 */
package com.calvoria.home.train.run.riding;

import android.app.Dialog;
import android.widget.TextView;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.home.R;
import com.calvoria.home.Views;
import com.calvoria.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The ride tab: its target dialog, whose free-ride choice puts the ride totals back on the header. */
@RunWith(RobolectricTestRunner.class)
public class RidingFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void aFreeRideBeforeTheTotalsHaveComeShowsZeroTotals() {
        // The server has no ride totals to give (404).
        HomeMainActivity home = Views.home("[{\"id\":3,\"title\":\"Ride\",\"x_type\":5}]");
        TestApp.idleUntil(() -> home.findViewById(R.id.ll_target) != null);
        // Settles pending work first, so the totals request has already failed before the dialog
        // is used.
        TestApp.quiet();
        home.findViewById(R.id.ll_target).performClick();
        // getLatestDialog returns the dialog shown last, which is the target dialog that the click
        // just opened.
        Dialog target = ShadowDialog.getLatestDialog();
        target.findViewById(R.id.tv_dismiss).performClick();
        assertEquals("累计骑行距离", ((TextView) home.findViewById(R.id.tv_up_all)).getText().toString());
        assertEquals("0.00", ((TextView) home.findViewById(R.id.tv_up_num)).getText().toString());
    }
}
