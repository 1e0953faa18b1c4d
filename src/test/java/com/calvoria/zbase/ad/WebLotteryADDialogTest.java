/*
 * Checks that tapping the close view of a shown WebLotteryADDialog dismisses it and clears its
 * private mGMAdExpressHelper field.
 */
package com.calvoria.zbase.ad;

import android.app.Activity;

import com.calvoria.testing.TestApp;
import com.calvoria.zbase.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Closing the lottery dialog lets go of its feed ad. */
@RunWith(RobolectricTestRunner.class)
public class WebLotteryADDialogTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void closeDestroysTheAdHelper() throws Exception {
        TestApp.agreed();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebLotteryADDialog dialog = new WebLotteryADDialog(activity, "1", 4, 10, 1);
        dialog.show();
        // performClick runs the click listener synchronously, so both assertions follow without
        // idling the looper.
        dialog.findViewById(R.id.close).performClick();
        // setAccessible is needed because the field is private to the dialog class and is read
        // from the test.
        Field helper = WebLotteryADDialog.class.getDeclaredField("mGMAdExpressHelper");
        helper.setAccessible(true);
        assertFalse(dialog.isShowing());
        assertNull(helper.get(dialog));
    }
}
