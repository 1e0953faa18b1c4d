/*
 * Opens the system dialer with a number filled in and logs the error if no dialer can be started.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OpenSystemPhone {

    /** Opens the dialer with the number filled in. */
    public static void open(Context context, String phone) {
        // ACTION_DIAL only fills in the number, so the user still places the call and no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            WillLogger.e("OpenSystemPhone", e.toString());
        }
    }
}
