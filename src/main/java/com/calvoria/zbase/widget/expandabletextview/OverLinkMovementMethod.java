/*
 * Works like LinkMovementMethod, handing taps to ClickableSpans, but can stop touch moves from
 * scrolling the text. getInstance lazily creates one shared instance, and the static canScroll
 * flag applies to every view that uses it.
 */
package com.calvoria.zbase.widget.expandabletextview;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 支持点击链接的MovementMethod
 * canScroll为false时直接消费ACTION_MOVE事件，不交给LinkMovementMethod处理
 */

public class OverLinkMovementMethod extends LinkMovementMethod {

    private static OverLinkMovementMethod sInstance;
    private static Object FROM_BELOW = new NoCopySpan.Concrete();
    public static boolean canScroll;

    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new OverLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        // With canScroll false, each ACTION_MOVE is reported as handled without reaching
        // LinkMovementMethod, so the text does not scroll.
        if (action == MotionEvent.ACTION_MOVE && !canScroll) {
            return true;
        } else {
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
