/*
 * Underlines a clickable TextView with UnderLineUtils.drawUnderLine and checks that its paint
 * gains the underline flag while the view stays enabled.
 */
package com.calvoria.zbase.utils;

import android.graphics.Paint;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** Underlined text labels. */
@RunWith(RobolectricTestRunner.class)
public class UnderLineUtilsTest {

    @Test
    public void anUnderlinedLinkStaysClickable() {
        TextView link = new TextView(RuntimeEnvironment.getApplication());
        // The empty listener makes the view clickable, so the test covers a label that acts as a
        // link.
        link.setOnClickListener(v -> { });
        UnderLineUtils.drawUnderLine(link);
        // The mask isolates the underline bit, so other paint flags can't affect the check.
        assertTrue((link.getPaint().getFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertTrue(link.isEnabled());
    }
}
