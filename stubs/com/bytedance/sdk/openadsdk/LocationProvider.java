// Stand-in for Pangle ads (openadsdk): a location handed to the SDK.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
}
