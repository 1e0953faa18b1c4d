package com.calvoria.zbase.utils;

import android.content.Context;

/**
 * Scheme side of the router: app links, and the way back into the app from a page opened by one.
 */
public class WillSchemeRouter {

    public static void startAct(Context context, String scheme) {
        WillUriRouter.startActByScheme(context, scheme);
    }

    /**
     * Starts the app from its launcher when the home screen is not open (the page was the only one).
     */
    public static void startLauncher(Context context) {
        if (context != null && !ActivityUtils.isAppIsExit(context)) {
            WillUriRouter.startAct(context, "com.calvoria.will.launcher.LauncherActivity");
        }
    }
}
