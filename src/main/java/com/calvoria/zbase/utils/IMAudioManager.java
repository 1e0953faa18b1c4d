/*
 * Keeps one lazily created instance that holds a single MediaPlayer, reused for each sound. Each
 * request resets the player, sets the source and starts playback when asynchronous preparation
 * finishes. release frees the player, and the next playSound creates a new one.
 */
package com.calvoria.zbase.utils;

import android.media.MediaPlayer;

/**
 * One shared player for short sounds and previews (a file path or a URL).
 */
public class IMAudioManager {

    private static IMAudioManager sInstance;
    private MediaPlayer mPlayer;

    /**
     * Being synchronized stops two threads from each creating an instance.
     */
    public static synchronized IMAudioManager instance() {
        if (sInstance == null) {
            sInstance = new IMAudioManager();
        }
        return sInstance;
    }

    /** Stops what is playing and plays the sound; the listener hears when it ends. */
    public void playSound(String path, final MediaPlayer.OnCompletionListener listener) {
        try {
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
            } else {
                // reset stops any current playback and returns the player to its idle state, which
                // setDataSource requires.
                mPlayer.reset();
            }
            mPlayer.setOnCompletionListener(listener);
            mPlayer.setDataSource(path);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Preparation does not block the caller; playback begins in onPrepared, so this method
            // returns before any sound plays.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            WillLogger.e("IMAudioManager", e.toString());
            if (listener != null) {
                // On any setup failure the listener is still told playback ended, so callers
                // waiting for the end are not left waiting.
                listener.onCompletion(mPlayer);
            }
        }
    }

    public void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
