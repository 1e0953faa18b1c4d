package com.cynora.pbj.bluetooth;

/**
 * The library loads when the class is first used and throws UnsatisfiedLinkError if it is missing.
 */
public class Check {
    static {
        System.loadLibrary("native-lib");
    }

    public native int init(String updateKey);

    public native String run(String code);
}
