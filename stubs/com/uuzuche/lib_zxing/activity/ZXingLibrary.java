// Stand-in for zxing-library (com.uuzuche): set-up of the scanner.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    /** Nothing to prepare: the scanner reads the display size when it opens. */
    public static void initDisplayOpinion(Context context) {
    }
}
