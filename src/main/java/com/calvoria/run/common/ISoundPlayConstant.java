/*
 * Three public string constants naming voice-prompt switches for running, indoor and riding modes.
 */
package com.calvoria.run.common;

public class ISoundPlayConstant {
    /**
     * 运动  跑步语音播报开关
     */
    public static final String ISPLAY_SOUND_RUN = "isPlay_run";

    public static final String ISPLAY_SOUND_INDOOR = "isPlay_indoor";

    //骑行语音开关
    public static final String ISPLAY_SOUND_RIDE = "isPlay_ride";
}
