/*
 * Immutable holder of the connect timeout. It is built through Builder, which defaults the timeout
 * to 10000 ms.
 */
package com.dravanex.qnble.scanner;

/**
 * Scan and connect settings shared through ScanConfigManager.
 */
public class ScanConfig {

    private final int connectOutTime;

    private ScanConfig(Builder builder) {
        connectOutTime = builder.connectOutTime;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Connect timeout in milliseconds. */
    public int getConnectOutTime() {
        return connectOutTime;
    }

    public static class Builder {
        private int connectOutTime = 10 * 1000;

        /**
         * The value is stored as given; zero or negative values are not rejected.
         */
        public Builder connectOutTime(int millis) {
            connectOutTime = millis;
            return this;
        }

        public ScanConfig build() {
            return new ScanConfig(this);
        }
    }
}
