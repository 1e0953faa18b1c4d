/*
 * Process-wide singleton holding the one QNConfig shared by callers. getConfig returns null until
 * setConfig has run, and each later setConfig replaces the previous config.
 */
package com.yolanda.health.qnblesdk.config;

import com.yolanda.health.qnblesdk.out.QNConfig;

public class ConfigHolder {

    private static final ConfigHolder INSTANCE = new ConfigHolder();
    private QNConfig config;

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }

    public QNConfig getConfig() {
        return config;
    }

    public void setConfig(QNConfig config) {
        this.config = config;
    }
}
