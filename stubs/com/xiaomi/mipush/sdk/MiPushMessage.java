// Stand-in for Xiaomi push: a push message handed over in an intent.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private final HashMap<String, String> mExtra = new HashMap<>();

    public Map<String, String> getExtra() {
        return mExtra;
    }
}
