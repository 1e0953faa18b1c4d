/*
 * Activity base that hides the soft keyboard when a touch starts outside the focused text field.
 * On each ACTION_DOWN it checks whether the focused view is an EditText and whether the touch lies
 * outside its bounds in the window. If both hold, it asks the input method manager to hide the
 * keyboard, then dispatches the event as usual.
 */
package com.calvoria.zbase.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calvoria.zbase.utils.WillLogger;

public abstract class BaseInputMethodActivity extends BaseActivity {
    private boolean isKeyboardShown(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        WillLogger.d(BaseInputMethodActivity.class.getSimpleName(), rootView.getBottom() + ", " + r.bottom + ", " + heightDiff);
        // The keyboard counts as shown when the root view's bottom lies more than 100dp below the
        // visible frame; at density 3, a gap of 400px counts but 300px does not.
        return heightDiff > 100 * dm.density;
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        boolean resutl = false;
        // With no focused view, or with focus on something other than an EditText, the result
        // stays false and the keyboard is left alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Strict comparisons make a touch exactly on the edge count as outside; for a field
            // spanning x 0 to 200, a touch at x 200 hides the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                resutl = false;
            } else {
                resutl = true;
            }
        }
        return resutl;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The event is always passed on, so the tap still reaches its target after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev);
    }
}
