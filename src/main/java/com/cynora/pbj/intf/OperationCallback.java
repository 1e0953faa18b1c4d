/*
 * Reports whether an operation succeeded, together with an integer error code.
 */
package com.cynora.pbj.intf;

public interface OperationCallback {
    public void onResult(boolean success, int errCode);
}
