/*
 * Process-wide singleton that holds the current ScanConfig. It starts with the builder defaults,
 * and setConfig(null) resets to them, so getConfig never returns null.
 */
package com.dravanex.qnble.scanner;

public class ScanConfigManager {

    private static final ScanConfigManager INSTANCE = new ScanConfigManager();
    private ScanConfig mConfig = ScanConfig.builder().build();

    public static ScanConfigManager getInstance() {
        return INSTANCE;
    }

    public ScanConfig getConfig() {
        return mConfig;
    }

    public void setConfig(ScanConfig config) {
        mConfig = config == null ? ScanConfig.builder().build() : config;
    }
}
