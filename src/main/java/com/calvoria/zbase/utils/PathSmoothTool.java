package com.calvoria.zbase.utils;

/**
 * Track smoothing settings; the intensity is how many smoothing passes a track gets.
 */
public class PathSmoothTool {

    private int mIntensity = 3;

    public void setIntensity(int intensity) {
        mIntensity = intensity;
    }
}
