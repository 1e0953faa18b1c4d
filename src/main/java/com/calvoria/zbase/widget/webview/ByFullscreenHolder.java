package com.calvoria.zbase.widget.webview;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 全屏视频容器: black full-window layer that holds a web page's full-screen video.
 */
public class ByFullscreenHolder extends FrameLayout {

    public ByFullscreenHolder(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches stop here and do not reach the page under the video.
        return true;
    }
}
