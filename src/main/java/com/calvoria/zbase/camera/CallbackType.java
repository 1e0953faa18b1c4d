/*
 * Kinds of global callback: crop, open push, stop push and scan.
 */
package com.calvoria.zbase.camera;

public enum CallbackType {
    ON_CROP,
    TAG_OPEN_PUSH,
    TAG_STOP_PUSH,
    ON_SCAN
}
