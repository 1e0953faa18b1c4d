/*
 * Colours every case-insensitive match of the keywords in a text and returns it as a spannable
 * string.
 */
package com.calvoria.zbase.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class TextHighLightUtils {

    /** The text with every occurrence of the keywords in the given colour (case ignored). */
    public static SpannableStringBuilder colorMatchText(String color, String text, String[] keywords) {
        // A null text gives an empty spannable with no spans.
        SpannableStringBuilder spannable = new SpannableStringBuilder(text == null ? "" : text);
        if (text == null) {
            return spannable;
        }
        // Both the text and each keyword are lowercased, so matching ignores case while spans are
        // placed on the original text.
        String lower = text.toLowerCase();
        for (String keyword : keywords) {
            if (TextUtils.isEmpty(keyword)) {
                // Empty keywords are skipped: indexOf("") would find a match at every position and
                // the loop would never move on.
                continue;
            }
            String key = keyword.toLowerCase();
            int start = lower.indexOf(key);
            while (start >= 0) {
                // The colour string is parsed for each match; a string Color.parseColor cannot
                // read throws here.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the match, so matches do not overlap: keyword "aa"
                // colours "aaa" once.
                start = lower.indexOf(key, start + key.length());
            }
        }
        return spannable;
    }
}
