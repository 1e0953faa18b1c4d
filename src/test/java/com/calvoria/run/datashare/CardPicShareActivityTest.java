/*
 * Follows a run record through sharing. The run-count screen opens with a record, its share icon
 * leads to the long picture, and that screen's card button starts the card screen. The card must
 * show the distance, and its WeChat button must toast that WeChat is not installed, since the test
 * device has no WeChat app.
 */
package com.calvoria.run.datashare;

import android.content.Intent;
import android.widget.TextView;

import com.calvoria.run.R;
import com.calvoria.run.RunTesting;
import com.calvoria.run.indoor.RunCountActivity;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartRunCountActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sharing a run: from its record to the long picture, then the card, whose WeChat share needs WeChat. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.calvoria.zbase.utils", "com.calvoria.zbase.singleclick"})
public class CardPicShareActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void recordIsSharedAsACard() {
        // Signs in as at app start, which also registers the WeChat API that the share button
        // uses.
        RunTesting.signedIn();
        // end is now in milliseconds, and end - 300000 lies five minutes earlier.
        long end = System.currentTimeMillis();
        StartRunCountActivity record = new StartRunCountActivity(1, 1002, 300, 62.3, 5.0, 2, end, end - 300000,
                1310, "", 0.0, 0L, 0, "", null, null, null, 0, 0, "", 1, "", 0, 0, 0);
        RunCountActivity count = TestApp.open(RunCountActivity.class,
                new Intent("com.calvoria.run.indoor.RunCountActivity").putExtra("data", record));
        count.findViewById(R.id.iv_share).performClick();
        // Each screen is opened from the intent that the previous tap started.
        LongPicShareActivity picture = TestApp.open(LongPicShareActivity.class, TestApp.nextStarted());
        picture.findViewById(R.id.card).performClick();
        Intent next = TestApp.nextStarted();
        assertEquals("com.calvoria.run.datashare.CardPicShareActivity", next.getAction());
        CardPicShareActivity card = TestApp.open(CardPicShareActivity.class, next);
        assertTrue(RunTesting.shows(card.getWindow().getDecorView(), "1.00"));

        card.findViewById(R.id.wx).performClick();
        assertEquals("您的手机尚未安装微信",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
    }
}
