/*
 * Shows or hides the input method through the system InputMethodManager; null arguments do
 * nothing. The Activity overloads take the focused view, or the decor view when nothing has focus,
 * and pass it to the View overloads.
 */
package com.calvoria.zbase.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows or hides the soft keyboard for a view or for an activity's focused view.
 */
public class KeyboardUtils {

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        // The view is made focusable and given focus first, because the input method shows for the
        // view that holds focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED asks for the keyboard to stay open until it is hidden explicitly.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public static void showSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Falling back to the decor view still leaves a view to take focus or to supply a
            // window token.
            view = activity.getWindow().getDecorView();
        }
        showSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding only needs the view's window token, so any view attached to the same window
            // works.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view);
    }
}
