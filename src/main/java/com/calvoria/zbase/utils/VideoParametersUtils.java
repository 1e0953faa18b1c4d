/*
 * Holds the video autoplay choice for the whole process in a static field, in memory only,
 * starting at AUTO_PLAY_ONLY_WIFI. The value is of the type that VideoUtils.canAutoPlay accepts.
 */
package com.calvoria.zbase.utils;

import com.calvoria.zbase.utils.VideoUtils.AutoPlaySetting;

public class VideoParametersUtils {
    private static AutoPlaySetting currentSetting = AutoPlaySetting.AUTO_PLAY_ONLY_WIFI;

    public static AutoPlaySetting getCurrentSetting() {
        return currentSetting;
    }

    public static void setCurrentSetting(AutoPlaySetting currentSetting) {
        VideoParametersUtils.currentSetting = currentSetting;
    }
}
