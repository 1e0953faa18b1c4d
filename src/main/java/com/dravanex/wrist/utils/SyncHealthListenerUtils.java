/*
 * Keeps one process-wide WristSyncListener; getSyncListener returns null until a listener is set,
 * and each set replaces the previous one.
 */
package com.dravanex.wrist.utils;

import com.dravanex.wrist.listener.WristSyncListener;

public class SyncHealthListenerUtils {

    private static final SyncHealthListenerUtils INSTANCE = new SyncHealthListenerUtils();
    private WristSyncListener syncListener;

    public static SyncHealthListenerUtils getInstance() {
        return INSTANCE;
    }

    public WristSyncListener getSyncListener() {
        return syncListener;
    }

    public void setSyncListener(WristSyncListener syncListener) {
        this.syncListener = syncListener;
    }
}
