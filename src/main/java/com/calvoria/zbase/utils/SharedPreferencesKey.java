/*
 * Holds the preference key strings for several switch settings, so readers and writers share one
 * spelling of each.
 */
package com.calvoria.zbase.utils;

public class SharedPreferencesKey {
    public static final String KEY_SWITCH_AUTO_PAUSE = "switch_auto_pause";

    public static final String KEY_SWITCH_SOUND = "switch_sound";

    public static final String KEY_SWITCH_RUN_MUSIC = "switch_run_music";

    public static final String KEY_SWITCH_LIGHT= "switch_light";
}
