/*
 * Caps the text by weighted length. A character from the CJK ideograph, CJK symbol or
 * half/full-width blocks weighs two units, any other character weighs one, and the total may not
 * pass MAX_UNITS.
 */
package com.calvoria.zbase.widget.chnedittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that limits its length counting a Chinese character as two and any other as one
 * (20 units, i.e. 10 Chinese characters).
 */
public class LimitEditText extends AppCompatEditText {
    private static final int MAX_UNITS = 20;

    public LimitEditText(Context context) {
        this(context, null);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Replaces the view's filter array, so this weighting is its only input filter.
        setFilters(new InputFilter[]{new UnitLengthFilter()});
    }

    private static int units(CharSequence text, int start, int end) {
        int count = 0;
        for (int i = start; i < end; i++) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(text.charAt(i));
            count += block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                    || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ? 2 : 1;
        }
        return count;
    }

    private static class UnitLengthFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Units of the text that will stay: the whole field minus the span being replaced.
            int kept = units(dest, 0, dest.length()) - units(dest, dstart, dend);
            int i = start;
            // Takes source characters one by one while they fit and stops at the first one that
            // does not. With 18 units kept, typing "ab" fits fully and returns null, so the input
            // is taken as is; typing two wide characters keeps only the first (18 + 2 = 20).
            while (i < end && kept + units(source, i, i + 1) <= MAX_UNITS) {
                kept += units(source, i, i + 1);
                i++;
            }
            return i == end ? null : source.subSequence(start, i);
        }
    }
}
