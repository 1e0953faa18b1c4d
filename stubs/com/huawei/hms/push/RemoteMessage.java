// Stand-in for Huawei HMS (push): a push message.
package com.huawei.hms.push;

public class RemoteMessage {
}
