/*
 * Checks ExpandableTextView with native graphics so that text is really measured. A long text at
 * width 200 with two max lines and an empty open suffix must end in the ellipsis. A text color set
 * on the view must become its current text color.
 */
package com.calvoria.zbase.widget.expandabletextview;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Collapsible text: a long text is cut to the set lines and ends with an ellipsis. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpandableTextViewTest {

    @Test
    public void aLongTextCollapsesWithoutAnOpenSuffix() {
        ExpandableTextView view = new ExpandableTextView(RuntimeEnvironment.getApplication());
        // The view is never measured or laid out, so initWidth is the only width it is given.
        view.initWidth(200);
        view.setMaxLines(2);
        // An empty suffix is the case under test: the collapsed text must still end with the
        // ellipsis when nothing follows it.
        view.setOpenSuffix("");
        StringBuilder text = new StringBuilder();
        // Forty copies of "word " make 200 characters, far more than two lines hold at 200 pixels.
        for (int i = 0; i < 40; i++) {
            text.append("word ");
        }
        view.setOriginalText(text);
        assertTrue(view.getText().toString().endsWith(ExpandableTextView.ELLIPSIS_STRING));
    }

    @Test
    public void aSetTextColorShowsOnTheText() {
        ExpandableTextView view = new ExpandableTextView(RuntimeEnvironment.getApplication());
        view.setTextColor(Color.WHITE);
        assertEquals(Color.WHITE, view.getCurrentTextColor());
    }
}
