// Stand-in for Huawei HMS (Health Kit): options of a Health Kit request.
package com.huawei.hms.hihealth;

public class HiHealthOptions {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public HiHealthOptions build() {
            return new HiHealthOptions();
        }
    }
}
