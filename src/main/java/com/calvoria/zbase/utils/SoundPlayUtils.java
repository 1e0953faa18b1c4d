/*
 * Plays a raw sound resource once and sets the music stream volume.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class SoundPlayUtils {

    /**
     * 播放音频
     * @param id 音频id
     */
    public static void play(int id) {
        try {
            // Each call builds its own player; create returns null when the resource cannot be
            // prepared, and then nothing plays. The completion listener releases the player.
            MediaPlayer mediaPlayer = MediaPlayer.create(AppUtils.getApp(), id);
            if (mediaPlayer != null) {
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.stop();
                        mp.reset();
                        mp.release();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将媒体音量设为最大值的一半
     */
    public static void setPhoneVolume() {
        AudioManager am = (AudioManager) AppUtils.getApp().getSystemService(Context.AUDIO_SERVICE);
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Integer division, so a maximum of 15 sets 7; FLAG_PLAY_SOUND also plays a tone.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, AudioManager.FLAG_PLAY_SOUND);
    }
}
