// Stand-in for Huawei HMS (Health Kit): entry to the Health Kit controllers.
package com.huawei.hms.hihealth;

import android.content.Context;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiHiHealth {
    public static SettingController getSettingController(Context context, AuthHuaweiId authHuaweiId) {
        return new SettingController();
    }

    public static ConsentsController getConsentsController(Context context, AuthHuaweiId authHuaweiId) {
        return new ConsentsController();
    }
}
