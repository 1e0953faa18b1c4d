package com.dravanex.wrist.listener;

/**
 * Progress of a health data sync.
 */
public interface WristSyncListener {
    void onSyncData(int type);

    void onSyncDataWithState(int type, int syncState);

    default void onSyncFailed(int type, int groupIndex) {
    }

    default void onSyncTimeout(int type) {
    }
}
