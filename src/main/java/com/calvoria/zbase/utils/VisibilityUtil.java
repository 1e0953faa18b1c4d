package com.calvoria.zbase.utils;

import android.view.View;

public class VisibilityUtil {
    /**
     * view must be non-null. visible takes View.VISIBLE, INVISIBLE or GONE.
     */
    public static void setVisibility(View view, int visible) {
        view.setVisibility(visible);
    }
}
