/*
 * Process-wide singleton holding at most one RealScaleInfoListener. Setting a listener replaces
 * the old one, and the slot stays null until set.
 */
package com.dravanex.scale.config;

public class RealScaleInfoManager {

    private static final RealScaleInfoManager INSTANCE = new RealScaleInfoManager();
    private RealScaleInfoListener realScaleInfoListener;

    public static RealScaleInfoManager getInstance() {
        return INSTANCE;
    }

    public RealScaleInfoListener getRealScaleInfoListener() {
        return realScaleInfoListener;
    }

    public void setRealScaleInfoListener(RealScaleInfoListener listener) {
        realScaleInfoListener = listener;
    }
}
