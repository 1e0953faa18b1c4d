package com.cynora.pbj.bluetooth;

import com.cynora.pbj.util.Logger;

/**
 * The library loads when the class is first used; without it the class still loads, and each
 * call throws UnsatisfiedLinkError, which the caller takes as a failed check.
 */
public class Check {
    static {
        try {
            System.loadLibrary("native-lib");
        } catch (UnsatisfiedLinkError e) {
            Logger.d("Check", "native-lib missing: " + e.getMessage());
        }
    }

    public native int init(String updateKey);

    public native String run(String code);
}
