package com.dravanex.wrist.utils;

/**
 * Whether a health sync also fetches the extra exercise types (walk, run, fitness, ball, swim).
 */
public class SyncDataManager {

    private static final SyncDataManager INSTANCE = new SyncDataManager();
    private boolean syncTodayAllData = true;
    private boolean syncHistoryAllData = true;

    public static SyncDataManager getInstance() {
        return INSTANCE;
    }

    public boolean isSyncTodayAllData() {
        return syncTodayAllData;
    }

    public void setSyncTodayAllData(boolean syncTodayAllData) {
        this.syncTodayAllData = syncTodayAllData;
    }

    public boolean isSyncHistoryAllData() {
        return syncHistoryAllData;
    }
}
