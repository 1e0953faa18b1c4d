/*
 * Picks a step limit from the current local hour, with separate values for debug builds.
 */
package com.calvoria.zbase.utils;

import java.util.Calendar;

public class CheckWeChatStepUtils {
    public static int getLimitStep(){
        int limitStep = 0;
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 0 through 6 get the lower limit: at 03:00 a release build returns 28800, and from
        // 07:00 on it returns 98800.
        switch (hour){
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                limitStep = AppUtils.isDebug() ? 10000 : 28800;
                break;
            default:
                limitStep = AppUtils.isDebug() ? 20000 : 98800;
                break;
        }
        return limitStep;
    }
}
