// Stand-in for Huawei HMS (Health Kit): granted consents; revoking fails as Huawei Health is not installed.
package com.huawei.hms.hihealth;

import com.huawei.hmf.tasks.Task;

public class ConsentsController {
    public Task<Void> revoke(String appId) {
        return new Task<>(null, new IllegalStateException("Huawei Health not installed"));
    }
}
