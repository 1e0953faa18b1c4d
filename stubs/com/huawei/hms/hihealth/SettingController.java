// Stand-in for Huawei HMS (Health Kit): authorization; Huawei Health is not installed, so it cannot be asked.
package com.huawei.hms.hihealth;

import android.content.Intent;

import com.huawei.hms.hihealth.result.HealthKitAuthResult;

public class SettingController {
    public Intent requestAuthorizationIntent(String[] scopes, boolean enableHealthAuth) {
        throw new IllegalStateException("Huawei Health not installed");
    }

    /** Null: there is no result to read. */
    public HealthKitAuthResult parseHealthKitAuthResultFromIntent(Intent intent) {
        return null;
    }
}
