// Stand-in for TodayStepCounter (com.today.step): starts the step counting service.
package com.today.step.lib;

import android.content.Context;
import android.content.Intent;

public class TodayStepManager {

    public static void startTodayStepService(Context context) {
        try {
            context.startService(new Intent(context, TodayStepService.class));
        } catch (RuntimeException e) {
            // not allowed to start from the background: the caller binds it later
        }
    }
}
