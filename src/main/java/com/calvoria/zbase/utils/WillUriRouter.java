/*
 * Starts this app's screens from an action string or a uri, logging launch failures instead of
 * throwing them. Action-based starts build their intent in intent(), which limits resolution to
 * this app's package, attaches the parcelable as "data" and adds FLAG_ACTIVITY_NEW_TASK when the
 * context is not an Activity. Result-based starts fall back to a plain start when no Activity can
 * receive the result.
 */
package com.calvoria.zbase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

/**
 * Opens the app's screens by action string (each target declares its action in the manifest);
 * the parcelable goes along as extra "data".
 */
public class WillUriRouter {

    private static Intent intent(Context context, String action, Parcelable data) {
        Intent intent = new Intent(action);
        // Setting the package lets only this app's activities answer the implicit action.
        intent.setPackage(context.getPackageName());
        if (data != null) {
            intent.putExtra("data", data);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // A target that can't be started, such as one where no activity declares the action,
            // is logged, and the call returns normally.
            WillLogger.e("WillUriRouter", intent.getAction() + ": " + e);
        }
    }

    public static void startAct(Context context, String action) {
        startAct(context, action, null);
    }

    public static void startAct(Context context, String action, Parcelable data) {
        if (context == null) {
            return;
        }
        start(context, intent(context, action, data));
    }

    public static void startAct(Fragment fragment, String action, Parcelable data) {
        // A detached fragment has a null context, and startAct then returns without starting
        // anything.
        startAct(fragment.getContext(), action, data);
    }

    public static void startAct(Context context, String action, Parcelable data, int requestCode) {
        startActForResult(context, action, data, requestCode);
    }

    public static void startActForResult(Context context, String action, Parcelable data, int requestCode) {
        if (context == null) {
            return;
        }
        Intent intent = intent(context, action, data);
        if (context instanceof Activity) {
            try {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                WillLogger.e("WillUriRouter", action + ": " + e);
            }
        } else {
            // Without an Activity there is nothing to deliver a result to, so the screen is just
            // started.
            start(context, intent);
        }
    }

    public static void startActForResult(Fragment fragment, String action, Parcelable data, int requestCode) {
        // Checked first because requireContext throws when the fragment is detached.
        if (fragment.getContext() == null) {
            return;
        }
        try {
            fragment.startActivityForResult(intent(fragment.requireContext(), action, data), requestCode);
        } catch (Exception e) {
            WillLogger.e("WillUriRouter", action + ": " + e);
        }
    }

    /**
     * Starts the screen as the root of a new task, closing all others (login, relaunch).
     */
    public static void startActForFlags(Context context, String action, Parcelable data) {
        if (context == null) {
            // Falls back to the application context, which intent() then marks with the new-task
            // flag.
            context = AppUtils.getApp();
        }
        Intent intent = intent(context, action, data);
        // CLEAR_TASK works only together with NEW_TASK, and it removes the activities of the
        // target task before this screen starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        start(context, intent);
    }

    /**
     * Opens an app link such as "rdhywill://goldsign".
     */
    public static void startActByScheme(Context context, String scheme) {
        if (context == null) {
            return;
        }
        // Uri.parse does not validate the link; one that nothing in the app handles ends in the
        // logged failure from start.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start(context, intent);
    }
}
