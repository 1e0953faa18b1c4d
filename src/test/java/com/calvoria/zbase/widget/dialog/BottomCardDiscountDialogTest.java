/*
 * Shows a BottomCardDiscountDialog for a fan whose saved discount is the string "0.56" and reads
 * the rate text from the dialog's view.
 */
package com.calvoria.zbase.widget.dialog;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.MiniClubFansDetailsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A fan card's discount dialog shows the saved rate on the 折 scale. */
@RunWith(RobolectricTestRunner.class)
public class BottomCardDiscountDialogTest {

    @Test
    public void showsTheSavedRateUnrounded() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MiniClubFansDetailsBean fan = new MiniClubFansDetailsBean();
        // 0.56 times 10 is 5.6, so the 折 value must keep its decimal rather than round to 6 or cut
        // to 5.
        fan.discount = "0.56";
        BottomCardDiscountDialog dialog = new BottomCardDiscountDialog(host, fan);
        dialog.show();
        // The view is read only after show, so the dialog's content has been filled.
        TextView rate = dialog.getmView().findViewById(R.id.tvDisValue);
        assertEquals("5.6折", rate.getText().toString());
    }
}
