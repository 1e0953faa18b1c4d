/*
 * A VideoView subclass for course playback that ignores window focus changes and tracks full
 * screen only as a flag plus a reported player state. It adds a stop() that halts the underlying
 * media player and marks playback idle.
 */
package com.calvoria.course.palyer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.player.VideoView;

public class CoursePlayer extends VideoView {
    public CoursePlayer(@NonNull Context context) {
        super(context);
    }

    public CoursePlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CoursePlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Intentionally ignores focus changes so playback state is left untouched
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
    }



    /**
     * 开始全屏
     */
    public void startFullScreen() {
        // Both calls are no-ops when already in the requested mode or when there is no decor view.
        // Only the flag and the reported player state change here, and the view hierarchy is left
        // as it is.
        if (mIsFullScreen) return;
        ViewGroup decorView = getDecorView();
        if (decorView == null) return;

        mIsFullScreen = true;
        setPlayerState(VideoView.PLAYER_FULL_SCREEN);
    }





    /**
     * 停止全屏
     */
    public void stopFullScreen() {
        if (!mIsFullScreen) return;
        ViewGroup decorView = getDecorView();
        if (decorView == null) return;

        mIsFullScreen = false;
        setPlayerState(VideoView.PLAYER_NORMAL);
    }
    public void stop() {
        // With no media player yet, stop() does nothing: the play state is not set to idle and the
        // screen-on flag is left alone.
        if(mMediaPlayer != null){
            mMediaPlayer.stop();
            setPlayState(VideoView.STATE_IDLE);
            setKeepScreenOn(false);
        }
    }
}
