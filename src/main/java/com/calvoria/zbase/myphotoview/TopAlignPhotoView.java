/*
 * Extends the PhotoView zoomable image view with a one-time hook. The first layout pass that finds
 * a drawable queues a task on the view's message queue, and that task reads the minimum scale and
 * prints it to standard output.
 */
package com.calvoria.zbase.myphotoview;

import android.content.Context;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

public class TopAlignPhotoView extends PhotoView {
    /**
     * Stays true until a layout runs with a drawable set. A layout with no drawable leaves it
     * true, so the hook waits for a later layout.
     */
    private boolean firstLayout = true;

    public TopAlignPhotoView(Context context) {
        super(context);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (firstLayout == true && getDrawable() != null) {
            firstLayout = false;
            post(() -> {
                float scale = getMinimumScale();
                System.out.println("====scale===:" + scale);
            });
        }
    }

    public TopAlignPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopAlignPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
