package com.calvoria.zbase.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class UnderLineUtils {

    /**
     * setFlags replaces every paint flag, so anti-aliasing has to be set again afterwards.
     */
    public static void drawUnderLine(TextView textView) {
        //设置下划线并清除之前设置的粗体
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //设置抗锯齿
        textView.getPaint().setAntiAlias(true);
        // A paint flag change alone does not redraw the view.
        textView.invalidate();
    }

}
