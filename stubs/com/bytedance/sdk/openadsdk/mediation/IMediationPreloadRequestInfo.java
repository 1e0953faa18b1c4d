// Stand-in for Pangle ads (openadsdk): one preload request.
package com.bytedance.sdk.openadsdk.mediation;

public interface IMediationPreloadRequestInfo {
}
