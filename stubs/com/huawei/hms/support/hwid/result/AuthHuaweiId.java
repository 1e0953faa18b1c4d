// Stand-in for Huawei HMS (account): a signed-in Huawei ID (never signed in here).
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
}
