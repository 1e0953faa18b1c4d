/*
 * Detects repeated clicks across the whole app using one static timestamp shared by every caller.
 */
package com.calvoria.zbase.singleclick;

import com.calvoria.zbase.utils.TimeUtils;

/**
 * @des:快速双击
 */
public class FastClickUtils {

    private static long lastClickTime;
    private static int spaceTime = 650;

    /**
     * 连续点击
     *
     * @return
     */
    public static boolean isFastClick() {
        long currentTime = TimeUtils.getNowMills();
        boolean isClick2;
        // A gap of 650 ms or less counts as fast, e.g. 1000 then 1600. The stamp moves on every
        // call, so a steady burst keeps returning true.
        if (currentTime - lastClickTime <= spaceTime) {
            isClick2 = true;
        } else {
            isClick2 = false;
        }
        lastClickTime = currentTime;
        return isClick2;
    }
}
