package com.calvoria.zbase.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class IntentUtils {

    /** Intent to the system page of the given app's details. */
    public static Intent getAppDetailsSettingsIntent(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
