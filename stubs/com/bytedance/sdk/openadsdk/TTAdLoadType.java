// Stand-in for Pangle ads (openadsdk): purpose of an ad request.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD, PRELOAD
}
