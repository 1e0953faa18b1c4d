/*
 * A video controller that inflates its own layout and shows or hides a cover image as playback
 * moves between idle and playing. Player-state changes such as full screen are swallowed without
 * reaching the base controller. The cover view is looked up in initView, so it is only usable
 * after that has run.
 */
package com.calvoria.course.palyer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvoria.find.R;
import com.calvoria.zbase.utils.WillLogger;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class CoursePlayerController extends BaseVideoController {
    /**
     * The cover image from the layout. It is null until initView has run, and onPlayStateChanged
     * depends on it being set by then.
     */
    public ImageView thumb;
    public CoursePlayerController(@NonNull Context context) {
        this(context, null);
    }

    public CoursePlayerController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoursePlayerController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void fullScreen(){
        // Delegates to the base controller's toggle, so one call enters full screen and the next
        // leaves it.
        toggleFullScreen();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_courseplayer_controller;
    }

    /**
     * The empty body with the suppressed super-call warning means full-screen and normal player
     * states never reach the base class handling.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // After the base class has handled the state, idle shows the cover and playing hides it.
        // Paused and every other state only log, so the cover keeps whatever visibility it last
        // had.
        switch (playState) {
            case VideoView.STATE_IDLE:
                thumb.setVisibility(VISIBLE);
                WillLogger.d("播放器状态","STATE_IDLE");
                break;
            case VideoView.STATE_PAUSED:
                WillLogger.d("播放器状态","STATE_PAUSED");
                break;
            case VideoView.STATE_PLAYING:
                thumb.setVisibility(GONE);
                WillLogger.d("播放器状态","STATE_PLAYING");
                break;
            default:
                WillLogger.d("播放器状态",playState+"");
                break;
        }
    }
    public ImageView getThumb(){
        return thumb;
    }

    @Override
    public void initView() {
        super.initView();
        thumb=(ImageView)findViewById(R.id.thumb);
    }
}
