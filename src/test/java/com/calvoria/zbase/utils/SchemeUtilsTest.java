/*
 * Hands SchemeUtils.startAct two detail links from a real activity, one with an empty id and one
 * with a non-numeric id. The test passes as long as neither call throws.
 */
package com.calvoria.zbase.utils;

import android.app.Activity;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Links from H5 pages that open app screens. */
@RunWith(RobolectricTestRunner.class)
public class SchemeUtilsTest {

    @Test
    public void detailLinksWithoutANumericIdDoNotCrash() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeUtils.startAct(activity, Uri.parse("rdhywill://app/rungroupdetail?id="));
        // Letters in place of digits are the second malformed case, after the empty value above.
        SchemeUtils.startAct(activity, Uri.parse("rdhywill://app/coursedetail?id=abc"));
    }
}
