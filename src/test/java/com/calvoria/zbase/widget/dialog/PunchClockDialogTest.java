/*
 * Shows a PunchClockDialog fragment with success data (2, 1) in an AppCompatActivity and checks
 * that its clock time text reads the night window 20:00-23:00.
 */
package com.calvoria.zbase.widget.dialog;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvoria.zbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The punch result dialog shows the punch window of the user's morning or night type. */
@RunWith(RobolectricTestRunner.class)
public class PunchClockDialogTest {

    @Test
    public void aNightTypeSuccessShowsTheNightWindow() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PunchClockDialog dialog = new PunchClockDialog();
        // The data is set before show, so the view built when the fragment is created uses it.
        dialog.setSuccessData(2, 1);
        dialog.show(host.getSupportFragmentManager(), "punch");
        // A DialogFragment's show commits a transaction that runs later on the main looper; idling
        // runs it, so getmView has a view to return.
        shadowOf(Looper.getMainLooper()).idle();
        TextView time = dialog.getmView().findViewById(R.id.clock_time);
        assertEquals("Check-in time: 20:00-23:00", time.getText().toString());
    }
}
